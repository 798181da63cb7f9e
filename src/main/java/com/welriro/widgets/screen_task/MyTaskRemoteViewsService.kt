package com.welriro.widgets.screen_task

import android.content.Intent
import android.widget.RemoteViewsService

/**
 * Hands each task widget's list its factory, with the intent that names the widget.
 */
class MyTaskRemoteViewsService : RemoteViewsService() {
    /**
     * Android keeps one factory per filter-equal intent, so each task widget's intent must differ
     * for it to get its own list.
     */
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return MyTaskRemoteViewsFactory(applicationContext, intent)
    }
}
