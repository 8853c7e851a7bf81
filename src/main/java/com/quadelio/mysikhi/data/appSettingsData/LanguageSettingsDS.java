package com.quadelio.mysikhi.data.appSettingsData;

/*This is the English language Label names*/

public class LanguageSettingsDS {
	
	public String selectetdVal;
	
	public String[] str = {"Gurumukhi","Roman","English","Background","Frame"};
	
	public String[] str1 = {"Background","Frame"};
	
	/**
	 * Five flags, the same count as str, and all start true.
	 */
	public boolean[] selectVal = {true,true,true,true,true};
}
