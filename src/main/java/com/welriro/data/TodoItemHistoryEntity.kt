/*
 * Holds one record as plain mutable properties with no behaviour; every property has a default, so
 * an instance can be built empty and filled in field by field.
 */
package com.welriro.data

/**
 * As a data class, equality, hashCode and copy() cover all twenty properties; doneTime and
 * stickTime default to an empty string rather than null.
 */
data class TodoItemHistoryEntity(
    var id: Long = 0,
    var listId: String = "",
    var content: String = "",
    var checksum: String? = null,
    var createTime: String = "",
    var doneTime: String? = "",
    var stickTime: String? = "",
    var state: Long = 0,
    var planId: String? = null,
    var tagList: List<String>? = null,
    var targetDate: String? = null,
    var remindDate: String? = null,
    var remindTime: String? = null,
    var listBeginTime: String? = null,
    var listEndTime: String? = null,
    var listAllDay: Long = 0,
    var describe: String? = null,
    var position: String? = null,
    var operation: Long = 0,
    var submitState: Long = 0
)
