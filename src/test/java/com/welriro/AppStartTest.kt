package com.welriro

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun appStartsFromTheLauncherAndBothChannelsAnswer() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is BaseApplication)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)

        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()

        assertEquals(false, activity.callChannel("android/torrarenMethod", "isHarmonyOS").value)
        val calendar = activity.callChannel("com.welriro/calendar", "hasPermission")
        assertTrue(calendar.answered)
        assertEquals(false, calendar.value)
    }
}
