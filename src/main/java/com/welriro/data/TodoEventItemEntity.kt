/*
 * Mutable record for one list item: identity and text fields default to 0 or empty, and the
 * optional scheduling fields default to null.
 */
package com.welriro.data

/**
 * Every property has a default, so the class can be built with no arguments; dates and times are
 * kept as strings.
 */
data class TodoEventItemEntity(


    var id:Long = 0,

    var listId:String = "",

    var source:String = "",

    var content:String = "",

    var targetDate:String? = null,

    var remindDate:String? = null,
    var remindTime:String? = null,

    var listBeginTime:String? = null,
    var listEndTime:String? = null,
    var listAllDay:Long = 0,
    var describe:String? = null,
    var position:String? = null,
    var freq:String? = null,
    var tagList:List<String>? = null,
)
