/*
 * Pairs a memo id with its done time and serializes the pair to JSON with Gson.
 */
package com.welriro.data

import com.google.gson.Gson

data class WidgetArchiveMemoItem(
    /**
     * 自定义的 id
     */
    val memoId: String,

    var doneTime: String
) {
    fun toJsonStr() = Gson().toJson(this)
}
