/*
 * Pairs a title with its ordered list of TaskWidgetInfo task entries.
 */
package com.welriro.data

data class TaskWidgetInfoPlans (
    val title:String,
    val plans:List<TaskWidgetInfo>
)
