/*
 * Shows one selected text, read line by line from a raw resource chosen by ScreenDataList._pos and
 * _isGurbani. onCreateView picks the layout. onActivityCreated then reads the lines and keeps them
 * in staticOriginalText. For Gurbani it writes them all into one styled TextView; otherwise it
 * gives them to a DetailScreenCustomAdapter inside a ListView. The static list view, activity and
 * original lines let updateList rebuild the list from other code after the language selection
 * changes, and onConfigurationChanged swaps the frame image to match the new orientation.
 */
package com.quadelio.mysikhi.context.list;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quadelio.mysikhi.R;
import com.quadelio.mysikhi.data.appSettingsData.DataContainer;
import com.quadelio.mysikhi.data.screenData.ScreenDataList;
import com.quadelio.mysikhi.globals.Globals;
import com.quadelio.mysikhi.utility.UpdateText;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class DetailScreenContext extends Fragment {

	// allows you to update the data on the fly
	public static ArrayList<String> staticOriginalText;
	/**
	 * Set only in the list branch of onActivityCreated, so getListView, getListAdapter and
	 * updateList find it null until a list text has been shown.
	 */
	static ListView staticlistView;

	/**
	 * These two fields point at different layout ids depending on the branch: imageView2 and
	 * imageView1 for Gurbani, imageView1 and frame for the list.
	 */
	public static ImageView imageViewBackground;
	public static ImageView imageViewFrame;
	
	/**
	 * Static so the static updateList can build an adapter; it is reassigned on every
	 * onActivityCreated.
	 */
	private static Activity activity;

	// view objects
	TextView details;

	/**
	 * The layout is chosen from _isGurbani when the view is created, so the flag must already
	 * match the text that onActivityCreated will read.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = null;

		if (ScreenDataList._isGurbani) {
			view = inflater.inflate(R.layout.layout_detail_screen, container, false);
		} else {
			view = inflater.inflate(R.layout.layout_detail_list, container, false);
		}

		return view;
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		activity = getActivity();
		// follow the device orientation sensor
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

		System.out.println(getView());
		
		// Setup runs only on a fresh creation; after a restore the views and statics stay as they
		// were, and onConfigurationChanged relies on imageViewFrame having been set here.
		if (savedInstanceState == null) {
			details = (TextView) getView().findViewById(R.id.textView1);

			// reads the selected file from CPU(raw folder of resource file)
			ArrayList<String> originalText = readTxt();
			staticOriginalText = originalText;

			if (ScreenDataList._isGurbani) {
				Typeface font = Typeface.createFromAsset(Globals.getInstance().getAssetManager(), "gurbaniwt.ttf");
				details.setTypeface(font);
				details.setTextColor(Globals.getInstance()._settings.getInt("gurmukhiFontColor", 0));
				details.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Globals.getInstance()._settings.getInt("_gurmukhiTextSize", 0));
				details.setText("");
				
				// Each line is appended with its own newline, so a file of N lines becomes N
				// newline-terminated lines in one TextView rather than N list rows.
				for (int j = 0; j < originalText.size(); j++) {
					details.append(originalText.get(j) + "\n");
				}

				imageViewBackground = (ImageView) getView().findViewById(R.id.imageView2);
				imageViewFrame = (ImageView) getView().findViewById(R.id.imageView1);

				// The two switches work in opposite senses: backgroundSwitch true hides the
				// background, while frameSwitch true shows the frame.
				if (Globals.getInstance()._settings.getBoolean("backgroundSwitch", false)) {
					// removes the background image
					imageViewBackground.setVisibility(View.INVISIBLE);
				} else {
					// shows the background image
					imageViewBackground.setVisibility(View.VISIBLE);
				}

				if (Globals.getInstance()._settings.getBoolean("frameSwitch", false)) {
					// sets the frame background
					imageViewFrame.setVisibility(View.VISIBLE);
				} else {
					// removes the frame background
					imageViewFrame.setVisibility(View.INVISIBLE);
				}
			} else {

				ListView listView = (ListView) getView().findViewById(android.R.id.list);
				listView.setDivider(null);

				imageViewBackground = (ImageView) getView().findViewById(R.id.imageView1);
				imageViewFrame = (ImageView) getView().findViewById(R.id.frame);

				if (Globals.getInstance()._settings.getBoolean("backgroundSwitch", false)) {
					// removes the background image
					imageViewBackground.setVisibility(View.INVISIBLE);
				} else {
					// shows the background image
					imageViewBackground.setVisibility(View.VISIBLE);
				}

				// The adapter shows the lines exactly as read; updateList later swaps in a new
				// adapter built from these same originals.
				DetailScreenCustomAdapter adapter = new DetailScreenCustomAdapter(activity, originalText);
				listView.setAdapter(adapter);
				staticlistView = listView;
			}

		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Any orientation other than landscape or portrait leaves the frame image unchanged.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			imageViewFrame.setImageResource(R.drawable.ibani_bg4x3);
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			imageViewFrame.setImageResource(R.drawable.ibani_bg);
		}
	}

	// reads from the raw folder
	private ArrayList<String> readTxt() {

		// Texts are addressed by their position in the reflected field list of R.raw, not by name;
		// the field name at that position is turned back into a resource id through getIdentifier.
		Field[] engFiles = R.raw.class.getFields();
		System.out.println(activity.getResources()
				.getIdentifier(engFiles[ScreenDataList._pos].getName(), "raw", "com.quadelio.mysikhi"));
		
		
		InputStream inputStream = null;
		
		// Gurbani texts sit 18 fields further on than list texts, so _pos 0 reads field 0 for a
		// list text but field 18 for a Gurbani text.
		if (!ScreenDataList._isGurbani) {
			inputStream = getResources().openRawResource(
					activity.getResources()
							.getIdentifier(engFiles[ScreenDataList._pos].getName(), "raw", "com.quadelio.mysikhi"));
		} else {
			inputStream = getResources().openRawResource(
					activity.getResources()
							.getIdentifier(engFiles[ScreenDataList._pos + 18].getName(), "raw", "com.quadelio.mysikhi"));
		}

		BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));

		String line = "";
		ArrayList<String> data = new ArrayList<String>();

		// On an IOException the trace is printed and the lines read so far are returned, so the
		// caller can get a partial or empty list.
		try {
			while ((line = in.readLine()) != null) {
				data.add(line);
			}
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return data;
	}
	
	public static ListView getListView() {
		return staticlistView;
	}

	public static DetailScreenCustomAdapter getListAdapter() {
		// Throws if staticlistView is still null; the cast holds only while the adapter set on it
		// is a DetailScreenCustomAdapter.
		return (DetailScreenCustomAdapter) staticlistView.getAdapter();
	}

	public static ArrayList<String> getOriginalData() {
		return staticOriginalText;
	}

	public static void updateList() {
		
		// Needs the list branch of onActivityCreated to have run first. Clearing the adapter and
		// then invalidating after the new one is set makes every row rebuild from the lines that
		// updateOnTheFly derives from the originals and the current selectVal flags.
		staticlistView.setAdapter(null);
		UpdateText updateData = new UpdateText();
		
		DetailScreenCustomAdapter adapter = new DetailScreenCustomAdapter(activity, updateData.updateOnTheFly(getOriginalData(), DataContainer
				.getInstance().getLanguageSettingsDS().selectVal));

		staticlistView.setAdapter(adapter);
		staticlistView.invalidateViews();
	}
}
