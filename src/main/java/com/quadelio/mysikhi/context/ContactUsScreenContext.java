/*
 * Shows the contact screen and, when first created, wires two buttons that open an email chooser
 * addressed to emailSendTo, one with a feedback subject and one with a request subject. Both
 * buttons first ask getEmailAddress for a device account; if there is none, they show a popup
 * asking the user to sign in and send nothing.
 */
package com.quadelio.mysikhi.context;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.quadelio.mysikhi.R;
import com.quadelio.mysikhi.globals.Globals;
import com.quadelio.mysikhi.utility.PopUp.PopUpUtility;

public class ContactUsScreenContext extends Fragment {

	Button _login;
	String emailSendTo = "feedback@contact.example";

	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
		View v = inflater.inflate(R.layout.layout_contactus_screen, container, false);
		return v;
	}

	/**
	 * Returns the name of the first account that AccountManager lists, or null when there are
	 * none; the callers only check it for null.
	 */
	public String getEmailAddress()
	{
		AccountManager am = AccountManager.get(this.getActivity());		
		Account[] acc = am.getAccounts();
		if (acc.length > 0 )
		{
			return acc[0].name;
		}
		else
		{
			return null;
		}
	}

	@Override  
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);

		System.out.println(this.getView());

		// Listeners are attached only when there is no saved state, so the buttons of a restored
		// fragment have none.
		if (savedInstanceState == null) {
			Button gButton = (Button)getView().findViewById(R.id.button1);
			gButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//get feedback from email
					
					String accountName = getEmailAddress();
					if (accountName!=null)
					{
						// ACTION_SEND with type text/plain and EXTRA_EMAIL as a one-element array
						// fills in the recipient; createChooser lets the user pick the app that
						// sends it.
						Intent i = new Intent(Intent.ACTION_SEND);  
			            i.setType("text/plain");  
			            i.putExtra(android.content.Intent.EXTRA_EMAIL,   
			                    new String[]{ emailSendTo });  
			            i.putExtra(android.content.Intent.EXTRA_SUBJECT, "Send FeedBack");  


			            startActivity(Intent.createChooser(i,"Send FeedBack"));  
					}
					else
					{
						// The popup is built with the application context, not the activity.
						PopUpUtility popUp = new PopUpUtility(null, "Sign in to an email account first.", false, Globals.getInstance().getApplicationContext());
						popUp.setButton("OK",new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						});
						popUp.displayPopUp();
					}		            
				}
			});

			Button oButton = (Button)getView().findViewById(R.id.button2);
			oButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String accountName = getEmailAddress();
					if (accountName!=null)
					{

						Intent i = new Intent(Intent.ACTION_SEND);  
			            i.setType("text/plain");  
			            i.putExtra(android.content.Intent.EXTRA_EMAIL,   
			                    new String[]{ emailSendTo });  
			            i.putExtra(android.content.Intent.EXTRA_SUBJECT, "Request Bani");  


			            startActivity(Intent.createChooser(i,"Request Bani"));  
					}
					else
					{
						PopUpUtility popUp = new PopUpUtility(null, "Sign in to an email account first.", false, Globals.getInstance().getApplicationContext());
						popUp.setButton("OK",new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						});
						popUp.displayPopUp();
					}	
				}
			});
		}
	}
}
