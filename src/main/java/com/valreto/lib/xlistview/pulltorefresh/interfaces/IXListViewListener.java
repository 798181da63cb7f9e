package com.valreto.lib.xlistview.pulltorefresh.interfaces;

/**
 * Interface definition for a callback to be invoked when list reaches the
 * last item (the user load more items), or reaches the first item (the user
 * refresh)
 */
public interface IXListViewListener {

    /**
     * Implement this method to refresh list data when the user reaches the first item
     */
    void onRefresh();


    /**
     * Implement this method to load more data when the user load more items
     */
    void onLoadMore();
}
