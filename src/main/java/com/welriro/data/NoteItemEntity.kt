/*
 * Holds one note board's record: its identifiers, name, filter rule, sort result, creation and
 * update times kept as text, a numeric state and two numeric display flags.
 */
package com.welriro.data

/**
 * Every property is a var with a default, so a call with no arguments yields an empty record that
 * can be filled in field by field.
 */
data class NoteItemEntity(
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
     * 笔记上次更新时间
     */
    var modifyTime: String = "",
    /**
     * 笔记状态
     */
    var state: Long = 0L,
    /**
     * 是否显示tag
     */
    var isShowTag: Long = 0L,
    /**
     * 是否显示编辑时间
     */
    var isShowEditTime: Long = 0L
)
