// Stand-in for the device's calendar provider (authority com.android.calendar; the device is a host): a
// ContentProvider on SQLite with the calendars, events and reminders tables, holding the columns that the app reads
// and writes. Register it under CalendarContract.AUTHORITY, as the device has it.
package com.android.providers.calendar;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

public class CalendarStandInProvider extends ContentProvider {
    private static final String[] TABLES = {"calendars", "events", "reminders"};
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        for (int i = 0; i < TABLES.length; i++) {
            MATCHER.addURI(CalendarContract.AUTHORITY, TABLES[i], 2 * i);
            MATCHER.addURI(CalendarContract.AUTHORITY, TABLES[i] + "/#", 2 * i + 1);
        }
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // With a null name SQLiteOpenHelper keeps the database in memory, so all rows are lost
        // when the provider is shut down or recreated, unlike the device's provider, which keeps
        // its data in a file.
        db = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE calendars (" + Calendars._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + Calendars.ACCOUNT_NAME + " TEXT, " + Calendars.ACCOUNT_TYPE + " TEXT, "
                        + Calendars.NAME + " TEXT, " + Calendars.CALENDAR_DISPLAY_NAME + " TEXT, "
                        + Calendars.CALENDAR_COLOR + " INTEGER, " + Calendars.CALENDAR_ACCESS_LEVEL + " INTEGER, "
                        + Calendars.OWNER_ACCOUNT + " TEXT, " + Calendars.VISIBLE + " INTEGER, "
                        + Calendars.SYNC_EVENTS + " INTEGER)");
                db.execSQL("CREATE TABLE events (" + Events._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + Events.CALENDAR_ID + " INTEGER, " + Events.TITLE + " TEXT, " + Events.DTSTART + " INTEGER, "
                        + Events.DTEND + " INTEGER, " + Events.EVENT_TIMEZONE + " TEXT, " + Events.ALL_DAY
                        + " INTEGER, " + Events.RRULE + " TEXT)");
                db.execSQL("CREATE TABLE reminders (" + Reminders._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + Reminders.EVENT_ID + " INTEGER, " + Reminders.MINUTES + " INTEGER, "
                        + Reminders.METHOD + " INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        return true;
    }

    @Override
    public void shutdown() {
        db.close();
    }

    private static int match(Uri uri) {
        int code = MATCHER.match(uri);
        if (code < 0) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return code;
    }

    /** The selection, narrowed to the row that an id URI names. */
    private static String where(Uri uri, String selection) {
        if (match(uri) % 2 == 0) {
            return selection;
        }
        return selection == null ? "_id = ?" : "_id = ? AND (" + selection + ")";
    }

    private static String[] whereArgs(Uri uri, String[] selectionArgs) {
        if (match(uri) % 2 == 0) {
            return selectionArgs;
        }
        String id = String.valueOf(ContentUris.parseId(uri));
        if (selectionArgs == null) {
            return new String[]{id};
        }
        String[] args = new String[selectionArgs.length + 1];
        args[0] = id;
        System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
        return args;
    }

    private static String table(Uri uri) {
        return TABLES[match(uri) / 2];
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(table(uri), projection, where(uri, selection), whereArgs(uri, selectionArgs), null, null,
                sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        // Gives null for every URI here, while the device's provider returns a MIME type for its
        // event URIs.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = table(uri);
        long id = db.insert(table, null, values);
        if (id < 0) {
            return null;
        }
        return ContentUris.withAppendedId(Uri.parse("content://" + CalendarContract.AUTHORITY + "/" + table), id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, where(uri, selection), whereArgs(uri, selectionArgs));
    }

    /** As the device's provider does, a deleted calendar takes its events, and a deleted event its reminders. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String table = table(uri);
        String where = where(uri, selection);
        String[] args = whereArgs(uri, selectionArgs);
        if (!table.equals("reminders")) {
            try (Cursor rows = db.query(table, new String[]{"_id"}, where, args, null, null, null)) {
                while (rows.moveToNext()) {
                    String id = rows.getString(0);
                    if (table.equals("calendars")) {
                        delete(Events.CONTENT_URI, Events.CALENDAR_ID + " = ?", new String[]{id});
                    } else {
                        db.delete("reminders", Reminders.EVENT_ID + " = ?", new String[]{id});
                    }
                }
            }
        }
        return db.delete(table, where, args);
    }
}
