/*
 * Holds one to-do item with its dates, reminder times, tags and calendar id as a mutable record
 * whose every field has a default.
 */
package com.welriro.data

data class TodoThirdItemEntity(
    var id: Long = 0L,
    var eventId: String = "",
    var ruleText: String = "",
    var content: String = "",
    var targetDate: String? = null,
    var remindDate: String? = null,
    var remindTime: String? = null,
    var listBeginTime: String? = null,
    var listEndTime: String? = null,
    var listAllDay: Long = 0L,
    var tagList: List<String>? = null,
    var calendarIdThird: String? = null
)
