/*
 * Fills the rows of a home-screen memo widget's list. getMemo reads memos from an ObjectBox store
 * when one is available and otherwise from note JSON kept in home_widget preferences. Either way,
 * it finds the note mapped to this widget's id and rebuilds mList with unarchived items first,
 * then archived items sorted by completion time. mList is the shared state: onCreate and
 * onDataSetChanged refill it, and getCount, getViewAt and getItemId read it. getViewAt re-reads
 * preferences for styling on every row, redraws two reused icon bitmaps, and attaches click
 * fill-ins that carry the memo id.
 */
package com.welriro.widgets.screen_memo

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
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welriro.R
import com.welriro.data.MemoItemEntity
import com.welriro.data.MemoItemEntity_
import com.welriro.data.MemoWidgetInfo
import com.welriro.data.MemoWidgetInfoNote
import com.welriro.data.WidgetArchiveMemoItem
import com.welriro.utils.ObjectBoxUtils
import com.welriro.utils.dp2px

import es.antonborri.home_widget.HomeWidgetPlugin

import io.objectbox.Box

/**
 * Both constructor arguments are nullable. mContext is force-unwrapped on every load and row. A
 * null intent makes the widget key end in "null" instead of an id.
 */
class MyMemoRemoteViewsFactory(private val mContext: Context?, private val intent: Intent?) :
    RemoteViewsService.RemoteViewsFactory {
    /* 列表项的数据集合 */
    var memoBox: Box<MemoItemEntity>? = null
    /**
     * Rows in display order: unarchived items in note order, then archived items. It is cleared
     * before each load, so a reload never appends duplicates.
     */
    var mList: MutableList<MemoWidgetInfo> = mutableListOf()
    var archiveInfoList: MutableList<WidgetArchiveMemoItem> = mutableListOf()
    /**
     * Icon for unarchived rows. Both bitmaps live for the factory's lifetime and are drawn over
     * again for each row rather than recreated.
     */
    private val bitmap =
        Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888) // 创建一个32x32的Bitmap对象
    private val bitmapDone = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888) // 创建一个32x32的Bitmap对象
    private val canvas = Canvas(bitmap) // 创建一个画布对象
    private val canvasDone = Canvas(bitmapDone) // 创建一个画布对象
    /**
     * One stroke paint is shared by both canvases. Its color is set per row before drawing, so the
     * box outline matches that row's text color.
     */
    private val paint = Paint().apply {
        strokeWidth = 4f  // 设置线宽
        style = Paint.Style.STROKE // 不填充
    }

    /**
     * Loads the initial list. Later refreshes arrive through onDataSetChanged.
     */
    override fun onCreate() {
        getMemo()
    }

    /**
     * 获取数据代码
     */
    private fun getMemo() {
        // A null box selects the preferences-only path. Otherwise ObjectBox is tried first, and it
        // falls back to preferences itself.
        memoBox = ObjectBoxUtils.getMemoBox(mContext!!)
        if (memoBox == null) {
            getMemoFromPreference()
        } else {
            getMemoFromObjectBox()
        }
    }

    /**
     * 获取数据代码
     */
    private fun getMemoFromPreference() {
        mList.clear()
        // getData is assumed to return the preferences that home_widget writes to. Both paths read
        // the same two keys there.
        val prefs = HomeWidgetPlugin.getData(mContext!!)
        val noteListJson = prefs.getString("note_list", null)
        if (noteListJson != null) {
            // Malformed JSON yields an empty list, which leaves mList empty instead of throwing.
            val dataSource = try {
                val gson = Gson()
                val token = object : TypeToken<ArrayList<MemoWidgetInfoNote>>() {}
                gson.fromJson<List<MemoWidgetInfoNote>>(noteListJson, token.type)
            } catch (e: Exception) {
                emptyList<MemoWidgetInfoNote>()
            }
            // The widget id defaults to -1 when the extra is absent. For example, widget 7 reads
            // key WidgetToNote_7, whose value is the wid of the note to display.
            val widgetKey = "WidgetToNote_${intent?.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)}"
            val noteWid = prefs.getString(widgetKey, null)
            if (dataSource.isNotEmpty() && noteWid != null) {
                val dataResult = dataSource.find { e -> e.wid == noteWid }
                if (dataResult != null) {
                    val archiveList = mutableListOf<MemoWidgetInfo>()
                    for (item in dataResult.noteList) {
                        if (item.isArchive && dataResult.isShowDoneTodoIn24) {
                            archiveList.add(item)
                        }
                        if (!item.isArchive) {
                            mList.add(item)
                        }
                    }
                    // Ascending doneTime, so the earliest-completed archived item sits directly
                    // below the active ones.
                    if (archiveList.size > 1) {
                        archiveList.sortBy { e -> e.doneTime }
                    }
                    mList.addAll(archiveList)
                }
            }
        }
    }


    /**
     * 获取数据代码
     */
    private fun getMemoFromObjectBox() {
        mList.clear()
        val prefs = HomeWidgetPlugin.getData(mContext!!)
        val noteListJson = prefs.getString("note_list", null)
        if (noteListJson != null) {
            val dataSource = try {
                val gson = Gson()
                val token = object : TypeToken<ArrayList<MemoWidgetInfoNote>>() {}
                gson.fromJson<List<MemoWidgetInfoNote>>(noteListJson, token.type)
            } catch (e: Exception) {
                emptyList<MemoWidgetInfoNote>()
            }
            val widgetKey = "WidgetToNote_${intent?.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)}"
            val noteWid = prefs.getString(widgetKey, null)
            if (dataSource.isNotEmpty() && noteWid != null) {
                val dataResult = dataSource.find { e -> e.wid == noteWid }
                if (dataResult != null) {
                    // each archived item with the entity the loop found for it, so sorting needs no
                    // second lookup
                    val archiveList = mutableListOf<Pair<MemoWidgetInfo, MemoItemEntity?>>()
                    // 没有 objectId 的旧数据按 memoId 在循环外一次性查询
                    val itemsWithoutObjectId = mutableListOf<MemoWidgetInfo>()
                    // The first pass collects items without an ObjectBox id (objectId 0). They can
                    // then be fetched with a single memoId query instead of one query per item.
                    for (item in dataResult.noteList) {
                        if (item.objectId.toInt() == 0) {
                            itemsWithoutObjectId.add(item)
                        }
                    }
                    val entitiesByMemoId = mutableListOf<MemoItemEntity>()
                    if (itemsWithoutObjectId.isNotEmpty()) {
                        // oneOf matches any listed memoId. The query is closed right after find to
                        // release its native resources.
                        val query =
                            memoBox!!.query(MemoItemEntity_.memoId.oneOf(itemsWithoutObjectId.map { it.memoId }.toTypedArray())).build()
                        entitiesByMemoId.addAll(query.find())
                        query.close()
                    }
                    for (item in dataResult.noteList) {
                        // Items without an id are matched by memoId against the batch result.
                        // Others are read by id, and Box.get returns null for an id that is not
                        // stored.
                        val model = if (item.objectId.toInt() == 0) {
                            entitiesByMemoId.find { o -> o.memoId == item.memoId }
                        } else {
                            memoBox?.get(item.objectId)
                        }
                        // The stored archive flag overrides the JSON one. With no entity found,
                        // the JSON flag stands.
                        item.isArchive = model?.isArchive ?: item.isArchive
                        // An archived item with no entity is always kept. One with an entity is
                        // kept only if the entity reports it was done within 24 hours.
                        if (item.isArchive && dataResult.isShowDoneTodoIn24 && (model == null || model.isDoneIn24Hours)
                        ) {
                            archiveList.add(item to model)
                        }
                        if (!item.isArchive) {
                            mList.add(item)
                        }
                    }
                    if (archiveList.size > 1) {
                        // Sorts by the stored doneTime of the entity that the loop above found; an
                        // item with no entity gives null, which compareBy puts first.
                        archiveList.sortWith(compareBy { it.second?.doneTime })
                    }
                    mList.addAll(archiveList.map { it.first })
                    // The store's answer stands, even when every item is archived and hidden.
                    return
                }
            }
        }
        // 当 mList 为空时，采用SharedPreference方案
        if (mList.isEmpty()) {
            // A widget whose note is not found falls back to the preferences path.
            getMemoFromPreference()
        }
    }

    // 当通过notifyDataSetChanged()方法改变了数据后，会回调的方法
    override fun onDataSetChanged() {
        // Rebuilds mList from scratch each time the host is notified, using the same
        // store-or-preferences choice as onCreate.
        getMemo()
    }

    // 销毁时清空列表数据
    override fun onDestroy() {
        // Clears the rows when the factory is destroyed.
        mList.clear()
    }

    // 获取item的数目，在列表/网格 中展示项的数目
    override fun getCount(): Int = mList.size

    // 为位于指定位置的项创建RemoteViews子类
    override fun getViewAt(position: Int): RemoteViews? {
        var remoteViews: RemoteViews? = null
        // Out-of-range positions return null instead of throwing.
        if (position in 0 until mList.size) {
            val memoInfo = mList[position]
            val title: String? = memoInfo.title
            val content: String? = memoInfo.content
            val tags: List<String>? = memoInfo.tags
            val modifyTime: String? = memoInfo.modifyTime
            // 从RemoteViews中获取行布局
            remoteViews = RemoteViews(
                mContext!!.packageName, R.layout.screen_memo_widget_item
            )
            //判断一下是否开启展示标签和时间
            val prefs = HomeWidgetPlugin.getData(mContext)
            // Preferences are parsed again for every row, just to read this widget's show-tag and
            // show-time flags. Both stay false when the note is not found.
            val noteListJson = prefs.getString("note_list", null)
            var isShowTime = false
            var isShowTag = false
            if (noteListJson != null) {
                val dataSource = try {
                    val gson = Gson()
                    val token = object : TypeToken<ArrayList<MemoWidgetInfoNote>>() {}
                    gson.fromJson<List<MemoWidgetInfoNote>>(noteListJson, token.type)
                } catch (e: Exception) {
                    emptyList<MemoWidgetInfoNote>()
                }
                val widgetKey = "WidgetToNote_${intent?.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)}"
                val noteWid = prefs.getString(widgetKey, null)

                if (dataSource.isNotEmpty() && noteWid != null) {
                    val dataResult = dataSource.find { e -> e.wid == noteWid }
                    if (dataResult != null) {
                        isShowTag = dataResult.isShowTag
                        isShowTime = dataResult.isShowTime
                    }
                }
            }
            // Color.parseColor throws IllegalArgumentException if the stored color string cannot
            // be parsed.
            val prefsTextColor = Color.parseColor(prefs.getString("textColor", "#FFFFFF"))

            //处理要是已经完成事项
            var textColor = prefsTextColor
            // Archived rows get light gray title text. The resource icon set here is replaced by a
            // bitmap a few lines below.
            if (memoInfo.isArchive) {
                remoteViews.setImageViewResource(R.id.en_screen_item_icon, R.mipmap.en_widget_logo_done)
                textColor = Color.LTGRAY
            }
            paint.color = textColor
            // Both bitmaps get the box outline in the row's color. Only archived rows add the two
            // check strokes to bitmapDone.
            canvas.drawRect(0f, 0f, 32f, 32f, paint)
            canvasDone.drawRect(0f, 0f, 32f, 32f, paint)
            if (memoInfo.isArchive) {
                // A tick mark: one stroke from (5,16) down to (16,26), then one from (15,26) up to
                // (26,5).
                canvasDone.drawLine(5f, 16f, 16f, 26f, paint)
                canvasDone.drawLine(15f, 26f, 26f, 5f, paint)
            }
            // The unarchived icon is the default. The archived branches below swap in bitmapDone.
            remoteViews.setImageViewBitmap(R.id.en_screen_item_icon, bitmap)


            if (!title.isNullOrEmpty()) {
                remoteViews.setViewVisibility(R.id.en_screen_item_title, View.VISIBLE)
                // Title size in sp is 15 plus 8% of textSize. For example, the default 50 gives 15
                // + 4 = 19sp.
                val textSize = 15 + (prefs.getInt("textSize", 50)) * 8 / 100.0f
                remoteViews.setTextViewTextSize(R.id.en_screen_item_title, TypedValue.COMPLEX_UNIT_SP, textSize)
                remoteViews.setTextColor(R.id.en_screen_item_title, textColor)
                var comTitle: CharSequence = title
                if (memoInfo.isArchive) {
                    val content = SpannableString(comTitle)
                    // A strikethrough across the whole text marks a completed item.
                    content.setSpan(StrikethroughSpan(), 0, content.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    comTitle = content
                    remoteViews.setImageViewBitmap(R.id.en_screen_item_icon, bitmapDone)
                }
                remoteViews.setTextViewText(R.id.en_screen_item_title, comTitle)
                // Vertical padding in dp is 1 plus 4% of lineSpacing, so the default 50 gives 1 +
                // 2 = 3dp above and below.
                val lineSpacing = 1f + (prefs.getInt("lineSpacing", 50)) * 4 / 100.0f
                remoteViews.setViewPadding(R.id.en_screen_item_title, 0, dp2px(lineSpacing).toInt(), 0, dp2px(lineSpacing).toInt())
                if (!content.isNullOrEmpty()) {
                    remoteViews.setViewVisibility(R.id.en_screen_item_content, View.VISIBLE)
                    // Content text is 3sp smaller than the title: the default 50 gives 12 + 4 =
                    // 16sp.
                    val textSize = 12 + (prefs.getInt("textSize", 50)) * 8 / 100.0f
                    remoteViews.setTextViewTextSize(R.id.en_screen_item_content, TypedValue.COMPLEX_UNIT_SP, textSize)
                    // Content keeps the stored color even on archived rows, unlike the gray title,
                    // because this local shadows textColor.
                    val textColor = Color.parseColor(prefs.getString("textColor", "#FFFFFF"))
                    remoteViews.setTextColor(R.id.en_screen_item_content, textColor)
                    var comContent: CharSequence = content
                    if (memoInfo.isArchive) {
                        val cContent = SpannableString(comContent)
                        cContent.setSpan(StrikethroughSpan(), 0, cContent.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        comContent = cContent
                    }
                    remoteViews.setTextViewText(R.id.en_screen_item_content, comContent)
                    val lineSpacing = 1f + (prefs.getInt("lineSpacing", 50)) * 4 / 100.0f
                    remoteViews.setViewPadding(
                        R.id.en_screen_item_content,
                        0,
                        dp2px(lineSpacing).toInt(),
                        0,
                        dp2px(lineSpacing).toInt()
                    )
                } else {
                    remoteViews.setViewVisibility(R.id.en_screen_item_content, View.GONE)
                }
            } else {
                // With no title, the content is shown in the title view with the title's size and
                // color, and the content view is hidden.
                remoteViews.setViewVisibility(R.id.en_screen_item_title, View.VISIBLE)
                val textSize = 15 + (prefs.getInt("textSize", 50)) * 8 / 100.0f
                remoteViews.setTextViewTextSize(R.id.en_screen_item_title, TypedValue.COMPLEX_UNIT_SP, textSize)
                remoteViews.setTextColor(R.id.en_screen_item_title, textColor)
                var comContent: CharSequence? = content
                if (memoInfo.isArchive) {
                    val cContent = SpannableString(comContent)
                    cContent.setSpan(StrikethroughSpan(), 0, cContent.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    comContent = cContent
                    remoteViews.setImageViewBitmap(R.id.en_screen_item_icon, bitmapDone)
                }
                remoteViews.setTextViewText(R.id.en_screen_item_title, comContent)
                val lineSpacing = 1f + (prefs.getInt("lineSpacing", 50)) * 4 / 100.0f
                remoteViews.setViewPadding(R.id.en_screen_item_title, 0, dp2px(lineSpacing).toInt(), 0, dp2px(lineSpacing).toInt())
                remoteViews.setViewVisibility(R.id.en_screen_item_content, View.GONE)
            }
            if (isShowTag && !tags.isNullOrEmpty()) {
                var ctags = ""
                // Each tag gets a # prefix and a trailing space. For example, [a, b] becomes "#a
                // #b ".
                tags.forEach { e -> ctags += ("#$e ") }
                if (ctags.isNotEmpty()) {
                    remoteViews.setViewVisibility(R.id.en_screen_item_tag, View.VISIBLE)
                    // Tags and time share an 8sp base: the default 50 gives 8 + 4 = 12sp.
                    val textSize = 8 + (prefs.getInt("textSize", 50)) * 8 / 100.0f
                    remoteViews.setTextViewTextSize(R.id.en_screen_item_tag, TypedValue.COMPLEX_UNIT_SP, textSize)
                    val textColor = Color.parseColor(prefs.getString("textColor", "#FFFFFF"))
                    remoteViews.setTextColor(R.id.en_screen_item_tag, textColor)
                    remoteViews.setTextViewText(R.id.en_screen_item_tag, ctags)
                    val lineSpacing = 1f + (prefs.getInt("lineSpacing", 50)) * 4 / 100.0f
                    remoteViews.setViewPadding(R.id.en_screen_item_tag, 0, dp2px(lineSpacing).toInt(), 0, dp2px(lineSpacing).toInt())
                } else {
                    remoteViews.setViewVisibility(R.id.en_screen_item_tag, View.GONE)
                }
            } else {
                remoteViews.setViewVisibility(R.id.en_screen_item_tag, View.GONE)
            }
            // The modification time is shown as the stored string, only when the note enables it.
            if (isShowTime && !modifyTime.isNullOrEmpty()) {
                remoteViews.setViewVisibility(R.id.en_screen_item_time, View.VISIBLE)
                val textSize = 8 + (prefs.getInt("textSize", 50)) * 8 / 100.0f
                remoteViews.setTextViewTextSize(R.id.en_screen_item_time, TypedValue.COMPLEX_UNIT_SP, textSize)
                val textColor = Color.parseColor(prefs.getString("textColor", "#FFFFFF"))
                remoteViews.setTextColor(R.id.en_screen_item_time, textColor)
                remoteViews.setTextViewText(R.id.en_screen_item_time, modifyTime)
                val lineSpacing = 1f + (prefs.getInt("lineSpacing", 50)) * 4 / 100.0f
                remoteViews.setViewPadding(R.id.en_screen_item_time, 0, dp2px(lineSpacing).toInt(), 0, dp2px(lineSpacing).toInt())
            } else {
                remoteViews.setViewVisibility(R.id.en_screen_item_time, View.GONE)
            }
            // 设置列表项和图标的点击事件
            remoteViews.setOnClickFillInIntent(R.id.memoLayout, getIntent("MEMO_ITEM_ID=${memoInfo.memoId}"))
            // Taps on the icon send ARCHIVE_ITEM_ID=<memoId>, while the row layout sends
            // MEMO_ITEM_ID=<memoId>. Fill-in intents take effect only when merged into the
            // pending-intent template of the collection view.
            remoteViews.setOnClickFillInIntent(
                R.id.en_screen_item_icon,
                getIntent("ARCHIVE_ITEM_ID=${memoInfo.memoId}")
            )
        }
        return remoteViews
    }

    /**
     * Every click intent uses the ACTION_MEMO_SCREEN_ITEM action. Its payload is one string extra,
     * msg, in key=value form.
     */
    private fun getIntent(msg: String): Intent {
        val intent = Intent(ACTION_MEMO_SCREEN_ITEM)
        intent.putExtra("msg", msg)
        return intent
    }

    // 常用于在ListView和GridView中对相应位置的数据项设置ID
    override fun getItemId(position: Int): Long {
        // Item ids come from objectId, which is 0 for every entry without an ObjectBox id, so such
        // rows share one id, and hasStableIds returns false.
        return mList[position].objectId
    }

    // 加载正在加载数据的状态时，在设备将要处于执行过程中时呈现。 返回null使用默认视图
    override fun getLoadingView(): RemoteViews? = null

    // 返回视图中包含不同内容类型的数目
    override fun getViewTypeCount(): Int = 1

    // 判断不同标识符的行是否表示稳定的id
    override fun hasStableIds(): Boolean = false

}
