package com.welriro.data

import com.google.gson.Gson

/**
 * 已完成的清单记录
 */
data class WidgetDoneTodoItem(
    /**
     * 自定义的 id
     */
    val todoId: String,

    var doneTime: String
) {
    fun toJsonStr() = Gson().toJson(this)
}
