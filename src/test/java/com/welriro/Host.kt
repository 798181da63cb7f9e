package com.welriro

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.provider.CalendarContract
import android.util.Base64
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.View
import android.view.ViewGroup
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import android.widget.TextView
import com.android.providers.calendar.CalendarStandInProvider
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import com.welriro.utils.ObjectBoxUtils
import io.flutter.embedding.android.FlutterActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.objectbox.BoxStore
import io.objectbox.internal.NativeLibraryLoader
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAppWidgetManager
import org.robolectric.util.ReflectionHelpers
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

// The host's part for the tests and the start script: the Dart side of the method channels, the device's calendar
// provider, the home screen's launcher, and a sync server on this machine.

/** What the Dart side gets back from one method-channel call. */
class Reply : MethodChannel.Result {
    /**
     * Set by each of the three answers, so a call its handler never answered shows as "no reply".
     */
    var answered = false
    var value: Any? = null
    var errorCode: String? = null
    var errorMessage: String? = null
    var notImplemented = false

    override fun success(result: Any?) {
        answered = true
        value = result
    }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        answered = true
        this.errorCode = errorCode
        this.errorMessage = errorMessage
    }

    override fun notImplemented() {
        answered = true
        notImplemented = true
    }

    override fun toString() = when {
        !answered -> "no reply"
        notImplemented -> "not implemented"
        errorCode != null -> "error $errorCode: $errorMessage"
        else -> "value $value"
    }
}

/** A call from the Dart side on one of the activity's method channels, as the Flutter engine makes it. */
fun FlutterActivity.callChannel(channel: String, method: String, arguments: Any? = null): Reply {
    val reply = Reply()
    flutterEngine.dartExecutor.binaryMessenger.send(channel, MethodCall(method, arguments), reply)
    // Runs whatever the handler posted to the main looper, so a deferred answer lands before the
    // reply is read.
    idleMain()
    return reply
}

/** JSON as Flutter's standard codec hands it to Android: maps, lists, Integer or Long, Double, String, Boolean. */
fun fromJson(text: String): Any? = decode(JsonParser.parseString(text))

private fun decode(json: JsonElement): Any? = when {
    json.isJsonNull -> null
    json.isJsonObject -> json.asJsonObject.entrySet().associateTo(HashMap()) { it.key to decode(it.value) }
    json.isJsonArray -> json.asJsonArray.mapTo(ArrayList()) { decode(it) }
    json.asJsonPrimitive.isBoolean -> json.asBoolean
    json.asJsonPrimitive.isString -> json.asString
    else -> json.asBigDecimal.let { n ->
        when {
            // Only a real fraction becomes a Double: 1.50 stays 1.5, while 2.0 strips to 2 and
            // goes on as an Int.
            n.scale() > 0 && n.stripTrailingZeros().scale() > 0 -> n.toDouble()
            // Whole numbers that fit 32 bits become Integer and larger ones Long, as the standard
            // codec decodes them: 3000000000 is a Long.
            n.toLong() in Int.MIN_VALUE..Int.MAX_VALUE -> n.toInt()
            else -> n.toLong()
        }
    }
}

/**
 * Robolectric's paused main looper runs posted work only when it is idled.
 */
fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

/** The device's calendar provider, registered as the device has it. */
fun installCalendarProvider(): CalendarStandInProvider =
    Robolectric.setupContentProvider(CalendarStandInProvider::class.java, CalendarContract.AUTHORITY)

/** Whether ObjectBox's native library loads on this machine: it is served for x86-64 Linux only. */
fun objectBoxLoads() = try {
    // Throwable rather than Exception, since a native library that cannot load fails with an
    // Error.
    NativeLibraryLoader.ensureLoaded()
    true
} catch (e: Throwable) {
    false
}

/** Signs a user in as the Dart side does: flutter.user_auth is the user's JSON, XOR with the app's key, in Base64. */
fun signIn(uid: Int, token: String = "token-$uid") {
    // The token goes into the JSON unescaped, so it must hold no quote or backslash.
    val json = """{"name":"u$uid","uid":$uid,"token":"$token","bind_accounts":"","head_img_url":"","open_id":"",""" +
        """"app_version":"1.0"}"""
    // The key is read from ObjectBoxUtils itself, so this stays in step with what the app decodes
    // with.
    val key = ReflectionHelpers.getStaticField<List<Int>>(ObjectBoxUtils::class.java, "keyWord")
    // Each character's code is XORed with key[i mod key size] and cut to one byte, so the JSON
    // must stay below code 256.
    val bytes = json.mapIndexed { i, c -> (c.code xor key[i % key.size]).toByte() }.toByteArray()
    // The shared_preferences plugin keeps Dart's values in this file under a "flutter." prefix;
    // commit writes before returning.
    RuntimeEnvironment.getApplication().getSharedPreferences("FlutterSharedPreferences", 0).edit()
        .putString("flutter.user_auth", Base64.encodeToString(bytes, Base64.NO_WRAP)).commit()
}

