@file:JvmName("ScreenMemoWidgetBaseKt")

package com.welriro.widgets.screen_memo

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context

const val ACTION_MEMO_SCREEN_ITEM = "ACTION_MEMO_SCREEN_ITEM"

private const val debug = true

val memo_widgetNames = mutableListOf<String>(ScreenMemoWidget2_2::class.java.name, ScreenMemoWidget4_2::class.java.name, ScreenMemoWidget4_4::class.java.name)
fun getAllWidgetIds(context: Context): IntArray {
    val allWidgetIds = mutableListOf<Int>()
    memo_widgetNames.map {
        AppWidgetManager.getInstance(context)
                .getAppWidgetIds(
                        ComponentName(
                                context.packageName,
                                it
                        )
                ).toList()
    }.forEach { ids ->
        allWidgetIds.addAll(ids)
    }
    return allWidgetIds.toIntArray()
}
