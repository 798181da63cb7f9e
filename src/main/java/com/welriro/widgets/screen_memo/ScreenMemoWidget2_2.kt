/*
 * Widget provider that hands ScreenMemoWidgetBase the shared detail layout.
 */
package com.welriro.widgets.screen_memo

import com.welriro.R

class ScreenMemoWidget2_2 : ScreenMemoWidgetBase(R.layout.screen_widget_detail_layout)
