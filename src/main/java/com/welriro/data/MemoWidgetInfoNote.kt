/*
 * Holds a widget's note list and display options, and finds that list in shared preferences by
 * matching the id stored for the widget.
 */
package com.welriro.data

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

data class MemoWidgetInfoNote(
    val wid: String,
    val name: String,
    val noteList: List<MemoWidgetInfo>,
    var isShowDoneTodoIn24: Boolean = false,
    var isShowTag: Boolean = false,
    var isShowTime: Boolean = false
) {
    companion object {
        /**
         * Returns null if either stored key is missing or if no entry's wid matches.
         */
        fun getBoard(appWidgetId: Int, homeWidget: SharedPreferences): MemoWidgetInfoNote? {
            val noteListJson = homeWidget.getString("note_list", null)
            val wid = homeWidget.getString("WidgetToNote_$appWidgetId", null)
            if (noteListJson != null && wid != null) {
                val noteList = try {
                    Gson().fromJson<ArrayList<MemoWidgetInfoNote>>(noteListJson, object : TypeToken<ArrayList<MemoWidgetInfoNote>>() {}.type)
                } catch (e: Exception) {
                    // Unparseable JSON yields an empty list, so the lookup returns null instead of
                    // throwing.
                    emptyList()
                }
                return noteList.firstOrNull { it.wid == wid }
            }
            return null
        }
    }
}
