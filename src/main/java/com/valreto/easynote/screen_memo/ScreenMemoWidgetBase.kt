/*
 * Runs a home-screen list widget for memos. Each concrete subclass supplies a layout id, and
 * onUpdate rebuilds views only for the widget ids owned by that subclass. staticUpdateWidget binds
 * the list to MyMemoRemoteViewsService, styles the background and text from
 * SettingsStore.wSettings, and wires the tap targets. Taps on rows and on the title return as an
 * ACTION_MEMO_SCREEN_ITEM broadcast to the same provider class, and onReceive turns a row tap into
 * an EmptyActivity launch. The add button opens EmptyActivity directly.
 */
package com.valreto.easynote.screen_memo

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RemoteViews

import com.valreto.easynote.R
import com.valreto.easynote.ui.EmptyActivity
import com.valreto.easynote.ui.main.SpManager
import com.torraren.core.settings.SettingsStore

/**
 * res is the layout resource a subclass passes in; onUpdate forwards it to staticUpdateWidget.
 */
abstract class ScreenMemoWidgetBase(open val res: Int) : AppWidgetProvider() {

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        Log.i(this.javaClass.simpleName, "onAppWidgetOptionsChanged")
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        Log.i(this.javaClass.simpleName, "onDeleted,${appWidgetIds!!.toString()}")
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        Log.i(this.javaClass.simpleName, "onDisabled")
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        Log.i(this.javaClass.simpleName, "onEnabled")
    }

    override fun onReceive(context: Context, intent: Intent) {
        // super dispatches the standard widget broadcasts, so on ACTION_APPWIDGET_UPDATE onUpdate
        // has already rebuilt the views before the list data is invalidated below.
        super.onReceive(context, intent)
        val action = intent.action
        Log.i(this.javaClass.simpleName, "onReceive(), action = ${action}")

        if ("ACTION_MEMO_SCREEN_ITEM" == action) {
            val itemId = intent.getStringExtra("msg")
            // Row taps carry a "msg" extra such as "MEMO_ITEM_ID=42", which becomes the id "42". A
            // title tap sends the same action without that extra, so the null check makes it a
            // no-op.
            if (itemId != null && itemId.contains("MEMO_ITEM_ID")) {
                toEditMemoView(context, itemId.replace("MEMO_ITEM_ID=",""))
            }
        }

        // Makes the list factories reload their data for the ids ScreenMemoWidgetIds returns, not
        // only the ids named in this broadcast.
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE == action)
            AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(
                ScreenMemoWidgetIds.getAppWidgetIds(context),
                R.id.en_screen_widget_list
            );
    }


    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        if (context == null || appWidgetManager == null || appWidgetIds == null) return

        for (appWidgetId in appWidgetIds) {
            appWidgetManager.getAppWidgetInfo(appWidgetId)?.let {
                // Several subclasses share this base, so a widget is rebuilt only when its
                // provider is this exact runtime class; this keeps each subclass's layout res on
                // its own widgets.
                if (it.provider.className == this.javaClass.name) {
                    Log.i(this.javaClass.simpleName, "onUpdate, ${appWidgetId}")
                    staticUpdateWidget(context, it.provider, res, appWidgetManager, appWidgetId)
                }
            }
        }
    }

    /**
     * 更新指定的小部件
     *
     * @param context          上下文
     * @param comp             widget
     * @param res              布局资源id
     * @param appWidgetManager widget管理实例
     * @param appWidgetId      widget的id
     */
    fun staticUpdateWidget(
        context: Context?,
        comp: ComponentName?,
        res: Int,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int?
    ) {
        if (context == null || comp == null || appWidgetManager == null || appWidgetId == null) return
        //获取widget对应的RemoteViews
        val views = RemoteViews(context.packageName, res)
        views.apply {
            val intent = Intent(context, MyMemoRemoteViewsService::class.java)
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            // Using the intent's own URI as data makes the intents for different widget ids
            // unequal under Intent.filterEquals. Extras alone do not separate them, so without
            // this the widgets could share one list factory.
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)))
            setInt(
                R.id.bgView, "setColorFilter",
                SettingsStore.wSettings.getInt("bgColor", Color.parseColor("#191E24"))
            );
            // The stored alpha is a percentage mapped to 0..255 with integer math: 50 gives
            // 12750/100 = 127. The default of 0 makes the background image fully transparent.
            setInt(
                R.id.bgView, "setImageAlpha",
                255 * SettingsStore.wSettings.getInt("alpha", 0) / 100
            );

            setViewVisibility(
                R.id.en_screen_add_todo,
                if (SpManager.getInstance().getBoolean("SP_KEY_MEMO_ADD_SWITCH", true)) View.VISIBLE
                else View.GONE
            );

            val color = SettingsStore.wSettings.getInt("textColor", Color.WHITE)
            setTextColor(R.id.todoText, color);
            setTextColor(R.id.en_screen_add_todo, color)

            setTextViewText(R.id.todoText, "随笔")

            //给 listView 设置适配器
            setRemoteAdapter(R.id.en_screen_widget_list, intent)
            // The provider's own class is the target of the item and title broadcasts, so they
            // come back to this onReceive.
            val clazz = Class.forName(comp.className)

            setPendingIntentTemplate(
                R.id.en_screen_widget_list,
                getPendingIntent(context, clazz)
            )

            setOnClickPendingIntent(
                R.id.en_screen_title,
                getPendingIntent(context, clazz)
            );

            setOnClickPendingIntent(
                R.id.en_screen_add_todo,
                getAddPendingIntent(context)
            );
        }
        //更新
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    private fun getPendingIntent(context: Context, clazz: Class<*>): PendingIntent? {
        val intent = Intent()
        intent.setClass(context, clazz)

        intent.action = "ACTION_MEMO_SCREEN_ITEM"
        //将 intent 自身的 URI 设为 data
        intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
        // Request code 2 keeps this broadcast apart from the add intent's code 1.
        // FLAG_UPDATE_CURRENT refreshes an existing matching PendingIntent instead of creating
        // another.
        return PendingIntent.getBroadcast(
            context, 2, intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    private fun getAddPendingIntent(context: Context): PendingIntent {
        val intent = Intent().apply {
            component = ComponentName(context.packageName, EmptyActivity::class.java.name)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // EmptyActivity receives action_type 20 plus the EditMemoFragment extra here. The edit
            // path sends 21 and memo_id instead.
            putExtra("action_type", 20)
            putExtra("EditMemoFragment", "1")
        }
        return PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    private fun toEditMemoView(context: Context, memoId: String) {
        val intent = Intent().apply {
            component = ComponentName(context.packageName, EmptyActivity::class.java.name)
            // A receiver's context has no activity task, so startActivity needs
            // FLAG_ACTIVITY_NEW_TASK or it throws.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("action_type", 21)
            putExtra("memo_id", memoId)
        }
        context.startActivity(intent)
    }
}
