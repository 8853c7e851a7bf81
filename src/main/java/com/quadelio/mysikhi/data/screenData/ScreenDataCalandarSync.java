/*
 * Marker entry; FlowManager shows the calendar sync screen and header when given this type.
 */
package com.quadelio.mysikhi.data.screenData;

public class ScreenDataCalandarSync extends ScreenData {

}
