/*
 * Renders the detail list rows and styles each one by which languages are on in the language
 * settings' selectVal flags. getView first builds or reuses the row through
 * createViewFromResource, which sets the line's text. It then updates the screen's frame image
 * from frameSwitch and the orientation, and picks a size, colour and typeface. With three
 * languages on, the rows cycle Gurmukhi, Roman, English; with two they alternate; with one, every
 * row gets that style. The cycle goes by row position only, so the line list passed in must
 * already interleave the languages in that order.
 */
package com.quadelio.mysikhi.context.list;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadelio.mysikhi.R;
import com.quadelio.mysikhi.data.appSettingsData.DataContainer;
import com.quadelio.mysikhi.globals.Globals;

import java.util.ArrayList;

public class DetailScreenCustomAdapter extends ArrayAdapter<String> {

	/**
	 * Looked up from the activity on the first getView and reused afterwards; it is the screen's
	 * frame, not a view inside a row.
	 */
	private ImageView imageViewFrame;
	private Activity context = null;

	public DetailScreenCustomAdapter(Activity context, ArrayList<String> myData) {
		super(context, R.layout.layout_row_detail, myData);

		this.context = context;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		// Rows may be recycled, so each styling branch below sets size, colour and typeface
		// together to overwrite the row's old style; with no language selected none of them is set
		// and a reused row keeps what it had.
		View rowView = createViewFromResource(position, convertView, parent, R.layout.layout_row_detail);

		TextView text = (TextView) rowView.findViewById(R.id.textView1);

		// context.findViewById searches the whole activity layout, so a view with id frame must be
		// on screen, as it is in the list layout that DetailScreenContext inflates.
		if (imageViewFrame == null) {
			imageViewFrame = (ImageView) context.findViewById(R.id.frame);
		}

		// The frame image is applied again on every row render, so a change to frameSwitch or the
		// orientation shows the next time any row is drawn; resource id 0 clears the image.
		if (Globals.getInstance()._settings.getBoolean("frameSwitch", false)) {
			if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
				imageViewFrame.setImageResource(R.drawable.ibani_bg);
			} else {
				imageViewFrame.setImageResource(R.drawable.ibani_bg4x3);
			}
			
		} else {
			imageViewFrame.setImageResource(0);
		}
		
