package com.welriro.widgets.screen_task

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context

val task_widgetNames = mutableListOf(
    ScreenTaskWidget4_2::class.java.name,
    ScreenTaskWidget4_4::class.java.name,
)

fun getAllTaskWidgetIds(context: Context): IntArray = task_widgetNames.map { widgetName ->
    AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, widgetName))
        .toList()
}.flatMap { it }.toIntArray()
