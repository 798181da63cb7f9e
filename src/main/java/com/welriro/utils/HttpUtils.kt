/*
 * Registers shared request headers on the OkGo singleton each time an HttpUtils is constructed.
 * The app version and token come from the auth record that ObjectBoxUtils.getAuth reads with the
 * given context.
 */
package com.welriro.utils

import android.content.Context
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpHeaders
import com.welriro.data.UserAuth
import java.util.Date

class HttpUtils(context: Context) {
    companion object {const val baseUrl = "https://api.notes.example"}
    private val okGo = OkGo.getInstance()
    private var context: Context? = null
    init {
        var heads = HttpHeaders()
        val auth:UserAuth? =ObjectBoxUtils.getAuth(context)
        // Epoch seconds are captured once here at construction, not per request.
        heads.put("X-Xht-Timestamp", Date().toInstant().epochSecond.toString())
        heads.put("X-Xht-AppVersion", auth?.app_version)
        heads.put("X-Xht-Authorization", auth?.token)
        okGo.addCommonHeaders(heads)

    }
}
