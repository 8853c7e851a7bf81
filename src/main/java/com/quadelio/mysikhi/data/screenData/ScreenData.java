/*
 * Base of FlowManager's stack entries; a details entry keeps its header title in _title.
 */
package com.quadelio.mysikhi.data.screenData;

public class ScreenData {
    ////////////////////
    //    local vars  //
    ////////////////////
    public String _title;

}
