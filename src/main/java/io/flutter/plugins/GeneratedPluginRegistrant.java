/*
 * Registers three plugins on the given Flutter engine: home_widget, flutter_inappwebview_android
 * and shared_preferences_android. Each registration has its own try block. If a plugin's
 * constructor or the add call throws, the error is logged under TAG and the remaining plugins are
 * still registered.
 */
package io.flutter.plugins;

import io.flutter.Log;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Written by the Flutter tool from the plugins that the app uses on Android; registers each of them on the engine.
 */
public final class GeneratedPluginRegistrant {
  private static final String TAG = "GeneratedPluginRegistrant";

  /**
   * Plugins are added in the order written. A failure only skips the plugin that threw.
   */
  public static void registerWith(FlutterEngine flutterEngine) {
    try {
      flutterEngine.getPlugins().add(new es.antonborri.home_widget.HomeWidgetPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin home_widget, es.antonborri.home_widget.HomeWidgetPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new com.pichillilorenzo.flutter_inappwebview_android.InAppWebViewFlutterPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin flutter_inappwebview_android, com.pichillilorenzo.flutter_inappwebview_android.InAppWebViewFlutterPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new io.flutter.plugins.sharedpreferences.SharedPreferencesPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin shared_preferences_android, io.flutter.plugins.sharedpreferences.SharedPreferencesPlugin", e);
    }
  }
}
