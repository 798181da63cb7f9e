/*
 * Checks the two task widget sizes against a plan map written into the home widget preferences
 * before each test: which date groups and rows are drawn, how done and overdue plans look, and
 * which intent each tap starts. Widget ids come from Launcher.addWidget, and LauncherShadow.take
 * is read to see which widget lists were refreshed.
 */
package com.welriro

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Color
import android.widget.TextView
import com.welriro.utils.DateUtils
import com.welriro.widgets.screen_task.ScreenTaskWidget4_2
import com.welriro.widgets.screen_task.ScreenTaskWidget4_4
import es.antonborri.home_widget.HomeWidgetPlugin
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class TaskWidgetTest {
    private val app = RuntimeEnvironment.getApplication()
    private val today = DateUtils.format(Date())
    private val tomorrow = DateUtils.format(DateUtils.addDate(Date(), 1))

    @Before
    fun plans() {
        // The 2000-01-01 group is past and is absent from the expected rows; only the plan add
        // button is switched on.
        HomeWidgetPlugin.getData(app).edit().putString("plan_map", """{
            "2000-01-01":{"title":"long ago","plans":[{"listId":"x","content":"Gone","isDone":false,"duration":"09:00"}]},
            "$today":{"title":"Today","plans":[
              {"listId":"t1","content":"Standup","isDone":false,"duration":"09:00-09:15","startDate":"$today","endDate":"$today"},
              {"listId":"t2","content":"Gym","isDone":true,"duration":"18:00","repeatTodoId":"r2"}]},
            "$tomorrow":{"title":"Tomorrow","plans":[
              {"listId":"t3","content":"Dentist","isDone":false,"duration":"10:00","endDate":"2000-01-02"},
              {"listId":"t4","content":"Synced","isDone":false,"duration":"all day","isThird":true}]}}""")
            .putString("is_show_add_button", """{"todo":false,"plan":true,"memo":false}""").commit()
    }

    @Test
    fun drawsTheTitleAndListsGroupsWithTheirTasks() {
        val small = Launcher.addWidget(ScreenTaskWidget4_2::class.java)
        // This take clears the refresh from adding the small widget, so the next one shows that
        // adding the big widget refreshed both.
        LauncherShadow.take()
        val big = Launcher.addWidget(ScreenTaskWidget4_4::class.java)
        assertEquals(setOf(small, big), LauncherShadow.take().toSet())

        assertEquals(mapOf("todoText" to app.getString(R.string.task_title), "en_screen_add_todo" to "Add"),
            Launcher.texts(Launcher.view(big)))
        val rows = Launcher.rows(big)
        // Each date group gives a title row followed by its plans in order; the done Gym plan is
        // drawn as "~Gym~".
        assertEquals(listOf(
            mapOf("groupTitleText" to "Today"),
            mapOf("titleText" to "09:00-09:15", "contentText" to "Standup"),
            mapOf("titleText" to "18:00", "contentText" to "~Gym~"),
            mapOf("groupTitleText" to "Tomorrow"),
            mapOf("titleText" to "10:00", "contentText" to "Dentist"),
            mapOf("titleText" to "all day", "contentText" to "Synced"),
        ), rows.map { Launcher.texts(it) })
        // Row 4 is Dentist, whose endDate 2000-01-02 is past; applying its RemoteViews inflates
        // the row so its title colour, red, can be read.
        assertEquals(Color.RED, rows[4].apply(app, null).findViewById<TextView>(R.id.titleText)!!.currentTextColor)

        // an update for a widget that is gone is skipped
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, ScreenTaskWidget4_2::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(big + 1)))
        // No assertion follows: the test passes as long as handling the update for id big + 1,
        // which no added widget holds, throws nothing.
        idleMain()
    }

    @Test
    fun taskRepeatThirdPartyHeaderTitleAndAddTapsStartTheirIntents() {
        val widget = Launcher.addWidget(ScreenTaskWidget4_2::class.java)
        val rows = Launcher.rows(widget)
        val started = shadowOf(app)
        // Row indices follow the order asserted in the first test: 0 is the Today title, 1
        // Standup, 2 Gym, 4 Dentist, 5 Synced.
        fun tapRow(row: Int, viewId: Int = R.id.contentLayout) = Launcher.tapRow(widget, rows[row], viewId)

        tapRow(1)
        started.nextStartedActivity.let {
            assertEquals(31, it.getIntExtra("action_type", -1))
            assertEquals("t1", it.getStringExtra("taskId"))
        }
        // Gym has repeatTodoId r2, and its intent carries action type 32 with r2 rather than its
        // listId t2.
        tapRow(2)
        started.nextStartedActivity.let {
            assertEquals(32, it.getIntExtra("action_type", -1))
            assertEquals("r2", it.getStringExtra("taskId"))
        }
        // The third-party plan, a group title and a plan's time all open the plan edit deep link
        // instead of a task action.
        for ((row, view) in listOf(5 to R.id.contentLayout, 0 to R.id.groupTitleText, 4 to R.id.titleText)) {
            tapRow(row, view)
            assertEquals("com.yellownote://torraren/planEdit/", started.nextStartedActivity.dataString)
        }
        Launcher.tap(widget, R.id.en_screen_title)
        assertEquals("com.yellownote://torraren/planEdit/", started.nextStartedActivity.dataString)
        Launcher.tap(widget, R.id.en_screen_add_todo)
        assertEquals(30, started.nextStartedActivity.getIntExtra("action_type", -1))
    }
}
