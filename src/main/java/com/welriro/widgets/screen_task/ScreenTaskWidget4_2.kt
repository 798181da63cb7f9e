/*
 * A concrete widget provider that uses the shared detail layout and takes all its behavior from
 * ScreenTaskWidgetBase.
 */
package com.welriro.widgets.screen_task

import com.welriro.R

class ScreenTaskWidget4_2 : ScreenTaskWidgetBase(res = R.layout.screen_widget_detail_layout)
