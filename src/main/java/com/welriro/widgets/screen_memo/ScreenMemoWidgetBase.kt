/*
 * Draws home-screen memo widgets from HomeWidgetPlugin shared preferences, and handles taps on
 * their list rows. The sealed base takes the layout resource `res` for its concrete provider. The
 * lifecycle callbacks all end in staticUpdateWidget, which styles the RemoteViews from stored
 * colours, alpha and flags and binds the list to MyMemoRemoteViewsService. Row taps come back as
 * ACTION_MEMO_SCREEN_ITEM broadcasts. Their "msg" extra either opens the memo editor or toggles
 * archiving: first in the preferences JSON, then in the ObjectBox record, then by posting the
 * encrypted record. staticUpdateWidget must set noteIdThis before getAddPendingIntent reads it.
 */
package com.welriro.widgets.screen_memo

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
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.welriro.MainActivity
import com.welriro.R
import com.welriro.data.IsShowAddButton
import com.welriro.data.MemoItemEntity
import com.welriro.data.MemoItemEntity_
import com.welriro.data.MemoWidgetInfoNote
import com.welriro.utils.AESUtils
import com.welriro.utils.Constants
import com.welriro.utils.DateUtils
import com.welriro.utils.HttpUtils
import com.welriro.utils.JsonUtils
import com.welriro.utils.ObjectBoxUtils
import com.welriro.widgets.EmptyActivity

import es.antonborri.home_widget.HomeWidgetPlugin

import java.util.Date

/**
 * Action on the list's pending-intent template; onReceive only acts on a row tap when the
 * broadcast carries this action.
 */
const val ACTION_MEMO_SCREEN_ITEM = "ACTION_MEMO_SCREEN_ITEM"

private const val debug = true

/**
 * Provider class names; getAllWidgetIds asks AppWidgetManager for each one, so a data change
 * reaches every widget size.
 */
val memoWidgetNames = mutableListOf<String>(ScreenMemoWidget2_2::class.java.name, ScreenMemoWidget4_2::class.java.name, ScreenMemoWidget4_4::class.java.name)
/**
 * Joins the ids in list order. For example, two widgets of the first provider and one of the third
 * give a three-element array. It returns an empty array when no widget is placed.
 */
