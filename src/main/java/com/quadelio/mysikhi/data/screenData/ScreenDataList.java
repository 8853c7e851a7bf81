package com.quadelio.mysikhi.data.screenData;

public class ScreenDataList extends ScreenData
{
    ////////////////////
    //    local vars  //
    ////////////////////

    public static int _pos;
    public static boolean _isGurbani;

    ///////////////////
    //   constructor //
    ///////////////////

    public ScreenDataList(boolean isGurbani_) {
        // Both fields are static, so each construction overwrites what every instance reports.
        _isGurbani = isGurbani_;
    };

}