/** Closes the user's store and lets the app forget it, as the end of the app's process does. */
fun closeStore() {
    // The fields are cleared too, so the next test starts with no store and no boxes left from a
    // closed one.
    ReflectionHelpers.getStaticField<BoxStore?>(ObjectBoxUtils::class.java, "store")?.close()
    for (field in listOf("store", "todoBox", "memoBox")) ReflectionHelpers.setStaticField(ObjectBoxUtils::class.java, field, null)
}

/** A sync server on this machine: OkGo's setting points the hosts that the code names at it. */
class Receiver {
    class Post(val path: String, val headers: Map<String, String>, val body: String)

    val posts = LinkedBlockingQueue<Post>()
    /**
     * Port 0 takes any free port, and only the loopback address is bound.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val headers = exchange.requestHeaders.entries.associate { it.key to it.value.joinToString(",") }
            // Every request is queued, whatever its method or path.
            posts.add(Post(exchange.requestURI.path, headers, exchange.requestBody.readBytes().decodeToString()))
            val answer = "ok".toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            // Closing the body ends the exchange; the client waits until then.
            exchange.responseBody.use { it.write(answer) }
        }
        start()
    }
    val url = "http://127.0.0.1:${server.address.port}"

    init {
        // Set only once the server is listening.
        System.setProperty("okgo.host", url)
    }

    /**
     * Answers null if nothing arrives in time, so a missing post fails the test instead of hanging
     * it.
     */
    fun next(seconds: Long = 20): Post? = posts.poll(seconds, TimeUnit.SECONDS)

    fun stop() {
        // Cleared so that later tests do not post to a stopped server.
        System.clearProperty("okgo.host")
        server.stop(0)
    }
}

/** The home screen: adds widgets, shows them and their lists, and sends their taps as the launcher does. */
object Launcher {
    private val app get() = RuntimeEnvironment.getApplication()
    private val manager get() = AppWidgetManager.getInstance(app)

