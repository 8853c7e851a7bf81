/*
 * Tests the More tab reached through the fourth footer button: its two buttons, its footer
 * highlight, and that going back from it stays on it. More's first button opens a contact screen
 * with two buttons. After PhoneLauncher.preparePhone has run, these start a mail chooser;
 * otherwise they show a sign-in alert and start nothing. More's second button goes to a
 * coming-soon screen that header back leaves. Recreations between clicks must not break any of
 * this.
 */
package com.quadelio.mysikhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.quadelio.mysikhi.data.screenData.ScreenDataComingSoon;
import com.quadelio.mysikhi.data.screenData.ScreenDataMore;
import com.quadelio.mysikhi.flowManager.FlowManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import phone.PhoneLauncher;

public class MoreTest extends AppTestBase {

	private void openMore() {
		start();
		click(R.id.footer_container, R.id.button4);
	}

	private void assertMoreTabSelected() {
		assertEquals(R.drawable.footer_button_pressed, footerBackground(R.id.button4));
		assertEquals(R.drawable.footer_button_normal, footerBackground(R.id.button1));
	}

	@Test
	public void moreShowsTwoButtonsAndIsARoot() {
		openMore();
		assertEquals("Contact Us", ((TextView) shown(R.id.content_container).findViewById(R.id.button1)).getText().toString());
		assertEquals("Coming Soon", ((TextView) shown(R.id.content_container).findViewById(R.id.button2)).getText().toString());
		assertMoreTabSelected();
		// Going back from More leaves More as the current screen.
		FlowManager.getInstance().gotoPrevView();
		idle();
		assertTrue(FlowManager.getInstance().fetchCurrentScreenData() instanceof ScreenDataMore);
	}

	@Test
	public void withAnAccountBothButtonsOpenTheMailChooser() {
		PhoneLauncher.preparePhone();
		openMore();
		// Opens Contact Us. The loop then clicks that screen's two buttons, which share their ids
		// with More's buttons.
		click(R.id.content_container, R.id.button1);
		String[] subjects = { "Send FeedBack", "Request Bani" };
		int[] buttons = { R.id.button1, R.id.button2 };
		for (int i = 0; i < 2; i++) {
			click(R.id.content_container, buttons[i]);
			// getNextStartedActivity removes each intent as it is read, so each pass sees only the
			// intent from its own click.
			Intent chooser = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			// The chooser wraps the real send intent in EXTRA_INTENT; the two buttons give the
			// same address and differ only in subject.
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertEquals("feedback@contact.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
			assertEquals(subjects[i], send.getStringExtra(Intent.EXTRA_SUBJECT));
		}
	}

	@Test
	public void withNoAccountBothButtonsAskToSignIn() {
		openMore();
		click(R.id.content_container, R.id.button1);
		for (int button : new int[] { R.id.button1, R.id.button2 }) {
			// Cleared so the dialog checked is the one this click made, not the previous one.
			ShadowAlertDialog.reset();
			click(R.id.content_container, button);
			assertEquals("Sign in to an email account first.",
					shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
			// Without preparePhone nothing is started, so the queue is empty.
			assertEquals(null, shadowOf(activity).getNextStartedActivity());
		}
	}

	@Test
	public void comingSoonShowsAndBackReturnsToMore() {
		openMore();
		click(R.id.content_container, R.id.button2);
		assertTrue(FlowManager.getInstance().fetchCurrentScreenData() instanceof ScreenDataComingSoon);
		assertEquals("MySikhi: Coming Soon", ((TextView) shown(R.id.content_container).findViewById(R.id.button1)).getText().toString());
		// Header back from coming soon returns to More with its tab still highlighted.
		click(R.id.header_container, R.id.button1);
		assertTrue(FlowManager.getInstance().fetchCurrentScreenData() instanceof ScreenDataMore);
		assertMoreTabSelected();
	}

	@Test
	public void recreatedMoreAndContactUsButtonsStillWork() {
		PhoneLauncher.preparePhone();
		openMore();
		// The flow survives one recreation on More and another on Contact Us before the second
		// button is pressed.
		recreate();
		click(R.id.content_container, R.id.button1);
		recreate();
		click(R.id.content_container, R.id.button2);
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Request Bani", send.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
