/*
 * Stacks one title bar per board of a BoardAdapter above a ViewPager3 and animates them between a
 * single collapsed bar and a spread-out list. setupWithViewPager links the pager and its adapter,
 * and every adapter change runs syncWithAdapter. That method reuses, retags or creates TitleItem
 * children and keeps drawChildContainer sorted by LayoutParams.index. One ValueAnimator drives
 * mExpandProgress, which onMeasure and onLayout read to size the group and spread the children,
 * while its start and end callbacks step expandState through OPENING/EXPANDED or CLOSING/CLOSED.
 * fixUI then sets child visibility and the status bar from expandState and currentIndex, and
 * touches are swallowed during animation or hit-tested per bar when expanded.
 */
package com.valreto.easynote.ui.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.valreto.easynote.R
import com.valreto.easynote.adapter.BoardAdapter
import com.valreto.lib.utils.StatusBarUtils
import com.torraren.core.utils.DisplayUtils
import com.torraren.core.utils.ResourceUtils
import com.torraren.core.views.TitleBar

class ExpandHeadView : ViewGroup, ViewPager3.OnPageChangeListener {

    // 顶部extend高度
    private val extendHeight = ResourceUtils.getDimen(R.dimen.expand_extend_height)

    // title高度
    private val titleBarHeight = ResourceUtils.getDimen(R.dimen.title_bar_height)

    // 每一项高度
    private val itemHeight = titleBarHeight + extendHeight + DisplayUtils.getStatusBarHeight()

    // 最大动画进度
    private val maxProgress = (itemHeight - extendHeight - DisplayUtils.getStatusBarHeight()).toFloat() / itemHeight

    // 当前进度
    private var mExpandProgress: Float = 0F

