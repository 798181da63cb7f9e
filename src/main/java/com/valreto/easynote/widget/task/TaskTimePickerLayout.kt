/*
 * A compound view that edits the time of day of a date, either by typing hours and minutes into a
 * TimeHMEditText or, when quick picking is on, by tapping a three-column grid of preset minute
 * offsets from a target date. Both paths overwrite curDate, report it through onDateChanged and
 * then re-sync the other control: a tap refreshes the typed input, and every change recomputes the
 * grid highlight from the offset between curDate and quickTargetDate. The grid stays hidden until
 * setQuickTargetDateValue receives a non-null date, and taps do nothing while that date is null.
 */
package com.valreto.easynote.widget.task

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valreto.easynote.Model.DateTimeQuickData
import com.valreto.easynote.R
import com.valreto.easynote.adapter.ItemPickerV4Adapter
import com.valreto.easynote.adapter.OnItemClickListener
import com.valreto.easynote.view.TimeHMEditText
import com.valreto.easynote.widget.SpacingItemDecoration
import com.torraren.core.util.DateUtils
import java.util.Calendar
import java.util.Date

open class TaskTimePickerLayout : RelativeLayout {
    private lateinit var timeQuickLayout: RecyclerView
    private lateinit var timeCustomInput: TimeHMEditText
    private var curDate: Date? = null

    /**
     * Base date that the preset offsets are added to and measured from; null hides the grid and
     * makes taps return early.
     */
    private var quickTargetDate: Date? = null

    //选择器事件监听
    private var pickerListener: OnPickerListener? = null

    private var quickType = QUICK_TYPE_START
    /**
     * Shared with the adapter and refilled in place by loadQuickData, so the adapter keeps
     * pointing at the same list after a reload.
     */
    private var quickDataList = arrayListOf<DateTimeQuickData>()
    private var timeQuickPickerAdapter: ItemPickerV4Adapter? = null

    //是否支持快速日期等选择器
    private var supportQuickPicker = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        val a = context.theme.obtainStyledAttributes(
            attrs, R.styleable.TaskDateTimePickerLayout, defStyleAttr, 0
        )
        // attribute indices within the TaskDateTimePickerLayout styleable
        supportQuickPicker = a.getBoolean(2, false)
        // A value other than the three constants makes loadQuickData load no presets.
        quickType = a.getInt(1, QUICK_TYPE_START)
        //记得释放TypedArray
        a.recycle()

        LayoutInflater.from(context).inflate(R.layout.widget_time_picker_no_title, this)
        timeQuickLayout = findViewById(R.id.timeQuikLayout)
        timeCustomInput = findViewById(R.id.timeCustomInput)

        // Starts the input at 00:00 so it shows a value before setDateValue is called.
        timeCustomInput.setTime(0, 0)
        timeQuickLayout.visibility = GONE
        // The adapter is built even without quick picking, so that setQuickPicker can enable it
        // later over the same list.
        if (supportQuickPicker) loadQuickData()
        timeQuickPickerAdapter =
            ItemPickerV4Adapter(quickDataList, object : OnItemClickListener {
                override fun onItemClick(position: Int) {
                    if (quickTargetDate == null) return
                    val minute = quickDataList[position].value
                    // For example, a target of 09:00 and a preset value of 30 give a curDate of
                    // 09:30.
                    curDate = DateUtils.addMinutes(quickTargetDate, minute)
                    pickerListener?.onDateChanged(curDate!!)
                    //update input layout
                    timeCustomInput.setTime(
                        DateUtils.getHour(curDate),
                        DateUtils.getMinute(curDate)
                    )
                    // The index is recomputed rather than taken from position, so when two presets
                    // share a value the first one is highlighted.
                    timeQuickPickerAdapter?.setSelectedPosition(computeQuickIndex())
                    //通知修改和确认
                    pickerListener?.onPickerConfirm()
                }
            })
        timeQuickLayout.setHasFixedSize(true)
        timeQuickLayout.layoutManager = GridLayoutManager(context, 3)
        timeQuickLayout.addItemDecoration(SpacingItemDecoration())
        timeQuickLayout.adapter = timeQuickPickerAdapter

