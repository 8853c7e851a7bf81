/*
 * Checks the first screen after a cold launch: the header title, the first content button, the
 * home footer tab pressed and the others normal, and the default settings written to shared
 * preferences on the first run. It also checks that one content button pops a dialog. After each
 * recreation, the activity must be registered again in Globals, and the content and header buttons
 * must still move the flow manager to the right screen.
 */
package com.quadelio.mysikhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.quadelio.mysikhi.context.HeaderContext;
import com.quadelio.mysikhi.data.screenData.ScreenDataLanguageSelect;
import com.quadelio.mysikhi.data.screenData.ScreenDataList;
import com.quadelio.mysikhi.flowManager.FlowManager;
import com.quadelio.mysikhi.globals.Globals;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class HomeTest extends AppTestBase {

	@Test
	public void homeShowsWithTitleFooterAndStoredDefaults() {
		start();
		assertEquals("MySikhi", HeaderContext._title.getText().toString());
		assertEquals("MyBani", ((TextView) shown(R.id.content_container).findViewById(R.id.button1)).getText().toString());
		assertEquals(R.drawable.footer_button_pressed, footerBackground(R.id.button1));
		// Only the home tab starts out pressed.
		for (int tab : new int[] { R.id.button2, R.id.button3, R.id.button4 }) {
			assertEquals(R.drawable.footer_button_normal, footerBackground(tab));
		}
		SharedPreferences prefs = activity.getSharedPreferences("UserInfo", 0);
		// Defaults stored in UserInfo on first launch. The fallback in each get differs from the
		// expected value, so a missing key makes the test fail.
		assertEquals(24, prefs.getInt("_gurmukhiTextSize", 0));
		assertEquals(0xFF22228E, prefs.getInt("romanColorFont", 0));
		assertTrue(prefs.getBoolean("frameSwitch", false));
		// firstrun falls back to true, so false proves the first-run mark was written.
		assertFalse(activity.getSharedPreferences("com.quadelio.mysikhi", 0).getBoolean("firstrun", true));
	}

	@Test
	public void button3ShowsComingSoonPopup() {
		start();
		click(R.id.content_container, R.id.Button3);
		// Robolectric keeps the most recently shown alert dialog, which is the one this click
		// made.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Coming Soon", shadowOf(dialog).getTitle().toString());
	}

	@Test
	public void aRecreatedActivityRebuildsTheShownScreenAndItsButtonsWork() {
		start();
		recreate();
		// The recreated activity replaces the old one in Globals.
		assertSame(activity, Globals.getInstance().getBaseActivity());
		assertEquals("MySikhi", HeaderContext._title.getText().toString());
		assertEquals(R.drawable.footer_button_pressed, footerBackground(R.id.button1));
		click(R.id.content_container, R.id.button1);
		assertTrue(FlowManager.getInstance().fetchCurrentScreenData() instanceof ScreenDataLanguageSelect);
		// The recreation keeps the language-select screen current, so the next click lands on its
		// buttons.
		recreate();
		click(R.id.content_container, R.id.button2);
		assertTrue(FlowManager.getInstance().fetchCurrentScreenData() instanceof ScreenDataList);
		recreate();
		// The list screen's header shows its own title, and the header's first button goes back
		// one screen.
		assertEquals("MyBani", HeaderContext._title.getText().toString());
		click(R.id.header_container, R.id.button1);
		assertTrue(FlowManager.getInstance().fetchCurrentScreenData() instanceof ScreenDataLanguageSelect);
	}
}
