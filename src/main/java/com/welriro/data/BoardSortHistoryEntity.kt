/*
 * Mutable record of a user's sort lists, with defaults so it builds without arguments.
 */
package com.welriro.data

data class BoardSortHistoryEntity(
    var id: Long = 0,
    var userId: String ="",
    var sorts: List<String>? = null,
    var noteSorts: List<String>? = null,
    var operation: Long = 0,
    var submitState: Long = 0,
    var createTime: String = "",
)
