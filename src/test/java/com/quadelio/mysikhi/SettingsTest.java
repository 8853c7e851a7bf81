/*
 * Drives the settings screen through the app's own widgets and checks both what it shows and what
 * it writes to the "UserInfo" shared preferences. The screen holds three colour swatches, each
 * changed through a three-bar picker dialog, three on/off switches and three text-size fields.
 * Each test opens the screen from the footer, changes widgets, then leaves the screen or calls
 * verifyFont directly, and reads the stored values back. The helpers read a view's plain
 * background colour, read which drawable resource a background was loaded from, and gather the
 * picker's seek bars from the dialog's view tree. The last tests check that the stored colour and
 * sizes reach a detail list, and that a recreated activity still shows and stores the values.
 */
package com.quadelio.mysikhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quadelio.mysikhi.context.SettingsScreenContext;
import com.quadelio.mysikhi.data.screenData.ScreenDataMore;
import com.quadelio.mysikhi.data.screenData.ScreenDataSettings;
import com.quadelio.mysikhi.flowManager.FlowManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class SettingsTest extends AppTestBase {

	/**
	 * Starts the app, presses the footer's button3 and checks that the flow manager now holds
	 * settings data. It returns the content container's view, so that later lookups by id find the
	 * settings widgets.
	 */
	private View openSettings() {
		start();
		click(R.id.footer_container, R.id.button3);
		assertTrue(FlowManager.getInstance().fetchCurrentScreenData() instanceof ScreenDataSettings);
		return shown(R.id.content_container);
	}

	private SharedPreferences prefs() {
		// Mode 0 is Context.MODE_PRIVATE, and the file name must match the one the app writes, or
		// every getInt and getBoolean below only returns its fallback.
		return activity.getSharedPreferences("UserInfo", 0);
	}

	private static int swatch(View settings, int id) {
		// The cast throws ClassCastException unless the swatch background is a plain
		// ColorDrawable, so a swatch drawn any other way fails the test instead of giving a wrong
		// colour.
		return ((ColorDrawable) settings.findViewById(id).getBackground()).getColor();
	}

	private static int switchImage(View settings, int id) {
		// Robolectric's drawable shadow records the resource id the drawable was created from, so
		// a switch's state is read as whether switch_on or switch_off was loaded.
		return shadowOf(settings.findViewById(id).getBackground()).getCreatedFromResId();
	}

	private static String text(View settings, int id) {
		return ((TextView) settings.findViewById(id)).getText().toString();
	}

	/**
	 * Walks depth-first in child order, so the bars come out in layout order. The tests rely on
	 * that order: the asserted colours match reading the bars as hue in degrees, then saturation
	 * and value in percent, where 0/100/100 gives 0xFFFF0000 and 240/100/100 gives 0xFF0000FF.
	 */
	private static void seekBars(View view, List<SeekBar> found) {
		if (view instanceof SeekBar) {
			found.add((SeekBar) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				seekBars(((ViewGroup) view).getChildAt(i), found);
			}
		}
	}

	/**
	 * Only changes the field texts, and nothing is stored until the screen is left or verifyFont
	 * runs. The order g, r, e matches the keys _gurmukhiTextSize, _romanTextSize and
	 * _englishTextSize checked after each call.
	 */
	private void setSizes(View settings, String g, String r, String e) {
		((EditText) settings.findViewById(R.id.editText1)).setText(g);
		((EditText) settings.findViewById(R.id.editText2)).setText(r);
		((EditText) settings.findViewById(R.id.editText3)).setText(e);
	}

	@Test
	public void firstStartShowsTheDefaults() {
		View settings = openSettings();
		assertEquals(0xFF8B4513, swatch(settings, R.id.imageView1));
		assertEquals(0xFF22228E, swatch(settings, R.id.imageView2));
		assertEquals(0xFF800000, swatch(settings, R.id.imageView3));
		// By default the notification switch (button1) is off, and the background and frame
		// switches are on. The key order in eachSwitchFlipsAndIsStored ties these buttons to their
		// keys.
		assertEquals(R.drawable.switch_off, switchImage(settings, R.id.button1));
		assertEquals(R.drawable.switch_on, switchImage(settings, R.id.button2));
		assertEquals(R.drawable.switch_on, switchImage(settings, R.id.button3));
		assertEquals("24", text(settings, R.id.editText1));
		assertEquals("18", text(settings, R.id.editText2));
		assertEquals("18", text(settings, R.id.editText3));
	}

	@Test
	public void colourPickerStoresOnOkAndNotOnCancel() {
		View settings = openSettings();
		// imageView2 is the roman swatch, as the stored key romanColorFont shows.
		settings.findViewById(R.id.imageView2).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		List<SeekBar> bars = new ArrayList<SeekBar>();
		seekBars(picker.getWindow().getDecorView(), bars);
		// Exactly three bars are expected, since any other SeekBar in the dialog would shift the
		// indexes below.
		assertEquals(3, bars.size());
		bars.get(0).setProgress(0);
		bars.get(1).setProgress(100);
		bars.get(2).setProgress(100);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(0xFFFF0000, prefs().getInt("romanColorFont", 0));
		assertEquals(0xFFFF0000, swatch(settings, R.id.imageView2));

		// The cancel path moves the English swatch's first bar and then presses the negative
		// button, so neither the stored colour nor the swatch may change.
		settings.findViewById(R.id.imageView3).performClick();
		picker = ShadowAlertDialog.getLatestAlertDialog();
		bars.clear();
		seekBars(picker.getWindow().getDecorView(), bars);
		bars.get(0).setProgress(200);
		picker.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		// The fallback is 0, so this also proves that the default colour 0xFF800000 was already
		// written to preferences and not only shown.
		assertEquals(0xFF800000, prefs().getInt("englishColorFont", 0));
		assertEquals(0xFF800000, swatch(settings, R.id.imageView3));
	}

	@Test
	public void eachSwitchFlipsAndIsStored() {
		View settings = openSettings();
		// keys[i] and ids[i] go together; reordering one array without the other breaks every
		// check in the loop.
		String[] keys = { "notificationSwitch", "backgroundSwitch", "frameSwitch" };
		int[] ids = { R.id.button1, R.id.button2, R.id.button3 };
		for (int i = 0; i < 3; i++) {
			// The first read falls back to false, and the later read falls back to the old value.
			// A key that the click never wrote then reads back unchanged and fails the check
			// instead of passing.
			boolean before = prefs().getBoolean(keys[i], false);
			settings.findViewById(ids[i]).performClick();
			assertEquals(!before, prefs().getBoolean(keys[i], before));
			// A switch that was off must now show switch_on, and one that was on must show
			// switch_off.
			assertEquals(before ? R.drawable.switch_off : R.drawable.switch_on, switchImage(settings, ids[i]));
		}
	}

	@Test
	public void leavingStoresClampedSizes() {
		View settings = openSettings();
		// Leaving through the header's button1 stores the sizes clamped: "40" becomes 32, the
		// empty field becomes 12, and "20" stays 20.
		setSizes(settings, "40", "", "20");
		click(R.id.header_container, R.id.button1);
		assertEquals(32, prefs().getInt("_gurmukhiTextSize", 0));
		assertEquals(12, prefs().getInt("_romanTextSize", 0));
		assertEquals(20, prefs().getInt("_englishTextSize", 0));

		settings = openSettings();
		// The reopened screen shows the stored, clamped 32 and not the typed "40".
		assertEquals("32", text(settings, R.id.editText1));
		setSizes(settings, "8", "31", "13");
		// Leaving through the footer's button4 goes to the More screen and also stores the sizes:
		// 8 is raised to 12, while 31 and 13 are inside the range and kept.
		click(R.id.footer_container, R.id.button4);
		assertTrue(FlowManager.getInstance().fetchCurrentScreenData() instanceof ScreenDataMore);
		assertEquals(12, prefs().getInt("_gurmukhiTextSize", 0));
		assertEquals(31, prefs().getInt("_romanTextSize", 0));
		assertEquals(13, prefs().getInt("_englishTextSize", 0));
	}

	@Test
	public void detailScreensUseTheStoredColoursAndSizes() {
		View settings = openSettings();
		setSizes(settings, "30", "14", "16");
		// The Gurmukhi swatch is set with hue 240 at full saturation and value, which should give
		// blue 0xFF0000FF, and the sizes 30, 14 and 16 are typed. Both are stored when the footer
		// click below leaves settings.
		settings.findViewById(R.id.imageView1).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		List<SeekBar> bars = new ArrayList<SeekBar>();
		seekBars(picker.getWindow().getDecorView(), bars);
		bars.get(0).setProgress(240);
		bars.get(1).setProgress(100);
		bars.get(2).setProgress(100);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		click(R.id.footer_container, R.id.button1);
		// getTextSize returns pixels, so each size below is divided by the display density before
		// it is compared with the typed number, with 0.01 allowed for float rounding.
		float density = activity.getResources().getDisplayMetrics().density;

		click(R.id.content_container, R.id.button1);
		click(R.id.content_container, R.id.button2);
		ListView list = (ListView) shown(R.id.content_container).findViewById(android.R.id.list);
		// The row is passed as a newly built view, and idle() runs before the next lookup. The
		// click replaces the content, so the list is fetched again instead of reusing the old
		// reference.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		idle();
		list = (ListView) shown(R.id.content_container).findViewById(android.R.id.list);
		// Rows 0, 1 and 2 carry the Gurmukhi, roman and English sizes 30, 14 and 16, and row 0
		// also carries the picked colour.
		TextView gurmukhi = (TextView) list.getAdapter().getView(0, null, list);
		assertEquals(0xFF0000FF, gurmukhi.getCurrentTextColor());
		assertEquals(30f, gurmukhi.getTextSize() / density, 0.01);
		assertEquals(14f, ((TextView) list.getAdapter().getView(1, null, list)).getTextSize() / density, 0.01);
		assertEquals(16f, ((TextView) list.getAdapter().getView(2, null, list)).getTextSize() / density, 0.01);
	}

	@Test
	public void verifyFontClampsEachSizeTo12To32() {
		View settings = openSettings();
		// Each pair maps the typed text to the stored value: 8 and the empty string rise to 12, 99
		// falls to 32, and the bounds 12 and 32 and the inner values 13 and 31 are kept.
		String[][] cases = { { "8", "12" }, { "12", "12" }, { "13", "13" }, { "31", "31" }, { "32", "32" }, { "99", "32" }, { "", "12" } };
		for (String[] c : cases) {
			setSizes(settings, c[0], c[0], c[0]);
			// verifyFont is called directly without leaving the screen, so each case's stored
			// values can come only from this call.
			SettingsScreenContext.verifyFont();
			int expected = Integer.parseInt(c[1]);
			// All three fields get the same input, so all three keys must hold the same clamped
			// value.
			assertEquals(expected, prefs().getInt("_gurmukhiTextSize", 0));
			assertEquals(expected, prefs().getInt("_romanTextSize", 0));
			assertEquals(expected, prefs().getInt("_englishTextSize", 0));
		}
	}

	@Test
	public void recreatedSettingsShowAndStoreTheValues() {
		openSettings();
		recreate();
		// The settings view is looked up again because the earlier view belonged to the activity
		// that recreate() replaced.
		View settings = shown(R.id.content_container);
		assertEquals("24", text(settings, R.id.editText1));
		setSizes(settings, "20", "21", "22");
		click(R.id.footer_container, R.id.button4);
		assertEquals(20, prefs().getInt("_gurmukhiTextSize", 0));
		assertEquals(22, prefs().getInt("_englishTextSize", 0));
	}
}
