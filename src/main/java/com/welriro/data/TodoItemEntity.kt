/*
 * Models one to-do item as a mutable data class. It works out whether the item is done and whether
 * it was finished within the last day, and writes its fields out as a JSON string with snake_case
 * keys. Both derived properties read state and the done-time fields again on every access. toJson
 * builds a Gson tree from the current field values, so any field change shows up on the next call.
 */
package com.welriro.data

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.welriro.utils.DateUtils
import com.welriro.utils.ObjectBoxUtils
import java.util.Date

/**
 * id and doneTimeDate are kept on the entity but are never written by toJson.
 */
data class TodoItemEntity( var id: Long = 0,
                           var listId: String = "",
                           var content: String = "",
                           var checksum: String? = null,
                           var createTime: String = "",
                           var modifyTime: String = "",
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
                           var calendarId: String? = null,
                           var doneTimeDate: Date? = null,
                           var listAllDay: Long = 0,
                           var describe: String? = null,
                           var position: String? = null ) {

    val isDone: Boolean get() {
        // Only a state of exactly 1 counts as done; 0 and any other value read as not done.
        return state.toInt() == 1
    }

    val isDoneIn24Hours: Boolean
        get() {
            // A null or empty doneTime skips the time check and yields false.
            if (doneTime != null && doneTime!!.length > 0) {
                // falls back to parsing doneTime without caching the result
                val doneDate = doneTimeDate ?: DateUtils.parseTime(doneTime!!)
                val now = Date().time
                // 86400000 ms is 24 hours: an item done 23 hours ago gives 82800000, which is
                // below it, while one done exactly 24 hours ago fails the strict comparison.
                if (now - doneDate!!.time < 86400000) return true
            }
            return false
        }

    fun toJson(): String {
        val itemJsonObject = JsonObject()
        val tagListJsonArray = JsonArray()
        // tagList must be set before calling, as it is asserted non-null; an empty list gives an
        // empty tag_list array.
        for (tag in tagList!!) {
            tagListJsonArray.add(tag)
        }
        itemJsonObject.addProperty("list_id", listId)
        itemJsonObject.addProperty("content", content)
        // checksum is recomputed from the content, not taken from the field
        itemJsonObject.addProperty("checksum", ObjectBoxUtils.md5(content))
        itemJsonObject.addProperty("create_time", createTime)
        itemJsonObject.addProperty("modify_time", modifyTime)
        itemJsonObject.addProperty("done_time", doneTime)
        itemJsonObject.addProperty("stick_time", stickTime)
        itemJsonObject.addProperty("state", state)
        // Null values such as planId are dropped from the output, since a default Gson does not
        // serialize nulls.
        itemJsonObject.addProperty("plan_id", planId)
        itemJsonObject.add("tag_list", tagListJsonArray)
        itemJsonObject.addProperty("target_date", targetDate)
        itemJsonObject.addProperty("remind_date", remindDate)
        itemJsonObject.addProperty("remind_time", remindTime)
        itemJsonObject.addProperty("list_begin_time", listBeginTime)
        itemJsonObject.addProperty("list_end_time", listEndTime)
        itemJsonObject.addProperty("list_all_day", listAllDay)
        itemJsonObject.addProperty("describe", describe)
        itemJsonObject.addProperty("position", position)
        return Gson().toJson(itemJsonObject)
    }
}
