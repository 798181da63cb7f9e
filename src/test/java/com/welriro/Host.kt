package com.welriro

import io.flutter.embedding.android.FlutterActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/** What the Dart side gets back from one method-channel call. */
class Reply : MethodChannel.Result {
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
    return reply
}
