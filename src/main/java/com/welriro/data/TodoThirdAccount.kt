/*
 * Plain mutable record with a default on every property and no behaviour of its own.
 */
package com.welriro.data

/**
 * Data-class equality compares all eleven properties; syncState defaults to null, while type
 * defaults to zero.
 */
data class TodoThirdAccount(
    var id: Long = 0,
    var calendarId: String = "",
    var calendarName: String = "",
    var color: String? = null,
    var modifyTime: String = "",
    var syncState: Long? = null,
    var account: String? = null,
    var password: String? = null,
    var serverUrl: String? = null,
    var state: String? = null,
    var type: Long = 0
)
