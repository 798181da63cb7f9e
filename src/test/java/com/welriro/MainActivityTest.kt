/*
 * Launches MainActivity from its launcher intent and drives its android/torrarenMethod channel and
 * its handling of new intents that carry a url extra. It also starts the EmptyActivity that widget
 * taps open. The application's shadow records each started activity and service, and the tests
 * take them in order through started. The last two tests check the link EmptyActivity sends to
 * MainActivity for each action_type, and the fallback when an extra is missing.
 */
package com.welriro

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.welriro.widgets.EmptyActivity
import es.antonborri.home_widget.HomeWidgetPlugin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Started intents are taken one at a time. A null take means nothing more was started.
     */
    private val started = shadowOf(app)

    private fun launch(): ActivityController<MainActivity> = Robolectric.buildActivity(
        MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)
    ).setup()

    private fun call(activity: MainActivity, method: String, arguments: Any? = null) =
        activity.callChannel("android/torrarenMethod", method, arguments)

    @Test
    fun torrarenMethodsWorkThroughTheActivity() {
        val activity = launch().get()

        assertEquals(true, call(activity, "backDesktop").value)
        assertTrue(shadowOf(activity).isTaskMovedToBack)

        // Opens the app's notification settings page for this package.
        assertTrue(call(activity, "appNotificationSetting").answered)
        val settings = started.nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(app.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))

        // The home widget plugin is not attached at start. registerPlugin attaches it.
        assertFalse(activity.flutterEngine.plugins.has(HomeWidgetPlugin::class.java))
        assertTrue(call(activity, "registerPlugin").answered)
        assertTrue(activity.flutterEngine.plugins.has(HomeWidgetPlugin::class.java))

        val manager = AppWidgetManager.getInstance(app)
        shadowOf(manager).setRequestPinAppWidgetSupported(true)
        // The name is resolved under com.welriro.widgets. With pinning supported, the call answers
        // true and the provider gains one widget id.
        assertEquals(true, call(activity, "requestPinAppWidget", "screen.ScreenWidget4_2").value)
        val pinned = ComponentName(app.packageName, "com.welriro.widgets.screen.ScreenWidget4_2")
        assertEquals(1, manager.getAppWidgetIds(pinned).size)

        assertEquals(false, call(activity, "isHarmonyOS").value)
        // An unknown method gets no answer at all, not even notImplemented.
        assertFalse(call(activity, "noSuchMethod").answered)
    }

    @Test
    fun harmonyWidgetUpdatesAreQueuedOnlyOnHarmonyAndSentOnce() {
        val plain = launch()
        // Off Harmony the call answers, but no service is started, even after the activity is
        // destroyed.
        assertTrue(call(plain.get(), "updateHarmonyWidgets", arrayListOf("todo")).answered)
        plain.pause().stop().destroy()
        assertNull(started.nextStartedService)

        // Setting the brand alone is enough to make isHarmonyOS answer true.
        ShadowBuild.setBrand("Harmony")
        val harmony = launch()
        assertEquals(true, call(harmony.get(), "isHarmonyOS").value)
        call(harmony.get(), "updateHarmonyWidgets", arrayListOf("todo", "memo"))
        call(harmony.get(), "updateHarmonyWidgets")
        // On Harmony, updates are held while the activity is in the foreground.
        assertNull(started.nextStartedService)

        harmony.pause().stop()
        val first = started.nextStartedService
        assertEquals("com.welriro.hmonly.cards.WidgetServiceAbilityShellService", first.component!!.className)
        assertEquals("updateHarmonyWidgets", first.getStringExtra("apkMsgType"))
        assertEquals(arrayListOf("todo", "memo"), first.getStringArrayListExtra("range"))
        assertNull(started.nextStartedService.getStringArrayListExtra("range"))

        // A call made after stopping is sent once, on destroy.
        call(harmony.get(), "updateHarmonyWidgets")
        harmony.destroy()
        assertEquals("updateHarmonyWidgets", started.nextStartedService.getStringExtra("apkMsgType"))
        assertNull(started.nextStartedService)
    }

    @Test
    fun deepLinkUrlIsSentAgainAsView() {
        val main = launch()
        // The url comes back as a VIEW intent to MainActivity with the url as its data. An empty
        // or absent url starts nothing.
        main.newIntent(Intent().putExtra("url", "com.yellownote://torraren/edit/42"))
        val view = started.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(Uri.parse("com.yellownote://torraren/edit/42"), view.data)
        assertEquals(MainActivity::class.java.name, view.component!!.className)

        main.newIntent(Intent().putExtra("url", ""))
        main.newIntent(Intent())
        assertNull(started.nextStartedActivity)
    }

    private fun link(extras: Intent.() -> Unit): String? {
        // EmptyActivity finishes straight after setup, having started MainActivity with the link.
        val controller = Robolectric.buildActivity(EmptyActivity::class.java, Intent().apply(extras)).setup()
        assertTrue(controller.get().isFinishing)
        val link = started.nextStartedActivity
        assertEquals(MainActivity::class.java.name, link.component!!.className)
        assertEquals(Intent.ACTION_VIEW, link.action)
        return link.dataString
    }

    @Test
    fun emptyActivityTurnsEachActionIntoItsLink() {
        val base = "com.yellownote://torraren"
        // Each action type takes its id from its own extra: boardId for 0 and 20, widgetId for 1
        // and 22, taskId for 2, 31 and 32, and memo_id for 21.
        assertEquals("$base/new/b1", link { putExtra("action_type", 0); putExtra("boardId", "b1") })
        assertEquals("$base/boardSelect/7", link { putExtra("action_type", 1); putExtra("widgetId", 7) })
        assertEquals("$base/edit/t1", link { putExtra("action_type", 2); putExtra("taskId", "t1") })
        assertEquals("$base/memoNew/n1", link { putExtra("action_type", 20); putExtra("boardId", "n1") })
        assertEquals("$base/memoEdit/m1", link { putExtra("action_type", 21); putExtra("memo_id", "m1") })
        assertEquals("$base/noteSelect/8", link { putExtra("action_type", 22); putExtra("widgetId", 8) })
        assertEquals("$base/planNew", link { putExtra("action_type", 30) })
        assertEquals("$base/edit/p1", link { putExtra("action_type", 31); putExtra("taskId", "p1") })
        assertEquals("$base/editRepeat/r1", link { putExtra("action_type", 32); putExtra("taskId", "r1") })
        assertEquals("$base/refresh", link { putExtra("action_type", 40) })
    }

    @Test
    fun emptyActivityFallsBackToTheBareLink() {
        val base = "com.yellownote://torraren"
        // Without its id, each of these types, and the unknown type 99, gives the bare link. An
        // empty taskId counts as missing.
        for (type in listOf(1, 2, 21, 22, 31, 32, 99)) {
            assertEquals(base, link { putExtra("action_type", type) })
        }
        assertEquals(base, link { putExtra("action_type", 2); putExtra("taskId", "") })
        // A missing action_type acts as 0. Types 0 and 20 write a missing boardId into the path as
        // null.
        assertEquals("$base/new/null", link { })
        assertEquals("$base/memoNew/null", link { putExtra("action_type", 20) })
    }
}
