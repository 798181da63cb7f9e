package com.welriro

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.welriro.data.TodoItemEntity
import com.welriro.data.TodoWidgetInfoBoard
import com.welriro.utils.AESUtils
import com.welriro.utils.JsonUtils
import com.welriro.utils.ObjectBoxUtils
import com.welriro.widgets.screen.ScreenWidget2_2
import com.welriro.widgets.screen.ScreenWidget4_2
import es.antonborri.home_widget.HomeWidgetPlugin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TodoWidgetTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = HomeWidgetPlugin.getData(app)
    private var receiver: Receiver? = null

    /**
     * Board b2 holds open items h1 and h3 and h2, done in 2000, with isShowDoneTodoIn24 set.
     */
    private val boards = """[
        {"wid":"b1","name":"Work","noteList":[{"objectId":0,"tid":"w1","name":"Report","targetDate":"","isTop":false,"isDone":false}]},
        {"wid":"b2","name":"Home","isShowDoneTodoIn24":true,"noteList":[
          {"objectId":0,"tid":"h1","name":"Buy milk","targetDate":"","isTop":false,"isDone":false},
          {"objectId":0,"tid":"h2","name":"Call Bob","targetDate":"","isTop":false,"isDone":true,"doneTime":"2000-01-01 00:00:00"},
          {"objectId":0,"tid":"h3","name":"Fix bike","targetDate":"","isTop":false,"isDone":false}]}]"""

    private fun bindHome(widgetId: Int) {
        prefs.edit().putString("board_list", boards).putString("WidgetToBoard_$widgetId", "b2")
            .putString("is_show_add_button", """{"todo":true,"plan":false,"memo":false}""")
            .putString("textColor", "#FFF5E0").putString("bgColor", "#20303F").putInt("alpha", 80).commit()
    }

    private fun rowTexts(widgetId: Int) = Launcher.rows(widgetId).map { Launcher.texts(it)["en_screen_item_content"] }

    /**
     * Reads board_list afresh each call, so it sees what the widget wrote; index 1 is the Home
     * board, and first throws when no item has the tid.
     */
    private fun homeItem(tid: String) =
        JsonUtils().jsonToList<TodoWidgetInfoBoard>(prefs.getString("board_list", "")!!)[1].noteList.first { it.tid == tid }

    @After
    fun stop() {
        receiver?.stop()
        closeStore()
    }

    @Test
    fun drawsTheBoundBoardAndListsItsOpenThenDoneTodos() {
        bindHome(1)
        val widget = Launcher.addWidget(ScreenWidget4_2::class.java)

        val view = Launcher.view(widget)
        assertEquals(mapOf("todoText" to "Home", "en_screen_add_todo" to "Add"), Launcher.texts(view))
        assertEquals(Color.parseColor("#FFF5E0"), view.findViewById<TextView>(R.id.todoText)!!.currentTextColor)
        // Alpha is a percentage scaled to 0 to 255 with integer division: 80 * 255 / 100 = 20400 /
        // 100 = 204.
        assertEquals(80 * 255 / 100, view.findViewById<ImageView>(R.id.bgView)!!.imageAlpha)
        // Open items come first in board order, then done ones between tildes; h2 is listed even
        // though it was done in 2000.
        assertEquals(listOf("Buy milk", "Fix bike", "~Call Bob~"), rowTexts(widget))
        assertTrue(Launcher.idsHold(widget))
    }

    @Test
    fun rowTitleAddAndBindTapsStartTheirIntents() {
        bindHome(1)
        val widget = Launcher.addWidget(ScreenWidget4_2::class.java)
        val started = shadowOf(app)

        Launcher.tapRow(widget, Launcher.rows(widget)[0], R.id.en_screen_item_content)
        val edit = started.nextStartedActivity
        assertEquals(2, edit.getIntExtra("action_type", -1))
        assertEquals("h1", edit.getStringExtra("taskId"))

        Launcher.tap(widget, R.id.en_screen_title)
        assertEquals("com.yellownote://torraren/board/", started.nextStartedActivity.dataString)
        Launcher.tap(widget, R.id.en_screen_add_todo)
        assertEquals("com.yellownote://torraren/new/b2", started.nextStartedActivity.dataString)
        // A tap on the title text starts action type 1 carrying the widget's own id.
        Launcher.tap(widget, R.id.todoText)
        val bind = started.nextStartedActivity
        assertEquals(1, bind.getIntExtra("action_type", -1))
        assertEquals(widget, bind.getIntExtra("widgetId", -1))
    }

    @Test
    fun doneTapWithoutStoreTogglesThePreferenceAndRefreshesEveryTodoList() {
        bindHome(1)
        val big = Launcher.addWidget(ScreenWidget4_2::class.java)
        val small = Launcher.addWidget(ScreenWidget2_2::class.java)
        // Clears the refreshes from adding, so the next take holds only those caused by the done
        // tap.
        LauncherShadow.take()

        // The icon marks h1 done in board_list and stamps its doneTime; both widgets' lists
        // refresh, and h1 moves after the older done item.
        Launcher.tapRow(big, Launcher.rows(big)[0], R.id.en_screen_item_icon)
        assertEquals(true, homeItem("h1").isDone)
        assertNotNull(homeItem("h1").doneTime)
        assertEquals(setOf(big, small), LauncherShadow.take().toSet())
        assertEquals(listOf("Fix bike", "~Call Bob~", "~Buy milk~"), rowTexts(big))

        // Buy milk is now row 2, and a second icon tap reopens it.
        Launcher.tapRow(big, Launcher.rows(big)[2], R.id.en_screen_item_icon)
        assertEquals(false, homeItem("h1").isDone)
    }

    @Test
    fun doneTapWithStoreFlipsTheEntityAndPostsItEncrypted() {
        // Skips the test, rather than failing it, when ObjectBox's native library does not load.
        assumeTrue(objectBoxLoads())
        receiver = Receiver()
        signIn(7, token = "secret-token")
        val box = ObjectBoxUtils.getTodoBox(app)!!
        box.put(TodoItemEntity(listId = "h1", content = "Buy milk", tagList = listOf("home")))
        bindHome(1)
        val widget = Launcher.addWidget(ScreenWidget4_2::class.java)

        Launcher.tapRow(widget, Launcher.rows(widget)[0], R.id.en_screen_item_icon)
        val stored = box.all.single()
        // The tap writes state 1 and a done time into the entity as well as into the preference.
        assertEquals(1L, stored.state)
        assertNotNull(stored.doneTimeDate)
        assertEquals(true, homeItem("h1").isDone)

        val post = receiver!!.next()!!
        // The token given to signIn arrives as the X-xht-authorization header; the decrypted
        // body's numbers parse as Double, hence 1.0 for state, and tag_list comes from the entity.
        assertEquals("/v5/list/secret/update", post.path)
        assertEquals("secret-token", post.headers["X-xht-authorization"])
        val sent = JsonUtils().fromJson<Map<String, Any>>(AESUtils.decrypt(post.body)!!)!!
        assertEquals("h1", sent["list_id"])
        assertEquals(1.0, sent["state"])
        assertEquals(listOf("home"), sent["tag_list"])
        assertEquals(listOf("Fix bike", "~Call Bob~", "~Buy milk~"), rowTexts(widget))

        // an item that is not in the store is toggled in the preferences alone
        Launcher.tapRow(widget, Launcher.rows(widget)[0], R.id.en_screen_item_icon)
        assertEquals(true, homeItem("h3").isDone)

        // a board whose only item the store says was done long ago shows nothing
        box.put(TodoItemEntity(listId = "o1", content = "Old", state = 1, doneTime = "2000-01-01 00:00:00"))
        val old = Launcher.addWidget(ScreenWidget2_2::class.java)
        prefs.edit().putString("WidgetToBoard_$old", "b3").putString("board_list", """[{"wid":"b3","name":"Old",""" +
            """"isShowDoneTodoIn24":true,"noteList":[{"objectId":0,"tid":"o1","name":"Old","isDone":false}]}]""").commit()
        assertEquals(emptyList<String>(), rowTexts(old))
    }

    @Test
    fun unboundWidgetAndUnknownItemLeaveTheBoardsAlone() {
        // board_list is stored with no WidgetToBoard key and no is_show_add_button, so the widget
        // is unbound.
        prefs.edit().putString("board_list", boards).commit()
        val widget = Launcher.addWidget(ScreenWidget4_2::class.java)
        assertEquals(app.getString(R.string.bind_board_title), Launcher.texts(Launcher.view(widget))["todoText"])
        assertEquals(emptyList<String>(), rowTexts(widget))
        assertEquals(View.GONE, Launcher.view(widget).findViewById<TextView>(R.id.en_screen_add_todo)!!.visibility)

        app.sendBroadcast(Intent("ACTION_SCREEN_ITEM").setClass(app, ScreenWidget4_2::class.java)
            .putExtra("msg", "DONE_ITEM_ID=nope"))
        idleMain()
        // The boards are compared parsed rather than as text, so the same data rewritten in other
        // formatting still passes.
        assertEquals(JsonUtils().jsonToList<TodoWidgetInfoBoard>(boards), JsonUtils().jsonToList<TodoWidgetInfoBoard>(
            prefs.getString("board_list", "")!!))
    }
}
