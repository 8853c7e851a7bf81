/*
 * Holds text sizes, text colours and on/off switches, with the defaults here in force until code
 * assigns the public fields.
 */
package com.quadelio.mysikhi.data.appSettingsData;

/**
 * Class contains the font sizes, font colours and switches
 */

public class FontSettingsDS {

	public int _gurmukhiTextSize = 24;
	public int _romanTextSize    = 18; 
	public int _englishTextSize  = 18;

	/**
	 * Colour ints whose top byte 0xFF means fully opaque.
	 */
	public int gurmukhiFontColor = 0xFF8B4513;
	public int romanColorFont    =	0xFF22228E;
	public int englishColorFont  = 0xFF800000;

	public boolean notificationSwitch = false;
	public boolean backgroundSwitch = true;
	public boolean frameSwitch = true;
	
	@Override
	public String toString() {
		return null;
	}

}
