/*
 * Lists the user's starred favourites and opens one in the detail screen when tapped. On a fresh
 * creation it collects starred entries, multi-language first and Gurbani after, into the static
 * fav list that FavScreenAdapter reads by position, and shows their toString values. A tap maps
 * the row back to the entry's index in its full list, which sets ScreenDataList._pos and
 * _isGurbani. It then builds the header title and asks FlowManager to move on to the detail view.
 */
package com.quadelio.mysikhi.context.list;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quadelio.mysikhi.R;
import com.quadelio.mysikhi.data.appSettingsData.DataContainer;
import com.quadelio.mysikhi.data.favsettings.FavSettingsDS;
import com.quadelio.mysikhi.data.favsettings.Gurbani;
import com.quadelio.mysikhi.data.favsettings.Multi;
import com.quadelio.mysikhi.data.screenData.ScreenDataDetails;
import com.quadelio.mysikhi.data.screenData.ScreenDataList;
import com.quadelio.mysikhi.flowManager.FlowManager;
import com.quadelio.mysikhi.globals.Globals;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class FavoriteScreenContext extends ListFragment {

	private String[] values;
	/**
	 * Parallel to the adapter's strings: row n of the list is fav.get(n), and FavScreenAdapter
	 * removes an entry from both together.
	 */
	public static ArrayList<FavSettingsDS> fav;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.layout_list_screen, container, false);

		return view;
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Locked to portrait, whereas the detail screen follows the sensor.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		if (savedInstanceState == null) {
			// Each fresh opening starts outside edit mode, so the adapter draws rows without
			// icons.
			Globals._editableMode = false;

			// fill the favorite list with the starred multi-language and gurbani records
			fav = new ArrayList<FavSettingsDS>(DataContainer.getInstance().getFavSettings()._multi.size()
					+ DataContainer.getInstance().getFavSettings()._gurbani.size());
			int i = 0;
			// Indices run from 0 to 38; those below _multi.size() read _multi and the rest read
			// _gurbani at i - 18, so with 18 multi entries _gurbani 0 to 20 are scanned in order.
			for (i = 0; i < 18 + 21; i++) {
				if (i < DataContainer.getInstance().getFavSettings()._multi.size()) {
					if (DataContainer.getInstance().getFavSettings()._multi.get(i).starred) {
						fav.add(DataContainer.getInstance().getFavSettings()._multi.get(i));
					}
				} else {
					if (DataContainer.getInstance().getFavSettings()._gurbani.get(i - 18).starred) {
						fav.add(DataContainer.getInstance().getFavSettings()._gurbani.get(i - 18));
					}
				}

			}

			String[] fav_s = new String[fav.size()];

			for (i = 0; i < fav_s.length; i++) {
				// The displayed text is each entry's toString, while FavScreenAdapter draws the
				// name field from fav directly.
				fav_s[i] = fav.get(i).toString();
			}

			ListView listView = (ListView) getView().findViewById(android.R.id.list);
			listView.setDivider(null);

			FavScreenAdapter adapter = new FavScreenAdapter(getActivity(), fav_s);
			setListAdapter(adapter);

			getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(final AdapterView<?> parent, final View view, final int position,
						final long id) {

					// position is not the original position of the item, so calculate the actual position here through
					// calcPosition() method
					ScreenDataList._pos = calcPosition(position);

					if (!ScreenDataList._isGurbani) {
						// getHeaderText reads _isGurbani, so calcPosition has to run first to set
						// it, as it does on the line above.
						Globals._detailScreenHeaderTitle = getHeaderText(ScreenDataList._pos);
					} else {
						Globals._detailScreenHeaderTitle = getHeaderText(ScreenDataList._pos);
					}

					// goto another screen
					ScreenDataDetails screenData = new ScreenDataDetails();
					FlowManager.getInstance().gotoNextView(screenData);
				}
			});

		}
	}

	private int calcPosition(int pos) {

		// Searches the full list of the entry's own kind by name and sets _isGurbani to that kind;
		// if nothing matches, it returns -1 and leaves _isGurbani as it was.
		if (fav.get(pos) instanceof Gurbani) {
			for (int i = 0; i < DataContainer.getInstance().getFavSettings()._gurbani.size(); i++) {
				if (DataContainer.getInstance().getFavSettings()._gurbani.get(i).name
						.equals(((Gurbani) fav.get(pos)).name)) {
					ScreenDataList._isGurbani = true;
					return i;
				}
			}

		} else if (fav.get(pos) instanceof Multi) {
			for (int i = 0; i < DataContainer.getInstance().getFavSettings()._multi.size(); i++) {
				if (DataContainer.getInstance().getFavSettings()._multi.get(i).name
						.equals(((Multi) fav.get(pos)).name)) {
					ScreenDataList._isGurbani = false;
					return i;
				}
			}
		}
		return -1;
	}

	public String getHeaderText(int position) {

		String text = "";

		if (ScreenDataList._isGurbani) {

			// A Gurbani title is simply the favourite's name at that index.
			text = DataContainer.getInstance().getFavSettings()._gurbani.get(position).name;
			return text;
		}

		else {

			// List titles come from the R.raw field at the same position that
			// DetailScreenContext.readTxt opens for list texts.
			Field[] fields = R.raw.class.getFields();
			String engFileName = fields[position].getName();

			// The first two characters of the field name are dropped before formatting.
			engFileName = engFileName.substring(2);

			int length = engFileName.length();

			String fname_ = "";

			// underscores become spaces and the first letter of each word is upper-cased
			for (int i = 0; i < length; i++) {
				char c = engFileName.charAt(i);

				if (c == '_') {
					fname_ = fname_ + " ";
					continue;
				}

				// The first character and each character after an underscore are shifted down by
				// 32, turning an ASCII lowercase letter into uppercase; a remainder of jap_ji
				// becomes Jap Ji.
				if (i != 0) {
					char c_prev = engFileName.charAt(i - 1);

					if (c_prev != '_') {
						fname_ = fname_ + c;
						continue;
					} else {
						fname_ = fname_ + (char) (c - 32);
						continue;
					}
				}

				fname_ = fname_ + (char) (c - 32);

			}
			text = fname_;
		}

		return text;

	}
}
