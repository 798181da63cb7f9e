/*
 * Holds one history record of a note board, with its identifiers, name, filter rule, sort result,
 * creation time, state, an operation code and a submit state.
 */
package com.welriro.data

/**
 * Unlike NoteItemEntity it has no modifyTime or display flags, and equality and copy cover all
 * nine properties.
 */
data class NoteItemHistoryEntity(
    /**
     * id
     */
    var id: Long = 0L,
    /**
     * 笔记id
     */
    var boardId: String = "",
    /**
     * 笔记名
     */
    var boardName: String = "",
    /**
     * 笔记过滤规则
     */
    var boardFilterRule: String = "",
    /**
     * 笔记排序结果
     */
    var listSortResult: String = "",
    /**
     * 笔记创建时间
     */
    var createTime: String = "",
    /**
     * 笔记状态
     */
    var state: Long = 0L,
    /**
     * 笔记操作
     */
    var operation: Long = 0L,
    /**
     * 笔记提交状态
     */
    var submitState: Long = 0L
)
