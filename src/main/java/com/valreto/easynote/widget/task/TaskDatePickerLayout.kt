/*
 * Shows a single-date picker made of a month calendar, an optional title bar with an enable
 * checkbox and a date label, and an optional grid of quick-offset shortcuts. Every date change
 * goes through resetDateValue, which stores curDate and refreshes the label. The quick grid reads
 * "title,value" offsets from a string array chosen by quickType and applies them to
 * quickTargetDate. The host supplies dates through setDateValue or setDefaultValue, sets the
 * offset anchor through setQuickTargetDateValue, and gets results through OnPickerListener.
 */
package com.valreto.easynote.widget.task

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valreto.easynote.Model.DateTimeQuickData
import com.valreto.easynote.R
import com.valreto.easynote.adapter.ItemPickerV4Adapter
import com.valreto.easynote.adapter.OnItemClickListener
import com.valreto.easynote.widget.SpacingItemDecoration
import com.necer.calendar.BaseCalendar
import com.necer.calendar.MonthCalendar
import com.necer.e.d_2
import com.necer.e.e_2
import com.necer.g.a
import com.torraren.core.utils.DateUtils
import com.torraren.core.utils.ResourceUtils
import i.c.a.t
import java.util.Calendar
import java.util.Date

/**
 * Title-bar views stay null when the layout without a title is inflated, so every call on them
 * uses ?. and does nothing in that variant.
 */
