/*
 * Holds one plan record: identifiers, name, a numeric type, rule and condition text, three times
 * kept as strings, a state code and an optional tag list.
 */
package com.welriro.data

/**
 * tagList is the only nullable property and defaults to null rather than an empty list, so readers
 * must handle null; when present, the list is mutable.
 */
data class PlanItemEntity(
    /**
     * id
     */
    var id: Long = 0L,
    /**
     * 计划id
     */
    var planId: String = "",
    /**
     * 计划名
     */
    var planName: String = "",
    /**
     * 计划类型
     */
    var planType: Long = 0L,
    /**
     * 计划规则
     */
    var planRule: String = "",
    /**
     * 计划创建时间
     */
    var createTime: String = "",
    /**
     * 计划上次更新时间
     */
    var modifyTime: String = "",
    /**
     * 计划自动采集笔记时间
     */
    var planCreateNoteTime: String = "",
    /**
     * 计划状态
     */
    var state: Long = 0L,
    /**
     * 计划tag列表
     */
    var tagList: MutableList<String>? = null,
    /**
     * 计划条件
     */
    var planCondition: String = ""
)
