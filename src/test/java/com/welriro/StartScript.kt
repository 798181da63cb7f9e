/*
 * Plays a whole app session from a text script: once the calendar provider is installed and
 * MainActivity is launched, each line is trimmed, split into words and dispatched on its first
 * word to one host action, such as a channel call, a preference, a permission, a store record, a
 * new intent, a lifecycle change or a widget tap. After every step the main looper is idled and
 * refreshed widget lists are printed. The receiver field is set only by a "receiver" step, which
 * must come before any "posts" step.
 */
package com.welriro

import android.content.Intent
import com.google.gson.Gson
import com.welriro.data.MemoItemEntity
import com.welriro.data.TodoItemEntity
import com.welriro.utils.AESUtils
import com.welriro.utils.ObjectBoxUtils
import com.welriro.widgets.EmptyActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The start command: starts the app as Android does (BaseApplication from the manifest, then MainActivity through its
 * launcher intent) and plays the host's part from the script named by -Dscript, one step a line (see README).
 * Not a test: its name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner::class)
class StartScript {
    private val app = RuntimeEnvironment.getApplication()
    private var receiver: Receiver? = null

    @Test
    fun run() {
        val err = System.err
        // Wraps the real stderr with flushing on each write and drops only output written through
        // format with a pattern beginning "Intent = ", returning the stream itself; every other
        // format call passes through.
        System.setErr(object : java.io.PrintStream(err, true) {
            override fun format(format: String, vararg args: Any?) =
                if (format.startsWith("Intent = ")) this else super.format(format, *args)
        })
        val calendar = installCalendarProvider()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        println("started ${app.javaClass.simpleName}, ${main.get().javaClass.simpleName} from $launch")
        for (line in File(System.getProperty("script")!!).readLines()) {
            val step = line.trim()
            if (step.isEmpty() || step.startsWith("#")) continue
            println("> $step")
            // With limit 4 the fourth word keeps the rest of the line, spaces and all, so "call c
            // m {"a": 1}" yields {"a": 1} whole; a step missing a word that its command indexes
            // throws IndexOutOfBoundsException and ends the run.
            val words = step.split(Regex("\\s+"), limit = 4)
            val rest = step.substringAfter(' ', "").trim()
            when (words[0]) {
                "call" -> println("  " + main.get().callChannel(words[1], words[2], words.getOrNull(3)?.let(::fromJson)))
                "pref" -> setPreference(words[1], words[2], words[3])
                "grant" -> shadowOf(app).grantPermissions(*rest.split(' ').map { permission(it) }.toTypedArray())
                "brand" -> ShadowBuild.setBrand(rest)
                "user", "store" -> if (!objectBoxLoads()) {
                    println("  skipped: ObjectBox's native library does not load on this machine (x86-64 Linux only)")
                } else if (words[0] == "user") {
                    signIn(rest.toInt())
                } else {
                    val json = rest.substringAfter(words[1]).trim()
                    when (words[1]) {
                        "todo" -> ObjectBoxUtils.getTodoBox(app)!!.put(Gson().fromJson(json, TodoItemEntity::class.java))
                        "memo" -> ObjectBoxUtils.getMemoBox(app)!!.put(Gson().fromJson(json, MemoItemEntity::class.java))
                    }
                }
                "intent" -> main.newIntent(Intent(app, MainActivity::class.java).apply {
                    // Each JSON value becomes a string extra through toString, so a null value
                    // becomes the text "null"; with nothing after the word, "{}" gives an intent
                    // without extras.
                    @Suppress("UNCHECKED_CAST")
                    (fromJson(rest.ifEmpty { "{}" }) as Map<String, Any?>).forEach { (k, v) -> putExtra(k, v.toString()) }
                })
                "stop" -> main.pause().stop()
                "destroy" -> main.destroy()
                "started" -> printStarted()
                "receiver" -> receiver = Receiver().also { println("  receiving at ${it.url}") }
                "posts" -> printPosts()
                "widget" -> println("  widget " + Launcher.addWidget(Class.forName("com.welriro.widgets." + rest)))
                "show" -> show(words[1].toInt())
                "tap" -> Launcher.tap(words[1].toInt(), viewId(words[2]))
                "tapRow" -> {
                    val row = Launcher.rows(words[1].toInt())[words[2].toInt()]
                    Launcher.tapRow(words[1].toInt(), row, viewId(words[3]))
                }
                else -> println("  unknown step")
            }
            // Runs what the step posted to the main looper, so its effects are in place before the
            // refresh report and the next step.
            idleMain()
            // distinct prints each refreshed widget id once even if it was reported more than once
            // during the step; nothing is printed when none was.
            LauncherShadow.take().distinct().takeIf { it.isNotEmpty() }?.let { println("  lists refreshed: widgets $it") }
        }
        receiver?.stop()
        calendar.shutdown()
    }

