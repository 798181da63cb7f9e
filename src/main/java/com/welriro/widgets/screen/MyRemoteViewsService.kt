package com.welriro.widgets.screen

import android.content.Intent
import android.widget.RemoteViewsService

/**
 * Hands each todo widget's list its factory, with the intent that names the widget.
 */
class MyRemoteViewsService : RemoteViewsService() {
    /**
     * Android keeps one factory per filter-equal intent, so each widget's intent must differ for
     * it to get its own list.
     */
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return MyRemoteViewsFactory(applicationContext, intent)
    }
}
