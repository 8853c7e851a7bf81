package com.quadelio.mysikhi.data.screenData;

import com.quadelio.mysikhi.globals.Globals;

/**
 * The bani shown: the position, mode and header title set when it was opened. FlowManager puts
 * them back each time this screen is shown, so a bani opened later does not change it.
 */
public class ScreenDataDetails extends ScreenData {

    public int pos;
    public boolean isGurbani;

    public ScreenDataDetails() {
        pos = ScreenDataList._pos;
        isGurbani = ScreenDataList._isGurbani;
        _title = Globals._detailScreenHeaderTitle;
    }
}
