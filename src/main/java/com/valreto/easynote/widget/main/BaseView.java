/*
 * A collapsible panel base for a main screen. init inflates a shared shell (title bar, menu text,
 * top-right icon, tap overlay and a layer for floating item copies) and places the subclass's
 * layout in the content frame. The panel grows from its inset margins to full size and back by
 * animating its FrameLayout margins, and openState records where it is in that cycle. openState
 * decides whether the top-right icon or the menu text shows, and what clicks do. Clicks only
 * report to an IMainListener with TYPE; show() and reset() run the animations.
 */
package com.valreto.easynote.widget.main;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valreto.easynote.R;
import com.valreto.easynote.ui.main.SP;
import com.valreto.lib.badge.BadgeUtil;
import com.valreto.lib.log.L;
import com.valreto.lib.widget.BaseWidget;

public abstract class BaseView extends BaseWidget implements View.OnClickListener {
    protected String TAG = "BaseView";
    protected int screenWidth;
    protected int screenHeight;

    /**
     * openState moves CLOSE, OPENING, OPEN in showAnimation, and OPEN, CLOSING, CLOSE in
     * resetAnimation.
     */
    private static final int STATE_OPEN = 0;
    private static final int STATE_OPENING = 1;
    private static final int STATE_CLOSE = 2;
    private static final int STATE_CLOSING = 3;

    /**
     * Collapsed-state margins, applied in init and used as the inset end of both size animations;
     * fully open means all four margins are zero.
     */
    protected int left;
    protected int top;
    protected int bottom;
    protected int right;
    /**
     * Sent to the listener with every click; values 1, 3 and 4 also get their own handling in
     * updateMenu, hideTopRight/showTopRight and onClick.
     */
    protected int TYPE;

    protected LinearLayout titleLayout;

    protected TextView titleName;
    private TextView titleMenu;
    private FrameLayout mainContent;
    private ImageView topRightView;
    protected View floatView;
    private FrameLayout copyItemView;
    protected IMainListener listener;
    private ImageView topRightViewRe;
    private TextView userTitleName;

