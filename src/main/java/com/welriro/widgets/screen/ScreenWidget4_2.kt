/*
 * Declares a widget provider built on ScreenWidgetBase with the detail layout.
 */
package com.welriro.widgets.screen

import com.welriro.R

class ScreenWidget4_2 : ScreenWidgetBase(R.layout.screen_widget_detail_layout)
