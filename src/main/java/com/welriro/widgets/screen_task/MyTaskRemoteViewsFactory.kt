/*
 * Supplies the rows of the task list shown in the home screen widget, reading a JSON map of day
 * keys to plan groups from the HomeWidgetPlugin preference store. getTask parses that map, drops
 * days before today and days with no plans, and flattens the rest through getMListData into mList:
 * one header row per day, followed by that day's plans. getViewAt turns each mList entry into a
 * RemoteViews row, styled from the stored textSize, textColor and lineSpacing values. Each row
 * gets a fill-in intent whose "msg" extra ScreenTaskWidgetBase.onReceive decodes on a tap.
 * onCreate must run before any other call because it sets homeWidget.
 */
package com.welriro.widgets.screen_task

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welriro.R
import com.welriro.data.TaskWidgetInfo
import com.welriro.data.TaskWidgetInfoPlans
import com.welriro.utils.DateUtils
import com.welriro.utils.dp2px

import es.antonborri.home_widget.HomeWidgetPlugin

import java.util.Date

class MyTaskRemoteViewsFactory(private val mContext: Context?, private val intent: Intent) :
    RemoteViewsService.RemoteViewsFactory {
    lateinit var homeWidget: SharedPreferences
    /**
     * Flattened rows in display order, rebuilt in getTask and read by getViewAt.
     */
    var mList: MutableList<TaskWidgetInfo> = ArrayList()
    /**
     * Maps each day key to that day's plans, holding only today and later days with at least one
     * plan. As a LinkedHashMap it keeps the days in the order they were inserted from the parsed
     * map.
     */
    var mMap: MutableMap<String, TaskWidgetInfoPlans> = LinkedHashMap()

    override fun onCreate() {
        // Must come before getTask, which reads homeWidget; the lateinit field throws if it is
        // read while unset.
        homeWidget = HomeWidgetPlugin.getData(mContext!!)
        getTask()
    }

    private fun getTask() {
        val planMapStr = homeWidget.getString(
            "plan_map", ""
        )
        // An absent or empty plan_map leaves mMap and mList as they were after the previous load.
        if (planMapStr != null && planMapStr.isNotEmpty()) {
            val planMap: Map<String, TaskWidgetInfoPlans?>? =
                Gson().fromJson(planMapStr,
                    object :
                        TypeToken<Map<String, TaskWidgetInfoPlans>>() {}.type)

            mMap = LinkedHashMap()
            mList.clear()

            if (!planMap.isNullOrEmpty()) {
                // Every key must parse with DateUtils.parseDate, because the !! throws on a null
                // result. A key for today is kept, since only dates strictly before today's
                // midnight are skipped.
                planMap.forEach { (date, planData) ->
                    val dateObject = DateUtils.parseDate(date)!!
                    // Skip plans of days before today
                    if (dateObject.before(DateUtils.startOfDay(Date()))) {
                        return@forEach
                    }

                    if (planData != null && !planData.plans.isNullOrEmpty()) {
                        mMap[date] = planData
                    }
                }

                // mList is rebuilt only here, right after mMap, so getCount (from mMap) and
                // getViewAt (from mList) describe the same rows.
                mList = getMListData()
            }
        }
    }

    private fun getMListData(): MutableList<TaskWidgetInfo> {
        val resultList = mutableListOf<TaskWidgetInfo>()
        // plans.first() cannot throw, because getTask stores only days whose plans list is
        // non-empty.
        mMap.forEach { (date, planData) ->
            val plans = planData.plans
            // Group header: an item with an empty list id carrying the group title
            val groupItem = plans.first().copy("", planData.title)

            resultList += groupItem
            resultList += plans
        }
        return resultList
    }

    override fun onDataSetChanged() {
        // Runs when the provider calls notifyAppWidgetViewDataChanged, so every refresh rereads
        // plan_map from the store.
        getTask()
    }

    override fun onDestroy() {
        mList.clear()
    }

    override fun getCount(): Int {
        if (mMap.isNullOrEmpty()) {
            return 0
        }
        var planCount = 0
        mMap.values.forEach {
            planCount += it.plans.size
        }
        // Counts one row per plan plus one header per day, the same total getMListData produces.
        // For example, two days with 3 and 2 plans give 5 + 2 = 7.
        return planCount + mMap.size
    }

    override fun getViewAt(position: Int): RemoteViews? {
        // Positions outside mList yield no row.
        if (position < 0 || position >= mList.size) {
            return null
        }

        val plan = mList[position]
        val endTime = DateUtils.parseDate(plan.endDate)

        val rvTask = RemoteViews(mContext!!.packageName, R.layout.screen_task_widget_item)
        // A non-empty listId marks a task row; the headers built by getMListData have an empty
        // listId and take the else branch. Both kinds share one layout and only toggle which part
        // is visible, which is why getViewTypeCount returns 1.
        if (plan.listId?.isNotEmpty() == true) {
            rvTask.setViewVisibility(R.id.groupTitleText, View.GONE)
            rvTask.setViewVisibility(R.id.contentLayout, View.VISIBLE)

            var title = plan.duration
            var content: CharSequence = plan.content

            // getInt * 8 is evaluated first as an Int and then divided by 100.0f. The default 50
            // gives 10 + 400 / 100 = 14 sp; a stored 0 gives 10 sp and 100 gives 18 sp.
            val textSize: Float = 10 + homeWidget.getInt("textSize", 50) * 8 / 100.0f
            rvTask.setTextViewTextSize(
                R.id.titleText,
                TypedValue.COMPLEX_UNIT_SP,
                textSize
            )
            // Overdue means not done and ending before today's midnight; an endDate that parseDate
            // returns null for is never overdue. Only the title turns red, while the content keeps
            // textColor. Because this branch requires !isDone, a done item always takes the grey
            // branch whatever its date.
            if (!plan.isDone && endTime != null && endTime.before(DateUtils.startOfDay(Date()))) {
                rvTask.setTextColor(R.id.titleText, Color.RED)

                val textColor =
                    Color.parseColor(homeWidget.getString("textColor", "#FFFFFF"))
                rvTask.setTextColor(R.id.contentText, textColor)
            } else if (plan.isDone) {
                rvTask.setTextColor(R.id.titleText, Color.parseColor("#999999"))
                rvTask.setTextColor(R.id.contentText, Color.parseColor("#999999"))
                // A done item's content is struck through along its whole length.
                val spannableContent = SpannableString(content)
                content = spannableContent.also {
                    it.setSpan(StrikethroughSpan(), 0, it.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            } else {
                val textColor =
                    Color.parseColor(homeWidget.getString("textColor", "#FFFFFF"))
                rvTask.setTextColor(R.id.titleText, textColor)
                rvTask.setTextColor(R.id.contentText, textColor)
            }
            rvTask.setTextViewText(R.id.titleText, title)

            rvTask.setTextViewTextSize(R.id.contentText, TypedValue.COMPLEX_UNIT_SP, textSize)
            rvTask.setTextViewText(R.id.contentText, content)
            // The default lineSpacing of 50 gives 1 + 200 / 100 = 3 dp of top and bottom padding
            // before dp2px. The left padding of 32 goes to setViewPadding as raw pixels.
            val vSpace = (1 + homeWidget.getInt("lineSpacing", 50) * 4 / 100.0f).dp2px()
            rvTask.setViewPadding(R.id.contentLayout, 32, vSpace, 0, vSpace)

            // These fill-in intents are merged into the broadcast template set in
            // ScreenTaskWidgetBase.staticUpdateWidget. Items with isThird set only open the plan
            // tab; any other item edits by repeatTodoId when one is present, otherwise by listId.
            rvTask.setOnClickFillInIntent(R.id.titleText, getIntent("OPEN_PLAN_TAB"))
            if (plan.isThird == true) {
                rvTask.setOnClickFillInIntent(R.id.contentText, getIntent("OPEN_PLAN_TAB"))
                rvTask.setOnClickFillInIntent(R.id.contentLayout, getIntent("OPEN_PLAN_TAB"))
            } else {
                if (plan.repeatTodoId != null) {
                    rvTask.setOnClickFillInIntent(R.id.contentLayout, getIntent("REPEAT_TODO_ID=${plan.repeatTodoId}"))
                } else {
                    rvTask.setOnClickFillInIntent(R.id.contentLayout, getIntent("TASK_ITEM_ID=${plan.listId}"))
                }
            }
        } else {
            rvTask.setViewVisibility(R.id.groupTitleText, View.VISIBLE)
            rvTask.setViewVisibility(R.id.contentLayout, View.GONE)
            // Headers use a base of 12 instead of 10, so the default setting gives 16 sp.
            val textSize: Float = 12 + homeWidget.getInt("textSize", 50) * 8 / 100.0f
            rvTask.setTextViewTextSize(
                R.id.groupTitleText,
                TypedValue.COMPLEX_UNIT_SP,
                textSize
            )
            val textColor =
                Color.parseColor(homeWidget.getString("textColor", "#FFFFFF"))
            rvTask.setTextColor(R.id.groupTitleText, textColor)
            rvTask.setTextViewText(R.id.groupTitleText, plan.content)
            val vSpace = (1 + homeWidget.getInt("lineSpacing", 50) * 4 / 100.0f).dp2px()
            // Top padding is twice vSpace (6 dp at the default), against 3 dp below.
            rvTask.setViewPadding(R.id.groupTitleText, 32, vSpace * 2, 0, vSpace)

            rvTask.setOnClickFillInIntent(R.id.groupTitleText, getIntent("OPEN_PLAN_TAB"))
        }
        return rvTask
    }

    /**
     * The action string matches the one ScreenTaskWidgetBase.onReceive checks, and msg carries the
     * tapped row's target.
     */
    private fun getIntent(msg: String): Intent {
        val fillInIntent = Intent("ACTION_TASK_SCREEN_ITEM")
        fillInIntent.putExtra("msg", msg)
        return fillInIntent
    }

    override fun getLoadingView(): RemoteViews? {
        return null
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    /**
     * Ids are row positions, so an item's id shifts when rows before it are added or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }
}
