/*
 * Application subclass whose onCreate calls ObjectBoxUtils.getStore with the application context
 * on every process start.
 */
package com.welriro

import android.app.Application
import android.content.Context
import com.welriro.utils.ObjectBoxUtils

/**
 * 应用主类
 * 在此初始化全局依赖，如 ObjectBox
 */
class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // 初始化 ObjectBox 数据库
        ObjectBoxUtils.getStore(this as Context)
    }
}
