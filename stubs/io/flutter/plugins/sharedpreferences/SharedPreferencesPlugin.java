// Stand-in for the shared_preferences Flutter plugin's Android class (its Dart side and the engine are a host).
package io.flutter.plugins.sharedpreferences;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class SharedPreferencesPlugin implements FlutterPlugin {
}
