package com.quadelio.mysikhi.data.screenData;

/**
 * Carries no data; the header title comes from Globals, not here.
 */
public class ScreenDataDetails extends ScreenData {

}
