/*
 * Carries one to-do entry shown in a widget and turns it into reminder text that gives the day gap
 * between today and its target date.
 */
package com.welriro.data

import android.content.Context
import android.text.TextUtils
import com.welriro.R
import com.welriro.utils.DateUtils
import java.util.Date
import kotlin.math.abs

data class TodoWidgetInfo(
    val objectId: Long,
    val tid: String,
    val name: String,
    val targetDate: String,
    val isTop: Boolean,
    var isDone: Boolean,
    var doneTime: String?
) {

    fun contentForRemind(context: Context): String {
        if(!TextUtils.isEmpty(targetDate)){
            val today = Date()
            // A non-empty targetDate that does not parse as yyyy-MM-dd makes the !! throw.
            val targetDateDate = DateUtils.parseDate(targetDate, "yyyy-MM-dd")!!
            val diff  = DateUtils.diffDate(today,targetDateDate).toInt()
            // A zero gap, like an empty targetDate, falls through to the bare name.
            if(diff != 0){
                if(diff > 0){
                    return String.format(context.getString(R.string.remind_done_days_format), name, diff)
                }else{
                    // A negative gap uses the left-days format with its magnitude, so -3 is shown
                    // as 3.
                    return String.format(context.getString(R.string.remind_left_days_format), name, abs(diff))
                }
            }
        }
        return name
    }
}
