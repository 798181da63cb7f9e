/*
 * Widget provider passing the same detail layout to ScreenMemoWidgetBase.
 */
package com.welriro.widgets.screen_memo

import com.welriro.R

class ScreenMemoWidget4_2 : ScreenMemoWidgetBase(R.layout.screen_widget_detail_layout)