fun getAllWidgetIds(context: Context): IntArray {
    val allWidgetIds = mutableListOf<Int>()
    memoWidgetNames.map {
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

/**
 * Subclasses only supply `res`. All drawing, tap handling and archiving live here.
 */
sealed class ScreenMemoWidgetBase(open val res: Int) : AppWidgetProvider() {

    /**
     * Must be assigned before archiveMemoItemInPreferences runs. onReceive assigns it just before
     * archiving, and the try in archiveMemoItem catches the error if it is still unset.
     */
    lateinit var homeWidget: SharedPreferences
    /**
     * Base of the deep-link URIs that the add button and title pending intents open in
     * MainActivity.
     */
    val url = "com.yellownote://torraren"

    /**
     * Id of the note bound to the widget drawn last. A null value becomes the text "null" inside
     * the add URI template.
     */
    var noteIdThis: String? = null

    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?){
        if (context == null || appWidgetManager == null || appWidgetIds == null){
            return
        }
        if (appWidgetIds.isEmpty()){
            return
        }
        (appWidgetIds.toList()).forEach { id ->
            val info = appWidgetManager.getAppWidgetInfo(id)
            // Updates can list ids from other providers. Filtering on the provider class keeps
            // each widget drawn with its own subclass's layout.
            if (info != null && info.provider.className == this.javaClass.name){
                Log.i(this.javaClass.simpleName, "onUpdate, $id")
                val comp = info.provider
                staticUpdateWidget(context, comp, res, appWidgetManager, id)
            }
        }
    }

    override fun onAppWidgetOptionsChanged(context: Context?, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle?) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        Log.i(this.javaClass.simpleName, "onAppWidgetOptionsChanged")
        homeWidget = HomeWidgetPlugin.getData(context!!)
        val noteId = MemoWidgetInfoNote.getBoard(appWidgetId, homeWidget)?.wid
        // Only widgets already bound to a note are redrawn on resize; unbound ones keep their
        // current views.
        if (noteId.isNullOrEmpty()){
            return
        }
        val info = appWidgetManager.getAppWidgetInfo(appWidgetId)

        staticUpdateWidget(context, info.provider, res, appWidgetManager,  appWidgetId)
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        Log.i(this.javaClass.simpleName, "onDeleted,${appWidgetIds!!}")
        if (appWidgetIds.isNotEmpty()){
            appWidgetIds.forEach { id ->
            }
        }
    }

    override fun onEnabled(context: Context?) {
        // Sets the lateinit field, then records in the same preferences that a desktop widget
        // exists. After that it redraws every instance of this provider.
        homeWidget = HomeWidgetPlugin.getData(context!!)

        super.onEnabled(context)
        // Enter relevant functionality for when the first widget is created
        Log.i(this.javaClass.simpleName, "onEnabled")

        HomeWidgetPlugin.getData(context).edit().putBoolean("has_add_desktop_widget", true).apply()
        Log.i(this.javaClass.simpleName, "onEnabled")

        val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, this::class.java))
        ids.forEachIndexed { index, id ->
            staticUpdateWidget(context, AppWidgetManager.getInstance(context).getAppWidgetInfo(id).provider, res, AppWidgetManager.getInstance(context),  id)
        }
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        // Enter relevant functionality for when the last widget is disabled
        Log.i(this.javaClass.simpleName, "onDisabled")


    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val action = intent.action
        Log.i(
            this.javaClass.simpleName,
            "onReceive(), action = $action"
        )
        // The msg extra comes from a row's fill-in intent, in the form "MEMO_ITEM_ID=<id>" or
        // "ARCHIVE_ITEM_ID=<id>".
        if (ACTION_MEMO_SCREEN_ITEM == action) {
            val msg = intent.getStringExtra("msg")
            if (msg != null && msg.startsWith("MEMO_ITEM_ID")){
                // Stripping the prefix leaves the bare id, so "MEMO_ITEM_ID=42" becomes "42".
                toEditMemoView(context, msg.replace("MEMO_ITEM_ID=", ""))
            }
            else if (msg != null && msg.startsWith("ARCHIVE_ITEM_ID")){
                val itemId = msg.replace("ARCHIVE_ITEM_ID=", "")
                // Assigned here because this broadcast may reach a fresh receiver instance whose
                // lateinit field was never set.
                homeWidget = HomeWidgetPlugin.getData(context)
                archiveMemoItem(itemId, context, intent)

                // Makes every memo list across all providers re-query its factory, so the toggled
                // item redraws everywhere.
                AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(getAllWidgetIds(context),  R.id.en_screen_widget_list)
                AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(getAllWidgetIds(context),  R.id.en_screen_widget_list)

            }
        }
        // super already dispatched these to the callbacks above. This adds a list data reload for
        // the ids in the extra, which may be null if the extra is absent.
        if (AppWidgetManager.ACTION_APPWIDGET_RESTORED == intent.action
            || AppWidgetManager.ACTION_APPWIDGET_UPDATE == intent.action
            || AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED == intent.action) {
            val appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)
            AppWidgetManager.getInstance(context)
                    .notifyAppWidgetViewDataChanged(appWidgetIds,
                            R.id.en_screen_widget_list)
        }
    }

    /**
     * note_list is a JSON list of boards, each holding noteList items. The matching item is
     * flipped and stamped in every board that contains it, then the whole list is written back. A
     * missing key or an empty list writes nothing.
     */
    private fun archiveMemoItemInPreferences(memoId: String, intent: Intent){
        val noteListJson = homeWidget.getString("note_list", null)
        if (noteListJson != null) {
            val list: List<MemoWidgetInfoNote> = JsonUtils().jsonToList<MemoWidgetInfoNote>(noteListJson)
            if (list.isNotEmpty()){
                list.forEach { note ->
                    val item = note.noteList.find { it.memoId == memoId }
                    if (item != null){
                        item.isArchive = !item.isArchive
                        item.doneTime = DateUtils.getDateTime(Date())
                    }
                }
                homeWidget.edit()
                        .putString("note_list", Gson().toJson(list))
                        .apply()
            }
        }


    }

    /**
     * The preferences step runs first and its exceptions are swallowed, so the database and
     * network steps still run. Without a store or a matching row, it returns before any network
     * call.
     */
    private fun archiveMemoItem(memoId: String, context: Context, intent: Intent){
        try {
            archiveMemoItemInPreferences(memoId, intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val box = ObjectBoxUtils.getStore(context)?.boxFor(MemoItemEntity::class.java) ?: return
        val query = box.query(MemoItemEntity_.memoId.equal(memoId)).build()
        val list = query.find()
        query.close()
        val item = list.firstOrNull() ?: return
        // Branches on the database row's current isArchive. An unarchived row becomes done with
        // fresh timestamps; an archived row is reset and its done time cleared.
        if (!item.isArchive){
            // 3 = done
            item.state = 3L
            item.doneTimeDate = Date()
            item.doneTime = DateUtils.getDateTime(Date())
        } else {
            // 0 = not done
            item.state = 0L
            item.doneTimeDate = null
            item.doneTime = ""
        }
        // modifyTime is refreshed in both branches before the row is saved.
        item.modifyTime = DateUtils.getDateTime(Date())
        box.put(item)
        HttpUtils(context)
        doneToNet(item)

    }

    /**
     * Serializes the item, encrypts it and posts it as the JSON body asynchronously with OkGo. If
     * encryption returns null, nothing is sent. The response body is only printed.
     */
    fun doneToNet(memoItemEntity: MemoItemEntity){
        val json = memoItemEntity.toJson()
        val encrypted = AESUtils.encrypt(json) ?: return
        OkGo.post<String>("https://sync.notes.example/v5/memo/secret/update")
                .upJson(encrypted)
                .execute(object : StringCallback(){
                    override fun onSuccess(response: Response<String>) {
                        val body = response.body()
                        println(body)
                    }

                    override fun onError(response: Response<String>?) {
                        super.onError(response)
                    }
                })
    }



    /**
     * Does nothing unless all four nullable arguments are present. It fills one RemoteViews,
     * pushes it, then forces the list to reload.
     */
    fun staticUpdateWidget(context: Context?, comp: ComponentName?, res: Int, appWidgetManager: AppWidgetManager?, appWidgetId: Int?) {
        if (context != null && comp != null && appWidgetManager != null && appWidgetId != null) {
            val prefs = HomeWidgetPlugin.getData(context)
            val board = MemoWidgetInfoNote.getBoard(appWidgetId, prefs)
            noteIdThis = board?.wid
            val views = RemoteViews(context.packageName, res)
            val intent = Intent(context, MyMemoRemoteViewsService::class.java)
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            // Intent.filterEquals ignores extras. Putting the intent's own URI into its data makes
            // each widget id's service intent distinct, so widgets don't share one list factory.
            intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
            // The default applies when the key is missing. Color.parseColor throws
            // IllegalArgumentException if the stored string is malformed.
            views.setInt(R.id.bgView, "setColorFilter", Color.parseColor(prefs.getString("bgColor", "#191E24")));
            // Stored alpha is a percentage mapped onto 0..255 with integer division: 60 gives
            // 60*255/100 = 153. The default 0 makes the background image fully transparent.
            views.setInt(R.id.bgView, "setImageAlpha", prefs.getInt("alpha", 0)*255/100);
            val js = prefs.getString("is_show_add_button", "")
            var showAddButton: IsShowAddButton? = null
            if (js != null) {
                showAddButton = JsonUtils().fromJson<IsShowAddButton>(js)
            }
            // The add button is visible only when the JSON parses and its memo field is exactly
            // true. Null or false hides it.
            if (showAddButton == null || showAddButton.memo != true) {
                views.setViewVisibility(R.id.en_screen_add_todo, View.GONE)
            } else {
                views.setViewVisibility(R.id.en_screen_add_todo, View.VISIBLE)
            }
            val textColor = Color.parseColor(prefs.getString("textColor", "#FFFFFF"))
            views.setTextColor(R.id.todoText, textColor)
            views.setTextColor(R.id.en_screen_add_todo, textColor)

            // An unbound widget shows a prompt as its title. The click set below on that title
            // opens the note chooser for this widget.
            if (board == null){
                views.setTextViewText(R.id.todoText, context.getString(R.string.bind_note_title))
            } else {
                views.setTextViewText(R.id.todoText, board.name)
            }

            views.setViewVisibility(R.id.alertText, View.GONE)
            views.setOnClickPendingIntent(R.id.todoText,
                    getBindNotePendingIntent(context, appWidgetId))

            views.setRemoteAdapter(R.id.en_screen_widget_list, intent)
            // Row taps broadcast to the concrete provider class. FLAG_MUTABLE lets each row's
            // fill-in intent merge its msg extra into this template.
            val intentPending = getPendingIntent(context, Class.forName(comp.className))
            views.setPendingIntentTemplate(R.id.en_screen_widget_list,
                    intentPending)

            views.setOnClickPendingIntent(R.id.en_screen_title,
                    getNoteTabPendingIntent(context))
            views.setOnClickPendingIntent(R.id.en_screen_add_todo,
                    getAddPendingIntent(context))

            appWidgetManager.updateAppWidget(appWidgetId, views)
            // updateAppWidget alone does not refresh collection data, so the list adapter is told
            // to reload as well.
            AppWidgetManager.getInstance(context)
                    .notifyAppWidgetViewDataChanged(appWidgetId,
                            R.id.en_screen_widget_list)
        }
    }


    private fun getPendingIntent(context: Context, cls: Class<*>): PendingIntent {
        val intent = Intent()
        intent.setClass(context, cls)
        intent.setAction(ACTION_MEMO_SCREEN_ITEM)
        intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
        // The fixed request code and fixed data give one shared template per provider class.
        // FLAG_UPDATE_CURRENT reuses it across updates.
        return PendingIntent.getBroadcast(context, 2, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
    }

    private fun getAddPendingIntent(context: Context): PendingIntent {
        // The URI is fixed when the views are built. A widget bound to note "abc" opens the
        // memoNew route ending in "abc", and because the data differs per note, each bound note
        // gets its own PendingIntent.
        val uri = "$url/memoNew/$noteIdThis"
        return PendingIntent.getActivity(context, -1,
                Intent(Intent.ACTION_VIEW,
                        Uri.parse(uri), context, MainActivity::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }

    /**
     * Opens EmptyActivity with the edit action and memo id. NEW_TASK is needed because it starts
     * from a receiver context rather than an activity.
     */
    private fun toEditMemoView(context: Context, memoId: String){
        val launchIntent = Intent()
        launchIntent.component = ComponentName(context.packageName,
                EmptyActivity::class.java.name)
        launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        launchIntent.putExtra("action_type", Constants.action_toEditMemo)
        launchIntent.putExtra("memo_id", memoId)
        context.startActivity(launchIntent)
    }

    private fun refreshMemoView(context: Context){
        val launchIntent = Intent()
        launchIntent.component = ComponentName(context.packageName,
                EmptyActivity::class.java.name)
        launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        launchIntent.putExtra("action_type", Constants.action_refresh)
        context.startActivity(launchIntent)
    }

    /**
     * Using the widget id as the request code gives each widget its own PendingIntent.
     * FLAG_CANCEL_CURRENT replaces any older one so the extras stay current.
     */
    private fun getBindNotePendingIntent(context: Context, appWidgetId: Int): PendingIntent {
        val launchIntent = Intent()
        launchIntent.component = ComponentName(context.packageName,
                EmptyActivity::class.java.name)
        launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK	//WidgetProvider不是Activity,并没有任务栈一说，
        launchIntent.putExtra("widgetId", appWidgetId)
        // The id is put twice: under a fixed key and under a key that includes the id itself.
        launchIntent.putExtra("widgetId$appWidgetId", appWidgetId)
        launchIntent.putExtra("action_type", Constants.action_toChooseNote)
        return PendingIntent.getActivity(context, appWidgetId, launchIntent,
                PendingIntent.FLAG_CANCEL_CURRENT.or(PendingIntent.FLAG_MUTABLE)
        )
    }

    private fun getNoteTabPendingIntent(context: Context): PendingIntent {
        // Opens the note route of the deep-link base in MainActivity, under the fixed request code
        // 12 shared by all widgets.
        val uri = "$url/note/"
        return PendingIntent.getActivity(context, 12,
                Intent(Intent.ACTION_VIEW,
                        Uri.parse(uri), context, MainActivity::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }

}
