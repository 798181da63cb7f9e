// Stand-in for the Flutter engine's binary messenger (a host): keeps each channel's method-call handler by channel
// name, so that the host's side (the Dart code's place) can call them.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** A call from the Dart side; a channel with no handler answers not implemented, as Flutter does. */
    public void send(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
            return;
        }
        try {
            handler.onMethodCall(call, result);
        } catch (RuntimeException e) {
            // Flutter also logs the exception and adds its stack trace to the reply; this stub
            // does neither.
            result.error("error", e.getMessage(), null);
        }
    }
}
