/*
 * Per-row holder; the adapter fills in only textTitle.
 */
package com.quadelio.mysikhi.calander;

class Data{
	public String textTitle;
	public String text;
	public boolean checked = false;
}
