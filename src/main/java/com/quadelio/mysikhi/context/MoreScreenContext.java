/*
 * Shows the "more" menu. It inflates the layout, forces portrait orientation and, on a fresh
 * creation only, wires two buttons. Each button passes a newly built screen-data object
 * (contact-us or coming-soon) to FlowManager to switch pages.
 */
package com.quadelio.mysikhi.context;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.quadelio.mysikhi.R;
import com.quadelio.mysikhi.data.screenData.ScreenDataComingSoon;
import com.quadelio.mysikhi.data.screenData.ScreenDataContactUs;
import com.quadelio.mysikhi.flowManager.FlowManager;

public class MoreScreenContext extends Fragment {

    Button				_login;
	

		
	    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { 
	        // The view is not attached here; the fragment manager places it in the container after
	        // this returns.
	        View view = inflater.inflate(R.layout.layout_more_select_screen, container, false);
	        
	        return view;
	    }

	    @Override  public void onActivityCreated (Bundle savedInstanceState) { 
	  	      super.onActivityCreated(savedInstanceState);
	  	      //get Parent Activity
	  	      getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	  	      System.out.println(getView());
	  	      // Restored instances skip this block, so their buttons get no click listeners from
	  	      // this method.
	  	      if (savedInstanceState == null) {
	  	     

	  	        // In this layout, button1 opens the contact screen and button2 opens the
	  	        // coming-soon screen.
	  	        Button gButton = (Button) getView().findViewById(R.id.button1);
	  	      
    	        gButton.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
    	        		//Page Change
    	        		FlowManager.getInstance().gotoNextView(new ScreenDataContactUs());
    	           }
                });
    	        
	  	        Button oButton = (Button) getView().findViewById(R.id.button2);
      	  	      
      	        oButton.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
      	        		//Page Change
      	        		FlowManager.getInstance().gotoNextView(new ScreenDataComingSoon());
      	           }
                });
    	        

	  	      }
	    }


}
