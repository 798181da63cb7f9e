/*
 * A second widget provider with the same layout and behavior as ScreenTaskWidget4_2, registered as
 * a separate class.
 */
package com.welriro.widgets.screen_task

import com.welriro.R

class ScreenTaskWidget4_4 : ScreenTaskWidgetBase(res = R.layout.screen_widget_detail_layout)