    /** Binds a new widget of the provider; Android then broadcasts ENABLED (for the first one) and UPDATE to it. */
    fun addWidget(provider: Class<*>): Int {
        val component = ComponentName(app, provider)
        // Checked before binding, because after binding the provider always has a widget.
        val first = manager.getAppWidgetIds(component).isEmpty()
        // The next id after the highest bound for any provider: with 1 and 2 bound, the new widget
        // is 3.
        val id = (widgetInfos().keys.maxOrNull() ?: 0) + 1
        shadowOf(manager).addBoundWidget(id, AppWidgetProviderInfo().apply { this.provider = component })
        // ENABLED goes before UPDATE, as Android sends them.
        if (first) deliver(Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setComponent(component))
        deliver(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(component)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id))
        )
        return id
    }

    /** Android's broadcast to the one receiver that it names, made anew from the manifest as Android makes it. */
    private fun deliver(intent: Intent) {
        // A new receiver for every broadcast, as Android makes them, so nothing a receiver keeps
        // in its fields carries over.
        val receiver = Class.forName(intent.component!!.className).getDeclaredConstructor().newInstance()
        (receiver as BroadcastReceiver).onReceive(app, intent)
        idleMain()
    }

    fun view(widgetId: Int): View = shadowOf(manager).getViewFor(widgetId)

    /**
     * Robolectric's own record of bound widgets, keyed by widget id.
     */
    private fun widgetInfos() = ReflectionHelpers.getField<Map<Int, Any>>(shadowOf(manager), "widgetInfos")

    private fun remoteViews(widgetId: Int): RemoteViews =
        ReflectionHelpers.getField(widgetInfos()[widgetId], "lastRemoteViews")

    private fun actions(views: RemoteViews, type: String, viewId: Int): List<Any> =
        ReflectionHelpers.getField<List<Any>>(views, "mActions").filter {
            it.javaClass.simpleName == type && ReflectionHelpers.getField<Int>(it, "mViewId") == viewId
        }

    private fun listId() = R.id.en_screen_widget_list

    /** The factory that the widget's RemoteViewsService hands out for the widget's intent, with its data loaded. */
    fun factory(widgetId: Int): RemoteViewsService.RemoteViewsFactory {
        // The last action wins, since a later adapter set on the same view replaces the earlier
        // one.
        val intent = ReflectionHelpers.getField<Intent>(
            actions(remoteViews(widgetId), "SetRemoteViewsAdapterIntent", listId()).last(), "mIntent"
        )
        @Suppress("UNCHECKED_CAST")
        val serviceClass = Class.forName(intent.component!!.className) as Class<RemoteViewsService>
        // Built with the widget's intent, so the service is bound the way the host binds it.
        val service = Robolectric.buildService(serviceClass, intent).create().get()
        val factory = service.onGetViewFactory(intent)
        factory.onCreate()
        // The host calls onDataSetChanged after onCreate and before asking for any row.
        factory.onDataSetChanged()
        return factory
    }

    /** The list's rows, from the widget's factory. */
    fun rows(widgetId: Int): List<RemoteViews> = factory(widgetId).let { f -> (0 until f.count).mapNotNull { f.getViewAt(it) } }

    /** Whether the host may take the list's item ids as stable: only when they tell every row apart. */
    fun idsHold(widgetId: Int): Boolean = factory(widgetId).let { f ->
        !f.hasStableIds() || (0 until f.count).map { f.getItemId(it) }.distinct().size == f.count
    }

    /** A tap on a view of the widget that has its own pending intent. */
    fun tap(widgetId: Int, viewId: Int) {
        val response = ReflectionHelpers.getField<Any>(
            actions(remoteViews(widgetId), "SetOnClickResponse", viewId).last(), "mResponse"
        )
        ReflectionHelpers.getField<PendingIntent>(response, "mPendingIntent").send()
        idleMain()
    }

    /** A tap on a view of a list row: the row's fill-in intent is sent through the list's pending-intent template. */
    fun tapRow(widgetId: Int, row: RemoteViews, viewId: Int) {
        val response = ReflectionHelpers.getField<Any>(actions(row, "SetOnClickResponse", viewId).last(), "mResponse")
        // On send, the row's fill-in intent is merged into the template's intent.
        val fillIn = ReflectionHelpers.getField<Intent>(response, "mFillIntent")
        val template = ReflectionHelpers.getField<PendingIntent>(
            actions(remoteViews(widgetId), "SetPendingIntentTemplate", listId()).last(), "mPendingIntentTemplate"
        )
        template.send(app, 0, fillIn)
        idleMain()
    }

    /** The visible texts of a view tree, by view id name. */
    fun texts(view: View): Map<String, String> {
        val texts = LinkedHashMap<String, String>()
        fun walk(v: View) {
            // Views that are gone or invisible are skipped, together with their children.
            if (v.visibility != View.VISIBLE) return
            // Keyed by the id's resource entry name; a TextView with no id is left out.
            if (v is TextView && v.id != View.NO_ID) texts[app.resources.getResourceEntryName(v.id)] = text(v.text)
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(view)
        return texts
    }

    fun texts(row: RemoteViews): Map<String, String> = texts(row.apply(app, null))

    /** A struck-through text (a done or archived item) shows as ~text~. */
    private fun text(text: CharSequence) =
        if (text is Spanned && text.getSpans(0, text.length, StrikethroughSpan::class.java).isNotEmpty()) "~$text~"
        else text.toString()
}

/** The launcher's side of AppWidgetManager: it also hears which widgets' lists the app says have changed. */
@Implements(AppWidgetManager::class)
class LauncherShadow : ShadowAppWidgetManager() {
    @Implementation
    protected fun notifyAppWidgetViewDataChanged(appWidgetIds: IntArray?, viewId: Int) {
        // Ids are kept in call order until taken; a null array records nothing.
        appWidgetIds?.forEach { refreshed += it }
    }

    companion object {
        /** The widget ids whose lists were refreshed, in order, since the last take. */
        val refreshed = mutableListOf<Int>()

        /**
         * The list is static and outlives a test, so take it once before the step being checked.
         */
        fun take(): List<Int> = refreshed.toList().also { refreshed.clear() }
    }
}
