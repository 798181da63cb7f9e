/*
 * Drives MainActivity's com.welriro/calendar method channel against a calendar provider registered
 * under the CalendarContract authority. After each call, the provider's tables are read back to
 * check what was written. The first test covers permissions and the calendar lifecycle, the second
 * covers events with reminders, recurrence and all-day handling, and the third covers the answers
 * to missing or bad arguments.
 */
package com.welriro

import android.Manifest
import android.content.ContentValues
import android.net.Uri
import android.provider.CalendarContract
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.provider.CalendarContract.Reminders
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class CalendarPluginTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        installCalendarProvider()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Arguments travel as a HashMap, the shape in which the standard codec delivers a Dart map.
     */
    private fun call(method: String, vararg arguments: Pair<String, Any?>) =
        activity.callChannel("com.welriro/calendar", method, hashMapOf(*arguments))

    /** One column of each row of a calendar table, in id order. */
    private fun column(uri: Uri, column: String, selection: String? = null, vararg args: String): List<String?> =
        app.contentResolver.query(uri, arrayOf(column), selection, arrayOf(*args), "_id")!!.use { c ->
            List(c.count) { c.moveToNext(); c.getString(0) }
        }

    @Test
    fun calendarsAreCreatedFoundRecolouredListedAndDeleted() {
        // hasPermission answers false until both calendar permissions are granted.
        // requestPermission then answers true.
        assertEquals(false, call("hasPermission").value)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        assertEquals(true, call("hasPermission").value)
        assertEquals(true, call("requestPermission").value)

        // the user's own calendar of the same name under another account is neither used nor removed
        fun insertWork(account: String, type: String) = app.contentResolver.insert(Calendars.CONTENT_URI,
            ContentValues().apply {
                put(Calendars.CALENDAR_DISPLAY_NAME, "Work")
                put(Calendars.ACCOUNT_NAME, account)
                put(Calendars.ACCOUNT_TYPE, type)
            })!!.lastPathSegment
        // A Work calendar under another account, inserted first so it gets the lower id.
        // createCalendar must add a calendar of its own rather than return this one.
        val mail = insertWork("me@mail.example", "com.mail.example")
        val work = call("createCalendar", "name" to "Work", "color" to "#FF2196F3").value as String
        assertNotEquals(mail, work)
        assertEquals(work, call("findCalendarByName", "name" to "Work").value)
        assertNull(call("findCalendarByName", "name" to "Home").value)
        // Rows come in id order. The other account's calendar has no colour. The app's calendar
        // stores #FF2196F3 as its signed Int.
        assertEquals(listOf(null, "${0xFF2196F3.toInt()}"), column(Calendars.CONTENT_URI, Calendars.CALENDAR_COLOR))

        // a second calendar of this app's with the same name: the first is kept, recoloured
        insertWork("com.welriro", CalendarContract.ACCOUNT_TYPE_LOCAL)
        // The calendar returned is the first Work under the app's account, not the duplicate just
        // inserted. A six-digit colour gains full alpha, giving 0xFF4CAF50.
        assertEquals(work, call("createCalendar", "name" to "Work", "color" to "4CAF50").value)
        // Only two ids remain, so the duplicate app calendar named Work was removed.
        assertEquals(listOf(mail, work), column(Calendars.CONTENT_URI, Calendars._ID))
        assertEquals(listOf(null, "${0xFF4CAF50.toInt()}"), column(Calendars.CONTENT_URI, Calendars.CALENDAR_COLOR))

        val home = call("createCalendar", "name" to "Home").value as String
        // source is the account name, which tells the user's Work calendar apart from the app's.
        assertEquals(
            listOf(mapOf("id" to mail, "name" to "Work", "source" to "me@mail.example"),
                mapOf("id" to work, "name" to "Work", "source" to "com.welriro"),
                mapOf("id" to home, "name" to "Home", "source" to "com.welriro")),
            call("retrieveCalendars").value
        )
        assertEquals(mapOf("id" to home, "name" to "Home", "source" to "com.welriro"),
            call("getCalendarById", "calendarId" to home).value)

        // A delete answers true when a row went, and false the second time when none is left.
        assertEquals(true, call("deleteCalendar", "calendarId" to home).value)
        assertNull(call("getCalendarById", "calendarId" to home).value)
        assertEquals(false, call("deleteCalendar", "calendarId" to home).value)
    }

    @Test
    fun eventsAreSavedWithRemindersUpdatedAndDeleted() {
        val calendar = call("createCalendar", "name" to "Work").value as String
        // a device east of UTC; start is a local midnight
        val zone = TimeZone.getDefault()
        // Moving the default zone to UTC+8 makes a local midnight differ from the UTC midnight of
        // the same day. The zone is restored after the last call that reads it.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
        val day = LocalDate.of(2027, 1, 15)
        // Local midnight on 15 January in Shanghai is 16:00 UTC on the 14th.
        val start = day.atStartOfDay(ZoneId.of("Asia/Shanghai")).toInstant().toEpochMilli()
        // A 15-minute event (900000 ms) with a daily rule. The next checks show the rule is stored
        // without its RRULE: prefix.
        val event = call("createOrUpdateEvent", "calendarId" to calendar, "title" to "Standup", "start" to start,
            "end" to start + 900_000L, "reminderMinutes" to 10, "recurrenceRule" to "RRULE:FREQ=DAILY").value as String
        assertEquals(listOf("Standup"), column(Events.CONTENT_URI, Events.TITLE))
        assertEquals(listOf("FREQ=DAILY"), column(Events.CONTENT_URI, Events.RRULE))
        assertEquals(listOf("10"), column(Reminders.CONTENT_URI, Reminders.MINUTES, "${Reminders.EVENT_ID} = ?", event))

        // made a one-off all-day event: the rule is cleared, the day kept as its UTC midnight
        assertEquals(event, call("createOrUpdateEvent", "calendarId" to calendar, "title" to "Retro", "start" to start,
            "end" to start + 86_400_000L, "eventId" to event, "allDay" to true, "reminderMinutes" to 0).value)
        TimeZone.setDefault(zone)
        assertEquals(listOf("Retro"), column(Events.CONTENT_URI, Events.TITLE))
        assertEquals(listOf("1"), column(Events.CONTENT_URI, Events.ALL_DAY))
        assertEquals(listOf(null), column(Events.CONTENT_URI, Events.RRULE))
        // With allDay, the 16:00 UTC instant on the 14th is stored as midnight UTC on the 15th,
        // the local day, and the event zone is set to UTC. The rule is cleared.
        assertEquals(listOf("${day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()}"),
            column(Events.CONTENT_URI, Events.DTSTART))
        assertEquals(listOf("UTC"), column(Events.CONTENT_URI, Events.EVENT_TIMEZONE))
        // A reminderMinutes of 0 still keeps one reminder row, set to zero minutes.
        assertEquals(listOf("0"), column(Reminders.CONTENT_URI, Reminders.MINUTES))

        // A negative reminderMinutes removes the event's reminder rows.
        call("createOrUpdateEvent", "calendarId" to calendar, "title" to "Retro", "start" to start,
            "end" to start + 1L, "eventId" to event, "reminderMinutes" to -1)
        assertEquals(emptyList<String>(), column(Reminders.CONTENT_URI, Reminders.MINUTES))

        assertEquals(true, call("deleteEvent", "eventId" to event).value)
        assertEquals(false, call("deleteEvent", "eventId" to event).value)
        // Once the event is deleted, an update that names its id inserts a new event with a fresh
        // id.
        val anew = call("createOrUpdateEvent", "calendarId" to calendar, "title" to "Again", "start" to start,
            "end" to start + 1L, "eventId" to event).value as String
        assertNotEquals(event, anew)
        assertEquals(listOf(anew), column(Events.CONTENT_URI, Events._ID))

        // This calendar holds the only event, so deleting its events leaves the events table
        // empty.
        assertEquals(true, call("deleteAllEventsInCalendar", "calendarId" to calendar).value)
        assertEquals(emptyList<String>(), column(Events.CONTENT_URI, Events._ID))
    }

    @Test
    fun missingAndMalformedArgumentsGetTheCodesAnswers() {
        // Each of these methods answers INVALID_ARGS when called with no arguments.
        for (method in listOf("createCalendar", "deleteCalendar", "deleteAllEventsInCalendar", "createOrUpdateEvent",
            "deleteEvent")) {
            assertEquals(method, "INVALID_ARGS", call(method).errorCode)
        }
        // createOrUpdateEvent also needs start and end, besides calendarId and title.
        assertEquals("INVALID_ARGS", call("createOrUpdateEvent", "calendarId" to "1", "title" to "t").errorCode)
        assertNull(call("findCalendarByName").value)
        assertNull(call("getCalendarById", "calendarId" to "x").value)
        // A non-numeric id still gets true from both deletes. deleteAllEventsInCalendar answers
        // INVALID_ARGS for it, and an event in a non-numeric calendar gets INVALID_ID.
        assertEquals(true, call("deleteCalendar", "calendarId" to "x").value)
        assertEquals(true, call("deleteEvent", "eventId" to "x").value)
        assertEquals("INVALID_ARGS", call("deleteAllEventsInCalendar", "calendarId" to "x").errorCode)
        assertEquals("INVALID_ID", call("createOrUpdateEvent", "calendarId" to "x", "title" to "t", "start" to 1L,
            "end" to 2L).errorCode)
        assertTrue(call("noSuchMethod").notImplemented)

        call("createCalendar", "name" to "Odd", "color" to "not a colour")
        // An unparseable colour falls back to 0xFF4CAF50, and the calendar is still created.
        assertEquals(listOf("${0xFF4CAF50.toInt()}"), column(Calendars.CONTENT_URI, Calendars.CALENDAR_COLOR))
    }
}
