/*
 * Shows a screen with two buttons that each open the list screen through the static onClick and
 * FlowManager. button1 pushes a ScreenDataList built with true, and button2 one built with false.
 */
package com.quadelio.mysikhi.context;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.quadelio.mysikhi.R;
import com.quadelio.mysikhi.data.screenData.ScreenDataList;
import com.quadelio.mysikhi.flowManager.FlowManager;

public class LanguageSelectScreenContext extends Fragment{

    Button _login;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
    	
    	View rootView = inflater.inflate( R.layout.layout_language_select_screen, container, false );
        
    	return rootView;
    }
    
    @Override
    public void onActivityCreated( Bundle savedInstanceState_ )
    {
    	super.onActivityCreated( savedInstanceState_ );
    	
    	System.out.println(getView());
    	// Listeners are attached only on a fresh creation, not on restore.
    	if ( savedInstanceState_ == null ) {
    		Button gButton = (Button) getView().findViewById( R.id.button1 );
    		gButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LanguageSelectScreenContext.onClick(true);
				}
			});
    		
    		Button oButton = (Button) getView().findViewById( R.id.button2 );
    		oButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LanguageSelectScreenContext.onClick(false);
				}
			});
    	}
    }
    
	//List Screen
	private static void onClick(boolean gType) {
		// The flag goes straight to the ScreenDataList constructor, and the new screen data is
		// handed to FlowManager to show next.
		ScreenDataList listData = new ScreenDataList( gType );
		FlowManager.getInstance().gotoNextView( listData );
	}
	
}
