/*
 * Tests the calendar screen, its sync list and the syncing of ticked events into the phone's
 * calendar, plus back navigation, restoration and the date parser. Tests that use the phone call
 * preparePhone first, so that an account is signed in and the calendar provider is registered.
 * Syncing is then checked through phoneEvents, which reads every stored event back in id order,
 * prefixed with its calendar's account. Tick state lives in the static
 * CustomCalendarSyncAdapter._checkBoxStatus, which is why it survives leaving and reopening the
 * list. On the sync list the header's button2 syncs, while on the calendar screen the same button
 * opens the list, so the order of helper calls matters.
 */
package com.quadelio.mysikhi.calander;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quadelio.mysikhi.AppTestBase;
import com.quadelio.mysikhi.R;
import com.quadelio.mysikhi.activities.BaseScreenActivity;
import com.quadelio.mysikhi.data.screenData.ScreenDataCalandarSync;
import com.quadelio.mysikhi.data.screenData.ScreenDataCalendar;
import com.quadelio.mysikhi.data.screenData.ScreenDataMain;
import com.quadelio.mysikhi.flowManager.FlowManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import phone.CalendarProviderStub;
import phone.PhoneLauncher;

public class CalendarTest extends AppTestBase {

	private void openCalendar() {
		start();
		// Button2 on the main screen opens the calendar.
		click(R.id.content_container, R.id.Button2);
	}

	private ListView openSyncList() {
		// From the calendar screen this opens the sync list. The list is fetched from the new
		// content, because the screen's content is replaced.
		click(R.id.header_container, R.id.button2);
		return (ListView) shown(R.id.content_container).findViewById(android.R.id.list);
	}

	private static View row(ListView list, int position) {
		// A null convertView makes the adapter build a new row, so each call reflects the
		// adapter's current state.
		return list.getAdapter().getView(position, null, list);
	}

	private void tick(ListView list, int position) {
		// The id argument is simply set equal to the position.
		list.performItemClick(row(list, position), position, position);
	}

	private void sync() {
		// This is the same button openSyncList presses; only the current screen decides whether it
		// opens the list or syncs.
		click(R.id.header_container, R.id.button2);
	}

	/** Titles of the events in the phone's calendars, with the calendar's account. */
	private List<String> phoneEvents() {
		List<String> titles = new ArrayList<String>();
		// Sorting by _ID returns events in insertion order, so the expected lists below check the
		// order as well as the contents.
		Cursor c = activity.getContentResolver().query(Events.CONTENT_URI, new String[] { Events.TITLE, Events.CALENDAR_ID },
				null, null, Events._ID);
		while (c.moveToNext()) {
			// The event's CALENDAR_ID selects its calendar row, whose account name becomes the
			// prefix.
			Cursor cal = activity.getContentResolver().query(Calendars.CONTENT_URI, new String[] { Calendars.ACCOUNT_NAME },
					Calendars._ID + "=?", new String[] { c.getString(1) }, null);
			cal.moveToFirst();
			titles.add(cal.getString(0) + ": " + c.getString(0));
			cal.close();
		}
		c.close();
		return titles;
	}

