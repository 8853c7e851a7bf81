/*
 * Marker entry for the coming soon screen; going back onto it selects footer 4.
 */
package com.quadelio.mysikhi.data.screenData;

public class ScreenDataComingSoon extends ScreenData {

}
