/*
 * Exposes Android's CalendarContract provider to Flutter over one MethodChannel, covering
 * calendars, events and their alert reminders. register installs a handler that builds a fresh
 * CalendarPlugin for each call and dispatches on the method name to a handle method, which reads
 * the arguments, talks to the ContentResolver and answers the Result. Calendars are created,
 * recoloured and deleted through sync-adapter URIs for the local account com.welriro, while events
 * and reminders use the plain provider URIs. IDs cross the channel as strings and are parsed with
 * safeToLong, and createOrUpdateEvent keeps an event's reminder row in step through insertReminder
 * and updateReminder.
 */
package com.welriro

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import android.provider.CalendarContract
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.TimeZone

/**
 * 系统日历 Method Channel 插件
 *
 * 通过 MethodChannel "com.welriro/calendar" 为 Flutter 端提供系统日历读写能力，
 * 底层使用 CalendarContract ContentProvider API。
 */
class CalendarPlugin(private val context: Context) {

    /**
     * CHANNEL is the name the Dart side must open for its calls to reach this handler.
     */
    companion object {
        private const val CHANNEL = "com.welriro/calendar"

        /** This app's local calendars of one display name; findCalendarByName and createCalendar must agree on it. */
        private const val OWN_CALENDAR_BY_NAME = "${CalendarContract.Calendars.CALENDAR_DISPLAY_NAME} = ? AND " +
            "${CalendarContract.Calendars.ACCOUNT_NAME} = ? AND ${CalendarContract.Calendars.ACCOUNT_TYPE} = ?"

        /**
         * 注册日历 Method Channel，将 Dart 端的调用分发到对应的 CalendarContract 操作。
         */
        fun register(flutterEngine: FlutterEngine, context: Context) {
            MethodChannel(flutterEngine.dartExecutor.binaryMessenger, CHANNEL)
                .setMethodCallHandler { call, result ->
                    val plugin = CalendarPlugin(context)
                    // Because a new plugin is built per call, no state survives between calls
                    // except what the calendar provider stores. An unknown method name gets
                    // notImplemented, which Flutter surfaces on the Dart side as a
                    // MissingPluginException.
                    when (call.method) {
                        "hasPermission" -> plugin.handleHasPermission(result)
                        "requestPermission" -> plugin.handleRequestPermission(result)
                        "findCalendarByName" -> plugin.handleFindCalendarByName(call, result)
                        "createCalendar" -> plugin.handleCreateCalendar(call, result)
                        "deleteCalendar" -> plugin.handleDeleteCalendar(call, result)
                        "deleteAllEventsInCalendar" -> plugin.handleDeleteAllEventsInCalendar(call, result)
                        "retrieveCalendars" -> plugin.handleRetrieveCalendars(result)
                        "getCalendarById" -> plugin.handleGetCalendarById(call, result)
                        "createOrUpdateEvent" -> plugin.handleCreateOrUpdateEvent(call, result)
                        "deleteEvent" -> plugin.handleDeleteEvent(call, result)
                        else -> result.notImplemented()
                    }
                }
        }
    }

    /**
     * The only shared dependency: every query, insert, update and delete below goes through this
     * resolver of the context passed in.
     */
    private val cr: ContentResolver = context.contentResolver

    // region 工具方法

    /**
     * 将十六进制颜色字符串解析为 Android Color Int。
     * @param hex 颜色字符串，如 "#FF2196F3"
     * @return Color 整数值，解析失败时返回 #4CAF50
     */
    private fun parseColor(hex: String): Int {
        // Every '#' is stripped and exactly one is put back, so "FF2196F3" and "#FF2196F3" both
        // parse. Color.parseColor takes #RRGGBB (made opaque) or #AARRGGBB. Any other text throws,
        // and the result falls back to opaque green 0xFF4CAF50.
        return try {
            val clean = hex.replace("#", "")
            Color.parseColor("#$clean")
        } catch (e: Exception) {
            0xFF4CAF50.toInt()
        }
    }

    /**
     * 安全转换 ID 字符串为 Long。
     * @param id ID 字符串
     * @return 转换后的 Long 值，失败返回 null
     */
    private fun safeToLong(id: String): Long? {
        // For example, "42" gives 42L, while "abc", "" or a number beyond the Long range all raise
        // NumberFormatException and give null. Callers treat null as "no such row".
        return try {
            id.toLong()
        } catch (_: NumberFormatException) {
            null
        }
    }

    // endregion

    // region 权限

