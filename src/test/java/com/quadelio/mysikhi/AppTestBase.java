/*
 * Base for Robolectric tests that drive the app through its launcher activity. freshProcess runs
 * before every test, and a test can call it again to mimic a restart. It tears down any running
 * activity, then resets the singletons and static fields of the flow manager, data container,
 * globals, footer, list screen and calendar parser so that no state leaks between runs. start then
 * launches BaseScreenActivity with a main intent. The helpers find the top view of a container,
 * click inside it and run the main looper until idle, so posted work finishes before any
 * assertion.
 */
package com.quadelio.mysikhi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.quadelio.mysikhi.activities.BaseScreenActivity;
import com.quadelio.mysikhi.calander.CalendarDataParser;
import com.quadelio.mysikhi.context.FooterContext;
import com.quadelio.mysikhi.data.appSettingsData.DataContainer;
import com.quadelio.mysikhi.data.screenData.ScreenDataList;
import com.quadelio.mysikhi.flowManager.FlowManager;
import com.quadelio.mysikhi.globals.Globals;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as the launcher does, after clearing the static state that a new process would
 * not have.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected ActivityController<BaseScreenActivity> controller;
	protected BaseScreenActivity activity;

	@Before
	public void freshProcess() throws Exception {
		// Set only when a test calls freshProcess itself after start; pause, stop and destroy
		// follow the activity lifecycle order.
		if (controller != null) {
			controller.pause().stop().destroy();
			controller = null;
		}
		FlowManager.purgeInstance();
		DataContainer.purgeInstance();
		// setStatic writes through reflection whatever the field's access. The footer flags go
		// back to the home tab pressed and the other three tabs not pressed.
		setStatic(Globals.class, "_instance", null);
		setStatic(FooterContext.class, "homeButtonPressedStatus", true);
		for (String flag : new String[] { "favButtonPressedStatus", "settingsButtonPressedStatus", "moreButtonPressedStatus" }) {
			setStatic(FooterContext.class, flag, false);
		}
		ScreenDataList._pos = 0;
		ScreenDataList._isGurbani = false;
		// Null makes the calendar data be read again on next use.
		CalendarDataParser._events = null;
		CalendarDataParser.year = 0;
	}

	protected static void setStatic(Class<?> cls, String name, Object value) throws Exception {
		Field f = cls.getDeclaredField(name);
		f.setAccessible(true);
		// A null target makes Field.set write the static field.
		f.set(null, value);
	}

	protected BaseScreenActivity start() {
		// makeMainActivity gives the MAIN action and LAUNCHER category, the same intent the home
		// screen would send.
		controller = Robolectric.buildActivity(BaseScreenActivity.class,
				android.content.Intent.makeMainActivity(new android.content.ComponentName(
						"com.quadelio.mysikhi", BaseScreenActivity.class.getName()))).setup();
		activity = controller.get();
		// Lets posted work run so the first screen is in place before the test looks at it.
		idle();
		return activity;
	}

	/** Recreates the activity from its saved state, as a configuration change it does not handle does. */
	protected void recreate() {
		// recreate saves state, destroys the activity and builds a new instance, so activity must
		// be read again.
		controller.recreate();
		activity = controller.get();
		idle();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The view on top in the content, header or footer container. */
	protected View shown(int containerId) {
		ViewGroup container = (ViewGroup) activity.findViewById(containerId);
		// Screens are stacked as children, so the last child is the one on top; an empty container
		// gives getChildAt(-1), which returns null.
		return container.getChildAt(container.getChildCount() - 1);
	}

	/** The drawable resource behind a footer tab's button. */
	protected int footerBackground(int buttonId) {
		// getCreatedFromResId tells which drawable resource built the background, so tests compare
		// resource ids rather than images.
		return shadowOf(shown(R.id.footer_container).findViewById(buttonId).getBackground()).getCreatedFromResId();
	}

	/** Clicks the view with this id in the shown content, header or footer, and lets the app run. */
	protected void click(int containerId, int id) {
		shown(containerId).findViewById(id).performClick();
		idle();
	}
}
