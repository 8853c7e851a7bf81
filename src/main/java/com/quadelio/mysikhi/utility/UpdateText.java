/*
 * Saves the background and frame switches to preferences and to DataContainer's font settings. It
 * then filters a list laid out as repeating triples, keeping only the selected Gurmukhi, Roman and
 * English entries.
 */
package com.quadelio.mysikhi.utility;

import android.content.SharedPreferences;

import com.quadelio.mysikhi.data.appSettingsData.DataContainer;
import com.quadelio.mysikhi.globals.Globals;

import java.util.ArrayList;

public class UpdateText {

	
	private boolean[] prevSelected = { true, true, true };
	private ArrayList<String> cloneData;
	private boolean[] fieldsSelected;

	public UpdateText() {
		super();

	}

	// saves the switches and builds a copy holding only the selected fields
	public ArrayList<String> updateOnTheFly(ArrayList<String> originalData,
			boolean[] whatSelected) {
		
		// _settings stays null until Globals.setApplicationContext has run.
		SharedPreferences.Editor editor = Globals.getInstance()._settings.edit();
		editor.putBoolean("backgroundSwitch", whatSelected[Globals.BG_POS]);
		editor.putBoolean("frameSwitch", whatSelected[Globals.FRAME_POS]);
		// Keeps the in-memory font settings matching the values just stored.
		DataContainer.getInstance().getFontSettingsDS().backgroundSwitch =  whatSelected[Globals.BG_POS];
		DataContainer.getInstance().getFontSettingsDS().frameSwitch =  whatSelected[Globals.FRAME_POS];
		// commit writes synchronously before the list is built.
		editor.commit();
		cloneData = new ArrayList<String>();
		fieldsSelected = whatSelected;

		// Position modulo 3 picks the field. With six entries and selections {true, false, true,
		// …}, indices 0, 2, 3 and 5 are kept.
		for (int i = 0; i < originalData.size(); i++) {
			if (i % 3 == 0 && fieldsSelected[Globals.GURUMUKHI_POS]) {
				cloneData.add(originalData.get(i));
			} else if (i % 3 == 1 && fieldsSelected[Globals.ROMAN_POS]) {
				cloneData.add(originalData.get(i));
			} else if (i % 3 == 2 && fieldsSelected[Globals.ENGLISH_POS]) {
				cloneData.add(originalData.get(i));
			}
		}

		return cloneData;

	}

}
