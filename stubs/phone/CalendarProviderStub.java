/*
 * Stand-in for the phone's calendar provider (authority com.android.calendar), which Robolectric
 * lacks; not part of the app. It keeps calendars and events in SQLite with Android's own classes,
 * for the CalendarContract URIs that the app uses: calendars, events and events/<id>.
 */
package phone;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;

public class CalendarProviderStub extends ContentProvider {

	/**
	 * Only calendars, events and events/<id> are matched; any other CalendarContract URI, such as
	 * calendars/<id> or instances, throws IllegalArgumentException here, whereas the phone's
	 * calendar provider serves them.
	 */
	private static final int CALENDARS = 1, EVENTS = 2, EVENT_ID = 3;
	private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		MATCHER.addURI("com.android.calendar", "calendars", CALENDARS);
		MATCHER.addURI("com.android.calendar", "events", EVENTS);
		MATCHER.addURI("com.android.calendar", "events/#", EVENT_ID);
	}

	private SQLiteOpenHelper helper;

	@Override
	public boolean onCreate() {
		helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE Calendars (" + Calendars._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
						+ Calendars.ACCOUNT_NAME + " TEXT, " + Calendars.ACCOUNT_TYPE + " TEXT, " + Calendars.NAME
						+ " TEXT, " + Calendars.CALENDAR_DISPLAY_NAME + " TEXT, " + Calendars.CALENDAR_ACCESS_LEVEL
						+ " INTEGER, " + Calendars.OWNER_ACCOUNT + " TEXT, " + Calendars.VISIBLE + " INTEGER, "
						+ Calendars.SYNC_EVENTS + " INTEGER)");
				db.execSQL("CREATE TABLE Events (" + Events._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
						+ Events.CALENDAR_ID + " INTEGER NOT NULL, " + Events.TITLE + " TEXT, " + Events.DTSTART
						+ " INTEGER NOT NULL, " + Events.DTEND + " INTEGER, " + Events.ALL_DAY + " INTEGER, "
						+ Events.EVENT_TIMEZONE + " TEXT NOT NULL)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	private static String table(Uri uri) {
		switch (MATCHER.match(uri)) {
		case CALENDARS:
			return "Calendars";
		case EVENTS:
		case EVENT_ID:
			return "Events";
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	/** The selection, narrowed to the row that an events/<id> URI names. */
	private static String where(Uri uri, String selection) {
		if (MATCHER.match(uri) != EVENT_ID) {
			return selection;
		}
		return selection == null ? Events._ID + "=?" : "(" + selection + ") AND " + Events._ID + "=?";
	}

	/** The selection's values, with the id of an events/<id> URI last. */
	private static String[] args(Uri uri, String[] selectionArgs) {
		if (MATCHER.match(uri) != EVENT_ID) {
			return selectionArgs;
		}
		int n = selectionArgs == null ? 0 : selectionArgs.length;
		String[] args = new String[n + 1];
		for (int i = 0; i < n; i++) {
			args[i] = selectionArgs[i];
		}
		args[n] = uri.getLastPathSegment();
		return args;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Events queries read only the Events table, so calendar columns such as ACCOUNT_NAME are
		// not joined in, unlike the phone's provider.
		return helper.getReadableDatabase().query(table(uri), projection, where(uri, selection), args(uri, selectionArgs), null,
				null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = helper.getWritableDatabase().insertOrThrow(table(uri), null, values);
		return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().delete(table(uri), where(uri, selection), args(uri, selectionArgs));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().update(table(uri), values, where(uri, selection), args(uri, selectionArgs));
	}

	@Override
	public String getType(Uri uri) {
		// Always null in this stub; the phone's calendar provider returns a MIME type for events
		// URIs.
		return null;
	}
}