	@Test
	public void calendarShowsMonthsWithEventDaysMarked() {
		openCalendar();
		View screen = shown(R.id.content_container);
		GridView grid = (GridView) screen.findViewById(R.id.gridView);
		assertEquals("January 2027", ((TextView) screen.findViewById(R.id.title)).getText().toString());
		// January 2027 has 5 blank cells before day 1 and then 31 days. Day 1 therefore sits at
		// index 5, so index 9 is 5 January, which is marked, and index 10 is 6 January, which is
		// not.
		assertEquals(5 + 31, grid.getAdapter().getCount());
		View fifth = grid.getAdapter().getView(9, null, grid);
		assertEquals("5", ((TextView) fifth.findViewById(R.id.date)).getText().toString());
		assertEquals(View.VISIBLE, fifth.findViewById(R.id.date_icon).getVisibility());
		assertEquals(View.INVISIBLE, grid.getAdapter().getView(10, null, grid).findViewById(R.id.date_icon).getVisibility());
		// Tapping a marked day shows that day's event as a toast.
		grid.performItemClick(fifth, 9, 9);
		assertEquals("Parkash Purab Sri Guru Gobind Singh Ji", ShadowToast.getTextOfLatestToast());

		screen.findViewById(R.id.next).performClick();
		assertEquals("February 2027", ((TextView) screen.findViewById(R.id.title)).getText().toString());
		// February 2027 has one leading blank, so index 12 is day 12, which is marked.
		assertEquals(1 + 28, grid.getAdapter().getCount());
		assertEquals(View.VISIBLE, grid.getAdapter().getView(12, null, grid).findViewById(R.id.date_icon).getVisibility());
		screen.findViewById(R.id.previous).performClick();
		screen.findViewById(R.id.previous).performClick();
		// Two presses of previous go from February back to December 2026, crossing the year
		// boundary.
		assertEquals("December 2026", ((TextView) screen.findViewById(R.id.title)).getText().toString());
		assertEquals(View.INVISIBLE, grid.getAdapter().getView(18, null, grid).findViewById(R.id.date_icon).getVisibility());
	}

	@Test
	public void syncListShowsEveryEventWithMonthTitles() {
		PhoneLauncher.preparePhone();
		openCalendar();
		ListView list = openSyncList();
		assertTrue(FlowManager.getInstance().fetchCurrentScreenData() instanceof ScreenDataCalandarSync);
		// There are 19 rows, one per event. A month title is shown only in the first row of its
		// month, so row 1 has no textView1 and row 2 starts February.
		assertEquals(19, list.getAdapter().getCount());
		assertEquals("Jan 2027", ((TextView) row(list, 0).findViewById(R.id.textView1)).getText().toString());
		assertEquals("Parkash Purab Sri Guru Gobind Singh Ji", ((TextView) row(list, 0).findViewById(R.id.textView2)).getText().toString());
		assertNull(row(list, 1).findViewById(R.id.textView1));
		assertEquals("Feb 2027", ((TextView) row(list, 2).findViewById(R.id.textView1)).getText().toString());
		assertEquals("Dec 2027", ((TextView) row(list, 17).findViewById(R.id.textView1)).getText().toString());
		// Every row starts unticked.
		assertEquals(R.drawable.checkbox_unselected,
				shadowOf(((ImageView) row(list, 0).findViewById(R.id.imageView1)).getBackground()).getCreatedFromResId());
	}

	@Test
	public void syncWritesExactlyTheCheckedEventsIntoTheAccountsCalendar() {
		PhoneLauncher.preparePhone();
		openCalendar();
		ListView list = openSyncList();
		// The account's calendar must exist once the list is open, before anything is ticked or
		// synced.
		assertTrue(CalendarView.checkCalenderExists());
		tick(list, 0);
		tick(list, 2);
		sync();
		String account = PhoneLauncher.ACCOUNT.name + ": ";
		List<String> expected = new ArrayList<String>();
		expected.add(account + "Parkash Purab Sri Guru Gobind Singh Ji");
		expected.add(account + "Sangrand Phagun");
		// Rows 0 and 2 are the first January and the first February events, and both are written
		// to the signed-in account's calendar.
		assertEquals(expected, phoneEvents());
		assertEquals("Calendar synced", ShadowToast.getTextOfLatestToast());

		// Unticking row 0 and syncing removes its event again, so a sync makes the phone match the
		// current ticks rather than only adding events.
		tick(list, 0);
		sync();
		expected.remove(0);
		assertEquals(expected, phoneEvents());

		click(R.id.header_container, R.id.button1);
		list = openSyncList();
		// The static tick array keeps row 2 ticked and row 0 unticked after leaving through the
		// back button and reopening, and the redrawn row shows the selected checkbox.
		assertTrue(CustomCalendarSyncAdapter._checkBoxStatus[2]);
		assertFalse(CustomCalendarSyncAdapter._checkBoxStatus[0]);
		assertEquals(R.drawable.checkbox_selected,
				shadowOf(((ImageView) row(list, 2).findViewById(R.id.imageView1)).getBackground()).getCreatedFromResId());

		// checkBox1 ticks every row, so the sync writes all 19 events, one per row.
		shown(R.id.content_container).findViewById(R.id.checkBox1).performClick();
		sync();
		assertEquals(19, phoneEvents().size());
	}

