/*
 * Widget provider built on ScreenMemoWidgetBase with the shared detail layout.
 */
package com.welriro.widgets.screen_memo

import com.welriro.R

class ScreenMemoWidget4_4 : ScreenMemoWidgetBase(R.layout.screen_widget_detail_layout)
