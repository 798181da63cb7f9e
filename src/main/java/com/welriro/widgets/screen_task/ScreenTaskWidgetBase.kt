/*
 * Drives the home screen task widgets. Each concrete subclass is a separate provider that, on
 * update, enable, restore or resize, rebuilds its frame through staticUpdateWidget. That frame is
 * styled from the HomeWidgetPlugin preference store and binds its list to
 * MyTaskRemoteViewsService. It also sets a broadcast template, so tapped rows come back to
 * onReceive with a "msg" extra. onReceive maps each msg to an activity launch: editing by task id,
 * editing by repeatTodoId, or opening MainActivity's plan screen. After each redraw, the list of
 * every task widget is told its data changed, so its factory reloads.
 */
package com.welriro.widgets.screen_task

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RemoteViews

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welriro.MainActivity
import com.welriro.R
import com.welriro.data.IsShowAddButton
import com.welriro.utils.Constants
import com.welriro.widgets.EmptyActivity

import es.antonborri.home_widget.HomeWidgetPlugin

/**
 * Class names of all providers whose lists show the task data. A provider class missing from this
 * list is not refreshed by staticUpdateWidget.
 */
val taskWidgetNames = mutableListOf(
    ScreenTaskWidget4_2::class.java.name,
    ScreenTaskWidget4_4::class.java.name,
)

/**
 * Collects the placed widget ids of every listed provider into one array; a class with no placed
 * widgets adds nothing.
 */
fun getAllTaskWidgetIds(context: Context): IntArray = taskWidgetNames.map { widgetName ->
    AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, widgetName))
        .toList()
}.flatMap { it }.toIntArray()

/**
 * Being sealed, the providers are the subclasses in this package; res is the layout each one
 * passes in, the same for both shown.
 */
sealed class ScreenTaskWidgetBase(open val res: Int) : AppWidgetProvider() {
    lateinit var homeWidget: SharedPreferences

    @SuppressLint("NewApi")
    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        if (context == null || appWidgetManager == null || appWidgetIds == null) return
        if (appWidgetIds.isEmpty()) {
            return
        }
        for (id in appWidgetIds) {
            val info = appWidgetManager.getAppWidgetInfo(id)
            // Only ids whose provider class is exactly this subclass are redrawn, and ids with no
            // info are skipped.
            if (info != null && info.provider.className == this.javaClass.name) {
                Log.i(javaClass.simpleName, "onUpdate, $id")
                staticUpdateWidget(
                    context,
                    info.provider,
                    res,
                    appWidgetManager,
                    id
                )
            }

        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        Log.i(javaClass.simpleName, "onAppWidgetOptionsChanged")
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        Log.i(javaClass.simpleName, "onDeleted,${appWidgetIds!!}")
    }

    /**
     * 第一次创建时
     */
    override fun onEnabled(context: Context?) {
        homeWidget = HomeWidgetPlugin.getData(context!!)
        super.onEnabled(context)
        // Sets has_add_desktop_widget in the shared store, then redraws every id already placed
        // for this class.
        HomeWidgetPlugin.getData(context).edit().putBoolean("has_add_desktop_widget", true).apply()
        Log.i(javaClass.simpleName, "onEnabled")
        val ids = AppWidgetManager.getInstance(context)
            .getAppWidgetIds(ComponentName(context, javaClass))

        for (id in ids) {
            staticUpdateWidget(
                context = context,
                comp = AppWidgetManager.getInstance(context)
                    .getAppWidgetInfo(id).provider,
                res = res,
                appWidgetManager = AppWidgetManager.getInstance(context),
                appWidgetId = id
            )
        }
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        Log.i(javaClass.simpleName, "onDisabled")
    }

