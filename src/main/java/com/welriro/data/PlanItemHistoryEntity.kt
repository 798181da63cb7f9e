package com.welriro.data

/**
 * Every field has a default, so an instance can be built with no arguments; the string fields
 * start empty and tagList starts null, so readers must allow for a missing tag list rather than an
 * empty one.
 */
data class PlanItemHistoryEntity (
    var id:Long = 0,//主键
    var planId:String = "",//计划id
    var planName:String = "",//计划名称
    var planType:Long = 0,//计划类型
    var planRule:String = "",//计划规则
    var createTime:String = "",//创建时间
    var planCreateNoteTime:String = "",//创建计划备注时间
    var state: Long = 0,//状态
    var tagList: List<String>? = null,//标签列表
    var planCondition: String = "",//触发条件
    var operation: Long = 0,//操作
    var submitState: Long = 0,//提交状态
)