	@Test
	public void withNoAccountTheListOpensAndSyncDoesNothing() {
		// The provider is registered, but no account is added, so the app has no account name.
		Robolectric.setupContentProvider(CalendarProviderStub.class, "com.android.calendar");
		openCalendar();
		ListView list = openSyncList();
		assertNull(CalendarView.accountName);
		// The list still fills from the app's own event data without an account.
		assertEquals(19, list.getAdapter().getCount());
		tick(list, 0);
		sync();
		assertEquals(0, phoneEvents().size());
		// Neither an event nor the account's calendar is created when no account is signed in.
		assertFalse(CalendarView.checkCalenderExists());
	}

	@Test
	public void recreatedSyncListStillTicksAndSyncs() {
		PhoneLauncher.preparePhone();
		openCalendar();
		openSyncList();
		recreate();
		// The list is looked up in the recreated activity; a tick there still leads to exactly one
		// synced event.
		tick((ListView) shown(R.id.content_container).findViewById(android.R.id.list), 0);
		sync();
		assertEquals(1, phoneEvents().size());
	}

	@Test
	public void afterTheProcessIsRestoredOnTheSyncListTheAppOpensAtHome() throws Exception {
		openCalendar();
		openSyncList();
		Bundle saved = new Bundle();
		// State is saved on the sync list, then the activity is destroyed, and a new one is built
		// from the saved bundle after freshProcess(). The expected result is the home screen, not
		// the sync list, with the calendar still reachable from it.
		controller.saveInstanceState(saved).pause().stop().destroy();
		controller = null;
		freshProcess();
		controller = Robolectric.buildActivity(BaseScreenActivity.class).setup(saved);
		activity = controller.get();
		idle();
		assertTrue(FlowManager.getInstance().fetchCurrentScreenData() instanceof ScreenDataMain);
		click(R.id.content_container, R.id.Button2);
		assertTrue(FlowManager.getInstance().fetchCurrentScreenData() instanceof ScreenDataCalendar);
	}

	@Test
	public void backReturnsFromListToCalendarToHome() {
		openCalendar();
		openSyncList();
		click(R.id.header_container, R.id.button1);
		assertTrue(FlowManager.getInstance().fetchCurrentScreenData() instanceof ScreenDataCalendar);
		click(R.id.header_container, R.id.button1);
		assertTrue(FlowManager.getInstance().fetchCurrentScreenData() instanceof ScreenDataMain);
	}

	@Test
	public void dateKeysGiveMonthAndDayAndTheFirstKeyGivesTheYear() {
		CalendarDataParser parser = new CalendarDataParser();
		// _events is static, so it is replaced with an empty Vector to keep only this test's
		// entries.
		CalendarDataParser._events = new java.util.Vector<CalendarEvent>();
		// A key flagged true is a date: "2031-04-14" gives month 4 and day 14. The entry flagged
		// false after it gives that date's event name.
		parser.saveData("2031-04-14", true);
		parser.saveData("Vaisakhi", false);
		parser.saveData("2032-11-05", true);
		parser.saveData("Other", false);
		// Only the first date key sets year; the later 2032 key leaves it at 2031.
		assertEquals(2031, CalendarDataParser.year);
		assertEquals(4, CalendarDataParser._events.get(0).month);
		assertEquals(14, CalendarDataParser._events.get(0).day);
		assertEquals("Vaisakhi", CalendarDataParser._events.get(0).event);
		assertEquals(11, CalendarDataParser._events.get(1).month);
		assertEquals(5, CalendarDataParser._events.get(1).day);
	}
}
