/*
 * Stand-in for the device's calendar provider (CalendarContract, authority com.android.calendar),
 * which Robolectric does not have. Written for this project's tests and start; not the real
 * provider: it keeps a primary calendar, Events and Reminders in an in-memory SQLite database,
 * enough for the app's query / insert / update / delete with selection and selection args.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.CalendarContract;

/**
 * Register it in a Robolectric test with
 * {@code Robolectric.buildContentProvider(CalendarProviderStub.class).create(CalendarContract.AUTHORITY)}.
 * Rows are read back through the same content URIs.
 */
public class CalendarProviderStub extends ContentProvider {

    private static final int CALENDARS = 1;
    private static final int CALENDAR_ID = 2;
    private static final int EVENTS = 3;
    private static final int EVENT_ID = 4;
    private static final int REMINDERS = 5;
    private static final int REMINDER_ID = 6;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(CalendarContract.AUTHORITY, "calendars", CALENDARS);
        MATCHER.addURI(CalendarContract.AUTHORITY, "calendars/#", CALENDAR_ID);
        MATCHER.addURI(CalendarContract.AUTHORITY, "events", EVENTS);
        MATCHER.addURI(CalendarContract.AUTHORITY, "events/#", EVENT_ID);
        MATCHER.addURI(CalendarContract.AUTHORITY, "reminders", REMINDERS);
        MATCHER.addURI(CalendarContract.AUTHORITY, "reminders/#", REMINDER_ID);
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // The database lives in memory, so each provider instance starts with only one primary
        // calendar (_id 1); the device's provider keeps its rows on disk.
        db = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase d) {
                d.execSQL("CREATE TABLE Calendars (_id INTEGER PRIMARY KEY AUTOINCREMENT, calendar_displayName TEXT, isPrimary INTEGER)");
                d.execSQL("CREATE TABLE Events (_id INTEGER PRIMARY KEY AUTOINCREMENT, calendar_id INTEGER, title TEXT,"
                        + " description TEXT, dtstart INTEGER, dtend INTEGER, eventTimezone TEXT, deleted INTEGER DEFAULT 0)");
                d.execSQL("CREATE TABLE Reminders (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER, method INTEGER, minutes INTEGER)");
                ContentValues primary = new ContentValues();
                primary.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "Personal");
                primary.put(CalendarContract.Calendars.IS_PRIMARY, 1);
                d.insert("Calendars", null, primary);
            }

            @Override
            public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        return true;
    }

    /** Table of the URI, and for an item URI the selection narrowed to its _id. */
    private String table(Uri uri) {
        switch (MATCHER.match(uri)) {
            case CALENDARS:
            case CALENDAR_ID:
                return "Calendars";
            case EVENTS:
            case EVENT_ID:
                return "Events";
            case REMINDERS:
            case REMINDER_ID:
                return "Reminders";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    private static boolean item(Uri uri) {
        int m = MATCHER.match(uri);
        return m == CALENDAR_ID || m == EVENT_ID || m == REMINDER_ID;
    }

    private static String where(Uri uri, String selection) {
        if (!item(uri)) return selection;
        String byId = "_id = " + ContentUris.parseId(uri);
        return selection == null || selection.trim().isEmpty() ? byId : byId + " AND (" + selection + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(table(uri), projection, where(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Values are stored as given, with no checks; the device's provider refuses an event
        // without dtstart or eventTimezone with an IllegalArgumentException.
        long id = db.insert(table(uri), null, values);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String table = table(uri);
        String where = where(uri, selection);
        if (table.equals("Events")) {
            // An event's reminders go with it, as on the device.
            db.execSQL("DELETE FROM Reminders WHERE event_id IN (SELECT _id FROM Events"
                    + (where == null ? "" : " WHERE " + where) + ")", selectionArgs == null ? new Object[0] : selectionArgs);
        }
        // Rows are removed outright, so deleted stays 0; on the device an app's event delete only
        // marks the row deleted for the sync adapter.
        return db.delete(table, where, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, where(uri, selection), selectionArgs);
    }
}
