/*
 * One Gurbani favourite entry: its label and starred flag, rendered as one line.
 */
package com.quadelio.mysikhi.data.favsettings;

/**
 * Container class for single gurbani data
 */
public class Gurbani extends FavSettingsDS {
	public String name;
	public boolean starred;

	@Override
	public String toString() {
		String text = "";
		text += "Gurbani data : ";
		// A null name is rendered as "null".
		text += "Name: " + name;
		text += " Starred: " + starred;

		return text;
	}
}
