package com.welriro.widgets.screen_memo

import android.content.Intent
import android.widget.RemoteViewsService

/**
 * Hands each memo widget's list its factory, with the intent that names the widget.
 */
class MyMemoRemoteViewsService : RemoteViewsService() {
    /**
     * Android keeps one factory per filter-equal intent, so each memo widget's intent must differ
     * for it to get its own list.
     */
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return MyMemoRemoteViewsFactory(applicationContext, intent)
    }
}
