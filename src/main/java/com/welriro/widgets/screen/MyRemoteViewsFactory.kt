package com.welriro.widgets.screen

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.util.TypedValue
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.welriro.R
import com.welriro.data.TodoItemEntity
import com.welriro.data.TodoItemEntity_
import com.welriro.data.TodoWidgetInfo
import com.welriro.data.TodoWidgetInfoBoard
import com.welriro.data.WidgetDoneTodoItem
import com.welriro.utils.JsonUtils
import com.welriro.utils.ObjectBoxUtils
import es.antonborri.home_widget.HomeWidgetPlugin
import io.objectbox.Box

/**
 * mContext must be non-null, because every loading and rendering method dereferences it with !!.
 */
class MyRemoteViewsFactory(private val mContext: Context?, private val intent: Intent?) : RemoteViewsService.RemoteViewsFactory {
    var todoBox: Box<TodoItemEntity>? = null

    var doneInfoList = mutableListOf<WidgetDoneTodoItem>()
    var mList = mutableListOf<TodoWidgetInfo>()
    /**
     * These two 32 by 32 pixel icons are shared by every row, and getViewAt redraws over them on
     * each call instead of allocating new bitmaps.
     */
    private val bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888)
    private val bitmapDone = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888)
    private val canvas = Canvas(bitmap)
    private val canvasDone = Canvas(bitmapDone)
    private val paint = Paint().apply {
        strokeWidth = 4f
        style = Paint.Style.STROKE
    }


    override fun onCreate() {
        getTodo()
    }

    fun refreshDoneInfoList(){
        val str = HomeWidgetPlugin.getData(mContext!!).getString("WidgetDoneTodoSet","[]")
        val info = str?.let { JsonUtils().jsonToList<WidgetDoneTodoItem>(it) }
        doneInfoList = info!!.toMutableList()
    }

    /**
     * This fallback trusts the isDone flags in the JSON alone. Take open A, done B at doneTime 5,
     * open C and done D at doneTime 2, on a board that shows done items: mList becomes A, C, D, B.
     */
    private fun getTodoFromPreference(){
        mList.clear()
        val prefs = HomeWidgetPlugin.getData(mContext!!)
        val str = prefs.getString("board_list",null)

        if(str ==null ) return
        val list = JsonUtils().jsonToList<TodoWidgetInfoBoard>(str)
        // A missing widget id reads as -1 and a null intent gives null, so the lookup key becomes
        // WidgetToBoard_-1 or WidgetToBoard_null.
        val widgetIdInt = intent?.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
        val wid = prefs.getString("WidgetToBoard_$widgetIdInt",null)
        if(list.isNotEmpty() && wid!=null) {
            val board = list.find { it.wid == wid }
            if (board != null) {
                val doneTodoList = mutableListOf<TodoWidgetInfo>()
                board.noteList.forEach { info ->
                    if (info.isDone && board.isShowDoneTodoIn24) {
                        doneTodoList.add(info)
                    }
                    if (!info.isDone) mList.add(info)
                }
                if (doneTodoList.size > 1) {
                    doneTodoList.sortBy { it.doneTime }
                }
                mList.addAll(doneTodoList)
            }
        }
    }

    private fun getTodoFromObjectBox(){
        mList.clear()
        val prefs = HomeWidgetPlugin.getData(mContext!!)
        val str = prefs.getString("board_list",null)

        // Without board_list, the preference path finds nothing either, so mList stays empty.
        if(str ==null ) {
            getTodoFromPreference()
            return
        }
        val list = JsonUtils().jsonToList<TodoWidgetInfoBoard>(str)
        val widgetIdInt = intent?.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
        val wid = prefs.getString("WidgetToBoard_$widgetIdInt",null)
        if(list.isNotEmpty() && wid!=null) {
            val board = list.find { it.wid == wid }
            if (board != null) {
                // each done item with the entity the loop found for it, so sorting needs no second lookup
                val doneTodoList = mutableListOf<Pair<TodoWidgetInfo, TodoItemEntity?>>()
                // items without an object id are looked up by their tid
                val todoIds = board.noteList.filter { it.objectId.toInt() == 0 }
                val entities = mutableListOf<TodoItemEntity>()
                if (todoIds.isNotEmpty()) {
                    // A single oneOf query on listId fetches the entities for all tid-keyed items
                    // at once, and the query is closed after find.
                    val query = todoBox!!.query(TodoItemEntity_.listId.oneOf(todoIds.map { it.tid }.toTypedArray())).build()
                    entities.addAll(query.find())
                    query.close()
                }

                board.noteList.forEach { info ->
                    val todoInfo = if (info.objectId.toInt() == 0) {
                        entities.firstOrNull { it.listId == info.tid }
                    } else {
                        todoBox?.get(info.objectId)
                    }
                    // The store's done flag overrides the JSON flag; with no entity, the JSON flag
                    // is kept.
                    info.isDone = todoInfo?.isDone ?: info.isDone
                    // A done item is shown only if the board allows done items and its entity is
                    // either absent or reports isDoneIn24Hours.
                    if (info.isDone && board.isShowDoneTodoIn24 && (todoInfo == null || todoInfo.isDoneIn24Hours)) {
                        doneTodoList.add(info to todoInfo)
                    }
                    if (!info.isDone) mList.add(info)
                }
                if (doneTodoList.size > 1) {
                    // An item with no entity has a null doneTime, which compareBy sorts first.
                    doneTodoList.sortWith(compareBy { it.second?.doneTime })
                }
                mList.addAll(doneTodoList.map { it.first })
                // The store's answer stands, even when every item is done and hidden.
                return
            }
        }
        // A widget whose board is not found is rebuilt from preferences alone.
        if(mList.isEmpty()){
            // 尝试数据库操作失败, 则从preference获取数据
            getTodoFromPreference()
        }

    }

    /**
     * A null box from ObjectBoxUtils sends the load to the preference path; otherwise the store
     * path runs. Both paths clear mList first.
     */
    private fun getTodo(){
        todoBox = ObjectBoxUtils.getTodoBox(mContext!!)
        if(todoBox == null){
            getTodoFromPreference()
            return
        }
        getTodoFromObjectBox()
    }

    /**
     * The widget host calls this after a data change notification, and mList is rebuilt from
     * scratch.
     */
    override fun onDataSetChanged() {
        getTodo()
    }

    override fun onDestroy() {
        // Only the row list is cleared here; the bitmaps and the box reference stay.
        mList.clear()
    }

    override fun getCount(): Int {
        return mList.size
    }

    override fun getViewAt(position: Int): RemoteViews? {
        // A position outside mList yields a null view rather than an exception.
        if(position < 0 || position >= mList.size){
            return null
        }
        val info = mList[position]

        val prefs = HomeWidgetPlugin.getData(mContext!!)
        val rv = RemoteViews(mContext.packageName, R.layout.screen_widget_item)

        val fontSize = prefs.getInt("textSize",16)
        rv.setTextViewTextSize(R.id.en_screen_item_content, TypedValue.COMPLEX_UNIT_SP, fontSize.toFloat())

        // The color string goes through Color.parseColor, so it must be in a format that method
        // accepts, such as the default #FFFFFF.
        val textColor = prefs.getString("textColor","#FFFFFF")

        var color = Color.parseColor(textColor)
        if(info.isDone) {
            rv.setImageViewResource(R.id.en_screen_item_icon,R.mipmap.en_widget_logo_done)
            // Done rows ignore the stored color and use light gray for the text, the box and the
            // check mark.
            color = Color.LTGRAY
        }
        rv.setTextColor(R.id.en_screen_item_content,color)

        paint.color = color
        // Both bitmaps get the box outline in this row's color.
        canvas.drawRect(0f, 0f, 32f, 32f, paint)
        canvasDone.drawRect(0f, 0f, 32f, 32f, paint)

        if(info.isDone) {
            // Two strokes form the check mark, one from (5,16) to (16,26) and one from (15,26) to
            // (26,5).
            canvasDone.drawLine(5f, 16f, 16f, 26f, paint)
            canvasDone.drawLine(15f, 26f, 26f, 5f, paint)
        }

        rv.setImageViewBitmap(R.id.en_screen_item_icon,bitmap)
        var displayContent: CharSequence? = info.contentForRemind(mContext)
        if(info.isDone) {
            // The strikethrough covers the whole text, from index 0 to its length.
            val spanStr = SpannableString(displayContent)
            spanStr.setSpan(
                StrikethroughSpan(),
                0,
                spanStr.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            displayContent = spanStr
            // Done rows replace the plain box with the checked bitmap drawn above.
            rv.setImageViewBitmap(R.id.en_screen_item_icon,bitmapDone)

        }


        rv.setTextViewText(R.id.en_screen_item_content,displayContent)

        val lineSpace = prefs.getInt("lineSpacing",6)
        // lineSpacing, default 6, pads the text above and below in pixels, so by default
        // neighbouring texts are 12 pixels apart.
        rv.setViewPadding(R.id.en_screen_item_content,0,lineSpace,0,lineSpace)
        // Fill-in intents are merged into the list's click template. A tap on the text sends msg
        // ITEM_ID=<tid> and a tap on the icon sends DONE_ITEM_ID=<tid>, so tid abc gives
        // ITEM_ID=abc.
        rv.setOnClickFillInIntent(R.id.en_screen_item_content,getIntent("ITEM_ID=${info.tid}"))
        rv.setOnClickFillInIntent(R.id.en_screen_item_icon,getIntent("DONE_ITEM_ID=${info.tid}"))

        return rv
    }
    private fun getIntent(msg:String):Intent {
        val intent = Intent(ACTION_SCREEN_ITEM)
        intent.putExtra("msg", msg)
        return intent
    }

    /**
     * Returning null lets the host use its default loading view.
     */
    override fun getLoadingView(): RemoteViews? {
        return null
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    override fun getItemId(position: Int): Long {
        // Items matched by tid all have objectId 0, so their ids are not unique, and hasStableIds
        // returns false.
        return mList[position].objectId
    }

    override fun hasStableIds(): Boolean {
        return false
    }


}
