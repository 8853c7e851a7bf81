/*
 * Drives the MyBani part of the app. That covers the two lists reached from home, starring rows
 * into favData.xml on external storage, and both kinds of detail screen. It also covers the
 * language dialog, the frame swap on rotation, favourites with their edit mode, back navigation,
 * recreation, and the helpers UpdateText, DetailScreenContext and DataContainer called directly.
 * The first home button leads to a screen whose first button opens the gurbani list and whose
 * second opens the multi-language list; openList follows that path. freshProcess resets static
 * state but not files or shared preferences, so stars and settings written earlier carry over, as
 * they would after a real restart.
 */
package com.quadelio.mysikhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quadelio.mysikhi.context.HeaderContext;
import com.quadelio.mysikhi.context.list.DetailScreenContext;
import com.quadelio.mysikhi.data.appSettingsData.DataContainer;
import com.quadelio.mysikhi.data.favsettings.FavSettingsDS;
import com.quadelio.mysikhi.data.screenData.ScreenDataDetails;
import com.quadelio.mysikhi.data.screenData.ScreenDataLanguageSelect;
import com.quadelio.mysikhi.data.screenData.ScreenDataList;
import com.quadelio.mysikhi.data.screenData.ScreenDataMain;
import com.quadelio.mysikhi.data.screenData.ScreenDataSettings;
import com.quadelio.mysikhi.flowManager.FlowManager;
import com.quadelio.mysikhi.utility.UpdateText;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MyBaniTest extends AppTestBase {

	/**
	 * Favourites file at the external storage root; it persists across freshProcess within a test.
	 */
	static File favData() {
		return new File(Environment.getExternalStorageDirectory(), "favData.xml");
	}

	static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	ListView openList(boolean gurbani) {
		start();
		click(R.id.content_container, R.id.button1);
		click(R.id.content_container, gurbani ? R.id.button1 : R.id.button2);
		return list();
	}

	ListView list() {
		return (ListView) shown(R.id.content_container).findViewById(android.R.id.list);
	}

	static View row(ListView list, int position) {
		// Builds a new row view from the adapter without a recycled view, so the row reflects
		// current data even if the list has not been laid out.
		return list.getAdapter().getView(position, null, list);
	}

	static TextView label(ListView list, int position) {
		return (TextView) row(list, position).findViewById(R.id.label);
	}

	static int resId(ImageView image) {
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	static String font(Typeface typeface) {
		// The family name Robolectric records for a typeface loaded from an asset font file.
		return shadowOf(typeface).getFontDescription().getFamilyName();
	}

	void openRow(ListView list, int position) {
		// Passing the row view with its position as both position and id runs the list's item
		// listener the way a tap would.
		list.performItemClick(row(list, position), position, position);
		idle();
	}

	AlertDialog openLanguageDialog() {
		// The header's second button opens the language choice dialog on detail screens.
		click(R.id.header_container, R.id.button2);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void listsShowTitlesAndFirstOpeningWritesFavData() throws Exception {
		// The file must not exist beforehand, which proves that opening the list is what creates
		// it.
		assertFalse(favData().exists());
		ListView gurbani = openList(true);
		assertEquals(21, gurbani.getAdapter().getCount());
		assertEquals("Akwl ausqiq", label(gurbani, 0).getText().toString());
		assertEquals("q\u00cd pRswid sv`Xy", label(gurbani, 20).getText().toString());
		assertEquals("gurbaniwt.ttf", font(label(gurbani, 0).getTypeface()));
		assertTrue(favData().exists());
		// Every title is written unstarred on first creation, in the element format checked in
		// full by favouritesFileIsWrittenAndReadBack.
		assertTrue(read(favData()).contains("label= 'An\u00b5du swihb' starred='false'"));
		assertEquals(21, DataContainer.getInstance().getListName()._listName.size());

		click(R.id.header_container, R.id.button1);
		// Back to the language-select screen, then into the multi-language list of 18 titles.
		click(R.id.content_container, R.id.button2);
		assertEquals(18, list().getAdapter().getCount());
		assertEquals("Aartee", label(list(), 0).getText().toString());
		assertEquals("Tav prasad savaiye", label(list(), 17).getText().toString());
	}

	@Test
	public void starIsSavedAndKeptAfterRestart() throws Exception {
		ListView list = openList(false);
		View row = row(list, 2);
		// The third multi-language row starts unstarred, and tapping its star writes
		// starred='true' at once.
		assertEquals(android.R.drawable.star_big_off, resId((ImageView) row.findViewById(R.id.imageView1)));
		row.findViewById(R.id.imageView1).performClick();
		assertTrue(read(favData()).contains("label= 'Ardaas' starred='true'"));

		// The restart resets statics but keeps the file, so the star is read back from it while
		// its neighbour stays off.
		freshProcess();
		list = openList(false);
		assertEquals(android.R.drawable.star_big_on, resId((ImageView) row(list, 2).findViewById(R.id.imageView1)));
		assertEquals(android.R.drawable.star_big_off, resId((ImageView) row(list, 1).findViewById(R.id.imageView1)));
	}

	@Test
	public void gurbaniRowOpensItsTextInTheSettingsFontColourAndSize() {
		// The fourth gurbani row puts its title in the header and its text in the gurbani font and
		// the stored font colour.
		openRow(openList(true), 3);
		assertTrue(FlowManager.getInstance().fetchCurrentScreenData() instanceof ScreenDataDetails);
		assertEquals("AwrqI", HeaderContext._title.getText().toString());
		TextView text = (TextView) shown(R.id.content_container).findViewById(R.id.textView1);
		assertEquals("AwrqI\n<> siqgur pRswid ]\n", text.getText().toString());
		assertEquals("gurbaniwt.ttf", font(text.getTypeface()));
		assertEquals(0xFF8B4513, text.getCurrentTextColor());
		// The text size is in pixels, so dividing by density gives back 24, the stored
		// _gurmukhiTextSize.
		assertEquals(24f, text.getTextSize() / activity.getResources().getDisplayMetrics().density, 0.01);
	}

	@Test
	public void multiLanguageRowOpensRowsStyledByLanguage() {
		// The tenth multi-language row opens a list of six rows; row 4 uses 0xFF22228E, the
		// romanColorFont value stored at first run.
		openRow(openList(false), 9);
		assertEquals("Japji Sahib", HeaderContext._title.getText().toString());
		ListView rows = list();
		assertEquals(6, rows.getAdapter().getCount());
		TextView gurmukhi = (TextView) row(rows, 0);
		assertEquals("jpujI swihb", gurmukhi.getText().toString());
		assertEquals("gurbaniwt.ttf", font(gurmukhi.getTypeface()));
		assertEquals(0xFF22228E, ((TextView) row(rows, 4)).getCurrentTextColor());
		assertEquals(0xFF800000, ((TextView) row(rows, 5)).getCurrentTextColor());
	}

	@Test
	public void languageDialogSetsRefusesCancelsAndOpensSettings() {
		openRow(openList(false), 0);
		AlertDialog dialog = openLanguageDialog();
		// Toggles items 0 and 3 and confirms. The rebuilt list has 4 rows, the frame image is
		// shown and frameSwitch is stored as true.
		shadowOf(dialog).clickOnItem(0);
		shadowOf(dialog).clickOnItem(3);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		ListView rows = list();
		assertEquals(4, rows.getAdapter().getCount());
		assertEquals("Aartee", ((TextView) row(rows, 0)).getText().toString());
		assertEquals(View.VISIBLE, shown(R.id.content_container).findViewById(R.id.imageView1).getVisibility());
		assertTrue(activity.getSharedPreferences("UserInfo", 0).getBoolean("frameSwitch", false));

		dialog = openLanguageDialog();
		// One of these toggles is refused with a toast because it would leave no language chosen;
		// Cancel then keeps the 4-row list.
		shadowOf(dialog).clickOnItem(1);
		shadowOf(dialog).clickOnItem(2);
		assertEquals("Atleast One Language should be selected!", ShadowToast.getTextOfLatestToast());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(4, list().getAdapter().getCount());

		dialog = openLanguageDialog();
		// The neutral button leaves the dialog for the settings screen.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle();
		assertTrue(FlowManager.getInstance().fetchCurrentScreenData() instanceof ScreenDataSettings);
	}

	@Test
	public void gurbaniLanguageDialogHidesBackgroundAndFrameAndCancelKeepsThem() {
		openRow(openList(true), 0);
		// selectVal is written directly here, so the dialog opened next starts from this value.
		DataContainer.getInstance().getLanguageSettingsDS().selectVal[2] = false;
		View screen = shown(R.id.content_container);
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.imageView2).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.imageView1).getVisibility());
		AlertDialog dialog = openLanguageDialog();
		shadowOf(dialog).clickOnItem(0);
		shadowOf(dialog).clickOnItem(1);
		// Toggling items 0 and 1 and pressing OK swaps which of the two images is shown, without
		// any toast.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.imageView2).getVisibility());
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.imageView1).getVisibility());
		assertEquals(null, ShadowToast.getTextOfLatestToast());

		// Cancel must not undo what was confirmed above, so the reopened dialog still has items 0
		// and 1 unchecked.
		openLanguageDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		dialog = openLanguageDialog();
		assertFalse(dialog.getListView().isItemChecked(0));
		assertFalse(dialog.getListView().isItemChecked(1));
	}

	@Test
	public void rotatingSwapsTheFrame() throws Exception {
		// Runs once for the gurbani detail screen and once for the multi-language one, each after
		// a restart, because their frames have different ids.
		for (boolean gurbani : new boolean[] { true, false }) {
			freshProcess();
			openRow(openList(gurbani), 0);
			ImageView frame = (ImageView) shown(R.id.content_container).findViewById(gurbani ? R.id.imageView1 : R.id.frame);
			// setQualifiers changes the device configuration and configurationChange delivers it
			// to the running activity. The frame found before rotating must change its image, so
			// the activity updates this same view.
			RuntimeEnvironment.setQualifiers("+land");
			controller.configurationChange();
			assertEquals(R.drawable.ibani_bg4x3, resId(frame));
			RuntimeEnvironment.setQualifiers("+port");
			controller.configurationChange();
			assertEquals(R.drawable.ibani_bg, resId(frame));
		}
	}

	@Test
	public void favouritesShowStarredRowsOpenThemAndDeleteInEditMode() throws Exception {
		start();
		click(R.id.footer_container, R.id.button2);
		// With nothing starred, the favourites tab only shows a toast.
		assertEquals("No Favorites exist!", ShadowToast.getTextOfLatestToast());

		ListView list = openList(true);
		// Stars the last gurbani row and the fourth multi-language row before restarting.
		row(list, 20).findViewById(R.id.imageView1).performClick();
		click(R.id.header_container, R.id.button1);
		click(R.id.content_container, R.id.button2);
		row(list(), 3).findViewById(R.id.imageView1).performClick();

		freshProcess();
		start();
		click(R.id.footer_container, R.id.button2);
		ListView favs = list();
		// Favourites list the multi-language entry first and the gurbani entry second.
		assertEquals(2, favs.getAdapter().getCount());
		assertEquals("Asa di var", label(favs, 0).getText().toString());
		assertEquals("q\u00cd pRswid sv`Xy", label(favs, 1).getText().toString());
		openRow(favs, 1);
		assertEquals("q\u00cd pRswid sv`Xy", HeaderContext._title.getText().toString());
		// Opening a gurbani favourite sets the list-kind flag that freshProcess cleared.
		assertTrue(ScreenDataList._isGurbani);

		click(R.id.header_container, R.id.button1);
		// Goes back from the detail screen; the header's second button then turns on edit mode,
		// where rows show a delete icon.
		click(R.id.header_container, R.id.button2);
		favs = list();
		View row = row(favs, 1);
		assertEquals(android.R.drawable.ic_delete, resId((ImageView) row.findViewById(R.id.favoriteRowLeftImage)));
		// Deleting removes the row and unstars the entry in the file, so the last gurbani element
		// now ends with starred='false'.
		row.findViewById(R.id.favoriteRowLeftImage).performClick();
		assertEquals(1, favs.getAdapter().getCount());
		assertTrue(read(favData()).contains("starred='false'/>\n</gurbani>"));
		// Pressing the button again leaves edit mode and clears the delete icon from the remaining
		// row.
		click(R.id.header_container, R.id.button2);
		assertNotNull(row(favs, 0));
		assertEquals(null, ((ImageView) row(favs, 0).findViewById(R.id.favoriteRowLeftImage)).getDrawable());
	}

	@Test
	public void backReturnsToThePreviousScreenAndFooterFollows() {
		openRow(openList(false), 0);
		// Each back steps one screen: from detail to list, to language select, to home. At home
		// the home tab is pressed again, and the header and footer containers hold one view each,
		// so going back removes the views it stacked.
		click(R.id.header_container, R.id.button1);
		assertTrue(FlowManager.getInstance().fetchCurrentScreenData() instanceof ScreenDataList);
		click(R.id.header_container, R.id.button1);
		assertTrue(FlowManager.getInstance().fetchCurrentScreenData() instanceof ScreenDataLanguageSelect);
		click(R.id.header_container, R.id.button1);
		assertTrue(FlowManager.getInstance().fetchCurrentScreenData() instanceof ScreenDataMain);
		assertEquals(R.drawable.footer_button_pressed, footerBackground(R.id.button1));
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.header_container)).getChildCount());
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.footer_container)).getChildCount());
	}

	@Test
	public void goingBackShowsEachScreenItsOwnBaniAndList() {
		// Stars Ardaas, opens the fourth gurbani row, then opens Ardaas from favourites. Two backs
		// must restore the gurbani detail with its own title and text, and one more must restore
		// the 21-row gurbani list.
		ListView list = openList(false);
		row(list, 2).findViewById(R.id.imageView1).performClick();
		click(R.id.header_container, R.id.button1);
		click(R.id.content_container, R.id.button1);
		openRow(list(), 3);
		click(R.id.footer_container, R.id.button2);
		openRow(list(), 0);
		assertEquals("Ardaas", HeaderContext._title.getText().toString());
		click(R.id.header_container, R.id.button1);
		click(R.id.header_container, R.id.button1);
		assertEquals("AwrqI", HeaderContext._title.getText().toString());
		TextView text = (TextView) shown(R.id.content_container).findViewById(R.id.textView1);
		assertEquals("AwrqI\n<> siqgur pRswid ]\n", text.getText().toString());
		click(R.id.header_container, R.id.button1);
		assertEquals(21, list().getAdapter().getCount());
	}

	@Test
	public void recreatedListBaniAndFavouritesStillWork() {
		// The star, the opened row and the favourites list each survive a recreation in the middle
		// of the flow.
		ListView list = openList(false);
		row(list, 2).findViewById(R.id.imageView1).performClick();
		recreate();
		openRow(list(), 9);
		recreate();
		assertEquals("Japji Sahib", HeaderContext._title.getText().toString());
		assertEquals(6, list().getAdapter().getCount());
		click(R.id.footer_container, R.id.button2);
		recreate();
		assertEquals("Ardaas", label(list(), 0).getText().toString());
		openRow(list(), 0);
		assertEquals("Ardaas", HeaderContext._title.getText().toString());
	}

	@Test
	public void updateTextKeepsSelectedLanguagesAndStoresBackgroundAndFrame() {
		start();
		// Set beforehand to check that updateOnTheFly leaves this preference alone.
		activity.getSharedPreferences("UserInfo", 0).edit().putBoolean("notificationSwitch", true).commit();
		ArrayList<String> lines = new ArrayList<String>(Arrays.asList("g1", "r1", "e1", "g2", "r2", "e2"));
		// The lines come in groups of three per verse. The first three flags pick Gurmukhi, Roman
		// and English within each group, so false, true, false keeps r1 and r2.
		assertEquals(Arrays.asList("r1", "r2"),
				new UpdateText().updateOnTheFly(lines, new boolean[] { false, true, false, true, false }));
		assertEquals(Arrays.asList("g1", "e1", "g2", "e2"),
				new UpdateText().updateOnTheFly(lines, new boolean[] { true, false, true, false, true }));
		// After the two calls, backgroundSwitch is false in both the preferences and the font
		// settings, and frameSwitch is true.
		SharedPreferences prefs = activity.getSharedPreferences("UserInfo", 0);
		assertFalse(prefs.getBoolean("backgroundSwitch", true));
		assertTrue(prefs.getBoolean("frameSwitch", false));
		assertTrue(prefs.getBoolean("notificationSwitch", false));
		assertFalse(DataContainer.getInstance().getFontSettingsDS().backgroundSwitch);
	}

	private boolean[] languages(boolean gurmukhi, boolean roman, boolean english) {
		// Writes the shared selectVal array in place, then rebuilds the shown detail list from it.
		boolean[] selected = DataContainer.getInstance().getLanguageSettingsDS().selectVal;
		selected[0] = gurmukhi;
		selected[1] = roman;
		selected[2] = english;
		DetailScreenContext.updateList();
		return selected;
	}

	private void assertStyle(int position, int color, String font) {
		TextView text = (TextView) row(list(), position);
		assertEquals(color, text.getCurrentTextColor());
		// A row without a typeface compares as null, which is what the non-Gurmukhi rows expect.
		assertEquals(font, text.getTypeface() == null ? null : font(text.getTypeface()));
	}

	@Test
	public void detailRowsAreStyledByTheirLanguage() {
		openRow(openList(false), 0);
		// Row colour follows the language wherever it lands once others are hidden: 0xFF22228E for
		// Roman, 0xFF800000 for English, and 0xFF8B4513 with the gurbani font for Gurmukhi.
		languages(false, true, true);
		assertStyle(0, 0xFF22228E, null);
		assertStyle(1, 0xFF800000, null);
		languages(true, false, true);
		assertStyle(0, 0xFF8B4513, "gurbaniwt.ttf");
		assertStyle(1, 0xFF800000, null);
		languages(true, true, false);
		assertStyle(1, 0xFF22228E, null);
		languages(true, false, false);
		assertStyle(1, 0xFF8B4513, "gurbaniwt.ttf");
		languages(false, false, true);
		assertStyle(1, 0xFF800000, null);
	}

	@Test
	public void favouritesFileIsWrittenAndReadBack() throws Exception {
		start();
		// initListData writes a new favData.xml with every label unstarred, gurbani elements
		// before multi elements, and ids counting from 0.
		DataContainer.getInstance().initListData(new String[] { "g0", "g1" }, new String[] { "m0", "m1", "m2" });
		assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<root>\n<gurbani>\n"
				+ "<Element id='0' label= 'g0' starred='false'/>\n<Element id='1' label= 'g1' starred='false'/>\n</gurbani>\n"
				+ "<multi>\n<Element id='0' label= 'm0' starred='false'/>\n<Element id='1' label= 'm1' starred='false'/>\n"
				+ "<Element id='2' label= 'm2' starred='false'/>\n</multi>\n</root>", read(favData()));
		DataContainer.getInstance().updateListData_Gurbani(1, true);
		DataContainer.getInstance().updateListData_ML(2, true);
		// Purging and parsing reads the file back, so the stars set through the update calls must
		// have been written to it.
		DataContainer.purgeInstance();
		DataContainer.getInstance().parseFavSettings();
		FavSettingsDS favs = DataContainer.getInstance().getFavSettings();
		assertEquals(2, favs._gurbani.size());
		assertEquals(3, favs._multi.size());
		assertEquals("g1", favs._gurbani.get(1).name);
		assertTrue(favs._gurbani.get(1).starred);
		assertFalse(favs._gurbani.get(0).starred);
		assertTrue(favs._multi.get(2).starred);

		// A label with an apostrophe, an ampersand and angle brackets must come back unchanged, so
		// writing and parsing keep XML special characters intact.
		DataContainer.getInstance().initListData(new String[] { "Guru's & <bani>" }, new String[] { "m0" });
		DataContainer.getInstance().updateListData_Gurbani(0, true);
		DataContainer.purgeInstance();
		DataContainer.getInstance().parseFavSettings();
		assertEquals("Guru's & <bani>", DataContainer.getInstance().getFavSettings()._gurbani.get(0).name);
		assertTrue(DataContainer.getInstance().getFavSettings()._gurbani.get(0).starred);
	}
}
