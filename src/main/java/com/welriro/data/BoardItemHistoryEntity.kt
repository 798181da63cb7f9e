/*
 * Board record with added operation and submitState codes but no modifyTime; every field defaults
 * to zero or empty.
 */
package com.welriro.data

data class BoardItemHistoryEntity(
    var id: Long = 0,
    var boardId: String = "",
    var boardName: String = "",
    var boardFilterRule: String = "",
    var listSortResult: String = "",
    var createTime: String = "",
    var state: Long = 0,
    var type: Long = 0,
    var operation: Long = 0,
    var submitState: Long = 0
)
