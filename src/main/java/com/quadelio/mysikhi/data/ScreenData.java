package com.quadelio.mysikhi.data;

/**
 * Class contains the data for the screen
 * Every Screen data file should be the sub class of this file
 */

public class ScreenData {
	/** This will hold the title of the screen */
	public String _title;
}
