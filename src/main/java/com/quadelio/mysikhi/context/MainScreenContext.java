/*
 * Builds the app's main menu screen. It inflates the layout, locks the host activity to portrait
 * and, on a fresh creation only, wires four buttons. Two buttons create a new screen-data object
 * (language select or calendar) and pass it to the FlowManager singleton to change the page. The
 * other two buttons show the same "Coming Soon" pop-up, which has a single OK button.
 */
package com.quadelio.mysikhi.context;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.quadelio.mysikhi.R;
import com.quadelio.mysikhi.data.screenData.ScreenDataCalendar;
import com.quadelio.mysikhi.data.screenData.ScreenDataLanguageSelect;
import com.quadelio.mysikhi.flowManager.FlowManager;
import com.quadelio.mysikhi.globals.Globals;
import com.quadelio.mysikhi.utility.PopUp.PopUpUtility;

public class MainScreenContext extends Fragment {

    Button				_login;
	

		
	    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { 
	        // attachToRoot is false because the fragment manager adds the returned view to the
	        // container itself. The container is passed only so the layout's root gets matching
	        // layout params.
	        View view = inflater.inflate(R.layout.layout_main_screen, container, false);
	        
	        return view;
	    }

	    @Override  public void onActivityCreated (Bundle savedInstanceState) { 
	  	      super.onActivityCreated(savedInstanceState);
	  	      //get Parent Activity
	  	      getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	  	      System.out.println(getView());
	  	      // Listeners are attached only in this branch. A fragment recreated from saved state
	  	      // inflates a new view but gets no click handlers from this method.
	  	      if (savedInstanceState == null) {
	  	   
	  	        // getView() returns the view made in onCreateView, which always runs before
	  	        // onActivityCreated, so the lookups below find the inflated buttons.
	  	        Button myBani_btn = (Button) getView().findViewById(R.id.button1);
                //PAGE CHANGE
    	        myBani_btn.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
    	        		//Page Change
    	        		ScreenDataLanguageSelect languageScreenData = new ScreenDataLanguageSelect();
    	        		// Each click builds a new ScreenDataLanguageSelect rather than reusing
    	        		// one. The fragment does not decide what is shown next; FlowManager does.
    	        		FlowManager.getInstance().gotoNextView(languageScreenData);
    	           }
	   		    });
    	        
	  	        Button myCalendar_btn = (Button) getView().findViewById(R.id.Button2);
                //PAGE CHANGE
    	        myCalendar_btn.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
    	        		//Page Change
    	        		ScreenDataCalendar calendarScreenData = new ScreenDataCalendar();
    	        		// Same pattern as the first button, with a fresh calendar screen-data
    	        		// object per click.
    	        		FlowManager.getInstance().gotoNextView(calendarScreenData);
    	           }
	   		    });

	  	        Button mySikhi_btn = (Button) getView().findViewById(R.id.Button3);
	  	        mySikhi_btn.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {

	  	        	// The pop-up is built with the application context held by Globals, not with
	  	        	// this fragment's activity.
	  	        	PopUpUtility popUp = new PopUpUtility("Coming Soon","Please wait for the next version version of MySikhi for this feature",false,Globals.getInstance().getApplicationContext());   
	  	        	// The OK handler has an empty body, so pressing OK runs no code of its own.
	  	        	popUp.setButton("OK", new DialogInterface.OnClickListener(){public void onClick(DialogInterface dialog, int which) { }});    
	  	    	    popUp.displayPopUp();   
	  	    	

		  	        }
		   		    });

	  	        Button myQuiz_btn = (Button) getView().findViewById(R.id.Button4);
	  	        myQuiz_btn.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
	  	        	// Identical to the Button3 handler: the same title, message and empty OK
	  	        	// action.
	  	        	PopUpUtility popUp = new PopUpUtility("Coming Soon","Please wait for the next version version of MySikhi for this feature",false,Globals.getInstance().getApplicationContext());   
	  	        	popUp.setButton("OK", new DialogInterface.OnClickListener(){public void onClick(DialogInterface dialog, int which) { }});    
	  	    	    popUp.displayPopUp();   
	  	    	 
		  	        }
		   		    });
	  	      }
	    }
	    
}