    /**
     * "CAMERA" becomes "android.permission.CAMERA", while a name holding a dot is used as given.
     */
    private fun permission(name: String) = if (name.contains('.')) name else "android.permission.$name"

    private fun viewId(name: String) = app.resources.getIdentifier(name, "id", app.packageName)

    private fun setPreference(file: String, key: String, json: String) {
        val value = fromJson(json)
        val edit = app.getSharedPreferences(file, 0).edit()
        // The branch depends on the type that fromJson returns: a JSON null removes the key, a
        // Double is narrowed to float, and anything else, such as a list or object, is stored as
        // its JSON text.
        when (value) {
            is String -> edit.putString(key, value)
            is Int -> edit.putInt(key, value)
            is Long -> edit.putLong(key, value)
            is Boolean -> edit.putBoolean(key, value)
            is Double -> edit.putFloat(key, value.toFloat())
            null -> edit.remove(key)
            else -> edit.putString(key, json)
        }
        edit.commit()
    }

    private fun describe(intent: Intent): String {
        val target = intent.component?.flattenToShortString() ?: ""
        val extras = intent.extras?.let { b -> b.keySet().sorted().joinToString(", ", " {", "}") { "$it=${b.get(it)}" } } ?: ""
        // listOfNotNull drops a missing action or data, while a missing component stays as an
        // empty string; extras follow sorted by key, as " {a=1, b=2}".
        return listOfNotNull(target, intent.action, intent.dataString).joinToString(" ") + extras
    }

    private fun printStarted() {
        val shadow = shadowOf(app)
        // Robolectric hands the started activities back newest first.
        for (started in generateSequence { shadow.nextStartedActivity }.toList().asReversed()) {
            println("  activity ${describe(started)}")
            if (started.component?.className == EmptyActivity::class.java.name) {
                // Android starts the trampoline, which hands the tap on as a deep link.
                Robolectric.buildActivity(EmptyActivity::class.java, started).setup()
                shadow.nextStartedActivity?.let { println("    -> activity ${describe(it)}") }
            }
        }
        // The "?: break" leaves the loop at the first null, so every started service is printed
        // and taken off the queue.
        while (true) println("  service ${describe(shadow.nextStartedService ?: break)}")
    }

    private fun printPosts() {
        // Only the first read passes 5 to next; the rest use poll, which returns at once. Without
        // a prior "receiver" step the !! throws.
        var post = receiver!!.next(5)
        if (post == null) println("  none")
        while (post != null) {
            println("  POST ${post.path} ${post.headers.filterKeys { it.startsWith("X-xht") }}")
            println("    body ${post.body}")
            println("    decrypted ${AESUtils.decrypt(post.body)}")
            post = receiver!!.posts.poll()
        }
    }

    private fun show(widgetId: Int) {
        println("  widget $widgetId ${Launcher.texts(Launcher.view(widgetId))}")
        Launcher.rows(widgetId).forEachIndexed { i, row -> println("  row $i ${Launcher.texts(row)}") }
    }
}
