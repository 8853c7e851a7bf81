/*
 * Marker entry for the contact screen; going back onto it selects footer 4.
 */
package com.quadelio.mysikhi.data.screenData;

public class ScreenDataContactUs extends ScreenData {

}
