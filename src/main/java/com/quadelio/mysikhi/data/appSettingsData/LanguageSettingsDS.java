package com.quadelio.mysikhi.data.appSettingsData;

/*This is the English language Label names*/

public class LanguageSettingsDS {
	
	public String selectetdVal;
	
	public String[] multiLabels = {"Gurumukhi","Roman","English","Background","Frame"};
	
	public String[] gurbaniLabels = {"Background","Frame"};
	
	/**
	 * Five flags, the same count as multiLabels, and all start true.
	 */
	public boolean[] selectVal = {true,true,true,true,true};
}
