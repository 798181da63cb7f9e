package com.valreto.easynote.widget.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.valreto.lib.log.L;
import com.tencent.stat.StatService;

public class MainView extends FrameLayout implements IMainListener {

    private static final String TAG = "MainView";
    private MoreView mMoreView;
    private DoneView mDoneView;
    private TodoView mTodoView;
    private ICallback callback;

    public MainView(Context context) {
        this(context, null);
    }

    public MainView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public void init(Context context, AttributeSet attrs, int defStyle) {
        // The background is opaque black, behind all three panels.
        setBackgroundColor(0xff000000);

        mMoreView = new MoreView(context);
        mDoneView = new DoneView(context);
        mTodoView = new TodoView(context);

        // All three panels report to this view, so any of them can switch panels through onShow
        // and onReset.
        mMoreView.setListener(this);
        mDoneView.setListener(this);
        mTodoView.setListener(this);

        addView(mMoreView);
        addView(mDoneView);
        addView(mTodoView);

        mTodoView.show(1);
    }

    /**
     * Always returns false, so this view never handles the back key.
     */
    public boolean onBackPressed() {
        return false;
    }


    @Override
    public void onShow(int type) {
        if (callback != null) {
            callback.show(type);
        }
        switch (type) {
            case 1:
                mTodoView.show();
                StatService.trackCustomEvent(getContext(), "event1", "onShow");
                break;
            case 2:
                mTodoView.setVisibility(View.GONE);
                mDoneView.show();
                StatService.trackCustomEvent(getContext(), "event2", "onShow");
                break;
            case 3:
                mTodoView.setVisibility(View.GONE);
                mDoneView.setVisibility(View.GONE);
                mMoreView.show();
                StatService.trackCustomEvent(getContext(), "event3", "onShow");
                break;
            default:
                break;
        }
    }

    @Override
    public void onReset(int type) {
        if (callback != null) {
            callback.reset(type);
        }
        switch (type) {
            case 1:
                mTodoView.reset();
                break;
            case 2:
                mTodoView.setVisibility(View.VISIBLE);
                mDoneView.reset();
                break;
            case 3:
                mTodoView.setVisibility(View.VISIBLE);
                mDoneView.setVisibility(View.VISIBLE);
                mMoreView.reset();
                break;
            default:
                break;
        }

    }

    public void onResume() {
        if (L.debug) {
            L.d(TAG, "onResume() :" + System.currentTimeMillis());
        }
        mTodoView.onResume();
        mDoneView.onResume();
        mMoreView.onResume();
    }

    public void onPause() {
        mTodoView.onPause();
        mDoneView.onPause();
        mMoreView.onPause();
    }

    public void onUpdate() {
        mTodoView.onUpdate();
        mDoneView.onUpdate();
        mMoreView.onUpdate();
    }

    public void onRefresh() {
        mTodoView.refresh();
        mDoneView.refresh();
    }

    /**
     * The null checks guard calls that come before init has created the panels.
     */
    public void keyBoardShow(int height) {
        if (mTodoView != null) {
            mTodoView.keyBoardShow(height);
        }
        if (mDoneView != null) {
            mDoneView.keyBoardShow(height);
        }
        if (mMoreView != null) {
            mMoreView.keyBoardShow(height);
        }
    }

    public void keyBoardHide(int height) {
        if (mTodoView != null) {
            mTodoView.keyBoardHide(height);
        }
        if (mDoneView != null) {
            mDoneView.keyBoardHide(height);
        }
        if (mMoreView != null) {
            mMoreView.keyBoardHide(height);
        }
    }

    /**
     * The callback may be null or replaced at any time, since onShow and onReset check it on every
     * call.
     */
    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    /**
     * Receives the same type values as IMainListener, before the panels switch.
     */
    public interface ICallback {
        public void show(int type);

        public void reset(int type);
    }
}
