/*
 * Stand-in for the phone (not part of the app): Robolectric is the Android host. It signs one
 * account in, registers the calendar provider stand-in, starts the app from its launcher intent as
 * a tap on the app's icon does, prints what the screen shows and saves a picture of it.
 * Start: mvn -q test -Dtest=PhoneLauncher
 */
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneLauncher {

	/** The account signed in on this phone. */
	public static final Account ACCOUNT = new Account("user@phone.example", "com.google");

	/** What a phone has before the app starts: one signed-in account and its calendar. */
	public static void preparePhone() {
		Context context = RuntimeEnvironment.getApplication();
		shadowOf(AccountManager.get(context)).addAccount(ACCOUNT);
		// The helper's database has no name, so it lives in memory and starts empty: this phone
		// has the account but no calendar row until the app inserts one.
		Robolectric.setupContentProvider(CalendarProviderStub.class, "com.android.calendar");
	}

	@Test
	public void start() throws Exception {
		preparePhone();
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		View screen = activity.getWindow().getDecorView();
		System.out.println("Screen of " + launch.getComponent().flattenToShortString() + ":");
		printTexts(screen);

		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		File file = new File("target/phone-screen.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture of the screen: " + file);
	}

	private static void printTexts(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			String id = view.getId() == View.NO_ID ? "(no id)" : view.getResources().getResourceEntryName(view.getId());
			System.out.println("  " + id + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
