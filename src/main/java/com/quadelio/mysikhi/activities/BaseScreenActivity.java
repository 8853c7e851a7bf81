/*
 * Hosts the app's base screen. onCreate inflates the base layout, keeps the overlay view in a
 * static field, stores display size and density in the Globals singleton, gives the support
 * fragment manager to FlowManager, and then asks FlowManager to build the current screen. onResume
 * writes the default settings once, guarded by a "firstrun" flag in private preferences. The
 * static overlay lets other code toggle the waiting view without an activity instance, so
 * showWatingView works only after onCreate has run.
 */
package com.quadelio.mysikhi.activities;

import android.app.FragmentManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.quadelio.mysikhi.R;
import com.quadelio.mysikhi.context.SettingsScreenContext;
import com.quadelio.mysikhi.flowManager.FlowManager;
import com.quadelio.mysikhi.globals.Globals;

public class BaseScreenActivity extends FragmentActivity  {
	
	/**
	 * Static, so each onCreate replaces it with the newest activity's view; it is null before the
	 * first create.
	 */
	static RelativeLayout overlay_container;

	SharedPreferences prefs = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);		

		setContentView(R.layout.layout_base_screen);
		overlay_container = (RelativeLayout) findViewById(R.id.overlay_container);

		// Setup runs on every create: a recreated activity needs its prefs, the singletons must
		// point at it, and the flow manager rebuilds the screen that was shown.

			 prefs = getSharedPreferences("com.quadelio.mysikhi",
					 Context.MODE_PRIVATE);
			
			// Fills Globals before FlowManager's create callback runs further down.
			initializeApplication();
			
			 FlowManager.getInstance().setFragmentManager(getSupportFragmentManager());					
			
			 // Replaces the application context that initializeApplication stored with this
			 // activity, because this call comes later.
			 Globals.getInstance().setApplicationContext(this); 
			 Globals.getInstance().setBaseActivity(this);               
			
			 FlowManager.getInstance().baseScreenActivityCreateCallback();
	}
	
	@Override
	protected void onResume() {			

		super.onResume();
		
		// On the very first launch, store the default settings once
		 if (prefs.getBoolean("firstrun", true)) {		    
             SettingsScreenContext.initSettings();
             // commit() writes synchronously, and the flag is cleared only after initSettings
             // returns.
             prefs.edit().putBoolean("firstrun", false).commit();
         }
		 
	}
	
	// Shows or hides the waiting overlay
	public static void showWatingView(Boolean visibility) {
		
		// A null Boolean would throw when it is unboxed here. INVISIBLE keeps the overlay's layout
		// space, unlike GONE.
		if (visibility){
			if (overlay_container.getVisibility() != View.VISIBLE){
				overlay_container.setVisibility(View.VISIBLE);
			}
		}
		else{
			if (overlay_container.getVisibility() != View.INVISIBLE){
				overlay_container.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		System.out.println("in base destroy");
	}
	
	// The back key closes the activity; every key press is consumed
	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
	            finish();
	        }
	        return true;
	    }
	 
	 @Override
	public FragmentManager getFragmentManager() {
		return super.getFragmentManager();
	}			
	
	private void initializeApplication(){ 
		
        Globals.getInstance().setAssetManager(this);        
        Globals.getInstance().setPackageName(getPackageName());
        
        DisplayMetrics dm = new DisplayMetrics();
         
        getWindowManager().getDefaultDisplay().getMetrics(dm);
         
         int height = dm.heightPixels;
         int width = dm.widthPixels;
         
         Globals.getInstance().setPixels(width, height);
         
         
         DisplayMetrics metrics = getResources().getDisplayMetrics();
         // This is the scale from dp to pixels, for example 2.0 on a 320 dpi screen.
         float density = metrics.density;
         
         Globals.getInstance().setDPIScale(density);

         Globals.getInstance().setApplicationContext(getApplicationContext());
         
	}
}
