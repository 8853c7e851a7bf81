/*
 * Shows one month at a time of the bundled calendar's year in a grid, marks the days that have an
 * event, and toasts an event's text when its day is tapped; it also keeps the phone calendar's
 * app-owned calendar in step with the checked events. onCreateView reads the bundled data once
 * through readCalendar and stores the first phone account in the static accountName. It then
 * starts at January of CalendarDataParser.year. The arrows change the shared _month and refresh
 * MonthAdapter, which reads _month for every cell. The static sync methods work on the calendar
 * that checkCalenderExists and addCalendar find or create for accountName. getEvents matches
 * stored rows back to bundled events, and SyncCalendar inserts or deletes rows so the calendar
 * follows CustomCalendarSyncAdapter._checkBoxStatus.
 */
package com.quadelio.mysikhi.calander;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quadelio.mysikhi.R;
import com.quadelio.mysikhi.globals.Globals;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Month view of the bundled Sikh calendar, and the sync of its events into the app's own calendar
 * of the phone's account (CalendarContract).
 */
public class CalendarView extends Fragment {

	/** The app's own calendar in the phone's calendar, one for each account. */
	static final String CALENDAR_NAME = "MySikhi";

	/** The phone's account the sync writes for; null while the phone has none. */
	public static String accountName;
	/** Indexes into CalendarDataParser._events of the events already in the app's calendar. */
	public static Vector<Integer> alreadySyncedEvents = new Vector<Integer>();

	/**
	 * Always holds the first day of the shown month, because onCreateView sets day 1 and only
	 * whole months are added; that is why DAY_OF_WEEK gives the weekday the month starts on.
	 */
	private final Calendar _month = new GregorianCalendar();
	private TextView _title;
	private BaseAdapter _adapter;