    override fun onReceive(context: Context, intent: Intent) {
        // super.onReceive first dispatches the standard widget broadcasts to onUpdate and the
        // other callbacks, before the custom handling below.
        super.onReceive(context, intent)
        val action = intent.action
        Log.i(javaClass.simpleName, "onReceive(), action = $action")
        if ("ACTION_TASK_SCREEN_ITEM" == action) {
            val msg = intent.getStringExtra("msg")
            // msg values come from getViewAt in MyTaskRemoteViewsFactory; a null or unmatched msg
            // launches nothing.
            when {
                // TASK_ITEM_ID opens the editor with the default action type action_toEditTask;
                // REPEAT_TODO_ID uses action_toEditRepeatTodo.
                msg != null && msg.startsWith("TASK_ITEM_ID") -> {
                    // For example, "TASK_ITEM_ID=42" becomes taskId "42".
                    toEditTaskView(context, msg.replace("TASK_ITEM_ID=", ""))
                }

                msg != null && msg.startsWith("REPEAT_TODO_ID") -> {
                    toEditTaskView(context, msg.replace("REPEAT_TODO_ID=", ""), Constants.action_toEditRepeatTodo)
                }

                msg != null && msg == "OPEN_PLAN_TAB" -> {
                    toPlanTab(context)
                }
            }
        }
        // These three broadcasts also redraw the frame here, and each id looks up its own provider
        // through getAppWidgetInfo.
        if (intent.action == AppWidgetManager.ACTION_APPWIDGET_RESTORED
            || intent.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE
            || intent.action == AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED
        ) {
            // getAppWidgetInfo returns null for an unknown id, which staticUpdateWidget skips. An
            // options change (resize) carries a single id.
            val ids = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)
                ?: intArrayOf(intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID))
            for (id in ids) {
                staticUpdateWidget(
                    context = context,
                    comp = AppWidgetManager.getInstance(context)
                        .getAppWidgetInfo(id)?.provider,
                    res = res,
                    appWidgetManager = AppWidgetManager.getInstance(context),
                    appWidgetId = id
                )
            }
        }
    }

    // Redraws one widget's frame, then refreshes the list data of every task widget. Any null
    // argument makes it return without drawing.
    fun staticUpdateWidget(
        context: Context?,
        comp: ComponentName?,
        res: Int,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int?
    ) {
        if (context == null || comp == null || appWidgetManager == null || appWidgetId == null) return

        homeWidget = HomeWidgetPlugin.getData(context)
        Log.d(this::class.java.simpleName, homeWidget.getString("is_show_add_button", "0_0").toString())

        val rv = RemoteViews(context.packageName, res)
        val taskIntent = Intent(context, MyTaskRemoteViewsService::class.java)
        taskIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // Intent equality ignores extras, so the intent, including its widget id, is encoded into
        // its data to make each widget's adapter intent distinct.
        taskIntent.data = Uri.parse(taskIntent.toUri(Intent.URI_INTENT_SCHEME))

        rv.setInt(R.id.bgView, "setColorFilter", Color.parseColor(homeWidget.getString("bgColor", "#191E24")))
        // alpha is a percentage turned into 0..255 with integer math: 50 gives 12750 / 100 = 127,
        // and the default 0 makes the background image fully transparent.
        rv.setInt(R.id.bgView, "setImageAlpha", homeWidget.getInt("alpha", 0) * 255/100)

        val isShowAddStr = homeWidget.getString("is_show_add_button", "")

        var isShowAdd : IsShowAddButton? = null

        // A parse failure is caught and leaves isShowAdd null, so the add button shows only when
        // the stored JSON parses with plan true.
        if (isShowAddStr != null) {
            try {
                isShowAdd = Gson().fromJson(isShowAddStr, object : TypeToken<IsShowAddButton>() {}.type)
            } catch (e: java.lang.Exception) {
                println("try exception," + e.message)
            }
        }

        val isShowAddBtn = (isShowAdd != null && isShowAdd.plan)


        rv.setViewVisibility(R.id.en_screen_add_todo, if (isShowAddBtn) View.VISIBLE else View.GONE)

        val textColor = Color.parseColor(homeWidget.getString("textColor", "#FFFFFF"))
        rv.setTextColor(R.id.todoText, textColor)
        rv.setTextColor(R.id.en_screen_add_todo, textColor)

        rv.setTextViewText(R.id.todoText, context.getString(R.string.task_title))
        rv.setViewVisibility(R.id.alertText, View.GONE)

        rv.setRemoteAdapter(R.id.en_screen_widget_list, taskIntent)
        // The template is a broadcast to this widget's own provider class (comp). Each row's
        // fill-in intent adds its msg, which onReceive reads.
        rv.setPendingIntentTemplate(
            R.id.en_screen_widget_list,
            getPendingIntent(context, Class.forName(comp.className))
        )

        rv.setOnClickPendingIntent(R.id.en_screen_title, getPlanTabPendingIntent(context))
        rv.setOnClickPendingIntent(R.id.todoText, getPlanTabPendingIntent(context))
        rv.setOnClickPendingIntent(R.id.en_screen_add_todo, getAddPendingIntent(context))

        // The frame is pushed first. notifyAppWidgetViewDataChanged then makes each list's factory
        // run onDataSetChanged and reload plan_map, for every task widget, not just appWidgetId.
        appWidgetManager.updateAppWidget(appWidgetId, rv)
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(
            getAllTaskWidgetIds(context),
            R.id.en_screen_widget_list
        )
    }

    // FLAG_MUTABLE lets the host merge each row's fill-in extras into this template. Request codes
    // 4, 3 and 10 keep this class's three PendingIntents apart.
    private fun getPendingIntent(context: Context, cls: Class<*>) = PendingIntent.getBroadcast(
        context,
        4,
        Intent().apply {
            setClass(context, cls)
            action = "ACTION_TASK_SCREEN_ITEM"
            data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
        },
        PendingIntent.FLAG_MUTABLE or
                PendingIntent.FLAG_UPDATE_CURRENT
    )

    // Opens EmptyActivity with action_type set to create a task; FLAG_UPDATE_CURRENT refreshes the
    // extras of a matching existing PendingIntent.
    private fun getAddPendingIntent(context: Context) = PendingIntent.getActivity(
        context,
        3,
        Intent().apply {
            component = ComponentName(
                context.packageName,
                EmptyActivity::class.java.name
            )
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("action_type", Constants.action_toCreateTask)
        },
        PendingIntent.FLAG_MUTABLE or
                PendingIntent.FLAG_UPDATE_CURRENT
    )

    // Starts from a broadcast receiver rather than an activity, so FLAG_ACTIVITY_NEW_TASK is
    // required. actionId selects the edit mode and taskId carries the id stripped from msg.
    private fun toEditTaskView(context: Context, taskId: String, actionId: Int = Constants.action_toEditTask) {
        val intent = Intent().apply {
            component = ComponentName(
                context.packageName,
                EmptyActivity::class.java.name
            )
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("action_type", actionId)
            putExtra("taskId", taskId)
        }
        context.startActivity(intent)
    }

    // Builds the same explicit VIEW intent to MainActivity as getPlanTabPendingIntent but starts
    // it at once, for a row whose msg is OPEN_PLAN_TAB.
    private fun toPlanTab(context: Context) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("com.yellownote://torraren/planEdit/"),
            context,
            MainActivity::class.java,
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    // Serves taps on the title views outside the list, which open MainActivity directly without
    // passing through onReceive.
    private fun getPlanTabPendingIntent(context: Context) = PendingIntent.getActivity(
        context,
        10,
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse("com.yellownote://torraren/planEdit/"),
            context,
            MainActivity::class.java,
        ),
        PendingIntent.FLAG_MUTABLE or
                PendingIntent.FLAG_UPDATE_CURRENT
    )


}
