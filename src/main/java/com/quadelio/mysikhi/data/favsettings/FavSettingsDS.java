/*
 * Holds the two lists of favourite entries and renders both into one string.
 */
package com.quadelio.mysikhi.data.favsettings;

import java.util.ListIterator;
import java.util.Vector;

/**
 * Fav settings data structure container
 */
public class FavSettingsDS {

	/**
	 * Either vector is null until an entry is added to it, so toString checks each before
	 * iterating.
	 */
	public Vector<Gurbani> _gurbani;
	public Vector<Multi> _multi;

	@Override
	public String toString() {
		String text = "";
		// Multi entries are written before Gurbani ones, and entries are joined with no separator.
		if (_multi != null) {
			ListIterator<Multi> multiIter = _multi.listIterator();
			while (multiIter.hasNext()) {
				text += multiIter.next().toString();
			}
		}

		if (_gurbani != null) {
			ListIterator<Gurbani> gurbaniIter = _gurbani.listIterator();
			while (gurbaniIter.hasNext()) {
				text += gurbaniIter.next().toString();
			}
		}

		return text;
	}
}
