package com.welriro

import com.welriro.data.MemoItemEntity
import com.welriro.data.TodoItemEntity
import com.welriro.utils.ObjectBoxUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = closeStore()

    @Test
    fun appStartsFromTheLauncherWithNoUserAndBothChannelsAnswer() {
        assertTrue(app is BaseApplication)
        // No user_auth preference has been written yet, so no store exists.
        assertNull(ObjectBoxUtils.getStore(app))
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)

        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()

        assertEquals(false, activity.callChannel("android/torrarenMethod", "isHarmonyOS").value)
        assertEquals(false, activity.callChannel("com.welriro/calendar", "hasPermission").value)
    }

    @Test
    fun appStartOpensTheSignedInUsersStore() {
        // The test is skipped, not failed, on machines where ObjectBox's native library does not
        // load.
        assumeTrue(objectBoxLoads())
        signIn(7)
        // onCreate runs again by hand because the application was created before signIn wrote the
        // user's preference.
        app.onCreate()

        // md5("7")
        assertTrue(File(app.dataDir, "app_flutter/8f14e45fceea167a5a36dedd4bea2543").isDirectory)
        ObjectBoxUtils.getTodoBox(app)!!.put(TodoItemEntity(listId = "t1", content = "Buy milk"))
        ObjectBoxUtils.getMemoBox(app)!!.put(MemoItemEntity(memoId = "m1", content = "Idea"))
        assertEquals("Buy milk", ObjectBoxUtils.getStore(app)!!.boxFor(TodoItemEntity::class.java).all.single().content)
        assertEquals("Idea", ObjectBoxUtils.getMemoBox(app)!!.all.single().content)
    }
}
