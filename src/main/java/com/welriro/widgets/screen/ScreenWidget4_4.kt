/*
 * Widget provider using ScreenWidgetBase with the same shared detail layout.
 */
package com.welriro.widgets.screen

import com.welriro.R

class ScreenWidget4_4 : ScreenWidgetBase(R.layout.screen_widget_detail_layout)
