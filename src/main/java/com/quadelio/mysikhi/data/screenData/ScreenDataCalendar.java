/*
 * Marker entry; FlowManager shows the calendar view with the calendar header for it.
 */
package com.quadelio.mysikhi.data.screenData;

public class ScreenDataCalendar extends ScreenData {

}
