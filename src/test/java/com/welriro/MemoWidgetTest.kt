/*
 * Adds memo widgets through the test Launcher and checks what they draw and do. Their data is what
 * the Dart side writes into the home widget preferences: note_list as JSON, plus a
 * WidgetToNote_<id> entry that binds each widget to a note. Tapping a row's icon flips a memo's
 * archive flag in those preferences. When a user is signed in and ObjectBox loads, the flip also
 * goes to the store and is posted to a local Receiver. After each test, the receiver is stopped
 * and the store closed.
 */
package com.welriro

import com.welriro.data.MemoItemEntity
import com.welriro.data.MemoWidgetInfoNote
import com.welriro.utils.AESUtils
import com.welriro.utils.JsonUtils
import com.welriro.utils.ObjectBoxUtils
import com.welriro.widgets.screen_memo.ScreenMemoWidget2_2
import com.welriro.widgets.screen_memo.ScreenMemoWidget4_4
import es.antonborri.home_widget.HomeWidgetPlugin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MemoWidgetTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = HomeWidgetPlugin.getData(app)
    private var receiver: Receiver? = null

    /**
     * m2 is archived and m3 has empty content. The first test uses these to check struck-through
     * rows and hidden lines.
     */
    private val notes = """[{"wid":"n1","name":"Ideas","isShowDoneTodoIn24":true,"isShowTag":true,"isShowTime":true,"noteList":[
        {"objectId":0,"memoId":"m1","title":"Trip","content":"Pack boots","isTop":false,"isArchive":false,"modifyTime":"2026-12-12 09:30:00","tags":["travel","winter"]},
        {"objectId":0,"memoId":"m2","title":"","content":"Old receipt","isTop":false,"isArchive":true,"doneTime":"2000-01-01 00:00:00","modifyTime":"2026-12-13 07:00:00","tags":[]},
        {"objectId":0,"memoId":"m3","title":"Books","content":"","isTop":false,"isArchive":false,"modifyTime":"2026-12-11 20:00:00","tags":[]}]}]"""

    private fun bindIdeas(widgetId: Int) {
        // The add button is switched on for memo widgets only.
        prefs.edit().putString("note_list", notes).putString("WidgetToNote_$widgetId", "n1")
            .putString("is_show_add_button", """{"todo":false,"plan":false,"memo":true}""").commit()
    }

    private fun rows(widgetId: Int) = Launcher.rows(widgetId).map { Launcher.texts(it) }

    private fun memo(memoId: String) =
        JsonUtils().jsonToList<MemoWidgetInfoNote>(prefs.getString("note_list", "")!!)[0].noteList.first { it.memoId == memoId }

    @After
    fun stop() {
        receiver?.stop()
        closeStore()
    }

    @Test
    fun drawsTheBoundNoteAndListsItsMemosWithTagsAndTimes() {
        bindIdeas(1)
        val widget = Launcher.addWidget(ScreenMemoWidget4_4::class.java)

        assertEquals(mapOf("todoText" to "Ideas", "en_screen_add_todo" to "Add"), Launcher.texts(Launcher.view(widget)))
        // Unarchived memos come first, newest modifyTime first, followed by archived ones struck
        // through. An empty title shows the content in its place, and an empty content hides its
        // line.
        assertEquals(listOf(
            mapOf("en_screen_item_title" to "Trip", "en_screen_item_content" to "Pack boots",
                "en_screen_item_tag" to "#travel #winter ", "en_screen_item_time" to "2026-12-12 09:30:00"),
            mapOf("en_screen_item_title" to "Books", "en_screen_item_time" to "2026-12-11 20:00:00"),
            mapOf("en_screen_item_title" to "~Old receipt~", "en_screen_item_time" to "2026-12-13 07:00:00"),
        ), rows(widget))
        // If the factory reports stable ids, they must tell every row apart.
        assertTrue(Launcher.idsHold(widget))
    }

    @Test
    fun rowAddBindAndTitleTapsStartTheirIntents() {
        bindIdeas(1)
        val widget = Launcher.addWidget(ScreenMemoWidget4_4::class.java)
        // A second widget makes sure the taps below use the first widget's own id.
        Launcher.addWidget(ScreenMemoWidget4_4::class.java)
        val started = shadowOf(app)

        // Row 1 is Books, so its edit intent carries memo id m3 with action type 21.
        Launcher.tapRow(widget, Launcher.rows(widget)[1], R.id.memoLayout)
        val edit = started.nextStartedActivity
        assertEquals(21, edit.getIntExtra("action_type", -1))
        assertEquals("m3", edit.getStringExtra("memo_id"))

        Launcher.tap(widget, R.id.en_screen_add_todo)
        assertEquals("com.yellownote://torraren/memoNew/n1", started.nextStartedActivity.dataString)
        Launcher.tap(widget, R.id.en_screen_title)
        assertEquals("com.yellownote://torraren/note/", started.nextStartedActivity.dataString)
        Launcher.tap(widget, R.id.todoText)
        val bind = started.nextStartedActivity
        assertEquals(22, bind.getIntExtra("action_type", -1))
        assertEquals(widget, bind.getIntExtra("widgetId", -1))
    }

    @Test
    fun archiveTapFlipsTheMemoInPreferencesAndStoreAndPostsIt() {
        // An unbound widget asks for a note to be bound and lists nothing.
        val unbound = Launcher.addWidget(ScreenMemoWidget2_2::class.java)
        assertEquals(app.getString(R.string.bind_note_title), Launcher.texts(Launcher.view(unbound))["todoText"])
        assertEquals(emptyList<Map<String, String>>(), rows(unbound))

        bindIdeas(2)
        val widget = Launcher.addWidget(ScreenMemoWidget4_4::class.java)
        // Clears the refreshes that adding the widgets caused, so only the tap's refreshes are
        // counted.
        LauncherShadow.take()
        Launcher.tapRow(widget, Launcher.rows(widget)[0], R.id.en_screen_item_icon)
        assertEquals(true, memo("m1").isArchive)
        // Both memo widgets' lists are refreshed, the unbound one too.
        assertEquals(setOf(unbound, widget), LauncherShadow.take().toSet())
        // Archived Trip moves after Old receipt, which has the later modifyTime.
        assertEquals(listOf("Books", "~Old receipt~", "~Trip~"), rows(widget).map { it["en_screen_item_title"] })

        assumeTrue(objectBoxLoads())
        receiver = Receiver()
        signIn(9)
        val box = ObjectBoxUtils.getMemoBox(app)!!
        // Only m3 is in the store. Row 0 is now Books, so the tap archives it there as state 3.
        box.put(MemoItemEntity(memoId = "m3", content = "", memoName = "Books", tagList = listOf()))
        Launcher.tapRow(widget, Launcher.rows(widget)[0], R.id.en_screen_item_icon)
        assertEquals(3L, box.all.single().state)
        assertEquals(true, memo("m3").isArchive)
        // The body is AES-encrypted JSON. Parsed back, its numbers come out as doubles, so state
        // reads 3.0.
        val post = receiver!!.next()!!
        assertEquals("/v5/memo/secret/update", post.path)
        val sent = JsonUtils().fromJson<Map<String, Any>>(AESUtils.decrypt(post.body)!!)!!
        assertEquals("m3", sent["memo_id"])
        assertEquals(3.0, sent["state"])
        assertEquals(listOf("~Trip~", "~Old receipt~", "~Books~"), rows(widget).map { it["en_screen_item_title"] })

        // a memo that is not in the store is toggled in the preferences alone
        Launcher.tapRow(widget, Launcher.rows(widget)[0], R.id.en_screen_item_icon)
        // Row 0 is now Trip, which the store does not hold.
        assertEquals(false, memo("m1").isArchive)

        // a note whose only memo the store says was archived long ago shows nothing
        box.put(MemoItemEntity(memoId = "o1", content = "Old", state = 3, doneTime = "2000-01-01 00:00:00"))
        val old = Launcher.addWidget(ScreenMemoWidget2_2::class.java)
        prefs.edit().putString("WidgetToNote_$old", "n2").putString("note_list", """[{"wid":"n2","name":"Old",""" +
            """"isShowDoneTodoIn24":true,"noteList":[{"objectId":0,"memoId":"o1","content":"Old","isArchive":false}]}]""").commit()
        assertEquals(emptyList<Map<String, String>>(), rows(old))
    }
}
