package com.valreto.lib.xlistview.pulltorefresh.interfaces;

import android.view.View;
import android.widget.AbsListView;

/**
 * you can listen ListView.OnScrollListener or this one. it will invoke onXScrolling when header/footer scroll back.
 */
public interface OnXScrollListener extends AbsListView.OnScrollListener {

    /**
     * Called while the header or footer scrolls back, in addition to the normal scroll callbacks.
     */
    void onXScrolling(View view);
}
