// Stand-in for the Flutter embedding's plugin type (the Flutter engine is a host).
package io.flutter.embedding.engine.plugins;

/**
 * Declares no onAttachedToEngine or onDetachedFromEngine, unlike Flutter's, so adding a plugin
 * runs none of its code.
 */
public interface FlutterPlugin {
}
