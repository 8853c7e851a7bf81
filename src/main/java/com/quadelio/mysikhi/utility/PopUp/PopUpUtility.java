/*
 * Wraps AlertDialog.Builder: the constructor sets the title, message and cancel flag. setButton
 * adds a single neutral button, so it must be called before displayPopUp for the button to appear.
 * displayPopUp shows the dialog and centres its message text.
 */
package com.quadelio.mysikhi.utility.PopUp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.TextView;

public class PopUpUtility {
	AlertDialog.Builder builder;

	public PopUpUtility(String title_, String message_, boolean setCancelable_, Context context_) {

		builder = new AlertDialog.Builder(context_);
		builder.setTitle(title_).setMessage(message_).setCancelable(setCancelable_);
	}

	public void setButton(String btnTitle_, DialogInterface.OnClickListener listener_) {

		builder.setNeutralButton(btnTitle_, listener_);
	}
	
	public void displayPopUp(){
		try {

			AlertDialog alert = builder.show();
			// Finds the platform's message view; any exception from showing the dialog or finding
			// the view is printed rather than thrown.
			TextView textView = (TextView) alert.findViewById(android.R.id.message);
			textView.setGravity(Gravity.CENTER);
		}
		catch (Exception e) {
			System.out.println("ALERTBOX EXCEPTION" + e.getMessage());
		}
	}
}
