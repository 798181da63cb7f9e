/*
 * Runs a home-screen list widget for tasks, with each subclass giving its own layout id. onUpdate
 * rebuilds only the widgets whose provider is the running subclass. staticUpdateWidget binds the
 * list to MyTaskRemoteViewsService, applies colors and alpha from SettingsStore.wSettings, and
 * sets the add-button visibility from SpManager. Row and title taps return to this provider as an
 * ACTION_TASK_SCREEN_ITEM broadcast, and onReceive opens EmptyActivity for a row's task. Update
 * broadcasts also invalidate the list data for the ids from ScreenTaskWidgetIds.
 */
package com.valreto.easynote.screen_task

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
 * res holds the subclass's layout id, which onUpdate passes into staticUpdateWidget.
 */
abstract class ScreenTaskWidgetBase(open val res: Int) : AppWidgetProvider() {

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
        // Standard widget broadcasts reach onUpdate through super before the checks below, so list
        // invalidation follows a fresh view rebuild.
        super.onReceive(context, intent)
        val action = intent.action
        Log.i(this.javaClass.simpleName, "onReceive(), action = ${action}")

        if ("ACTION_TASK_SCREEN_ITEM" == action) {
            val itemId = intent.getStringExtra("msg")
            // A row's "msg" extra like "TASK_ITEM_ID=7" yields the id "7". The title's broadcast
            // has no such extra and falls through without launching anything.
            if (itemId != null && itemId.contains("TASK_ITEM_ID")) {
                toEditTaskView(context, itemId.replace("TASK_ITEM_ID=",""))
            }
        }

        // Asks the host to reload list contents for every id from ScreenTaskWidgetIds, which can
        // include ids absent from this broadcast.
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE == action)
            AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(
                ScreenTaskWidgetIds.getAppWidgetIds(context),
                R.id.en_screen_widget_list
            );
    }


    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        if (context == null || appWidgetManager == null || appWidgetIds == null) return

        for (appWidgetId in appWidgetIds) {
            appWidgetManager.getAppWidgetInfo(appWidgetId)?.let {
                // Shared with other subclasses, this filter skips widget ids that belong to a
                // different provider class, so one subclass never applies its layout to another's
                // widgets.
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
            val intent = Intent(context, MyTaskRemoteViewsService::class.java)
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            // Embedding the intent's own URI as data keeps each widget's service intent distinct
            // under filterEquals, so each widget id gets its own list factory instead of one being
            // reused.
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)))
            setInt(
                R.id.bgView, "setColorFilter",
                SettingsStore.wSettings.getInt("bgColor", Color.parseColor("#191E24"))
            );
            // The percentage becomes 0..255 by multiplying before dividing: 80 gives 20400/100 =
            // 204. With the default 0, the image alpha is 0.
            setInt(
                R.id.bgView, "setImageAlpha",
                255 * SettingsStore.wSettings.getInt("alpha", 0) / 100
            );

            setViewVisibility(
                R.id.en_screen_add_todo,
                if (SpManager.getInstance().getBoolean("SP_KEY_TASK_ADD_SWITCH", true)) View.VISIBLE
                else View.GONE
            )

            val color = SettingsStore.wSettings.getInt("textColor", Color.WHITE)
            setTextColor(R.id.todoText, color);
            setTextColor(R.id.en_screen_add_todo, color)

            setTextViewText(R.id.todoText, "日程")

            //给 listView 设置适配器
            setRemoteAdapter(R.id.en_screen_widget_list, intent)
            // This resolves the provider class named in the widget info, so the template and title
            // broadcasts are delivered back to it.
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

        intent.action = "ACTION_TASK_SCREEN_ITEM"
        //将 intent 自身的 URI 设为 data
        intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
        // Request code 4 differs from the add intent's code 3 and from the memo widget's codes.
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent with refreshed extras.
        return PendingIntent.getBroadcast(
            context, 4, intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    private fun getAddPendingIntent(context: Context): PendingIntent {
        val intent = Intent().apply {
            component = ComponentName(context.packageName, EmptyActivity::class.java.name)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The add path sends action_type 30 with no other extra. The edit path below sends 31
            // plus taskId.
            putExtra("action_type", 30)
        }
        return PendingIntent.getActivity(context, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    private fun toEditTaskView(context: Context, taskId: String) {
        val intent = Intent().apply {
            component = ComponentName(context.packageName, EmptyActivity::class.java.name)
            // Launching from a broadcast receiver requires FLAG_ACTIVITY_NEW_TASK, because the
            // context has no activity task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("action_type", 31)
            putExtra("taskId", taskId)
        }
        context.startActivity(intent)
    }
}
