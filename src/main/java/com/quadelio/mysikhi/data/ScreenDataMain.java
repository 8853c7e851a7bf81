package com.quadelio.mysikhi.data;

/**
 * Class contains the data for the screen
 * This screen contain data for the main screen
 */
public class ScreenDataMain extends ScreenData {
	//This ScreenData contain all the data which can be shown on the main screen 
}
