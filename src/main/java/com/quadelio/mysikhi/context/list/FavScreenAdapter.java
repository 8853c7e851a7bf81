/*
 * Backs the favourites list, taking each row's name from FavoriteScreenContext.fav at the same
 * position, so that list and this adapter's strings must stay parallel. In edit mode, rows show
 * delete and alert icons. Tapping the left icon sends the entry's index in the full Gurbani or
 * multi-language list to DataContainer with false, then removes the entry from both fav and the
 * adapter. The most recently built adapter is kept statically so other code can ask it to refresh.
 */
package com.quadelio.mysikhi.context.list;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadelio.mysikhi.R;
import com.quadelio.mysikhi.data.appSettingsData.DataContainer;
import com.quadelio.mysikhi.data.favsettings.Gurbani;
import com.quadelio.mysikhi.data.favsettings.Multi;
import com.quadelio.mysikhi.globals.Globals;

import java.util.ArrayList;
import java.util.Arrays;

public class FavScreenAdapter extends ArrayAdapter<String> {

	private Activity context = null;
	/**
	 * These fields are reassigned on every getView, so they only ever hold the last row's views;
	 * the click listener does not use them.
	 */
	private TextView text;
	private ImageView leftImage;
	private ImageView rightImage;
	
	/**
	 * Overwritten by each constructor call, so notifyAdapterForDataSetChanged refreshes the newest
	 * adapter and throws if none was ever built.
	 */
	private static FavScreenAdapter _staticThis;
	
	public FavScreenAdapter(Activity context, String[] items) {
		super(context, R.layout.rowlayout_favorite, new ArrayList<String>(Arrays.asList(items)));
		this.context = context;
		
		_staticThis = this;
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Context inflater object whose job is to instantiate, i.e. display, the View.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);

		// A fresh row is inflated on each call and convertView is not used, so no state carries
		// over between rows.
		View rowView = inflater.inflate(R.layout.rowlayout_favorite, parent, false);
		rowView.setTag(1);

		text = (TextView) rowView.findViewById(R.id.label);

		leftImage = (ImageView) rowView.findViewById(R.id.favoriteRowLeftImage);
		rightImage = (ImageView) rowView.findViewById(R.id.favoriteRowRightImage);

		if (!Globals._editableMode) {
			leftImage.setImageResource(0);

			rightImage.setImageResource(0);

		} else {

			leftImage.setImageResource(android.R.drawable.ic_delete);
			rightImage.setImageResource(android.R.drawable.ic_dialog_alert);

		}
		// Assigning the text from the filled name list
		if (position < FavoriteScreenContext.fav.size()) {
			if (FavoriteScreenContext.fav.get(position) instanceof Gurbani) {
				text.setText(((Gurbani) FavoriteScreenContext.fav.get(position)).name);
				Typeface font = Typeface.createFromAsset(Globals.getInstance().getAssetManager(), "gurbaniwt.ttf");
		        text.setTypeface(font);
			} else {
				text.setText(((Multi) FavoriteScreenContext.fav.get(position)).name);
			}
		}
	
		// The listener is attached whether or not edit mode is on; only the icons differ. It
		// captures this row's position; fav and the adapter both shrink by one, so later rows
		// shift up and get new positions once notifyDataSetChanged redraws them.
		leftImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v1) {
				if (FavoriteScreenContext.fav.get(position) instanceof Gurbani) {
					DataContainer.getInstance().updateListData_Gurbani(
							calcIndex(((Gurbani) FavoriteScreenContext.fav.get(position)).name, true), false);
				} else {
					DataContainer.getInstance().updateListData_ML(
							calcIndex(((Multi) FavoriteScreenContext.fav.get(position)).name, false), false);
				}

				FavoriteScreenContext.fav.remove(position);
				removeRow(position);
				notifyDataSetChanged();

			}
		});
		return rowView;
	}

	/**
	 * Returns the first index whose name matches in the Gurbani list, or in the multi-language
	 * list when gurbani is false, or -1.
	 */
	protected int calcIndex(String name, boolean gurbani) {

		int size = gurbani ? DataContainer.getInstance().getFavSettings()._gurbani.size()
				: DataContainer.getInstance().getFavSettings()._multi.size();
		for (int i = 0; i < size; i++) {
			// Names are compared with equals, so the first entry with an equal name wins even if
			// later ones match too.
			if (gurbani ? DataContainer.getInstance().getFavSettings()._gurbani.get(i).name.equals(name)
					: DataContainer.getInstance().getFavSettings()._multi.get(i).name.equals(name)) {
				return i;
			}
		}

		return -1;

	}

	protected void removeRow(int position) {
		// Removes by value, so if an earlier row has an equal string, that earlier item is the one
		// removed.
		this.remove(this.getItem(position));
	}

	public static void notifyAdapterForDataSetChanged() {
		_staticThis.notifyDataSetChanged();
	}

}
