/*
 * Flow layout for tag views: children go left to right and wrap onto a new row when they would
 * pass the right padding. onMeasure works out each child's position and stores it straight into
 * the child's left and top. onLayout then lays children out at those stored positions with their
 * measured sizes, so measure must run before layout. The other methods read or change the selected
 * state of children, mostly TextViews tagged with a TagInfo.
 */
package com.valreto.easynote.ui.manager.edit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.valreto.easynote.R
import com.valreto.lib.database.tables.TagInfo

open class TagsLayout(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {
    /**
     * Running cursor for the next child's top (with mItemLeft for its left), rebuilt on each
     * measure pass.
     */
    private var mItemTop = 0
    private var mItemLeft = 0
    private var mHeight = 0

    // 初始化一下左右边距
    private var mStartLeftMargin = resources.getDimensionPixelOffset(R.dimen.margin_start_end)
    private var mTopMargin = resources.getDimensionPixelOffset(R.dimen.margin_top_tag)
    /**
     * Set by invalidate(Boolean) and cleared by the next onLayout, so children are repositioned
     * even when this view's bounds did not change.
     */
    private var forceUpdateLayout = false

    /**
     * Gives single selection: deselects every selected child except v, and leaves v as it is.
     */
    public fun cancelOtherSelected(v: View) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child!!.isSelected && v != child) {
                child.isSelected = false
            }
        }
    }

    /**
     * Only TextViews tagged with a TagInfo are cleared; other children keep their selection.
     */
    fun clearAllTagStatus() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is TextView) {
                val tv = child as TextView
                if (tv.tag is TagInfo) {
                    tv.isSelected = false
                }
            }
        }
    }

    /**
     * Unlike getTagStatus, returns any selected child whatever its type or tag.
     */
    fun getSelectedList(): MutableList<View> {
        val list: MutableList<View> = ArrayList()
        var child: View
        for (i in 0 until childCount) {
            child = getChildAt(i)!!
            if (child.isSelected) {
                list.add(child)
            }
        }
        return list
    }

    fun getTagStatus(): List<TagInfo> {
        val list: MutableList<TagInfo> = ArrayList()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is TextView && (child as TextView).tag is TagInfo) {
                if (child.isSelected) {
                    list.add(child.tag as TagInfo)
                }
            }
        }
        return list
    }

    /**
     * Returns every TagInfo-tagged TextView's tag in child order, selected or not.
     */
    fun hadTagStatus(): List<TagInfo> {
        val list: MutableList<TagInfo> = ArrayList()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is TextView && (child as TextView).tag is TagInfo) {
                list.add(child.tag as TagInfo)
            }
        }
        return list
    }

    fun invalidate(force: Boolean) {
        forceUpdateLayout = force
    }


    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (changed || forceUpdateLayout) {
            forceUpdateLayout = false
            if (mHeight == 0) {
                mHeight = b - t
            }
            // 遍历所有子视图
            var child: View?
            for (i in 0 until childCount) {
                child = getChildAt(i)
                if (child != null) {
                    val childLeft: Int = 0 + child.left
                    val childTop: Int = 0 + child.top
                    val childRight: Int = 0 + child.left + child.measuredWidth
                    val childBottom: Int = 0 + child.top + child.measuredHeight
                    // Positions come from onMeasure; only the measured sizes are added here.
                    child.layout(childLeft, childTop, childRight, childBottom)
                }
            }
        }
    }

    /**
     * measureChildren runs before positions are assigned, so wrapping uses this pass's measured
     * widths.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        var lineHeight = 0
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val widthNoPadding = width - paddingStart - paddingEnd
        if (widthNoPadding > 0) {
            // 为每行添加子视图判断的时候添加一个左/右边边距
            mItemLeft = paddingStart
            mItemTop = paddingTop
            val childCount = childCount
            var child: View?
            var w = 0
            var h = 0
            for (i in 0 until childCount) {
                val lastLeft = mItemLeft
                child = getChildAt(i)
                if (child != null) {
                    w = child.measuredWidth
                    h = child.measuredHeight
                    // Only the first child's height is kept, and it stands for the last row's
                    // height in setMeasuredDimension.
                    if (lineHeight == 0) {
                        lineHeight = h
                    }
                    val childMaxLeft = mItemLeft + w
                    // Wrap test ignores the trailing margin; mItemLeft starts at paddingStart, so it
                    // is compared against the right padding's edge.
                    if (childMaxLeft > paddingStart + widthNoPadding) {
                        mItemLeft = paddingStart
                        mItemLeft += w + mStartLeftMargin
                        mItemTop += h + mTopMargin
                        child.left = paddingStart
                    } else {
                        mItemLeft += w + mStartLeftMargin
                        child.left = lastLeft
                    }
                    child.top = mItemTop
                }
            }
        }
        // Height is the last row's top plus one row height and the bottom padding; if
        // widthNoPadding is not positive, mItemTop keeps the previous pass's value.
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            mItemTop + lineHeight + paddingBottom
        )
    }

    /**
     * Neither setter requests a layout, so a new margin applies on the next measure pass.
     */
    fun setMarginStartLeft(marginStartLeft: Int) {
        mStartLeftMargin = marginStartLeft
    }

    fun setMarginTop(marginTop: Int) {
        mTopMargin = marginTop
    }
}