    /**
     * 检查日历读写权限是否已授予。
     */
    private fun handleHasPermission(result: MethodChannel.Result) {
        // Both permissions must be granted for true. If either is missing, Dart receives false.
        val hasWrite = context.checkCallingOrSelfPermission(android.Manifest.permission.WRITE_CALENDAR) ==
                android.content.pm.PackageManager.PERMISSION_GRANTED
        val hasRead = context.checkCallingOrSelfPermission(android.Manifest.permission.READ_CALENDAR) ==
                android.content.pm.PackageManager.PERMISSION_GRANTED
        result.success(hasWrite && hasRead)
    }

    /**
     * 请求日历权限。此处不弹出系统对话框，仅返回当前权限状态。
     */
    private fun handleRequestPermission(result: MethodChannel.Result) {
        handleHasPermission(result)
    }

    // endregion

    // region 日历组查找与创建

    /**
     * 按名称查找日历组，返回其 calendarId。
     * @param call Flutter 传入的 "name" 参数
     */
    private fun handleFindCalendarByName(call: MethodCall, result: MethodChannel.Result) {
        // A missing name answers null, the same as "no calendar found", so Dart cannot tell the
        // two apart.
        val name = call.argument<String>("name")
            ?: return result.success(null)

        // Display names are not unique, so only this app's local calendars are searched, and this
        // returns whichever matching row the provider yields first; null means no match or no cursor.
        val cursor = cr.query(
            CalendarContract.Calendars.CONTENT_URI,
            arrayOf(CalendarContract.Calendars._ID),
            OWN_CALENDAR_BY_NAME,
            arrayOf(name, "com.welriro", CalendarContract.ACCOUNT_TYPE_LOCAL),
            null
        )
        // use closes the cursor even on the early return. A null cursor or an empty result both
        // fall through to the null answer below.
        cursor?.use {
            if (it.moveToFirst()) {
                val id = it.getString(it.getColumnIndex(CalendarContract.Calendars._ID))
                result.success(id)
                return
            }
        }
        result.success(null)
    }

