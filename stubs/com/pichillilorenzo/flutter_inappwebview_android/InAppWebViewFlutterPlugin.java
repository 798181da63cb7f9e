// Stand-in for the flutter_inappwebview plugin's Android class (its Dart side and the engine are a host).
package com.pichillilorenzo.flutter_inappwebview_android;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class InAppWebViewFlutterPlugin implements FlutterPlugin {
}
