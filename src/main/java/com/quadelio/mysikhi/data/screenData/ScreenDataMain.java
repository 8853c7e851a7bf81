/*
 * Marker entry for the main screen; gotoPrevView does nothing while it is on top.
 */
package com.quadelio.mysikhi.data.screenData;

public class ScreenDataMain extends ScreenData
{

}
