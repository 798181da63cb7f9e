/*
 * Arranges child views left to right in rows that wrap when the next child would cross the right
 * padding, and tracks which children are selected. onMeasure measures every child, works out each
 * one's left and top, and stores them directly on the child. onLayout then places each child at
 * those stored coordinates, so measure must run before layout. The selection queries read each
 * child's isSelected flag and the TagInfo kept in a TextView's tag. clear resets the row cursor
 * and makes the next layout pass reposition children even if the view's bounds did not change.
 */
package com.valreto.easynote.ui.manager.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valreto.easynote.R
import com.valreto.lib.database.tables.TagInfo

open class TagsLayout(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {

    /**
     * Row cursor: mItemLeft is where the next child would start and mItemTop is the top of the
     * current row; both are rewritten whenever a measure pass has usable width.
     */
    private var mItemLeft = 0
    private var mHeight = 0
    private var mItemTop = 0//记录Item的起始坐标
    /**
     * Set by clear so that onLayout runs its placement loop once even when changed is false;
     * onLayout resets it.
     */
    private var forceUpdateLayout: Boolean = false
    /**
     * The gap added below each row on wrapping and the gap between children in a row; the setters
     * replace the resource defaults, and the new values apply from the next measure pass.
     */
    private var mTopMargin = resources.getDimensionPixelOffset(R.dimen.margin_top_tag)
    private var mStartLeftMargin = resources.getDimensionPixelOffset(R.dimen.margin_start_end)

    fun setMarginStartLeft(ms: Int) {
        mStartLeftMargin = ms
    }

    fun setMarginTop(mt: Int) {
        mTopMargin = mt
    }

    /**
     * 清除所有状态
     */
    fun clearAllTagStatus() {
        val childCount = childCount
        for (i in 0 until childCount) {
            val childAt = getChildAt(i)
            // Only TextViews that carry a TagInfo tag are cleared; other children keep their
            // state.
            if (childAt is TextView && childAt.tag is TagInfo) {
                childAt.isSelected = false
            }
        }
    }

    /**
     * 取消其它子组件的选择状态
     */
    fun cancelOtherSelected(v: View) {
        val childCount = childCount
        for (i in 0 until childCount) {
            val childAt = getChildAt(i)
            // Unlike the tag queries, this applies to any child type, and it leaves v with
            // whatever state it already had.
            if (childAt.isSelected && v != childAt) {
                childAt.isSelected = false
            }
        }
    }

    fun clear() {
        mItemTop = 0
        mItemLeft = mItemTop
        mHeight = 0
        // Without this flag, onLayout would skip its children whenever the emptied view keeps the
        // same bounds.
        forceUpdateLayout = true
        removeAllViews()
    }

    /**
     * 获取所有TextView上的标签信息
     */
    fun hadTagStatus(): List<TagInfo> {
        // Returns every tag in child order, selected or not; getTagStatus below adds the
        // isSelected filter.
        val list = mutableListOf<TagInfo>()
        val childCount = childCount
        for (i in 0 until childCount) {
            val childAt = getChildAt(i)
            if (childAt is TextView && childAt.tag is TagInfo) {
                list.add((childAt.tag as TagInfo))
            }
        }
        return list
    }

    /**
     * Returns only the selected TagInfo values, in child order; the list is empty when nothing is
     * selected or there are no children.
     */
    fun getTagStatus(): List<TagInfo> {
        val list = mutableListOf<TagInfo>()
        val childCount = childCount
        for (i in 0 until childCount) {
            val childAt = getChildAt(i)
            if (childAt is TextView && childAt.tag is TagInfo && childAt.isSelected) {
                list.add((childAt.tag as TagInfo))
            }
        }
        return list
    }

    /**
     * 获取选中状态的子组件
     */
    fun getSelectedList(): MutableList<View> {
        val list = mutableListOf<View>()
        val childCount = childCount
        for (i in 0 until childCount) {
            val childAt = getChildAt(i)
            // Any selected child counts here, whether or not it holds a TagInfo.
            if (childAt.isSelected) {
                list.add(childAt)
            }
        }
        return list
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (changed || forceUpdateLayout) {
            forceUpdateLayout = false
            // mHeight keeps the first non-zero height seen after construction or clear; later
            // passes leave it unchanged.
            if (mHeight == 0) {
                mHeight = b - t
            }
            repeat(childCount) {
                // Uses the left and top that onMeasure wrote onto the child, and the size it
                // measured.
                getChildAt(it)?.let { child ->
                    child.layout(
                        child.left,
                        child.top,
                        child.left + child.measuredWidth,
                        child.top + child.measuredHeight
                    )
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Row height comes from the first child only. The final height is the last row's top plus
        // this value plus paddingBottom. Children are measured first, so positions use their sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        // Stays zero when there are no children or no usable width, so rows then add nothing to
        // the height.
        var mHeightBuf = 0
        val sWidth =
            MeasureSpec.getSize(widthMeasureSpec) - paddingStart - paddingEnd
        // With zero or negative width, for example an unspecified spec of size 0, no positions are
        // computed and the cursor keeps its previous values.
        if (sWidth > 0) {
            mItemLeft = paddingStart

            mItemTop = paddingTop
            repeat(childCount) {
                // mItemLeftBuf holds where this child goes, while mItemLeft is moved on to where
                // the next one would go.
                var mItemLeftBuf = mItemLeft
                getChildAt(it)?.let { child ->
                    val mChildWidth = child.measuredWidth
                    val mChildHeight = child.measuredHeight

                    if (mHeightBuf == 0) mHeightBuf = mChildHeight

                    // Example: with paddingStart 10, sWidth 300, margin 8 and children 100 wide,
                    // the first two land at 10 and 118. The third would end at 326, past 310, so
                    // it wraps to left 10 and the cursor moves to 118.
                    if (mItemLeft + mChildWidth > paddingStart + sWidth) {
                        mItemLeftBuf = paddingStart
                        mItemLeft = paddingStart + mChildWidth + mStartLeftMargin
                        // The row moves down by mTopMargin plus the height of the child that
                        // wrapped.
                        mItemTop += mTopMargin + mChildHeight
                    } else {
                        mItemLeft += mChildWidth + mStartLeftMargin
                    }
                    child.left = mItemLeftBuf
                    child.top = mItemTop
                }
            }
        }
        // The width follows the spec through getDefaultSize, not the widest row.
        val width = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        setMeasuredDimension(width, mItemTop + mHeightBuf + paddingBottom)
    }

}
