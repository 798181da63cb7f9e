/*
 * Per-user sort orders for boards and notes; both lists may be null.
 */
package com.welriro.data

data class BoardSortEntity(
    var id: Long = 0,
    var userId: String = "",
    var sorts: MutableList<String>? = null,
    var modifyTime: String = "",
    var noteSorts: MutableList<String>? = null
)
