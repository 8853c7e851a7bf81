/*
 * One list entry: its label text and whether it is starred.
 */
package com.quadelio.mysikhi.data.appSettingsData;

public class ListDataDS {

	public String labelName;
	public boolean isStarred;
}
