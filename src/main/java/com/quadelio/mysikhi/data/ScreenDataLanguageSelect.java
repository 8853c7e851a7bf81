package com.quadelio.mysikhi.data;

/**
 * Class contains the data for the screen
 * This screen contain data for the Language selection screen
 */
public class ScreenDataLanguageSelect extends ScreenData {
	//This ScreenData contain all the data which can be shown on the Language selection screen 
}