    /**
     * 创建或复用名为 name 的本地日历组。
     * 如果同名日历已存在，清理多余的同名日历组并复用查询到的第一个。
     * @param call 包含 "name"（日历名称）和 "color"（十六进制颜色）参数
     */
    private fun handleCreateCalendar(call: MethodCall, result: MethodChannel.Result) {
        // name is required and answers an error when absent. color is optional: it is only applied
        // if given, or defaulted on a fresh insert.
        val name = call.argument<String>("name")
            ?: return result.error("INVALID_ARGS", "缺少 name 参数", null)
        val colorStr = call.argument<String>("color")

        // 检查是否已存在，收集本应用账户下所有同名日历组
        val existingCalendars = mutableListOf<String>()
        // The IDs are collected in the order the provider returns them, and index 0 is the
        // calendar that survives.
        cr.query(
            CalendarContract.Calendars.CONTENT_URI,
            arrayOf(CalendarContract.Calendars._ID),
            OWN_CALENDAR_BY_NAME,
            arrayOf(name, "com.welriro", CalendarContract.ACCOUNT_TYPE_LOCAL),
            null
        )?.use { cursor ->
            val colIdx = cursor.getColumnIndex(CalendarContract.Calendars._ID)
            while (cursor.moveToNext()) {
                existingCalendars.add(cursor.getString(colIdx))
            }
        }

        // This app's calendars with the same name are collapsed into one: the first row is kept and
        // every later duplicate is deleted with its events, so repeated calls converge on a single
        // calendar. Other accounts' calendars of that name are left alone.
        if (existingCalendars.isNotEmpty()) {
            // 删除多余的同名日历组（保留第一个）
            for (i in 1 until existingCalendars.size) {
                // A sync-adapter URI must carry the matching ACCOUNT_NAME and ACCOUNT_TYPE query
                // parameters for the provider to accept it.
                val deleteUri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                    .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                    .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "com.welriro")
                    .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                    .build()
                // Example: if the IDs found are ["5", "9", "12"], the loop deletes 9 and 12 and
                // keeps 5.
                val calId = existingCalendars[i].toLong()
                cr.delete(ContentUris.withAppendedId(deleteUri, calId), null, null)
            }
            // 如果传入了颜色，更新保留的日历组的颜色
            if (colorStr != null) {
                // The kept calendar's colour is only overwritten when the caller passed one.
                // Otherwise its current colour stays.
                val updateUri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                    .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                    .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "com.welriro")
                    .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                    .build()
                val values = ContentValues().apply {
                    put(CalendarContract.Calendars.CALENDAR_COLOR, parseColor(colorStr))
                }
                val keepId = existingCalendars[0].toLong()
                cr.update(ContentUris.withAppendedId(updateUri, keepId), values, null, null)
            }
            // 返回保留的日历组 ID
            result.success(existingCalendars[0])
            // The return ensures the reuse path never falls through to the insert below.
            return
        }

        // 创建新日历（以同步适配器身份写入）
        val values = ContentValues().apply {
            put(CalendarContract.Calendars.ACCOUNT_NAME, "com.welriro")
            put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            put(CalendarContract.Calendars.NAME, name)
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, name)
            // The default "#4CAF50" has six hex digits, so parseColor returns it opaque, the same
            // value as its own fallback.
            put(CalendarContract.Calendars.CALENDAR_COLOR, parseColor(colorStr ?: "#4CAF50"))
            put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
            put(CalendarContract.Calendars.OWNER_ACCOUNT, "com.welriro")
            put(CalendarContract.Calendars.VISIBLE, 1)
            put(CalendarContract.Calendars.SYNC_EVENTS, 1)
        }

        // The provider only lets sync adapters insert calendars, hence the CALLER_IS_SYNCADAPTER
        // flag with the account parameters.
        val baseUri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "com.welriro")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            .build()

        try {
            val uri = cr.insert(baseUri, values)
            if (uri != null) {
                // The last path segment of the returned content URI is the new row's _ID. It is a
                // numeric string, in the same form findCalendarByName returns.
                result.success(uri.lastPathSegment)
            } else {
                result.error("CREATE_FAILED", "创建日历组返回 null", null)
            }
        } catch (e: Exception) {
            result.error("CREATE_FAILED", e.message, null)
        }
    }

    // endregion

    // region 日历组 CRUD

    /**
     * 删除日历组。
     * @param call 包含 "calendarId" 参数
     */
    private fun handleDeleteCalendar(call: MethodCall, result: MethodChannel.Result) {
        // A missing calendarId is an error. A non-numeric one answers true without touching the
        // provider, as if it were already gone.
        val calendarId = call.argument<String>("calendarId")
            ?: return result.error("INVALID_ARGS", "缺少 calendarId 参数", null)
        val id = safeToLong(calendarId) ?: return result.success(true)

        // The answer is true only if the provider reports at least one deleted row, so an unknown
        // numeric ID gives false.
        val uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "com.welriro")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            .build()
        result.success(cr.delete(ContentUris.withAppendedId(uri, id), null, null) > 0)
    }

    /**
     * 获取系统中所有日历组的基本信息列表。
     * @return 日历组 Map 列表，每项含 id(String)、name(String)、source(String)
     */
    private fun handleRetrieveCalendars(result: MethodChannel.Result) {
        // Every calendar the provider exposes is listed, from any account, not just this app's.
        // Null display or account names become "".
        val calendars = mutableListOf<Map<String, String?>>()
        val uri = CalendarContract.Calendars.CONTENT_URI
        cr.query(
            uri,
            arrayOf(
                CalendarContract.Calendars._ID,
                CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                CalendarContract.Calendars.ACCOUNT_NAME
            ),
            null, null, null
        )?.use { cursor ->
            val idIdx = cursor.getColumnIndex(CalendarContract.Calendars._ID)
            val nameIdx = cursor.getColumnIndex(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME)
            val accountIdx = cursor.getColumnIndex(CalendarContract.Calendars.ACCOUNT_NAME)
            while (cursor.moveToNext()) {
                calendars.add(
                    mapOf(
                        "id" to cursor.getString(idIdx),
                        "name" to (cursor.getString(nameIdx) ?: ""),
                        "source" to (cursor.getString(accountIdx) ?: "")
                    )
                )
            }
        }
        result.success(calendars)
    }

    /**
     * 按 calendarId 获取日历组信息。
     * @param call 包含 "calendarId" 参数
     */
    private fun handleGetCalendarById(call: MethodCall, result: MethodChannel.Result) {
        // A missing or non-numeric ID answers null here, rather than the INVALID_ARGS error the
        // delete handlers give.
        val calendarId = call.argument<String>("calendarId")
            ?: return result.success(null)
        val id = safeToLong(calendarId) ?: return result.success(null)

        // Querying the ID-appended URI returns at most one row, so moveToFirst alone decides found
        // or not found.
        val uri = ContentUris.withAppendedId(CalendarContract.Calendars.CONTENT_URI, id)
        cr.query(
            uri,
            arrayOf(
                CalendarContract.Calendars._ID,
                CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                CalendarContract.Calendars.ACCOUNT_NAME
            ),
            null, null, null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                val idIdx = cursor.getColumnIndex(CalendarContract.Calendars._ID)
                val nameIdx = cursor.getColumnIndex(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME)
                val accountIdx = cursor.getColumnIndex(CalendarContract.Calendars.ACCOUNT_NAME)
                result.success(
                    mapOf(
                        "id" to cursor.getString(idIdx),
                        "name" to (cursor.getString(nameIdx) ?: ""),
                        "source" to (cursor.getString(accountIdx) ?: "")
                    )
                )
                return
            }
        }
        result.success(null)
    }

    /**
     * 删除指定日历组下的所有事件。
     * @param call 包含 "calendarId" 参数
     */
    private fun handleDeleteAllEventsInCalendar(call: MethodCall, result: MethodChannel.Result) {
        // Unlike handleDeleteCalendar, a non-numeric ID is an error here. On success the answer is
        // true however many events were removed, including none.
        val calendarId = call.argument<String>("calendarId")
            ?: return result.error("INVALID_ARGS", "缺少 calendarId", null)
        val id = safeToLong(calendarId)
            ?: return result.error("INVALID_ARGS", "calendarId 格式无效: $calendarId", null)

        // Events are matched by CALENDAR_ID only, through the plain Events URI without
        // sync-adapter parameters.
        cr.delete(
            CalendarContract.Events.CONTENT_URI,
            "${CalendarContract.Events.CALENDAR_ID} = ?",
            arrayOf(id.toString())
        )
        result.success(true)
    }

    // endregion

    // region 事件 CRUD

    /**
     * 创建或更新系统日历事件。
     * eventId 存在且事件仍在系统日历中时执行 UPDATE，否则 INSERT 新事件。
     * @param call 包含 calendarId、title、start、end、eventId、allDay、reminderMinutes、recurrenceRule
     */
    private fun handleCreateOrUpdateEvent(call: MethodCall, result: MethodChannel.Result) {
        // calendarId, title, start and end are required; each missing one answers INVALID_ARGS and
        // stops.
        val calendarId = call.argument<String>("calendarId")
            ?: return result.error("INVALID_ARGS", "缺少 calendarId", null)
        val title = call.argument<String>("title")
            ?: return result.error("INVALID_ARGS", "缺少 title", null)
        val start = call.argument<Long>("start")
            ?: return result.error("INVALID_ARGS", "缺少 start", null)
        val end = call.argument<Long>("end")
            ?: return result.error("INVALID_ARGS", "缺少 end", null)
        // The optional arguments default as follows: no eventId means insert, allDay false, and
        // reminderMinutes -1 meaning no reminder.
        val eventId = call.argument<String?>("eventId")
        val allDay = call.argument<Boolean>("allDay") ?: false
        val reminderMinutes = call.argument<Int>("reminderMinutes") ?: -1
        val recurrenceRule = call.argument<String?>("recurrenceRule")

        // A calendarId that is present but non-numeric gets the distinct INVALID_ID code.
        val calId = safeToLong(calendarId)
            ?: return result.error("INVALID_ID", "calendarId 格式无效: $calendarId", null)

        val eventValues = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calId)
            put(CalendarContract.Events.TITLE, title)
            // Start and end are epoch milliseconds. An all-day event is stored as the UTC midnights
            // of its local dates in zone UTC, as the provider requires; any other in the device zone.
            val zone = TimeZone.getDefault()
            // Example in a UTC+8 zone: local midnight of a date is 16:00 UTC the previous day.
            // Adding the 8-hour offset from getOffset(start) yields 00:00 UTC of that local date.
            // getOffset is taken at each instant, so a daylight-saving shift between start and end
            // is handled per endpoint.
            put(CalendarContract.Events.DTSTART, if (allDay) start + zone.getOffset(start) else start)
            put(CalendarContract.Events.DTEND, if (allDay) end + zone.getOffset(end) else end)
            put(CalendarContract.Events.EVENT_TIMEZONE, if (allDay) "UTC" else zone.id)
            put(CalendarContract.Events.ALL_DAY, if (allDay) 1 else 0)
            // "RRULE:FREQ=DAILY" becomes "FREQ=DAILY" (replace removes every occurrence). A null
            // or empty rule writes NULL, which on the update path removes an existing recurrence.
            if (!recurrenceRule.isNullOrEmpty()) {
                // 去除 RRULE: 前缀后再写入
                put(
                    CalendarContract.Events.RRULE,
                    recurrenceRule.replace("RRULE:", "")
                )
            } else {
                // 无规则时清除旧的重复规则
                putNull(CalendarContract.Events.RRULE)
            }
        }

        try {
            // eventId 存在且事件仍在 Android 日历中 → UPDATE
            if (!eventId.isNullOrEmpty()) {
                val eId = safeToLong(eventId)
                if (eId != null && checkEventExists(eId)) {
                    val updateUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eId)
                    val rows = cr.update(updateUri, eventValues, null, null)
                    if (rows > 0) {
                        try {
                            // updateReminder first deletes the event's existing reminders, so
                            // reminderMinutes -1 on an update clears any reminder. Its exceptions
                            // are swallowed so the saved event is still reported.
                            updateReminder(eventId, reminderMinutes)
                        } catch (_: Exception) {
                            // 提醒更新失败不影响事件本身
                        }
                        result.success(eventId)
                        return
                    }
                }
            }

            // INSERT 新事件
            val insertUri = cr.insert(CalendarContract.Events.CONTENT_URI, eventValues)
            val newEventId = insertUri?.lastPathSegment
            // 0 minutes means an alert at the start time. Negative values insert no reminder row.
            if (newEventId != null && reminderMinutes >= 0) {
                insertReminder(newEventId, reminderMinutes)
            }
            result.success(newEventId)
        } catch (e: Exception) {
            // An exception thrown by insertReminder on the insert path also lands here, after the
            // event row already exists.
            result.error("SAVE_EVENT_FAILED", e.message, null)
        }
    }

    /**
     * 删除系统日历中的指定事件。
     * @param call 包含 "eventId" 参数
     */
    private fun handleDeleteEvent(call: MethodCall, result: MethodChannel.Result) {
        // A missing eventId is an error. A non-numeric one answers true without deleting anything.
        val eventId = call.argument<String>("eventId")
            ?: return result.error("INVALID_ARGS", "缺少 eventId", null)
        val eId = safeToLong(eventId) ?: return result.success(true)

        val uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eId)
        val rows = cr.delete(uri, null, null)
        // The answer is true only if a row was actually deleted, so an already-removed numeric ID
        // gives false.
        result.success(rows > 0)
    }

    // endregion

    // region 提醒管理

    /**
     * 为事件插入一条提醒记录，提醒方式为 CalendarContract.Reminders.METHOD_ALERT。
     * @param eventId 事件 ID 字符串
     * @param minutes 提前提醒分钟数（0 表示准时提醒）
     */
    private fun insertReminder(eventId: String, minutes: Int) {
        // A non-numeric eventId returns silently with no reminder written and no error.
        val eId = safeToLong(eventId) ?: return
        val values = ContentValues().apply {
            put(CalendarContract.Reminders.EVENT_ID, eId)
            put(CalendarContract.Reminders.MINUTES, minutes)
            put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        }
        cr.insert(CalendarContract.Reminders.CONTENT_URI, values)
    }

    /**
     * 更新事件提醒：先删除该事件已有的所有提醒记录，再插入新的。
     * @param eventId 事件 ID 字符串
     * @param minutes 提前提醒分钟数，负值表示只删除不再插入
     */
    private fun updateReminder(eventId: String, minutes: Int) {
        // All reminders of the event are removed, matching the EVENT_ID column against the raw ID
        // string, before at most one new reminder is added.
        cr.delete(
            CalendarContract.Reminders.CONTENT_URI,
            "${CalendarContract.Reminders.EVENT_ID} = ?",
            arrayOf(eventId)
        )
        if (minutes >= 0) {
            insertReminder(eventId, minutes)
        }
    }

    // endregion

    // region 查询辅助

    /**
     * 检查指定 ID 的事件是否仍存在于系统日历中。
     * @param eventId 事件 Long ID
     * @return true 表示事件存在
     */
    private fun checkEventExists(eventId: Long): Boolean {
        // The answer is true only when the provider returns a row for this ID. A null cursor or an
        // empty one both give false, which sends createOrUpdateEvent down the insert path.
        val uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId)
        val cursor = cr.query(uri, arrayOf(CalendarContract.Events._ID), null, null, null)
        cursor?.use {
            return it.moveToFirst()
        }
        return false
    }

    // endregion
}
