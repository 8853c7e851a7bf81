/*
 * Marker entry for language select, shown with an empty header title.
 */
package com.quadelio.mysikhi.data.screenData;

public class ScreenDataLanguageSelect extends ScreenData
{

}
