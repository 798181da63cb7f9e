package com.welriro.data

/**
 * Only isThird has a default; startDate, endDate and repeatTodoId are nullable but must still be
 * passed explicitly.
 */
data class TaskWidgetInfo (
    val listId: String, // 清单ID
    val content: String, // 任务内容
    val isDone: Boolean, // 任务是否完成
    val duration: String, // 工作时长
    val startDate: String?, //开始日期
    val endDate: String?, //结束日期
    val repeatTodoId: String?, //待办重复id
    val isThird: Boolean? = null, //是否是第三方
)
