/*
 * One memo's widget data; only archive state, done time and modify time can change.
 */
package com.welriro.data

data class MemoWidgetInfo(
    val objectId: Long,// 备忘录ID
    val memoId: String,// 备忘录唯一标识
    val title: String,
    val content: String,
    val isTop: Boolean,
    var isArchive: Boolean,
    var doneTime: String?, //完成时间
    var modifyTime: String,//修改时间
    val tags: List<String>,
)
