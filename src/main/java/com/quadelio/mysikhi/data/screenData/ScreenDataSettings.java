/*
 * Marker entry for Settings; leaving it by either navigation call runs verifyFont first.
 */
package com.quadelio.mysikhi.data.screenData;

public class ScreenDataSettings extends ScreenData {

}
