/*
 * Marker entry for favourites; going back onto it selects footer 2.
 */
package com.quadelio.mysikhi.data.screenData;

public class ScreenDataFavorites extends ScreenData {

}
