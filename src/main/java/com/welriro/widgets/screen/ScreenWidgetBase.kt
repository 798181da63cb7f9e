/*
 * Drives three sizes of home-screen to-do widget from one sealed AppWidgetProvider. Lifecycle
 * callbacks (update, resize, enable) all lead into staticUpdateWidget, which reads the board bound
 * to a widget id and the styling from HomeWidgetPlugin's SharedPreferences, builds RemoteViews,
 * attaches a list adapter served by MyRemoteViewsService, and wires click PendingIntents. Row
 * clicks return as ACTION_SCREEN_ITEM broadcasts to onReceive, which opens the editor or toggles
 * the item in the cached board JSON and in ObjectBox, posts the encrypted entity to the server,
 * and reloads every widget's list. homeWidget and boardIdThis are per-instance state that each
 * entry point refreshes before reading it.
 */
package com.welriro.widgets.screen

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RemoteViews

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.welriro.MainActivity
import com.welriro.R
import com.welriro.data.IsShowAddButton
import com.welriro.data.TodoItemEntity
import com.welriro.data.TodoItemEntity_
import com.welriro.data.TodoWidgetInfoBoard
import com.welriro.utils.AESUtils
import com.welriro.utils.Constants
import com.welriro.utils.DateUtils
import com.welriro.utils.HttpUtils
import com.welriro.utils.ObjectBoxUtils
import com.welriro.utils.dp2px
import com.welriro.widgets.EmptyActivity

import es.antonborri.home_widget.HomeWidgetPlugin

import io.objectbox.Box

import java.util.Date

private const val debug = true

/**
 * Class names of the three concrete providers, so a single lookup can cover widgets of every size.
 */
val widgetNames = mutableListOf(
    ScreenWidget2_2::class.java.name,
    ScreenWidget4_2::class.java.name,
    ScreenWidget4_4::class.java.name,
)

const val ACTION_SCREEN_ITEM = "ACTION_SCREEN_ITEM"

/**
 * Queries the ids of each provider class and flattens them into one array. For example, two 2x2
 * widgets and one 4x4 widget give three ids. The array is empty when no widget is placed.
 */
fun getAllWidgetIds(context: Context): IntArray = widgetNames.map { widgetName ->
    AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, widgetName))
        .toList()
}.flatMap { it }.toIntArray()

/**
 * Builds a rectangle with 20dp corners, converted to pixels by dp2px, filled with the same colour
 * staticUpdateWidget uses as its default bgColor.
 */
fun createBgDrawable(): GradientDrawable {
    return GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = dp2px(20f)
        setColor(Color.parseColor("#191E24"))
    }
}

/**
 * res is the layout resource each subclass supplies. It is passed through to staticUpdateWidget to
 * inflate the RemoteViews.
 */
sealed class ScreenWidgetBase(open val res: Int) : AppWidgetProvider() {