    // 动画
    private val mAnimator by lazy {
        // maxProgress reduces to titleBarHeight / itemHeight; with a 48 title bar, 20 extend and
        // 24 status bar, itemHeight is 92 and maxProgress about 0.52, so each fully spread bar
        // steps 48 px and only its title row shows below the next. expand and changeState replace
        // the start and end values before each run.
        ValueAnimator.ofFloat(0f, maxProgress).apply {
            duration = 200L
            addUpdateListener {
                // Each frame stores the progress, gives every item the fraction of the full spread
                // (0 to 1) and requests layout, because onMeasure and onLayout read
                // mExpandProgress.
                mExpandProgress = it.animatedValue as Float
                drawChildContainer.forEach {
                    it.updateState(expandState, mExpandProgress / maxProgress)
                }
                requestLayout()
            }
            addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationStart(animation: Animator?) {
                    super.onAnimationStart(animation)
                    // The state before the run picks the direction: CLOSED becomes OPENING, any
                    // other state becomes CLOSING.
                    expandState =
                        if (expandState == ExpandState.CLOSED) ExpandState.OPENING else ExpandState.CLOSING
                    notifyStateChanged()
                }

                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    // OPENING settles to EXPANDED; every other state settles to CLOSED.
                    expandState =
                        if (expandState == ExpandState.OPENING) ExpandState.EXPANDED else ExpandState.CLOSED
                    notifyStateChanged()
                }
            })
        }
    }

    // ViewPager3
    private var viewPager: ViewPager3? = null
        /**
         * Installing a pager also installs a touch listener on it: while EXPANDED, any touch on
         * the pager collapses to the first bar and is consumed, otherwise the pager handles it as
         * usual.
         */
        @SuppressLint("ClickableViewAccessibility")
        set(value) {
            field = value
            // 展开状态下触摸ViewPager时收起
            value?.setOnTouchListener { _, _ ->
                if (expandState == ExpandState.EXPANDED) {
                    close()
                    true
                } else false
            }
        }

    /**
     * Called only from the animator's start and end callbacks; fixUI runs first so visibility
     * already matches the new state when the listener hears of it.
     */
    private fun notifyStateChanged() {
        val value = expandState
        fixUI()
        onSelectModeChangeListener?.onExpandStateChanged(value)

    }

    // ============== 数据控制 ==============

    //记录当前精确的索引
    private var currentIndex = 0

    // PagerAdapter & 监听
    private var pagerAdapter: PagerAdapter? = null
    /**
     * Created once in setupWithViewPager and kept across adapters; any dataset change or
     * invalidation resyncs the children.
     */
    private var pagerAdapterObserver: DataSetObserver? = null

    // 记录子View顺序
    private val drawChildContainer = ArrayList<TitleItem>()

    /**
     * Appends at index -1 so the two-argument form goes through the same LayoutParams check.
     */
    override fun addView(view: View?, params: ViewGroup.LayoutParams?) {
        addView(view, -1, params)
    }

    override fun addView(view: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // Only this package's LayoutParams carry the index that sortChild and syncWithAdapter
        // read, so any other params throw.
        if (params !is com.valreto.easynote.ui.main.LayoutParams) {
            throw Exception("不支持的操作，不要乱加东西！")
        }
        super.addView(view, index, params)
    }

    /**
     * 展开状态
     */
    var expandState: ExpandState = ExpandState.CLOSED

    var onSelectModeChangeListener: OnSelectModeChangeListener? = null

    /**
     * Turns off clipping so children may draw outside their own bounds.
     */
    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        clipChildren = false
    }

    private fun syncWithAdapter() {
        // Without a non-empty BoardAdapter there is nothing to show, so every child and the
        // tracking list are cleared.
        if (pagerAdapter == null || pagerAdapter!!.count == 0 || pagerAdapter !is BoardAdapter) {
            removeAllViews()
            return
        }
        val adapter = pagerAdapter as BoardAdapter
        // 根据board总数创建ExpandItemView
        val boardIds = (0 until adapter.count).map {
            // Each board is keyed by its board_id, falling back to the page title when there is no
            // board info; these keys become view tags that later syncs match against.
            val boardInfo = adapter.getBoardInfo(it)
            var boardId: CharSequence? = adapter.getPageTitle(it)
            if (boardInfo != null) {
                boardId = boardInfo.board_id
            }
            boardId
        }

        // Children whose tag matches no current key are reuse candidates; whatever is still left
        // after the loop is removed.
        val unUseChildren =
            drawChildContainer.filterTo(mutableListOf()) { titleView -> !boardIds.any { it == titleView.tag } }
        boardIds.forEachIndexed { index, boardId ->
            val boardTitle = adapter.getPageTitle(index)
            // Duplicate keys find the same item, so it ends up with the later index and title.
            val titleItem = drawChildContainer.find { it.tag == boardId }
            if (titleItem != null) {
                // 已有布局 => 直接赋值
                (titleItem.layoutParams as com.valreto.easynote.ui.main.LayoutParams).index = index
                titleItem.title = boardTitle
            } else if (unUseChildren.isNotEmpty()) {
                // 复用布局 => 更新数据 + index
                val view = unUseChildren.removeAt(0)
                (view.layoutParams as com.valreto.easynote.ui.main.LayoutParams).index = index
                view.title = boardTitle
                // A reused view takes the new key as its tag so the next sync matches it directly;
                // its colours stay as they were.
                view.tag = boardId
            } else {
                // 新布局
                val boardStyle = adapter.getBoardStyle(index)
                // New bars get the board's background and title colours; addTitleView also tracks
                // and sorts the view.
                addTitleView(index, boardStyle.boardBgRes0.let {
                    ResourceUtils.getColor(it)
                }).run {
                    title = boardTitle
                    setTitleTextColor(ResourceUtils.getColor(boardStyle.titleColorRes))
                    this.tag = boardId
                }
            }
        }

        // 移除所有没用的布局
        unUseChildren.forEach { removeView(it) }
        // Sorting applies the new indices to order and z, then onPageSelected reapplies
        // visibility; viewPager must already be set, which setupWithViewPager does before syncing.
        sortChild()
        // 刷新
        onPageSelected(viewPager!!.currentItem)
    }

    /**
     * 根据 LayoutParams.index 排序drawChildContainer，并按顺序设置z
     */
    private fun sortChild() {
        if (drawChildContainer.size > 1) {
            // Keeps drawChildContainer in adapter order, which layout, hit testing and z all rely
            // on; the first item then gets the highest z, so with three children z runs 2, 1, 0
            // and earlier boards draw over later ones.
            drawChildContainer.sortWith(compareBy<TitleItem> {
                (it.layoutParams as com.valreto.easynote.ui.main.LayoutParams).index
            })
        }

        // z
        drawChildContainer.forEachIndexed { i, it ->
            it.z = childCount.toFloat() - i - 1
        }

    }

    // ============== 动画相关 ==============
    private fun startAnimation() {
        mAnimator.start()
    }

    // ============== 滑动事件处理 ==============
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Any state other than CLOSED takes every touch from the children so onTouchEvent can
        // hit-test or drop it.
        if (expandState != ExpandState.CLOSED) {
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Touches during an animation are consumed and ignored.
        if (expandState == ExpandState.CLOSING || expandState == ExpandState.OPENING) {
            return true
        }
        // On a press in the expanded stack, each bar's title band starts at its laid-out top plus
        // the status bar height scaled by the spread fraction and spans titleBarHeight; the first
        // bar in index order whose band holds the y wins.
        if (expandState === ExpandState.EXPANDED && ev.action == MotionEvent.ACTION_DOWN) {
            // 寻找onTouch的对象
            drawChildContainer.forEachIndexed { i, v ->
                val top = (v.top + ((DisplayUtils.getStatusBarHeight()) * mExpandProgress / maxProgress))
                val bottom = top + titleBarHeight
                if (ev.y > top && ev.y <= bottom) {
                    // Collapses to the tapped bar before its click runs.
                    changeState(i)
                    v.performClick()
                    return true
                }
            }
        }
        return super.onTouchEvent(ev);
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The first child's height stands for all children. Each visible child adds childHeight
        // times the progress, plus one childHeight times (1 - progress) for the bar drawn at full
        // height: with h 92 and progress 48/92, three visible bars give 3*48 + 44 = 188, and
        // closed (progress 0) gives 92.
        var measureHeight = 0F
        if (childCount > 0) {
            measureChildren(widthMeasureSpec, heightMeasureSpec)
            // 每个子View高度都一样
            val childHeight = getChildAt(0).measuredHeight
            drawChildContainer.forEach {
                if (it.visibility != GONE) {
                    measureHeight += childHeight * mExpandProgress
                }
            }
            // 最后一个View高度是全高
            measureHeight += childHeight * (1 - mExpandProgress)
        }
        // Height is forced EXACTLY to the computed stack; the width spec passes through unchanged.
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(measureHeight.toInt(), MeasureSpec.EXACTLY)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // 按展开进度依次向下排布
        drawChildContainer.forEachIndexed { index, view ->
            if (view.visibility != GONE) {
                // Position i sits (childCount - i - 1) steps down, so the last board is at the top
                // and the first at the bottom; with three bars and a 48 px step the tops are 96,
                // 48 and 0. At progress 0 every bar sits at 0.
                val containerTop =
                    (childCount - index - 1) * mExpandProgress * view.measuredHeight
                view.layout(
                    l, containerTop.toInt(), r,
                    containerTop.toInt() + view.measuredHeight
                )
            }
        }
    }

    /**
     * 用户选中位置：记录索引并刷新UI
     */
    override fun onPageSelected(index: Int) {
        // Records the page so fixUI shows the matching bar; syncWithAdapter also calls this after
        // each sync.
        currentIndex = index
        fixUI()
    }

    override fun removeAllViews() {
        // Every removal path also drops the view from drawChildContainer, so the ordered list
        // never holds a detached view.
        drawChildContainer.clear()
        super.removeAllViews()
    }

    override fun removeView(view: View?) {
        if (view is TitleItem) {
            drawChildContainer.remove(view)
        }
        super.removeView(view)
    }

    override fun removeViewAt(index: Int) {
        // The child is read before removal, since the index no longer points at it afterwards.
        val v = getChildAt(index)
        if (v is TitleItem) {
            drawChildContainer.remove(v)
        }
        super.removeViewAt(index)
    }

    fun setupWithViewPager(viewPager: ViewPager3) {
        this.viewPager = viewPager
        // The pager gets a back reference and this view as a page listener before its adapter is
        // read.
        viewPager.setExpandHeadView(this)
        viewPager.addOnPageChangeListener(this)
        // The observer leaves the previous adapter before the new one is taken.
        if (pagerAdapter != null && pagerAdapterObserver != null) {
            pagerAdapter!!.unregisterDataSetObserver(
                pagerAdapterObserver!!
            )
        }
        // The pager must already have an adapter; a null one throws at the registration below.
        this.pagerAdapter = viewPager.adapter
        if (pagerAdapterObserver == null) {
            pagerAdapterObserver = object : DataSetObserver() {
                override fun onChanged() {
                    syncWithAdapter()
                }

                override fun onInvalidated() {
                    syncWithAdapter()
                }
            }
        }
        pagerAdapter!!.registerDataSetObserver(pagerAdapterObserver!!)
        syncWithAdapter()
    }

    /**
     * Does nothing unless the context is an Activity and the adapter has more than two pages; the
     * status bar is set light only in CLOSING and CLOSED.
     */
    fun fixUI(){
        val activity = context as? Activity
        val pagerAdapter = pagerAdapter
        if (activity == null || pagerAdapter == null || pagerAdapter.count <= 2) return
        StatusBarUtils.setStatusBarLight(activity,
            expandState == ExpandState.CLOSING || expandState == ExpandState.CLOSED
        )
        // 整理已布局的view
        drawChildContainer.forEachIndexed { index, titleItem ->
            when (expandState) {
                // While collapsing, bars before currentIndex are hidden, the rest stay visible,
                // and only the bar at the pager's current page gets its background updated.
                ExpandState.CLOSING -> {
                    // 关闭时：漏掉的区域依次隐藏
                    if (index < currentIndex) {
                        titleItem.visibility = GONE
                    } else {
                        titleItem.visibility = VISIBLE
                        // 处理背景
                        if (index == viewPager?.currentItem) {
                            titleItem.updateState(
                                expandState, mExpandProgress / maxProgress
                            )
                        }
                    }
                }

                // Once closed only the bar at currentIndex stays; with currentIndex 2, bars 0, 1
                // and 3 are GONE.
                ExpandState.CLOSED -> {
                    // 关闭时：只保留当前的索引，其他隐藏
                    if (index == currentIndex) {
                        titleItem.visibility = VISIBLE
                        // 处理背景
                        titleItem.updateState(
                            expandState, mExpandProgress / maxProgress
                        )
                    } else {
                        titleItem.visibility = GONE
                    }
                }

                // Opening or expanded shows every bar at the current spread fraction.
                ExpandState.OPENING, ExpandState.EXPANDED -> {
                    titleItem.visibility = VISIBLE
                    titleItem.updateState(
                        expandState, mExpandProgress / maxProgress
                    )
                }
            }
        }
    }

    fun isStateClosed(): Boolean{
        return expandState == ExpandState.CLOSED
    }

    /**
     * 展开
     */
    fun expand() {
        // Only a closed header expands, so a running animation is never restarted. Expanding always
        // resets to page 0.
        if (childCount == 0 || expandState != ExpandState.CLOSED) return

        // 更新currentIndex
        currentIndex = 0
        // currentIndex is set directly here, as the pager scrolls to page 0 along with the
        // expansion.
        viewPager?.setCurrentItem(0, true)

        // 动画
        mAnimator.duration = 200
        // 展开
        mAnimator.setFloatValues(0f, maxProgress)
        startAnimation()
    }

    /**
     * 收起到第一项
     */
    fun close() {
        changeState(0)
    }

    /**
     * 改变状态  -  处理切换效果
     */
    fun changeState(toIndex: Int) {
        // 前置判断
        if (childCount == 0 || (expandState != ExpandState.EXPANDED && expandState != ExpandState.CLOSED)) return

        // 更新: currentIndex
        val i = currentIndex
        // Only EXPANDED or CLOSED get past the guard; the pager jumps without animation, and only
        // for a new, non-zero index.
        currentIndex = toIndex

        if (i != toIndex && toIndex > 0) {
            viewPager?.setCurrentItem(toIndex, false)
        }

        // --动画
        // 计算当前index的层级
        val toIndexLevel = childCount - currentIndex
        // 剩余层数 * 每层200毫秒 / 总层数 = 收起到toIndex所需的时间
        mAnimator.duration = toIndexLevel * 200L / childCount
        // Duration scales with the bars from toIndex to the end: with four children, toIndex 0
        // takes 200 ms and toIndex 1 takes 3 * 200 / 4 = 150 ms. The run goes from maxProgress
        // back to 0.
        mAnimator.setFloatValues(maxProgress, 0f)
        startAnimation()
    }

    /**
     * 使用自己定义的Item
     */
    private fun addTitleView(index: Int, color: Int): TitleBar {
        // New items start at the current state and spread fraction, so one added mid-animation
        // matches the rest.
        val titleBar = TitleItem(context, color, expandState, mExpandProgress / maxProgress)
        // The height is itemHeight, which covers the title bar, the extend area and the status
        // bar.
        val layoutParams = com.valreto.easynote.ui.main.LayoutParams(index, -1, itemHeight)
        addView(titleBar, layoutParams)
        drawChildContainer.add(titleBar)
        sortChild()
        // Tapping a title expands from CLOSED and collapses to this bar from EXPANDED; taps while
        // animating do nothing. The position is looked up at click time, so it follows later
        // reordering.
        titleBar.titleTextView.setOnClickListener {
            when (expandState) {
                ExpandState.CLOSED -> {
                    // 展开
                    expand()
                }
                ExpandState.EXPANDED -> {
                    // 收起到index(当前item)
                    changeState(drawChildContainer.indexOf(titleBar))
                }
                else -> {

                }
            }
        }
        return titleBar
    }

    fun getTitleBar(tag: String): TitleBar? {
        // Matches the tag by equality; syncWithAdapter sets it to the board id or the page title.
        return drawChildContainer.find { it.tag == tag }
    }
}
