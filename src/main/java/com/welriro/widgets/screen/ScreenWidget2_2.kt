/*
 * Widget provider that passes the shared detail layout to ScreenWidgetBase.
 */
package com.welriro.widgets.screen

import com.welriro.R

class ScreenWidget2_2 : ScreenWidgetBase(R.layout.screen_widget_detail_layout)
