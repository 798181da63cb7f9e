/*
 * Hosts the Flutter UI and exposes native actions to Dart over one method channel. Those actions
 * are: moving the task to the background, opening notification settings, late plugin registration,
 * HarmonyOS detection and widget pinning. On HarmonyOS, widget updates are queued as service
 * intents in harmonyWidgetUpdateCache and are started only when the activity stops or is
 * destroyed. Plugin setup is split: some plugins are added when the engine is configured, while
 * the generated registrant runs only after Dart calls registerPlugin. The engine is cached so that
 * this later call can use it.
 */
package com.welriro

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings

import com.huawei.agconnect.core.provider.AGConnectInitializeProvider
import com.pichillilorenzo.flutter_inappwebview_android.InAppWebViewFlutterPlugin

import io.flutter.Log
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant
import io.flutter.plugins.sharedpreferences.SharedPreferencesPlugin

class MainActivity: FlutterActivity() {


  companion object {
    /**
     * Reads the OS brand through reflection and returns true only when it equals "harmony",
     * ignoring case. Any failure, such as the class or method being absent, is swallowed and
     * yields false.
     */
    fun isHarmonyOS(): Boolean {

      var isHarmonyOS = false

      try {
        val buildExClass = Class.forName("com.huawei.system.BuildEx")
        val osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass).toString()
          .lowercase()
        isHarmonyOS = osBrand == "harmony"
      } catch (e: Exception) {
      }
      return isHarmonyOS
    }
  }

  private lateinit var engine: FlutterEngine //缓存engine, registerPlugin时调用registerWith使用
  /**
   * The Dart side must use this same name, because every call below arrives on this single channel
   * and is dispatched by method name.
   */
  private val channel = "android/torrarenMethod"


  // 当应用位于前端, 收到deeplink intent时执行
  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // setIntent makes getIntent return this newest intent rather than the one the activity was
    // created with.
    setIntent(intent)
    // A non-empty url extra is turned into a VIEW intent aimed explicitly at this activity, so the
    // link arrives as the data URI of a new intent. A missing or empty extra is ignored.
    var url = intent.getStringExtra("url")
    if (url != null && url.isNotEmpty()) {
      val newIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url), this, MainActivity::class.java)
      startActivity(newIntent)
    }
  }

  /**
   * super is not called, so the generated registrant does not run here. It runs later, through
   * registerPlugin.
   */
  override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
    // Cached because registerPlugin needs the engine after this method has returned.
    engine = flutterEngine
    // A failure while adding either plugin is logged and swallowed, so the calendar plugin and the
    // channel below are still set up.
    try {
      flutterEngine.plugins.add(SharedPreferencesPlugin())
      flutterEngine.plugins.add(InAppWebViewFlutterPlugin())
    } catch (e: Exception) {
      Log.e("GeneratedPluginRegistrant", "手动注册插件出错----", e)
    }

    CalendarPlugin.register(flutterEngine, this)

    val activity = this

    MethodChannel(flutterEngine.dartExecutor.binaryMessenger, channel).setMethodCallHandler { call, result ->

      if (call.method == "backDesktop") {
        // The reply is sent before moving the task back. moveTaskToBack(false) takes effect only
        // when this activity is the root of its task.
        result.success(true)
        activity.moveTaskToBack(false)
      }

      if (call.method == "appNotificationSetting") {
        activity.startActivity(
          Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        );
        result.success(null)
      }

      if (call.method == "registerPlugin") {
        // engine is always set by now, because the channel is created only after the assignment in
        // configureFlutterEngine.
        registerPlugin()
        result.success(null)
      }

      // 鸿蒙版本插入一个widget更新缓存, 然后在activity生命周期(onStop/onDestroy)中统一发出更新指令
      if (call.method == "updateHarmonyWidgets") {
        // On other systems the call does nothing but still replies.
        if (!MainActivity.isHarmonyOS()) {
          result.success(null)
        } else {
          val intent = Intent()
          // 目标包名和WidgetServiceAbilityShellService的组件类路径
          val component = ComponentName(
            "com.welriro.hmonly",
            "com.welriro.hmonly.cards.WidgetServiceAbilityShellService"
          )
          // 鸿蒙的widget会自动更新,只需要发出信号就好了
          intent.putExtra("apkMsgType", "updateHarmonyWidgets")
          // A list argument is forwarded as the range extra. A null argument leaves range absent.
          if (call.arguments != null) {
            intent.putStringArrayListExtra("range", call.arguments as java.util.ArrayList<String>)
          }
          intent.component = component
          // Repeated calls before the activity stops add one intent each, and each of them is
          // started separately.
          activity.harmonyWidgetUpdateCache.add(intent)
          result.success(null)
        }
      }

      if (call.method == "isHarmonyOS") {
        result.success(MainActivity.isHarmonyOS())
      }

      // 请求将桌面小组件固定到桌面
      if (call.method == "requestPinAppWidget") {
        // requestPinAppWidget exists only from API 26, so older versions reply false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          val widget = call.arguments
          // The class name is built from the package name plus ".widgets." plus the Dart argument.
          // For example, the argument ClockWidget in package com.welriro gives
          // com.welriro.widgets.ClockWidget.
          val myProvider =
            ComponentName(
              activity.applicationContext,
              "${activity.applicationContext.packageName}.widgets.$widget"
            )
          // 此PendingIntent被创建, 但未传给requestPinAppWidget
          val intent = Intent(activity, MainActivity::class.java)
          intent.action = Intent.ACTION_VIEW
          val successCallback =
            PendingIntent.getBroadcast(
              activity.applicationContext,
              0, intent,
              PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
          val appWidgetManager = AppWidgetManager.getInstance(activity.applicationContext)

          appWidgetManager.requestPinAppWidget(myProvider, Bundle(), null)

          // true means only that the request was issued, not that the widget was pinned. The
          // boolean returned by requestPinAppWidget is discarded.
          result.success(true)
        } else {
          result.success(false)
        }
      }
    }
  }

  /**
   * Filled only by updateHarmonyWidgets and drained by onStop and onDestroy. Both channel calls
   * and lifecycle callbacks run on the main thread.
   */
  val harmonyWidgetUpdateCache = mutableListOf<Intent>()
  private fun registerPlugin() {
    // AGConnect initialization runs first, and then every generated plugin is registered on the
    // cached engine.
    providerLateInit()
    GeneratedPluginRegistrant.registerWith(engine)
  }

  // 关闭JPush的PushReceiver组件
  private fun banJPush() {
    val packageManager: PackageManager = packageManager
    // Disables, without killing the app, each PACKAGE_ADDED receiver whose class name contains the
    // PushReceiver name. Receivers that do not match are left untouched.
    val resolves = packageManager.queryBroadcastReceivers(Intent(Intent.ACTION_PACKAGE_ADDED), 0)
    for (info in resolves) {
      if (info.activityInfo.name.contains("cn.jpush.android.service.PushReceiver")) {
        val componentName = ComponentName(info.activityInfo.packageName, info.activityInfo.name)
        packageManager.setComponentEnabledSetting(
          componentName,
          PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
          PackageManager.DONT_KILL_APP
        )
        continue
      }
    }
  }

  private fun providerLateInit() {
    /**
     * 延期初始化AGConnect
     */
    val provider = ProviderInfo()
    // The provider is built directly rather than from the manifest, so its authority and exported
    // flag are set by hand. attachInfo then calls its onCreate with the application context.
    provider.authority = "com.welriro.AGCInitializeProvider"
    provider.exported = false
    val initializeProvider = AGConnectInitializeProvider()
    initializeProvider.attachInfo(applicationContext, provider)
  }

  override fun onStop() {
    // 当activity stop时, 发送缓存的所有Widget更新指令
    harmonyWidgetUpdateCache.forEach {
      startService(it)
    }
    // Cleared after sending so that onDestroy, which follows onStop, does not start the same
    // intents again.
    harmonyWidgetUpdateCache.clear()
    super.onStop()
  }

  override fun onDestroy() {
    // 当activity destroy时, 发送缓存的所有Widget更新指令
    harmonyWidgetUpdateCache.forEach {
      // Only intents queued after the last onStop remain to be sent here.
      startService(it)
    }
    harmonyWidgetUpdateCache.clear()
    super.onDestroy()
  }
}
