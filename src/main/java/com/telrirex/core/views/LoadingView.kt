/*
 * Shows one page state at a time (a spinner, an empty prompt or a failure prompt) centered in a
 * full-page RelativeLayout. Every show call goes through showSomething, which swaps the single
 * child, sets the top margin for the status and title bars and makes the view visible. While the
 * spinner is a child, later show calls are ignored, so hide must run before an empty or fail
 * prompt can replace loading.
 */
package com.telrirex.core.views

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.telrirex.core.R
import com.telrirex.core.utils.DisplayUtils
import com.telrirex.core.utils.ResourceUtils

class LoadingView(context: Context) : RelativeLayout(context) {

    private val progressBar: ProgressBar by lazy { ProgressBar(context) }

    private val promptTextView:TextView by lazy {
        TextView(context).apply {
            setTextSize(16f)
            gravity = Gravity.CENTER_HORIZONTAL
        }
    }

    init {
        setBackgroundResource(R.color.page_bg)
        gravity = Gravity.CENTER
    }

    /**
     * Passes showSomething's default non-null callback, so a no-op click listener replaces any
     * earlier one.
     */
    fun showLoading(
        isCover:Boolean = false,
    ) {
        showSomething(
            isCover,
            progressBar
        )
    }

    fun showEmptyView(
        isCover:Boolean = false,
        text:CharSequence = ResourceUtils.getString(R.string.data_empty),
        res:Int = R.drawable.default_pic_nothing
    ) {
        showPromptView(isCover,text,res)
    }

    /**
     * clickCallBack becomes the click listener of this whole view, not only of the prompt text.
     */
    fun showFailView(
        isCover:Boolean = false,
        text:CharSequence = ResourceUtils.getString(R.string.data_empty),
        res:Int = R.drawable.default_pic_wifi,
        clickCallBack:(view:View)->Unit = {},
    ) {
        showPromptView(isCover,text,res,clickCallBack)
    }

    /**
     * @param isCover 可以覆盖toolbar、statusBar
     */
    private fun showPromptView(
        isCover:Boolean,
        text:CharSequence,
        res:Int,
        clickCallBack:(v:View)->Unit = {}
    ) {
        promptTextView.text = text
        promptTextView.compoundDrawablePadding = DisplayUtils.dp2px(20f)
        // Clears the previous state's icon first, so a null result from getDrawable leaves the
        // prompt as text only.
        promptTextView.setCompoundDrawables(null,null,null,null)
        ResourceUtils.getDrawable(res)?.let {
            // setCompoundDrawables draws nothing without bounds, so the icon gets its intrinsic
            // size and sits above the text.
            it.bounds = Rect(0,0,it.intrinsicWidth,it.intrinsicHeight)
            promptTextView.setCompoundDrawables(null,it,null,null)
        }

        showSomething(isCover, promptTextView,clickCallBack)
    }

    /**
     * 覆盖/没覆盖 toolbar
     */
    private fun showSomething(
        isCover:Boolean,
        view:View,
        clickCallBack:((view: View) -> Unit)? = {} ){
         if (indexOfChild(progressBar) != -1) return  //正在显示loading 不显示其他状态
        setupUI(isCover,clickCallBack)
        this.removeAllViews()
        val layoutParams:ViewGroup.LayoutParams? = view.layoutParams
        // -2 is WRAP_CONTENT; a child that already has params keeps them.
        view.layoutParams = layoutParams ?: LayoutParams(-2, -2)
        this.addView(view)
        visibility = View.VISIBLE

    }

    /**
     * Removing every child also lifts the loading guard in showSomething.
     */
    fun hide() {
        this.removeAllViews()
        visibility = View.GONE
    }

    private fun setupUI(
        isCover: Boolean,
        clickCallBack:((view: View) -> Unit)?
    ){
        this.setOnClickListener(clickCallBack?.let { View.OnClickListener(it) })
            // The margin changes only when this view sits in a ConstraintLayout; otherwise both
            // branches do nothing.
            val layoutParams = layoutParams as? ConstraintLayout.LayoutParams
            if (isCover){
                //覆盖状态栏
                layoutParams?.topMargin =  0
            }else{
                //不覆盖标题栏和状态栏
                layoutParams?.topMargin =  resources.getDimensionPixelSize(R.dimen.title_bar_height)+ DisplayUtils.getStatusBarHeight()
            }
    }
}
