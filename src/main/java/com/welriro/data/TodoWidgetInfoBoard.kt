/*
 * Models a widget's board of to-do entries and finds the board an app widget shows, reading the
 * board list JSON and the per-widget board id from shared preferences.
 */
package com.welriro.data

import android.content.SharedPreferences
import com.welriro.utils.JsonUtils

data class TodoWidgetInfoBoard(
    val wid: String,
    val name: String,
    val noteList: List<TodoWidgetInfo>,
    var isShowDoneTodoIn24: Boolean = false
) {
    companion object {
        fun getBoard(appWidgetId: Int, homeWidget: SharedPreferences): TodoWidgetInfoBoard? {
            val boardsJson = homeWidget.getString("board_list", null)
            val selectedWid = homeWidget.getString("WidgetToBoard_$appWidgetId", null)
            if (boardsJson != null && selectedWid != null) {
                val jsonUtils = JsonUtils()
                // Unparseable JSON or a null parse result becomes an empty list, so bad stored
                // data makes the lookup return null rather than throw.
                val boards = try {
                    jsonUtils.jsonToList<TodoWidgetInfoBoard>(boardsJson) ?: emptyList()
                } catch (e: Exception) {
                    emptyList()
                }
                if (boards.isNotEmpty()) {
                    // The first board whose wid equals the stored id wins, even if later boards
                    // share it.
                    for (b in boards) {
                        if (b.wid == selectedWid) return b
                    }
                }
            }
            return null
        }
    }
}