    /**
     * Assigned from HomeWidgetPlugin.getData in onAppWidgetOptionsChanged, onEnabled, the done
     * branch of onReceive and staticUpdateWidget. doneTodoItemInPreferences only reads it, so its
     * caller must assign it first.
     */
    lateinit var homeWidget: SharedPreferences

    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        // Null framework arguments or an empty id array end the call without redrawing anything.
        if (context == null || appWidgetManager == null || appWidgetIds == null) return
        if (appWidgetIds.isEmpty()) {
            return
        }
        for (id in appWidgetIds) {
            // Because the subclasses share this base, ids that belong to another size's provider
            // are skipped. So are ids whose info no longer exists.
            val info = appWidgetManager.getAppWidgetInfo(id)
            // 只更新本组件(id)
            if (info == null || info.provider.className != javaClass.name) {
                continue
            }
            Log.i(javaClass.simpleName, "onUpdate, " + id)
            staticUpdateWidget(context, info.provider, res, appWidgetManager, id)
        }
    }

    /**
     * 小部件大小发生改变
     *
     * @param context
     * @param appWidgetManager
     * @param appWidgetId
     * @param newOptions
     */
    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?,
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        Log.i(javaClass.simpleName, "onAppWidgetOptionsChanged")
        // On resize, only widgets bound to a board are redrawn. A widget with no stored board, or
        // with an empty wid, keeps its current views.
        homeWidget = HomeWidgetPlugin.getData(context)
        val thisBoardInfo = TodoWidgetInfoBoard.getBoard(appWidgetId, homeWidget)
        val boardIdThis = thisBoardInfo?.wid

        if (boardIdThis == null || boardIdThis.isEmpty()) {
            // 跳过没有绑定任务表的小组件
            return
        }

        staticUpdateWidget(
            context,
            appWidgetManager.getAppWidgetInfo(appWidgetId).provider,
            res,
            appWidgetManager,
            appWidgetId
        )
    }


    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        Log.i(javaClass.simpleName, "onDeleted," + appWidgetIds!!)
        if (appWidgetIds.isNotEmpty()) {
            for (appWidgetId in appWidgetIds) {
            }
        }
    }

    override fun onEnabled(context: Context?) {
        homeWidget = HomeWidgetPlugin.getData(context!!)
        super.onEnabled(context)
        // 记录已添加桌面小部件
        HomeWidgetPlugin.getData(context).edit().putBoolean("has_add_desktop_widget", true)
            .apply()
        Log.i(javaClass.simpleName, "onEnabled")
        // Only ids of this concrete subclass are redrawn, because the ComponentName is built from
        // javaClass.
        val ids = AppWidgetManager.getInstance(context)
            .getAppWidgetIds( ComponentName(context, javaClass))
        for (appWidgetId in ids) {
            staticUpdateWidget(
                context,
                AppWidgetManager.getInstance(context)!!.getAppWidgetInfo(appWidgetId).provider,
                res,
                AppWidgetManager.getInstance(context),
                appWidgetId
            )
        }
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        Log.i(javaClass.simpleName, "onDisabled")
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val action = intent.action
        Log.w(javaClass.simpleName, "onReceive(), action = $action")
        if (ACTION_SCREEN_ITEM == action) {
            // The msg extra comes from the row fill-in intent merged into the template from
            // getPendingIntent. For example, "DONE_ITEM_ID=42" does not start with "ITEM_ID", so
            // it skips the edit branch and yields itemID "42".
            val msg = intent.getStringExtra("msg")
            if (msg != null && msg.startsWith("ITEM_ID")) { //跳转编辑
                toEditTodoView(context, msg.replace("ITEM_ID=", ""))
            } else if (msg != null && msg.startsWith("DONE_ITEM_ID")) // 完成/回复待办
            {
                val itemID = msg.replace("DONE_ITEM_ID=", "")
                // Assigned here because doneTodoItemInPreferences reads homeWidget.
                homeWidget = HomeWidgetPlugin.getData(context)
                doneTodoItem(itemID, context, intent)
                // 更新所有，会把其他任务板的数据刷新
                AppWidgetManager.getInstance(context)
                    .notifyAppWidgetViewDataChanged(
                        getAllWidgetIds(context),
                        R.id.en_screen_widget_list
                    )

                AppWidgetManager.getInstance(context)
                    .notifyAppWidgetViewDataChanged(
                        getAllWidgetIds(context),
                        R.id.en_screen_widget_list
                    )
            }
        }
        // Alongside super.onReceive dispatching to the lifecycle callbacks, these broadcasts also
        // ask for a reload of the list data for the ids carried in EXTRA_APPWIDGET_IDS.
        if (intent.action == AppWidgetManager.ACTION_APPWIDGET_RESTORED
            || intent.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE
            || intent.action == AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED
        ) {
            val ids = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)
            // 发送广播刷新小部件列表
            AppWidgetManager.getInstance(context)
                .notifyAppWidgetViewDataChanged(ids, R.id.en_screen_widget_list)
        }
    }

    /**
     * 待办项完成或回复
     *
     * @param todoId
     * @param intent
     */
    private fun doneTodoItemInPreferences(todoId: String, intent: Intent) {
        // 保存所有列表信息到本地
        val stringList = homeWidget.getString("board_list", null)
        // "board_list" holds a JSON array of boards. Unparsable JSON becomes an empty list, and
        // then the preference is not rewritten.
        if (stringList != null) {
            var listObjects: MutableList<TodoWidgetInfoBoard?>
            listObjects = try {
                Gson().fromJson<MutableList<TodoWidgetInfoBoard?>>(
                    stringList,
                    object : TypeToken<ArrayList<TodoWidgetInfoBoard?>?>() {}.type
                )
            } catch (ignored: Exception) {
                ArrayList()
            }
            if (listObjects.isNotEmpty()) {
                for (info in listObjects) {
                    // Every board holding an item with this tid has that item flipped, so an item
                    // shown on two boards changes on both. doneTime is stamped on both done and
                    // undone. A null board entry throws, and doneTodoItem catches that.
                    val itemInfo = info!!.noteList.find { it != null && it.tid == todoId }
                    // 存在这条任务
                    if (itemInfo != null) {
                        itemInfo.isDone = !itemInfo.isDone // 状态取反
                        itemInfo.doneTime = DateUtils.getDateTime(Date())
                    }
                }
                // 更新缓存数据
                homeWidget.edit().putString("board_list", Gson().toJson(listObjects)).apply()
            }
        }
    }

    private fun doneTodoItem(todoId: String, context: Context, intent: Intent) {
        // A failure in the preference cache is only printed. The ObjectBox update below still
        // runs.
        try {
            doneTodoItemInPreferences(todoId, intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // obj
        val store = ObjectBoxUtils.getStore(context)
        if (store == null) return
        val itemBox: Box<TodoItemEntity> = store.boxFor(TodoItemEntity::class.java)

        // The entity whose listId equals the id from the message is looked up, and only the first
        // match is used. If there is no store or no match, nothing is written locally or sent over
        // the network.
        val query = itemBox.query(TodoItemEntity_.listId.equal(todoId)).build()
        val listData = query.find()
        query.close()
        val entity = listData.firstOrNull() ?: return

        // A not-done entity becomes state 1 with both done timestamps set. Otherwise it goes back
        // to state 0 with the timestamps cleared. modifyTime is refreshed in both cases.
        if (entity.isDone == false) {
            // 标记完成
            entity.state = 1
            entity.doneTimeDate = Date()
            entity.doneTime = DateUtils.getDateTime(Date())
        } else {
            entity.state = 0
            entity.doneTimeDate = null
            entity.doneTime = ""
        }
        entity.modifyTime = DateUtils.getDateTime(Date())
        // 更新数据
        itemBox.put(entity)
        // 更新服务器数据
        HttpUtils(context)
        doneToNet(entity)
    }


    /**
     * Serialises the entity, encrypts the JSON with AESUtils and posts the result as the JSON body
     * under HttpUtils.baseUrl. A null encryption result means no request is sent. The success body
     * is only printed.
     */
    fun doneToNet(todoItemEntity: TodoItemEntity) {
        val json = todoItemEntity.toJson()
        json.let {
            val result = AESUtils.encrypt(json)
            if (result != null)
                OkGo.post<String>("${HttpUtils.baseUrl}/v5/list/secret/update")
                    .upJson(result)
                    .execute(object : StringCallback() {
                        override fun onSuccess(response: Response<String>) {
                            val body: String = response.body()
                            println(body)
                        }

                        override fun onError(response: Response<String>) {
                            super.onError(response)
                        }
                    })
        }
    }

    /**
     * Opens EmptyActivity with action_toEditTodo and the task id. FLAG_ACTIVITY_NEW_TASK is needed
     * because a receiver context is not an Activity.
     */
    private fun toEditTodoView(context: Context, taskId: String) {
        val detailIntent = Intent()
        detailIntent.setComponent(
            ComponentName(
                context.packageName,
                EmptyActivity::class.java.getName()
            )
        )
        detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        detailIntent.putExtra("action_type", Constants.action_toEditTodo)
        detailIntent.putExtra("taskId", taskId)
        context.startActivity(detailIntent)
    }

    /**
     * 更新小组件
     *
     * @param context
     * @param comp
     * @param res
     * @param appWidgetManager
     * @param appWidgetId
     */
    fun staticUpdateWidget(
        context: Context?,
        comp: ComponentName?,
        res: Int,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int?,
    ) {
        if (context == null || comp == null || appWidgetManager == null || appWidgetId == null) return
        homeWidget = HomeWidgetPlugin.getData(context)
        val thisBoardInfo = TodoWidgetInfoBoard.getBoard(appWidgetId, homeWidget)
        // Stored on the instance so that getAddPendingIntent, called later in this same method,
        // can build the new-item link for this board.
        boardIdThis = thisBoardInfo?.wid
        var views = RemoteViews(context.packageName, res)
        val intent = Intent(context, MyRemoteViewsService::class.java)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // Setting the data to the intent's own URI form makes intents for different widget ids
        // unequal under Intent.filterEquals, which ignores extras. Without this, widgets could
        // share one adapter factory.
        intent.data = Uri.parse(
            intent
                .toUri(Intent.URI_INTENT_SCHEME)
        )
        // 设置widget背景色
        val alpha = homeWidget.getInt("alpha", 0)
        views.setInt(
            R.id.bgView, "setColorFilter",
            Color.parseColor(homeWidget.getString("bgColor", "#191E24"))
        )
        // alpha is stored as a percentage and scaled to 0–255 with integer division. For example,
        // 60 gives 60*255/100 = 153. The default of 0 makes the background fully transparent.
        views.setInt(
            R.id.bgView,
            "setImageAlpha",
            alpha * 255 / 100
        )
        // 设置添加按钮可见性
        var isShowAddButton: IsShowAddButton? = null
        val jsonString = homeWidget.getString("is_show_add_button", "");
        if (jsonString != null) {
            try {
                val type = object : TypeToken<IsShowAddButton>() {}.type
                isShowAddButton = Gson().fromJson(jsonString, type)
            } catch (e: Exception) {
                println("try exception,${e.message}")
            }
        }

        var showAddButton = isShowAddButton?.todo == true;
        views.setViewVisibility(R.id.en_screen_add_todo, if (showAddButton) View.VISIBLE else View.GONE)

        // 设置文字颜色
        val textColor = Color.parseColor(homeWidget.getString("textColor", "#FFFFFF"))
        views.setTextColor(R.id.todoText, textColor)
        views.setTextColor(R.id.en_screen_add_todo, textColor)
        // With no bound board, the title shows a prompt. Either way, a tap on it opens the board
        // chooser for this widget id.
        if (thisBoardInfo == null) {
            views.setTextViewText(R.id.todoText, context.getString(R.string.bind_board_title))
        } else {
            views.setTextViewText(R.id.todoText, thisBoardInfo.name)
        }
        views.setViewVisibility(R.id.alertText, View.GONE)
        views.setOnClickPendingIntent(
            R.id.todoText,
            getBindBoardPendingIntent(context, appWidgetId)
        )
        // 绑定适配器
        views.setRemoteAdapter(R.id.en_screen_widget_list, intent)
        // 设置适配器点击事件模板
        views.setPendingIntentTemplate(
            R.id.en_screen_widget_list,
            getPendingIntent(context, Class.forName(comp.className))
        )
        // 标题点击进入任务板
        views.setOnClickPendingIntent(R.id.en_screen_title, getTodoTabPendingIntent(context))
        // 添加按钮点击新建待办
        views.setOnClickPendingIntent(
            R.id.en_screen_add_todo,
            getAddPendingIntent(context, appWidgetId)
        )
        // 更新
        appWidgetManager.updateAppWidget(appWidgetId, views)
        // 发送广播刷新小部件列表
        AppWidgetManager.getInstance(context)
            .notifyAppWidgetViewDataChanged(appWidgetId, R.id.en_screen_widget_list)
    }

    /**
     * Overwritten on every staticUpdateWidget call and read by getAddPendingIntent.
     */
    var boardIdThis: String? = null
    /**
     * Base of the deep links opened in MainActivity: "/new/<board id>" for adding and "/board/"
     * for the title.
     */
    val url: String = "com.yellownote://torraren";

    /**
     * 设置远程数据适配器点击事件
     *
     * @return
     */
    private fun getPendingIntent(context: Context, cls: Class<*>): PendingIntent {
        // 点击事件设置
        val intent = Intent()
        intent.setClass(context, cls)
        intent.setAction(ACTION_SCREEN_ITEM)
        // Request code 0 is shared by all widgets. FLAG_MUTABLE lets each row's fill-in intent add
        // its msg extra, and FLAG_UPDATE_CURRENT refreshes an existing matching PendingIntent.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)))
        return PendingIntent.getBroadcast(
            context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }

    private fun getAddPendingIntent(context: Context, appWidgetId: Int): PendingIntent {
        // The board id is part of the URI, so widgets on different boards get distinct
        // PendingIntents even though they share request code -1.
        val url = this.url + "/new/" + boardIdThis
        return PendingIntent.getActivity(
            context,
            -1,
            Intent(
                Intent.ACTION_VIEW, Uri.parse(url), context,
                MainActivity::class.java
            ),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }

    /**
     * 刷新待办视图
     */
    private fun refreshTodoView(context: Context) {
        // Launches EmptyActivity with action_refresh in a new task, the same way toEditTodoView
        // does.
        val detailIntent = Intent()
        detailIntent.setComponent(
            ComponentName(
                context.packageName,
                EmptyActivity::class.java.getName()
            )
        )
        detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        detailIntent.putExtra("action_type", Constants.action_refresh)
        context.startActivity(detailIntent)
    }

    /**
     * 绑定任务表
     */
    private fun getBindBoardPendingIntent(context: Context, appWidgetId: Int): PendingIntent {
        val detailIntent = Intent()
        detailIntent.setComponent(
            ComponentName(
                context.packageName,
                EmptyActivity::class.java.getName()
            )
        )
        detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        detailIntent.putExtra("widgetId", appWidgetId)
        // The id is sent under two keys. For example, widget 17 gets "widgetId" and "widgetId17".
        detailIntent.putExtra("widgetId"+appWidgetId, appWidgetId)
        detailIntent.putExtra("action_type", Constants.action_toChooseBoard)
        // Using appWidgetId as the request code keeps each widget's PendingIntent distinct,
        // because the intents otherwise match under filterEquals.
        return PendingIntent.getActivity(
            context, appWidgetId, detailIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }

    /**
     * 小部件标题点击按钮
     *
     * @param context
     * @return
     */
    private fun getTodoTabPendingIntent(context: Context): PendingIntent? {
        // Fixed request code 11 with an unchanging URI, so every widget shares one PendingIntent
        // that opens the board path.
        return PendingIntent.getActivity(
            context,
            11,
            Intent(
                Intent.ACTION_VIEW, Uri.parse("$url/board/"), context,
                MainActivity::class.java
            ),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }


}
