package com.quadelio.mysikhi.data.screenData;

public class ScreenDataList extends ScreenData
{
    ////////////////////
    //    local vars  //
    ////////////////////

    public static int _pos;
    public static boolean _isGurbani;
    /**
     * This screen's own mode. FlowManager puts it back into _isGurbani, which the screens read,
     * each time this screen is shown, so a later list does not change an earlier one.
     */
    public boolean isGurbani;

    ///////////////////
    //   constructor //
    ///////////////////

    public ScreenDataList(boolean isGurbani_) {
        _isGurbani = isGurbani_;
        isGurbani = isGurbani_;
    };

}
