/*
 * Android screen helpers. Top-level metrics start at zero and feed unit conversions that scale by
 * SCREEN_DENSITY or SCALED_DENSITY and round by adding 0.5 before truncating. The metrics must
 * hold real values before any conversion runs; at zero density, dp2px returns 0. Activity
 * extensions toggle fullscreen and system bar flags.
 */
package com.welriro.utils

import android.app.Activity
import android.content.res.Resources
import android.view.View
import android.view.WindowManager

/**
 * 屏幕相关辅助类
 */
var SCREEN_DENSITY = 0f
var STATUS_BAR_HEIGHT = 0
var DENSITY_DPI = 0f
var SCALED_DENSITY = 0f
var SCREEN_WIDTH_PIXELS = 0
var SCREEN_WIDTH_DP = 0
var SCREEN_HEIGHT_PIXELS = 0
var SCREEN_HEIGHT_DP = 0

var SCREEN_REAL_HEIGHT_PIXELS = 0
internal var sInitialed = false




fun Activity.goneSystemUi() {
    this.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
}

fun Activity.visibleSystemUi() {
    // Replaces the whole flag set, so navigation hiding and sticky immersion are dropped while the
    // status bar stays hidden.
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
}

/**
 * 设置是否为全屏
 *
 * @param activity
 */
fun Activity.setStatusBarVisibility(visible: Boolean) {
    // setFlags masks with FLAG_FULLSCREEN, so passing 0 clears only that flag and leaves the other
    // window flags alone.
    val flagFullscreen = if (visible) 0 else WindowManager.LayoutParams.FLAG_FULLSCREEN
    window.setFlags(flagFullscreen, WindowManager.LayoutParams.FLAG_FULLSCREEN)
}

/**
 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
 */
fun Float.dp2px(): Int {
    // For example, 10f at density 2.75 gives 27.5 + 0.5 = 28.
    return (this * SCREEN_DENSITY + 0.5f).toInt()
}

/**
 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)，按系统的屏幕密度
 */
fun dp2px(dp: Float): Float {
    // Unlike Float.dp2px, this uses the system density and returns the unrounded Float, e.g. 27.5
    // for 10 dp at 2.75.
    return dp * Resources.getSystem().displayMetrics.density
}

/**
 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
 */
fun Float.px2dp(): Float {
    // Rounded to the nearest whole dp: the 0.5 offset is truncated away.
    return (this / SCREEN_DENSITY + 0.5f).toInt().toFloat()
}

/**
 * 将px值转换为sp值，保证文字大小不变
 */
fun Float.sp2px(): Int {
    // Divides by the scaled density, e.g. 42f at 3.0 gives 14.5, which truncates to 14.
    return (this / SCALED_DENSITY + 0.5f).toInt()
}

/**
 * 真实 DP到实际 PX
 */
fun Float.designedDP2px(): Int {
    // Scales against a 320 dp-wide reference before applying density: on a 360 dp-wide screen, 16f
    // becomes 18 dp.
    if (SCREEN_WIDTH_DP != 320) {
        return (this * SCREEN_WIDTH_DP / 320f).dp2px()
    } else {
        return this.dp2px()
    }
}

/**
 * 设置control的padding
 */
fun View.setPadding(
    left: Float = 0f, top: Float = 0f, right: Float = 0f, bottom: Float = 0f
) = this.setPadding(left.designedDP2px(), top.dp2px(), right.designedDP2px(), bottom.dp2px())
