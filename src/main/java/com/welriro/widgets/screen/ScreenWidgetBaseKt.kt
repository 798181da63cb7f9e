package com.welriro.widgets.screen

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable

import com.welriro.utils.dp2px

private const val debug = true

val widgetNames = mutableListOf(
    ScreenWidget2_2::class.java.name,
    ScreenWidget4_2::class.java.name,
    ScreenWidget4_4::class.java.name,
)

const val ACTION_SCREEN_ITEM = "ACTION_SCREEN_ITEM"

fun getAllWidgetIds(context: Context): IntArray = widgetNames.map { widgetName ->
    AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, widgetName))
        .toList()
}.flatMap { it }.toIntArray()

fun createBgDrawable(): GradientDrawable {
    return GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = dp2px(20f)
        setColor(Color.parseColor("#191E24"))
    }
}