        timeCustomInput.changedListener = object : TimeHMEditText.OnTimeChangedListener {
            override fun onTimeChanged(al: Boolean) {
                // With no date set yet, the typed hour and minute are applied to the current date
                // and time.
                if (curDate == null) curDate = Date()
                val c = Calendar.getInstance()
                // Only hour and minute are replaced, so the seconds and milliseconds of the
                // previous curDate are kept.
                c.time = curDate!!
                c[Calendar.HOUR_OF_DAY] = timeCustomInput.hour
                c[Calendar.MINUTE] = timeCustomInput.minutes
                curDate = c.time
                pickerListener?.onDateChanged(curDate!!)
                timeQuickPickerAdapter?.setSelectedPosition(computeQuickIndex())
                //通知修改但是是否确认
                if (!al) pickerListener?.onPickerConfirm()
            }
        }

    }

    private fun loadQuickData() {
        quickDataList.clear()
        val context = context
        var quickValues: Array<String>? = null
        when (quickType) {
            QUICK_TYPE_START -> {
                quickValues =
                    context.resources.getStringArray(R.array.TaskTimeQuickStart)
            }
            QUICK_TYPE_END -> {
                quickValues =
                    context.resources.getStringArray(R.array.TaskTimeQuickEnd)
            }
            QUICK_TYPE_REMINDER -> {
                quickValues =
                    context.resources.getStringArray(R.array.TaskTimeQuickReminder)
            }
        }
        if (quickValues != null && quickValues.isNotEmpty()) {
            for (i in quickValues.indices) {
                // Each entry is split on commas and used only if it yields exactly two parts: a
                // label and a minute offset; toInt throws if the second part is not an integer.
                val itemArr =
                    quickValues[i].split(",").toTypedArray()
                if (itemArr.size == 2) {
                    val name = itemArr[0]
                    val value = itemArr[1].toInt()
                    quickDataList.add(DateTimeQuickData(name, value))
                }
            }
        }
    }

    /**
     * 设置日期值
     *
     * @param dateTime 日期
     */
    fun setDateValue(dateTime: Date?) {
        curDate = dateTime
        if (curDate != null) {
            timeCustomInput.setTime(DateUtils.getHour(curDate), DateUtils.getMinute(curDate))
            timeQuickPickerAdapter?.setSelectedPosition(computeQuickIndex())
        } else {
            timeCustomInput.setTime(0, 0)
            // Int.MAX_VALUE is the position used throughout for no highlighted preset.
            timeQuickPickerAdapter?.setSelectedPosition(Int.MAX_VALUE)
        }
    }

    fun setPickerListener(listener: OnPickerListener) {
        pickerListener = listener
    }

    fun setQuickTargetDateValue(c: Date?) {
        quickTargetDate = c
        if (c == null) {
            timeQuickLayout.visibility = GONE
        } else {
            timeQuickLayout.visibility = VISIBLE
            timeQuickPickerAdapter?.setSelectedPosition(computeQuickIndex())
        }
    }


    private fun computeQuickIndex(): Int {
        // Without both dates no offset exists, so nothing is highlighted.
        if (quickTargetDate == null || curDate == null) return Int.MAX_VALUE
        val selectTime = curDate!!.time
        val targetTime = quickTargetDate!!.time
        // Integer division truncates toward zero: curDate 10:15:40 against a 10:00:00 target gives
        // 15, and a curDate before the target gives a negative offset.
        val offsetMinutes = ((selectTime - targetTime) / 1000 / 60).toInt()
        var index = 0
        // Linear search returns the first preset whose value equals the offset, or Int.MAX_VALUE
        // when none does.
        for (item in quickDataList) {
            if (item.value == offsetMinutes) return index
            index++
        }
        return Int.MAX_VALUE
    }


    /**
     * Passing false only clears the flag; the loaded presets and the grid are left as they are,
     * and grid visibility still follows quickTargetDate.
     */
    fun setQuickPicker(supportQuickPicker: Boolean, quickType: Int) {
        this.supportQuickPicker = supportQuickPicker
        if (this.supportQuickPicker) {
            this.quickType = quickType
            loadQuickData()
            // Clears the highlight instead of recomputing it against the newly loaded presets.
            timeQuickPickerAdapter?.setSelectedPosition(Int.MAX_VALUE)
        }
    }

    companion object {
        /**
         * 开始时间快捷选项
         */
        const val QUICK_TYPE_START = 2

        /**
         * 结束时间快捷选项
         */
        const val QUICK_TYPE_END = 3

        /**
         * 提醒时间快捷选项
         */
        const val QUICK_TYPE_REMINDER = 4
    }

    /**
     * onDateChanged fires on every change from either control; onPickerConfirm follows each preset
     * tap and each typed change whose flag is false.
     */
    interface OnPickerListener {
        //选择器确认
        fun onPickerConfirm()

        //日期变更回调监听
        fun onDateChanged(curDate: Date)
    }
}
