/*
 * Mutable board record holding its filter rule, sort result, timestamps, state and type; every
 * field defaults to zero or empty.
 */
package com.welriro.data

data class BoardItemEntity(
    var id: Long = 0,
    var boardId: String = "",
    var boardName: String = "",
    var boardFilterRule: String = "",
    var listSortResult: String = "",
    var createTime: String = "",
    var modifyTime: String = "",
    var state: Long = 0,
    var type: Long = 0
)
