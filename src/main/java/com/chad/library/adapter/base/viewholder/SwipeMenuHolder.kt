/*
 * Holds a swipeable row's content and action views, and reports the action container's width in
 * pixels, or 0 if none.
 */
package com.chad.library.adapter.base.viewholder

import android.view.View
import com.chad.library.adapter.base.swipe.Extension

class SwipeMenuHolder(view: View) : BaseViewHolder(view), Extension {

    var mContentView: View? = null

    var mActionContainer: View? = null

    override fun getActionWidth(): Float = mActionContainer?.width?.toFloat() ?: 0f

}