open class TaskDatePickerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Values of quickType; each one selects which quick-offset string array resetQuickData loads.
     */
    companion object {
        const val TYPE_FULL = 1
        const val TYPE_START = 2
        const val TYPE_END = 3
        const val TYPE_REMINDER = 4
    }

    private var dateText: TextView? = null
    private var checkBoxDate: CheckBox? = null
    private var titleText: TextView? = null
    /**
     * Not nullable because both inflated layouts provide these views; they are assigned in init
     * before first use.
     */
    private var dateMonth: TextView
    private var dateQuikLayout: RecyclerView
    private var dateMonthCalendar: MonthCalendar
    private var datePickerLayout: View? = null

    /**
     * The picked date, kept even while the checkbox is unchecked; getters hide it in that case
     * instead of clearing it.
     */
    private var curDate: Date? = null
    private var pickerListener: OnPickerListener? = null

    private var haveTitleBar = true

    private var quickType = 1 // 1 代表全天, 2 代表start类型, 3 代表end类型,4代表reminder类型
    private var quickDataList: ArrayList<DateTimeQuickData> = ArrayList()
    /**
     * Only the XML value decides whether the quick adapter is created in init; a later
     * resetQuickType cannot create it.
     */
    private var supportQuickPicker = false
    private var dayQuickPickerAdapter: ItemPickerV4Adapter? = null
    /**
     * Anchor date for quick offsets; while it is null the quick grid is hidden and no shortcut
     * resolves to a date.
     */
    private var quickTargetDate: Date? = null

    init {
        // Attribute indices as read here: 0 title bar (default true), 1 quick type (default 1,
        // full), 2 quick picker (default false), 3 title text.
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.TaskDateTimePickerLayout, defStyleAttr, 0)
        haveTitleBar = array.getBoolean(0, true)
        supportQuickPicker = array.getBoolean(2, false)
        quickType = array.getInt(1, 1)
        val titleText = array.getString(3)
        array.recycle()
        // 布局
        if (haveTitleBar) {
            // Only this layout contains dateLayout, dateText, checkBoxDate, titleText and
            // datePickerLayout, which are looked up further down.
            LayoutInflater.from(context).inflate(R.layout.widget_date_picker, this)
        } else {
            LayoutInflater.from(context).inflate(R.layout.widget_date_picker_no_title, this)
        }

        dateMonth = findViewById(R.id.dateMonth)
        dateQuikLayout = findViewById(R.id.dateQuikLayout)
        dateMonthCalendar = findViewById(R.id.dateMonthCalendar)
        // Hidden until setQuickTargetDateValue receives a non-null date.
        dateQuikLayout.visibility = View.GONE
        // 快速日期选择
        if (supportQuickPicker) {
            // Filled before the adapter is built; later refills clear and reuse this same
            // ArrayList instead of replacing it.
            resetQuickData()
            dayQuickPickerAdapter = ItemPickerV4Adapter(quickDataList, object : OnItemClickListener {
                override fun onItemClick(position: Int) {
                    // An empty string means no target date is set, so a tap then changes nothing.
                    val offsetDate = quickPickerDate(quickDataList[position].value)
                    if (offsetDate.isNotEmpty()) {
                        dateMonthCalendar.a(offsetDate)
                    }
                }
            })
            dateQuikLayout.setHasFixedSize(true)
            // Shortcuts are laid out three per row.
            dateQuikLayout.layoutManager = GridLayoutManager(context, 3)
            dateQuikLayout.addItemDecoration(SpacingItemDecoration())
            dateQuikLayout.adapter = dayQuickPickerAdapter

        }

        if (haveTitleBar) {
            findViewById<View>(R.id.dateLayout).setOnClickListener {
                pickerListener?.onDateClick()
            }
            dateText = findViewById(R.id.dateText)
            checkBoxDate = findViewById(R.id.checkBoxDate)
            this.titleText = findViewById(R.id.titleText)
            datePickerLayout = findViewById(R.id.datePickerLayout)
        }
        // Unchecking keeps curDate, but the label is redrawn through getCurDateString, which
        // returns "" while the box is unchecked.
        checkBoxDate?.setOnCheckedChangeListener { _, isChecked ->
            pickerListener?.onCheckedChanged2(isChecked)
            resetDateValue(curDate)
        }
        // curDate is still null here, so the current month is shown first.
        dateMonth.text = currentMonthString(curDate)
        dateMonthCalendar.setCheckMode(d_2.SINGLE_DEFAULT_UNCHECKED)
        dateMonthCalendar.setOnCalendarChangedListener(object : a {
            override fun a(baseCalendar: BaseCalendar, year: Int, month: Int, localDate: t?, behavior: e_2?) {
                // Two-digit month: month 3 becomes "03", month 11 stays "11".
                dateMonth.text = String.format(ResourceUtils.getString(R.string.month_format), "" + year, if (month < 10) "0" + month else "" + month)
                if (localDate != null) {
                    // If this changes the box state, the checkbox listener fires first, so
                    // onCheckedChanged2 reaches the listener before onDateSelected.
                    checkBoxDate?.isChecked = true
                    val date = localDate.toDate()
                    resetDateValue(date)
                    dayQuickPickerAdapter?.setSelectedPosition(curQuickPickerDateIndex())
                    // Without a checkbox a picked date always counts as enabled.
                    if (checkBoxDate != null) {
                        pickerListener?.onDateSelected(checkBoxDate!!.isChecked, date)
                    } else {
                        pickerListener?.onDateSelected(true, date)
                    }
                }
            }
        })
        findViewById<ImageView>(R.id.dateMonthLeft).setOnClickListener {
            dateMonthCalendar.e() // 日历上一月
        }
        findViewById<ImageView>(R.id.dateMonthRight).setOnClickListener {
            dateMonthCalendar.g() // 日历下一月
        }
        setTitle(titleText ?: "")
    }

    /**
     * 当前选中的日期
     */
    fun getCurDate(): Date? {
        // Returns null while unchecked; with no checkbox the stored date is always returned.
        return if (checkBoxDate?.isChecked == false) null else curDate
    }

    fun getCurDateString(): String {
        val cur = curDate ?: return ""
        if (checkBoxDate?.isChecked == false) return ""
        return DateUtils.format(cur, "yyyy-MM-dd")
    }

    /**
     * A non-null date marks the picker as enabled; null unchecks it and clears curDate.
     */
    fun setDateValue(date: Date?) {
        if (date != null) {
            checkBoxDate?.isChecked = true
            dateMonthCalendar.setInitializeDate(DateUtils.format(date, "yyyy-MM-dd"))
            dateMonthCalendar.setCheckMode(d_2.SINGLE_DEFAULT_CHECKED)
            resetDateValue(date)
            dayQuickPickerAdapter?.setSelectedPosition(curQuickPickerDateIndex())
            dateMonth.text = currentMonthString(curDate)
        } else {
            checkBoxDate?.isChecked = false
            dateMonthCalendar.setCheckMode(d_2.SINGLE_DEFAULT_UNCHECKED)
            resetDateValue(null)
            // Int.MAX_VALUE is the "no shortcut matches" index, the same value
            // curQuickPickerDateIndex returns on no match.
            dayQuickPickerAdapter?.setSelectedPosition(Int.MAX_VALUE)
            dateMonth.text = currentMonthString(curDate)
        }
    }
    /**
     * 默认值，不选中
     */
    fun setDefaultValue(date: Date?) {
        checkBoxDate?.isChecked = false
        dateMonthCalendar.setInitializeDate(DateUtils.format(date, "yyyy-MM-dd"))
        dateMonthCalendar.setCheckMode(d_2.SINGLE_DEFAULT_CHECKED)
        resetDateValue(date)
        dayQuickPickerAdapter?.setSelectedPosition(curQuickPickerDateIndex())
        dateMonth.text = currentMonthString(curDate)
    }

    /**
     * setting picker listener
     */
    fun setPickerListener(l: OnPickerListener) {
        this.pickerListener = l
    }

    fun setQuickTargetDateValue(date: Date?) {
        quickTargetDate = date
        if (date == null) {
            dateQuikLayout.visibility = View.GONE
        } else {
            dateQuikLayout.visibility = View.VISIBLE
            // The highlight is recomputed because matching depends on both curDate and this new
            // anchor.
            dayQuickPickerAdapter?.setSelectedPosition(curQuickPickerDateIndex())
        }
    }

    fun setTitle(title: String) {
        checkBoxDate?.text = title
    }

    /**
     * Copies the checkbox caption, so setTitle must be called before this for the title to show.
     */
    fun hideCheckBox() {
        checkBoxDate?.visibility = View.GONE
        titleText?.visibility = View.VISIBLE
        titleText?.text = checkBoxDate?.text
    }

    fun isChecked(): Boolean {
        return checkBoxDate?.isChecked == true
    }

    fun isPickerVisible(): Boolean {
        return datePickerLayout?.visibility == View.VISIBLE
    }

    fun showOrHidePicker(visible: Boolean) {
        datePickerLayout?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Passing false only clears the flag; the loaded list and current highlight stay as they are.
     */
    fun resetQuickType(support: Boolean, type: Int) {
        this.supportQuickPicker = support
        if (support) {
            this.quickType = type
            resetQuickData()
            dayQuickPickerAdapter?.setSelectedPosition(Int.MAX_VALUE)
        }
    }

    /**
     * 重设日期
     */
    private fun resetDateValue(date: Date?) {
        curDate = date
        dateText?.text = getCurDateString()
    }

    /**
     * 当前日期在快速选择数据中的位置
     * @return Int 如果当前有选中的，返回Int选中的位置，否则返回 Int.MAX_VALUE
     */
    private fun curQuickPickerDateIndex(): Int {
        val curDate = curDate
        val targetDate = quickTargetDate
        if (targetDate != null && curDate != null) {
            // When curDate is exactly one calendar month before the target, the item with value
            // -30 is selected.
            val yesterday = DateUtils.addMonths(targetDate, -1)
            val yesterIntervalDay = DateUtils.daysBetween(curDate, yesterday).toInt()
            if (yesterIntervalDay == 0) {
                quickDataList.forEachIndexed { index, item ->
                    if (item.value == -30) {
                        return index
                    }
                }
            }
            val tomorrow = DateUtils.addMonths(targetDate, 1)
            val tomorrowIntervalDay = DateUtils.daysBetween(curDate, tomorrow).toInt()
            if (tomorrowIntervalDay == 0) {
                quickDataList.forEachIndexed { index, item ->
                    if (item.value == 30) {
                        return index
                    }
                }
            }
            // 当前日期距离目标日期的天数
            val intervalDay = DateUtils.daysBetween(curDate, targetDate)
            quickDataList.forEachIndexed { index, item ->
                if (item.value == intervalDay.toInt()) {
                    return index
                }
            }
        }
        return Int.MAX_VALUE
    }

    /**
     * 读取快速时间选择数据
     */
    private fun resetQuickData() {
        quickDataList.clear()
        // An unknown quickType gives null, so the list is left empty.
        val qData = when (quickType) {
            TYPE_START -> context.resources.getStringArray(R.array.TaskDateQuickStart)
            TYPE_END -> context.resources.getStringArray(R.array.TaskDateQuickEnd)
            TYPE_REMINDER -> context.resources.getStringArray(R.array.TaskDateQuickReminder)
            TYPE_FULL -> context.resources.getStringArray(R.array.TaskDateQuickFull)
            else -> null
        }
        if (qData.isNullOrEmpty()) return
        for (index in qData.indices) {
            val dItem = qData[index]

            val arr = dItem.split(",")
            if (arr.size == 2) {
                val title = arr[0]
                val value = arr[1].toInt()
                quickDataList.add(DateTimeQuickData(title, value))
            }
        }
    }

    /**
     * -30 and 30 mean one calendar month back or forward; any other value is a day count. A value
     * of 7 gives the target plus seven days, formatted as yyyy-MM-dd.
     */
    private fun quickPickerDate(offsetDay: Int): String {
        val targetDate = quickTargetDate ?: return ""
        val offsetDate: Date = when (offsetDay) {
            -30 -> {
                DateUtils.addMonths(targetDate, -1)
            }
            30 -> {
                DateUtils.addMonths(targetDate, 1)
            }
            else -> {
                DateUtils.addDays(targetDate, offsetDay)
            }
        }
        return DateUtils.format(offsetDate, "yyyy-MM-dd")
    }

    /**
     * A null date falls back to the current month. For a date in March, Calendar.MONTH gives 2,
     * which becomes "03".
     */
    private fun currentMonthString(date: Date?): String {
        val instance = Calendar.getInstance()
        if (date != null) {
            instance.time = date
        }
        val year = instance.get(Calendar.YEAR)
        val month = instance.get(Calendar.MONTH) + 1  // 注意月份需要加1
        return String.format(ResourceUtils.getString(R.string.month_format), "" + year, if (month < 10) "0$month" else "" + month)
    }
    /**
     * onCheckedChanged2 fires only on checkbox toggles; onDateSelected fires only when the
     * calendar change callback carries a non-null date.
     */
    interface OnPickerListener {
        fun onDateSelected(checked: Boolean, date: Date)
        fun onDateClick()
        fun onCheckedChanged2(isChecked: Boolean)
    }
}
