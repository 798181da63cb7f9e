/*
 * Shows one page state at a time, a loading spinner or an empty or failure prompt, as the only
 * child of a full-page overlay. The public show methods all end in showSomething, which sets the
 * top margin and click handler, swaps the child and makes the overlay visible; hide clears it.
 * While the spinner is attached, every later show call is ignored until hide removes it.
 */
package com.torraren.core.views

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torraren.core.R
import com.torraren.core.utils.DisplayUtils
import com.torraren.core.utils.ResourceUtils

/**
 * 状态view
 * 无数据 失败 加载
 */
class LoadingView @JvmOverloads constructor(
    context: Context
) : RelativeLayout(context) {

    /**
     * Both child views are created once on first use and reused, so each show call detaches and
     * reattaches the same instances.
     */
    private val progressBar by lazy { ProgressBar(context) }
    private val promptTextView by lazy {
        TextView(context).apply {
            textSize = 16f
            gravity = Gravity.CENTER_HORIZONTAL
        }
    }

    init {
        setBackgroundResource(R.color.page_bg)
        gravity = Gravity.CENTER
    }

    fun showLoading(isCover: Boolean = false) {
        this.showSomething(isCover, progressBar)
    }

    fun showEmptyView(
        isCover: Boolean = false, text: CharSequence = ResourceUtils.getString(R.string.data_empty), res: Int = R.drawable.default_pic_nothing
    ) {
        this.showPromptView(isCover, text, res)
    }

    fun showFailView(
        isCover: Boolean = false,
        text: CharSequence = ResourceUtils.getString(R.string.data_empty),
        res: Int = R.drawable.default_pic_wifi,
        clickCallBack: (View) -> Unit = {}
    ) {
        this.showPromptView(isCover, text, res, clickCallBack)
    }

    /**
     *  @param clickCallBack 点击事件
     */
    fun showSomething(isCover: Boolean, view: View, clickCallBack: (View) -> Unit = {}) {
        // 正在加载时不切换
        if (this.indexOfChild(progressBar) != -1) return
        setupUI(isCover, clickCallBack)
        this.removeAllViews()
        // Keeps any layout params the view already has; otherwise it fills this layout, since -1
        // is MATCH_PARENT for width and height.
        view.layoutParams = view.layoutParams ?: LayoutParams(-1, -1)
        this.addView(view)
        visibility = View.VISIBLE
    }

    fun hide() {
        this.removeAllViews()
        visibility = View.GONE
    }

    /**
     * 提示状态（文字和图片）
     */
    private fun showPromptView(
        isCover: Boolean = false,
        text: CharSequence = ResourceUtils.getString(R.string.data_empty),
        res: Int = R.drawable.default_pic_nothing,
        clickCallBack: (View) -> Unit = {}
    ) {
        promptTextView.text = text
        promptTextView.compoundDrawablePadding = DisplayUtils.dp2px(20f)
        // Cleared first so an earlier icon does not stay when the new resource gives no drawable.
        promptTextView.setCompoundDrawables(null, null, null, null)
        ResourceUtils.getDrawable(res)?.let {
            // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
            // own size.
            it.bounds = Rect(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            promptTextView.setCompoundDrawables(null, it, null, null)
        }
        this.showSomething(isCover, promptTextView, clickCallBack)
    }

    private fun setupUI(isCover: Boolean, clickCallBack: (View) -> Unit) {
        // Replaced on every show; loading and empty states pass a no-op, so only the fail view can
        // react to taps.
        setOnClickListener(clickCallBack)
        (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            if (isCover) {
                topMargin = 0
            } else {
                val titleBarHeight = resources.getDimensionPixelSize(R.dimen.title_bar_height)
                // Without cover, the overlay starts below the title bar and status bar, e.g. 132px
                // + 72px gives a top margin of 204px.
                topMargin = titleBarHeight + DisplayUtils.getStatusBarHeight()
            }
        }
    }
}
