/*
 * Holds one memo's fields, derives archive and recent-done status from state and doneTime, and
 * writes the memo out as a snake_case JSON string.
 */
package com.welriro.data

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.welriro.utils.DateUtils
import com.welriro.utils.ObjectBoxUtils
import java.util.Date

data class MemoItemEntity(
    var id: Long = 0,
    var memoId: String = "",
    var content: String = "",
    var checksum: String? = null,
    var createTime: String = "",
    var modifyTime: String = "",
    var memoType: Long = 0,
    var state: Long = 0,
    var tagList: List<String>? = null,
    var memoName: String? = null,
    var doneTime: String? = "",
    var stickTime: String? = "",
    var doneTimeDate: Date? = null
) {
    /**
     * State 3 counts as archived; any other value, including the default 0, does not.
     */
    val isArchive get() = state.toInt() == 3


    //判断完成时间是否在24小时以内
    val isDoneIn24Hours: Boolean get() {
        // A null or empty doneTime means not done, so it returns false before any parsing.
        if (doneTime.isNullOrEmpty()) return false
        // A doneTimeDate that is already set is used as it stands; otherwise doneTime is parsed.
        val doneDate: Date? = doneTimeDate ?: DateUtils.parseTime(doneTime!!)
        val currentDate = Date()
        val diff = currentDate.time - doneDate!!.time
        // 86,400,000 ms is 24 hours, so a memo done 23 hours ago gives a smaller diff and returns
        // true.
        return diff < (24 * 60 * 60 * 1000)
    }

    fun toJson():String{
        val rootObject = JsonObject()
        val tagsArray = JsonArray()
        tagList!!.forEach { string ->
            tagsArray.add(string)
        }
        rootObject.addProperty("memo_id", memoId)
        rootObject.addProperty("content", content)
        // The checksum is recomputed from content, not taken from the checksum field.
        rootObject.addProperty("checksum", ObjectBoxUtils.md5(content))
        rootObject.addProperty("create_time", createTime)
        rootObject.addProperty("modify_time", modifyTime)

        rootObject.addProperty("done_time", doneTime)
        rootObject.addProperty("stick_time", stickTime)
        rootObject.addProperty("state", state)
        rootObject.add("tag_list", tagsArray)
        rootObject.addProperty("memo_type", memoType)
        rootObject.addProperty("memo_name", memoName)

        return Gson().toJson(rootObject)
    }
}
