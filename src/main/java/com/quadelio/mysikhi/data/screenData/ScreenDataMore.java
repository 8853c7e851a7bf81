/*
 * Marker entry for More; gotoPrevView does nothing while it is on top.
 */
package com.quadelio.mysikhi.data.screenData;

public class ScreenDataMore extends ScreenData {

}