	/** Reads the bundled calendar, unless it has been read already. */
	static void readCalendar() {
		// Null means the data has not been read yet. A failure is only printed, and the null test
		// lets a later call try again while _events is still null.
		if (CalendarDataParser._events == null) {
			try {
				new CalendarDataParser().fillCalendarData();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		readCalendar();
		Account[] accounts = AccountManager.get(getActivity()).getAccounts();
		// Only the first account is used. With no account accountName is null, and calendarId then
		// answers -1.
		accountName = accounts.length > 0 ? accounts[0].name : null;

		View view = inflater.inflate(R.layout.calendar, container, false);
		// clear drops the current time of day so the month starts at midnight of the 1st; events
		// exist only for CalendarDataParser.year.
		_month.clear();
		_month.set(CalendarDataParser.year, Calendar.JANUARY, 1);
		_title = (TextView) view.findViewById(R.id.title);
		view.findViewById(R.id.previous).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				moveMonth(-1);
			}
		});
		view.findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				moveMonth(1);
			}
		});

		GridView grid = (GridView) view.findViewById(R.id.gridView);
		_adapter = new MonthAdapter();
		grid.setAdapter(_adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// getItem yields null for blank cells and for days without an event, so those taps
				// do nothing.
				CalendarEvent event = (CalendarEvent) _adapter.getItem(position);
				if (event != null) {
					Toast.makeText(getActivity(), event.event, Toast.LENGTH_LONG).show();
				}
			}
		});
		// Moving by zero months fills the title and the grid for the starting month.
		moveMonth(0);
		return view;
	}

	/**
	 * GregorianCalendar rolls the year over, so December plus one gives January of the next year;
	 * the title is renamed before the grid redraws from _month.
	 */
	private void moveMonth(int by) {
		_month.add(Calendar.MONTH, by);
		_title.setText(DateFormat.format("MMMM yyyy", _month));
		_adapter.notifyDataSetChanged();
	}

	/** One cell for each day of the shown month, after blank cells up to its first weekday. */
	private class MonthAdapter extends BaseAdapter {

		/**
		 * Empty cells before the 1st. DAY_OF_WEEK counts SUNDAY as 1, so a month starting on a
		 * Wednesday (4) gets 3 blanks.
		 */
		private int blanks() {
			return _month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		}

		@Override
		public int getCount() {
			// For example, a 31-day month starting on a Saturday gives 6 blanks plus 31, which is
			// 37 cells.
			return blanks() + _month.getActualMaximum(Calendar.DAY_OF_MONTH);
		}

		/** The event of the cell's day, or null. */
		@Override
		public Object getItem(int position) {
			// Converts a cell position to a day of the month. With 3 blanks, position 3 is day 1,
			// and positions 0 to 2 give values below 1.
			int day = position - blanks() + 1;
			// Months outside the bundled year have no events.
			if (day < 1 || _month.get(Calendar.YEAR) != CalendarDataParser.year) {
				return null;
			}
			// A linear scan in which the first event of that month and day wins. event.month
			// counts January as 1, while Calendar.MONTH counts it as 0, hence the plus one.
			for (CalendarEvent event : CalendarDataParser._events) {
				if (event.month == _month.get(Calendar.MONTH) + 1 && event.day == day) {
					return event;
				}
			}
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled cell but rewrites both its text and its icon, so nothing is left
			// over from the day it showed before.
			View cell = convertView != null ? convertView
					: LayoutInflater.from(parent.getContext()).inflate(R.layout.calendar_item, parent, false);
			int day = position - blanks() + 1;
			((TextView) cell.findViewById(R.id.date)).setText(day < 1 ? "" : String.valueOf(day));
			((ImageView) cell.findViewById(R.id.date_icon))
					.setVisibility(getItem(position) != null ? View.VISIBLE : View.INVISIBLE);
			return cell;
		}
	}

	private static ContentResolver resolver() {
		return Globals.getInstance().getApplicationContext().getContentResolver();
	}

	/** The id of the app's calendar for accountName, or -1 when there is none. */
	private static long calendarId() {
		// With no account there is nothing to look up.
		if (accountName == null) {
			return -1;
		}
		// The calendar is found by account name together with the fixed NAME that addCalendar
		// writes, so each account gets its own.
		Cursor c = resolver().query(Calendars.CONTENT_URI, new String[] { Calendars._ID },
				Calendars.ACCOUNT_NAME + "=? AND " + Calendars.NAME + "=?", new String[] { accountName, CALENDAR_NAME },
				null);
		long id = -1;
		// A null cursor and an empty result both leave -1; the cursor is closed once it has been
		// read.
		if (c != null) {
			if (c.moveToFirst()) {
				id = c.getLong(0);
			}
			c.close();
		}
		return id;
	}

	public static boolean checkCalenderExists() {
		return calendarId() != -1;
	}

	public static void addCalendar() {
		// The calendar provider accepts new calendars only from a sync adapter, so the URI claims
		// CALLER_IS_SYNCADAPTER along with the account name and local account type it writes for.
		Uri uri = Calendars.CONTENT_URI.buildUpon()
				.appendQueryParameter(android.provider.CalendarContract.CALLER_IS_SYNCADAPTER, "true")
				.appendQueryParameter(Calendars.ACCOUNT_NAME, accountName)
				.appendQueryParameter(Calendars.ACCOUNT_TYPE, android.provider.CalendarContract.ACCOUNT_TYPE_LOCAL).build();
		ContentValues values = new ContentValues();
		values.put(Calendars.ACCOUNT_NAME, accountName);
		values.put(Calendars.ACCOUNT_TYPE, android.provider.CalendarContract.ACCOUNT_TYPE_LOCAL);
		values.put(Calendars.NAME, CALENDAR_NAME);
		values.put(Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_NAME);
		values.put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER);
		values.put(Calendars.OWNER_ACCOUNT, accountName);
		// Visible and syncing, so its events show up in the phone's calendar.
		values.put(Calendars.VISIBLE, 1);
		values.put(Calendars.SYNC_EVENTS, 1);
		resolver().insert(uri, values);
	}

	/** Start of the event's day, in UTC as all-day events are stored. */
	private static long dayStart(CalendarEvent event) {
		// Midnight UTC of the event's day in the bundled year, which is how the provider expects
		// all-day events to start. The same value is written as DTSTART and used to match rows
		// back in getEvents.
		Calendar day = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		day.clear();
		day.set(CalendarDataParser.year, event.month - 1, event.day);
		return day.getTimeInMillis();
	}

	/** Finds the bundled events that the app's calendar holds, and keeps their event ids. */
	public static void getEvents() {
		// Rebuilt from scratch on every call, so rows deleted since the last call no longer count
		// as synced.
		alreadySyncedEvents = new Vector<Integer>();
		Cursor c = resolver().query(Events.CONTENT_URI, new String[] { Events._ID, Events.TITLE, Events.DTSTART },
				Events.CALENDAR_ID + "=?", new String[] { String.valueOf(calendarId()) }, null);
		if (c == null) {
			return;
		}
		while (c.moveToNext()) {
			for (int i = 0; i < CalendarDataParser._events.size(); i++) {
				CalendarEvent event = CalendarDataParser._events.get(i);
				// A row matches an event by equal title and start. The contains test makes two
				// stored rows with the same title and day pair with two different bundled events,
				// not both with the first one.
				if (event.event.equals(c.getString(1)) && dayStart(event) == c.getLong(2)
						&& !alreadySyncedEvents.contains(i)) {
					event.id = c.getLong(0);
					alreadySyncedEvents.add(i);
					// Each stored row is claimed by at most one event.
					break;
				}
			}
		}
		c.close();
	}

	/** Makes the app's calendar hold exactly the checked rows of the sync screen. */
	public static void SyncCalendar() {
		// Refreshes alreadySyncedEvents and event.id first, because both decisions below and the
		// row id used for deletion depend on them.
		getEvents();
		long calendarId = calendarId();
		for (int i = 0; i < CalendarDataParser._events.size(); i++) {
			CalendarEvent event = CalendarDataParser._events.get(i);
			boolean synced = alreadySyncedEvents.contains(i);
			// _checkBoxStatus needs one entry per bundled event, at the same index. A checked
			// event that is not stored is inserted, an unchecked one that is stored is deleted,
			// and every other case is left as it is.
			if (CustomCalendarSyncAdapter._checkBoxStatus[i] && !synced) {
				ContentValues values = new ContentValues();
				values.put(Events.CALENDAR_ID, calendarId);
				values.put(Events.TITLE, event.event);
				values.put(Events.DTSTART, dayStart(event));
				// One day later in milliseconds (86,400,000), which is the exclusive end of an
				// all-day event.
				values.put(Events.DTEND, dayStart(event) + 24L * 60 * 60 * 1000);
				values.put(Events.ALL_DAY, 1);
				values.put(Events.EVENT_TIMEZONE, "UTC");
				// parseId reads the new row's id from the returned URI.
				event.id = ContentUris.parseId(resolver().insert(Events.CONTENT_URI, values));
			} else if (!CustomCalendarSyncAdapter._checkBoxStatus[i] && synced) {
				// event.id was set for this row by the getEvents call above.
				resolver().delete(ContentUris.withAppendedId(Events.CONTENT_URI, event.id), null, null);
			}
		}
		Toast.makeText(Globals.getInstance().getApplicationContext(), "Calendar synced", Toast.LENGTH_SHORT).show();
	}
}