    public BaseView(Context context) {
        super(context);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Screen size comes from the Activity's display metrics when possible, otherwise from the
     * window service's default display.
     */
    @Override
    public void init(Context context, AttributeSet attrs, int defStyle) {
        // 获得屏幕宽高
        if (context instanceof Activity) {
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        } else {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            screenWidth = wm.getDefaultDisplay().getWidth();
            screenHeight = wm.getDefaultDisplay().getHeight();
        }

        // A click on the root view itself lets a tap anywhere on the collapsed panel request
        // onShow.
        setOnClickListener(this);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        // With no params yet, the panel fills its parent (-1 is MATCH_PARENT for both sides); any
        // existing params must be FrameLayout.LayoutParams for the cast.
        if (params == null) {
            params = new FrameLayout.LayoutParams(-1, -1);
        }
        setLayoutParams(params);
        ((FrameLayout.LayoutParams) getLayoutParams()).setMargins(left, top, right, bottom);

        // The shell must be inflated before any of the lookups below, and each lookup assumes
        // view_main_base holds that id.
        View.inflate(context, R.layout.view_main_base, this);
        titleLayout = (LinearLayout) findViewById(R.id.en_title_layout);
        titleLayout.setOnClickListener(this);

        titleName = (TextView) findViewById(R.id.en_title_name);
        titleName.setText(getTitleName());
        titleName.setTextColor(getContext().getResources().getColor(getTitleColor()));

        titleMenu = (TextView) findViewById(R.id.en_title_menu);
        titleMenu.setTextColor(getContext().getResources().getColor(getTitleColor()));

        mainContent = (FrameLayout) findViewById(R.id.en_main_content);

        // Hidden once the panel is fully open (see showAnimation) and shown again when it closes.
        floatView = findViewById(R.id.en_float);
        floatView.setOnClickListener(this);

        copyItemView = (FrameLayout) findViewById(R.id.en_copy_item);
        // Being clickable, the copy layer takes touches while a floating item animates on it,
        // instead of passing them to views below.
        copyItemView.setClickable(true);
        topRightView = (ImageView) findViewById(R.id.en_top_right);
        topRightViewRe = (ImageView) findViewById(R.id.en_top_right_remind);
        topRightViewRe.setOnClickListener(this);
        titleLine = findViewById(R.id.en_title_line);
        userTitleName = (TextView) findViewById(R.id.en_title_user_name);
        // The subclass layout is inflated without a parent and then attached through
        // addMainContent.
        addMainContent(View.inflate(context, getMainContentResId(), null));

        // Both need titleLine, topRightView and titleMenu, so they must run after the lookups
        // above.
        updateTitleLine();
        updateTopRight();
    }

    protected void showTitleName(String txt) {
        userTitleName.setText(txt);
        userTitleName.setVisibility(View.VISIBLE);
    }

    protected void hideTitleName() {
        userTitleName.setVisibility(View.GONE);
    }

    private View titleLine;

    /**
     * A resource id of zero or less means the subclass wants no line, so it is hidden instead of
     * colored.
     */
    private void updateTitleLine() {
        int colRes = getLineColor();
        if (colRes <= 0) {
            titleLine.setVisibility(View.GONE);
        } else {
            titleLine.setVisibility(View.VISIBLE);
            titleLine.setBackgroundColor(getContext().getResources().getColor(colRes));
        }
    }

    /**
     * Set when a fly-away animation starts and cleared on its last frame, so addCopyItemView
     * ignores calls while one is running.
     */
    private boolean isAnimationDouble;

    /**
     * 复制ItemView浮起
     *
     * @param view
     */
    protected void addCopyItemView(final View view, final int initialWidth, final int initialHeight,
                                   Animation.AnimationListener animationListener) {
        if (view == null || isAnimationDouble) {
            return;
        }
        // Only one floating copy exists at a time; the previous one is dropped first.
        copyItemView.removeAllViews();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(initialWidth, initialHeight);
        int titleHeight = getTitleHeight(view.getContext());
        // The copy sits at the item's own left/top, pushed down by the title bar height.
        lp.setMargins(view.getLeft(), view.getTop() + titleHeight, 0, 0);
        copyItemView.addView(view, lp);
        copyItemView.setVisibility(View.VISIBLE);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (L.debug) {
            L.d(TAG, "addCopyItemView(), Screenx---  >" + location[0] + "  Screeny--- >" + location[1] + ", view.getTop() = " + view.getTop() + ", getTitleHeight(view.getContext()) = " + getTitleHeight(view.getContext()));
        }
        // Upward travel distance: e.g. an item at screen y 500 with a 48-pixel title gives 548.
        int marginTopHeight = location[1] + titleHeight;
        enAnimation(view, marginTopHeight, initialWidth, initialHeight, animationListener);
    }

    private void enAnimation(final View view, final int marginTopHeight, final int initialWidth, final int initialHeight,
                             Animation.AnimationListener animationListener) {
        if (L.debug) {
            L.d(TAG, "enAnimation(), marginTopHeight = " + marginTopHeight + ", initialWidth = " + initialWidth + ", initialHeight = " + initialHeight);
        }
        // Three 400 ms animations run together: fade to 0.3 alpha, move right by the item width
        // and up by marginTopHeight, and shrink to zero size. AnimationSet(false) keeps each one's
        // own interpolator.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.3f);
        alphaAnimation.setDuration(400);
        TranslateAnimation transAnimation = new TranslateAnimation(0, initialWidth, 0, -marginTopHeight);
        transAnimation.setDuration(400);
        Animation cusAnimation = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame hides the view, empties and hides the copy layer and clears the
                // guard; the size lines below still run and set it to 0 by 0.
                if (interpolatedTime == 1f) {
                    isAnimationDouble = false;
                    view.setVisibility(View.GONE);
                    if (null != copyItemView) {
                        copyItemView.removeAllViews();
                        copyItemView.setVisibility(View.GONE);
                    }
                }
                // Size shrinks linearly with time: a 200-pixel height at 0.25 becomes 200 - 50 =
                // 150.
                view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                view.getLayoutParams().width = initialWidth - (int) (initialWidth * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        cusAnimation.setDuration(400);
        cusAnimation.setAnimationListener(animationListener);
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(alphaAnimation);
        set.addAnimation(transAnimation);
        set.addAnimation(cusAnimation);
        view.startAnimation(set);
        isAnimationDouble = true;
    }

    /**
     * Closed shows the icon; opening, open or closing shows the menu text and calls the
     * updateTitleName hook. Callers run this before starting an animation, so it reflects the
     * state at that moment.
     */
    public void updateTopRight() {
        if (openState == STATE_CLOSE) {
            showTopRight();
        } else {
            hideTopRight();
            updateTitleName();
        }
    }

    /**
     * Empty by default; subclasses override it to refresh the title when the panel is not closed.
     */
    protected void updateTitleName() {
    }

    private void hideTopRight() {
        topRightView.setVisibility(View.GONE);
        titleMenu.setVisibility(View.VISIBLE);
        // For TYPE 3 the user title name appears and disappears together with the menu text.
        if (TYPE == 3) {
            userTitleName.setVisibility(View.VISIBLE);
        }
    }

    private void showTopRight() {
        topRightView.setVisibility(View.VISIBLE);
        titleMenu.setVisibility(View.GONE);
        if (TYPE == 3) {
            userTitleName.setVisibility(View.GONE);
        }
        // TYPE 4 shows its icon as the image of the clickable remind view; every other type sets
        // it as the plain top-right view's background.
        if (TYPE == 4) {
            topRightViewRe.setImageResource(getTopRightResource());
            topRightView.setVisibility(View.GONE);
            topRightViewRe.setVisibility(VISIBLE);
        } else {
            topRightView.setVisibility(View.VISIBLE);
            topRightViewRe.setVisibility(View.GONE);
            topRightView.setBackgroundResource(getTopRightResource());
        }
    }

    /**
     * Collapses itemLayout's height to zero over duration while keeping its width, then on the
     * last frame makes it visible at MATCH_PARENT height and the original width, so its size is
     * not left at zero.
     */
    public void delete(int duration, final View itemLayout, Animation.AnimationListener listener) {
        //获取item的初始高度和宽度
        final int initialHeight = itemLayout.getMeasuredHeight();
        final int initialWidth = itemLayout.getMeasuredWidth();
        //创建动画效果
        Animation cusAnimation = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1f) {
                    itemLayout.setVisibility(View.VISIBLE);
                    itemLayout.getLayoutParams().height = FrameLayout.LayoutParams.MATCH_PARENT;
                    itemLayout.getLayoutParams().width = initialWidth;
                    itemLayout.requestLayout();
                } else {
                    // e.g. a 120-pixel row at time 0.5 gets 120 - 60 = 60.
                    itemLayout.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    itemLayout.getLayoutParams().width = initialWidth;
                    itemLayout.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        cusAnimation.setDuration(duration);
        cusAnimation.setAnimationListener(listener);
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(cusAnimation);
        itemLayout.startAnimation(set);
    }

    /**
     * 获取标题的高度
     *
     * @param context 上下文
     * @return 标题的高度
     */
    private int getTitleHeight(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.en_title_height);
    }

    /**
     * Searches the shell first, then the content frame, then the first child of the content frame.
     */
    public View findViewByIdX(int resId) {
        View res = super.findViewById(resId);
        if (res == null && mainContent != null) {
            res = mainContent.findViewById(resId);
            if (res == null && mainContent.getChildCount() > 0) {
                res = mainContent.getChildAt(0).findViewById(resId);
            }
        }
        return res;
    }

    /**
     * Lifecycle and keyboard callbacks that each subclass must supply.
     */
    public abstract void onResume();

    public abstract void onPause();

    public abstract void onDestroy();

    /**
     * 某些状态下更新数据
     */
    public abstract void onUpdate();

    /**
     * 键盘显示
     */
    public abstract void keyBoardShow(int keyboardHeight);

    /**
     * 键盘隐藏
     */
    public abstract void keyBoardHide(int keyboardHeight);

    /**
     * These return resource ids: title string, title color, line color (zero or less hides the
     * line), content layout and top-right drawable.
     */
    protected abstract int getTitleName();

    protected abstract int getTitleColor();

    protected abstract int getLineColor();

    protected abstract int getMainContentResId();

    protected abstract int getTopRightResource();

    /**
     * Null text is shown as empty. For TYPE 1 with the badge switch on, txt is also the badge
     * count and must be a decimal integer string, since Integer.valueOf throws
     * NumberFormatException on anything else, including null.
     */
    protected void updateMenu(String txt) {
        titleMenu.setText(txt == null ? "" : txt);
        if (TYPE == 1) {
            boolean isOpen = SP.getInstance().getBoolean("SP_KEY_BADGE_SWITCH", false);
            if (isOpen) {
                BadgeUtil.setBadgeCount(getContext(), Integer.valueOf(txt));
            }
        }
    }

    /**
     * Does nothing if the view is already a child; otherwise any old content is removed, so the
     * frame holds at most one subclass view.
     */
    protected void addMainContent(View view) {
        if (view == null || mainContent == null) {
            return;
        }
        int size = mainContent.getChildCount();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                if (view == mainContent.getChildAt(i)) {
                    return;
                }
            }
            mainContent.removeAllViews();
        }
        mainContent.addView(view);
    }

    public void setListener(IMainListener listener) {
        this.listener = listener;
    }

    /**
     * Only runs when the panel is fully open; calls during opening or closing are ignored.
     */
    public void reset() {
        if (openState == STATE_OPEN) {
            updateTopRight();
            resetAnimation();
        }
    }

    /**
     * 回归到圆点
     */
    private void resetAnimation() {
        // Margins grow from zero back to the insets: e.g. left 40 at time 0.5 gives 20. The last
        // frame marks the panel closed and shows the tap overlay again.
        Animation cusAnimation = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1f) {
                    openState = STATE_CLOSE;
                    floatView.setVisibility(View.VISIBLE);
                    ((FrameLayout.LayoutParams) getLayoutParams()).setMargins(left, top, right, bottom);
                    requestLayout();
                } else if (interpolatedTime == 0) {
                    openState = STATE_CLOSING;
                    ((FrameLayout.LayoutParams) getLayoutParams()).setMargins(0, 0, 0, 0);
                    requestLayout();
                } else if (interpolatedTime > 0 && interpolatedTime < 1) {
                    ((FrameLayout.LayoutParams) getLayoutParams()).setMargins((int) (left * (interpolatedTime)),
                            (int) (top * (interpolatedTime)),
                            (int) (right * (interpolatedTime)), (int) (bottom * interpolatedTime));
                    requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        cusAnimation.setDuration(200);
        startAnimation(cusAnimation);
    }

    public void show() {
        show(200);
    }

    /**
     * Only starts from the fully closed state, so repeated calls during an animation are ignored.
     */
    public void show(int time) {
        if (openState == STATE_CLOSE) {
            updateTopRight();
            showAnimation(time);
        }
    }

    /**
     * 缓慢放大显示
     */
    protected void showAnimation(int time) {
        // 最大放大的尺寸由外界传入 不具体设置

        Animation cusAnimation = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Margins shrink from the insets to zero: e.g. top 100 at time 0.25 gives 75. The
                // last frame marks the panel open and hides the tap overlay.
                if (interpolatedTime == 0) {
                    openState = STATE_OPENING;
                    ((FrameLayout.LayoutParams) getLayoutParams()).setMargins(left, top, right, bottom);
                    requestLayout();
                } else if (interpolatedTime == 1f) {
                    openState = STATE_OPEN;
                    floatView.setVisibility(View.GONE);
                    ((FrameLayout.LayoutParams) getLayoutParams()).setMargins(0, 0, 0, 0);
                    requestLayout();
                } else if (interpolatedTime < 1 && interpolatedTime > 0) {
                    ((FrameLayout.LayoutParams) getLayoutParams()).setMargins((int) (left * (1f - interpolatedTime)),
                            (int) (top * (1f - interpolatedTime)),
                            (int) (right * (1f - interpolatedTime)), (int) (bottom * (1f - interpolatedTime)));
                    requestLayout();
                }

            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        // A negative time falls back to 200 ms.
        cusAnimation.setDuration(time < 0 ? 200 : time);
        startAnimation(cusAnimation);
    }

    /**
     * Every panel starts collapsed.
     */
    protected int openState = STATE_CLOSE;

    @Override
    public void onClick(View v) {
        if (L.debug) {
            L.d(TAG, "onClick");
        }
        // A tap on the root view only asks to open, and only when fully closed.
        if (v == this) {
            if (listener != null && openState == STATE_CLOSE) {
                listener.onShow(TYPE);
            }
        } else {
            switch (v.getId()) {
                // The overlay and the title bar toggle: open asks for reset, closed asks for show,
                // and taps mid-animation do nothing.
                case R.id.en_float:
                case R.id.en_title_layout:
                    if (openState == STATE_OPEN) {
                        if (listener != null) {
                            listener.onReset(TYPE);
                        }
                    } else if (openState == STATE_CLOSE && listener != null) {
                        listener.onShow(TYPE);
                    }
                    return;
                case R.id.en_top_right_remind:
                    // For TYPE 4 the remind icon closes the hosting screen; the context must be an
                    // Activity for this cast.
                    if (TYPE == 4) {
                        ((Activity) getContext()).finish();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