		/********************************************** GURMUKHI, ROMAN, ENGLISH *******************************************/
		/**
		 * all three languages
		 */
		if (DataContainer.getInstance().getLanguageSettingsDS().selectVal[Globals.GURUMUKHI_POS]
				&& DataContainer.getInstance().getLanguageSettingsDS().selectVal[Globals.ROMAN_POS]
				&& DataContainer.getInstance().getLanguageSettingsDS().selectVal[Globals.ENGLISH_POS]) {

			// Position modulo 3 picks the language: 0 is Gurmukhi, 1 Roman, 2 English; for example
			// row 7 gives 7 % 3 = 1 and is styled as Roman.
			if (DataContainer.getInstance().getLanguageSettingsDS().selectVal[Globals.GURUMUKHI_POS] == true && position % 3 == 0) {
				text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Globals.getInstance()._settings.getInt("_gurmukhiTextSize", 0));
				text.setTextColor(Globals.getInstance()._settings.getInt("gurmukhiFontColor", 0));
				text.setTypeface(Globals.getInstance().getDetailsTypeface());
			} else if (DataContainer.getInstance().getLanguageSettingsDS().selectVal[Globals.ROMAN_POS] == true && position % 3 == 1) {
				text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Globals.getInstance()._settings.getInt("_romanTextSize", 0));
				text.setTextColor(Globals.getInstance()._settings.getInt("romanColorFont", 0));
				// A null typeface resets the default font, undoing the Gurmukhi typeface a
				// recycled row may still carry.
				text.setTypeface(null);
			} else if (DataContainer.getInstance().getLanguageSettingsDS().selectVal[Globals.ENGLISH_POS] == true && position % 3 == 2) {
				text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Globals.getInstance()._settings.getInt("_englishTextSize", 0));
				text.setTextColor(Globals.getInstance()._settings.getInt("englishColorFont", 0));
				text.setTypeface(null);
			}
		}

		/***********************************************
		 * Any Combinations of any two
		 **********************************************/
		else if ((DataContainer.getInstance().getLanguageSettingsDS().selectVal[Globals.GURUMUKHI_POS] == true
				&& DataContainer.getInstance().getLanguageSettingsDS().selectVal[Globals.ROMAN_POS] == true)
				|| (DataContainer.getInstance().getLanguageSettingsDS().selectVal[Globals.ROMAN_POS] == true
						&& DataContainer.getInstance().getLanguageSettingsDS().selectVal[Globals.ENGLISH_POS] == true)
				|| (DataContainer.getInstance().getLanguageSettingsDS().selectVal[Globals.ENGLISH_POS] == true && DataContainer.getInstance()
						.getLanguageSettingsDS().selectVal[Globals.GURUMUKHI_POS] == true)) {
			// Even rows take the first selected language in the order Gurmukhi, Roman, English and
			// odd rows the second: with Roman and English on, row 4 is Roman and row 5 English;
			// with Gurmukhi and English on, row 4 is Gurmukhi and row 5 English.
			if (position % 2 == 0) {
				// even numbers
				if (DataContainer.getInstance().getLanguageSettingsDS().selectVal[Globals.GURUMUKHI_POS] == true) {
					text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Globals.getInstance()._settings.getInt("_gurmukhiTextSize", 0));
					text.setTextColor(Globals.getInstance()._settings.getInt("gurmukhiFontColor", 0));
					text.setTypeface(Globals.getInstance().getDetailsTypeface());
				} else {
					text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Globals.getInstance()._settings.getInt("_romanTextSize", 0));
					text.setTextColor(Globals.getInstance()._settings.getInt("romanColorFont", 0));
					text.setTypeface(null);
				}

			} else if (position % 2 == 1) {
				if (DataContainer.getInstance().getLanguageSettingsDS().selectVal[Globals.GURUMUKHI_POS] && DataContainer.getInstance().getLanguageSettingsDS().selectVal[Globals.ROMAN_POS]) {
					text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Globals.getInstance()._settings.getInt("_romanTextSize", 0));
					text.setTextColor(Globals.getInstance()._settings.getInt("romanColorFont", 0));
					text.setTypeface(null);
				} else {
					text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Globals.getInstance()._settings.getInt("_englishTextSize", 0));
					text.setTextColor(Globals.getInstance()._settings.getInt("englishColorFont", 0));
					text.setTypeface(null);
				}
			}
		}

		/**
		 * only gurmukhi
		 */
		else if (DataContainer.getInstance().getLanguageSettingsDS().selectVal[Globals.GURUMUKHI_POS] == true) {
			// Reached only when Gurmukhi is the single language on, so every row gets the Gurmukhi
			// style; the next two branches do the same for Roman and English alone.
			text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Globals.getInstance()._settings.getInt("_gurmukhiTextSize", 0));
			text.setTextColor(Globals.getInstance()._settings.getInt("gurmukhiFontColor", 0));
			text.setTypeface(Globals.getInstance().getDetailsTypeface());
		}

		/**
		 * only roman
		 */
		else if (DataContainer.getInstance().getLanguageSettingsDS().selectVal[Globals.ROMAN_POS] == true) {
			text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Globals.getInstance()._settings.getInt("_romanTextSize", 0));
			text.setTextColor(Globals.getInstance()._settings.getInt("romanColorFont", 0));
			text.setTypeface(null);
		}
		/**
		 * only english
		 */
		else if (DataContainer.getInstance().getLanguageSettingsDS().selectVal[Globals.ENGLISH_POS] == true) {
			text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Globals.getInstance()._settings.getInt("_englishTextSize", 0));
			text.setTextColor(Globals.getInstance()._settings.getInt("englishColorFont", 0));
			text.setTypeface(null);
		}

		/********************************************** GURMUKHI, ROMAN, ENGLISH *******************************************/

		return rowView;
	}

	/**
	 * this method is a copy from ArrayAdapter's method [createViewFromResource], it is just modified a little to take the
	 * list container as a resource itself
	 */
	private View createViewFromResource(int position, View convertView, ViewGroup parent, int resource) {
		// Mirrors ArrayAdapter's own row builder but fixes the text id to textView1, so the
		// mFieldId == 0 branch never runs; a reused convertView is kept and only its text is
		// replaced.
		View view;
		TextView text;

		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		int mFieldId = R.id.textView1;

		if (convertView == null) {
			view = mInflater.inflate(resource, parent, false);
		} else {
			view = convertView;
		}

		try {
			if (mFieldId == 0) {
				// If no custom field is assigned, assume the whole resource is a TextView
				text = (TextView) view;
			} else {
				// Otherwise, find the TextView field within the layout
				text = (TextView) view.findViewById(mFieldId);
			}
		} catch (ClassCastException e) {
			// If the id resolves to a view that is not a TextView, the cast fails and is rethrown
			// as an IllegalStateException.
			Log.e("ArrayAdapter", "You must supply a resource ID for a TextView");
			throw new IllegalStateException("ArrayAdapter requires the resource ID to be a TextView", e);
		}

		// The items are Strings, which are CharSequences, so the first branch is the one taken.
		String item = getItem(position);

		if (item instanceof CharSequence) {
			text.setText((CharSequence) item);
		} else {
			text.setText(item.toString());
		}

		return view;
	}
}
