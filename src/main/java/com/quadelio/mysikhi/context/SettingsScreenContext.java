/*
 * Shows and edits display settings kept in the shared preferences held by Globals: three colour
 * swatches, three on/off switches and three text-size fields. On a fresh creation it wires the
 * listeners, then fills the widgets from the stored values. If "romanColorFont" reads 0, it fills
 * them instead from DataContainer's font defaults and writes those defaults back. A colour tap
 * opens an AmbilWarnaDialog, and OK stores the chosen colour; a switch tap flips the stored
 * boolean and commits it. Text-size edits are saved only when the static verifyFont runs, which
 * reads the static text fields set here.
 */
package com.quadelio.mysikhi.context;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.quadelio.mysikhi.R;
import com.quadelio.mysikhi.colorWidget.AmbilWarnaDialog;
import com.quadelio.mysikhi.data.appSettingsData.DataContainer;
import com.quadelio.mysikhi.globals.Globals;

@SuppressLint("NewApi") public class SettingsScreenContext extends Fragment {

	ImageView			gColorButton;
	ImageView			rColorButton;
	ImageView			eColorButton;
	Button              notifications_btn;
	Button              background_btn;
	Button              frame_btn;
	/**
	 * These fields are static so the static verifyFont can read them. They hold the views of
	 * whichever instance last ran onActivityCreated and stay null until one has.
	 */
	static EditText     gTextSize_btn;          
	static EditText     rTextSize_btn;
	static EditText     eTextSize_btn;

		
	    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { 
	        View view = inflater.inflate(R.layout.layout_settings_screen, container, false);
	        
	        return view;
	    }

	    @SuppressLint("NewApi") @Override  public void onActivityCreated (Bundle savedInstanceState) { 
	  	      super.onActivityCreated(savedInstanceState);
	  	      //get Parent Activity
	  	      getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	  	      System.out.println(getView());
	  	      if (savedInstanceState == null) {
	  	    	  
	  	    	// One editor is shared by the three switch listeners. Each listener puts its own
	  	    	// key and commits right away.
	  	    	final SharedPreferences.Editor editor = Globals.getInstance()._settings.edit();  
	  	  		
	  	    	gColorButton = (ImageView) getView().findViewById(R.id.imageView1);
	  	      
    	        gColorButton.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
    	        		// The stored colour (default 0) is passed so the picker opens on it. Type
    	        		// 0 makes onColorClick save under "gurmukhiFontColor".
    	        		onColorClick(v, Globals.getInstance()._settings.getInt("gurmukhiFontColor", 0x0),0);
    	           }
                });
    	        
    	        rColorButton = (ImageView) getView().findViewById(R.id.imageView2);
	  	      
  	        	rColorButton.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
  	            		// Type 1 selects the "romanColorFont" key in onColorClick.
  	            		onColorClick(v, Globals.getInstance()._settings.getInt("romanColorFont", 0x0),1);
  	               }
                  });
  	        	eColorButton = (ImageView) getView().findViewById(R.id.imageView3);
      	  	      
      	        eColorButton.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
      	            		// Type 2 reaches the final else branch, so it saves under
      	            		// "englishColorFont".
      	            		onColorClick(v, Globals.getInstance()._settings.getInt("englishColorFont", 0x0),2);
      	               }
                  });
    	        
      	        notifications_btn = (Button) getView().findViewById(R.id.button1);
      	        notifications_btn.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
      	        		// This reads the stored flag (default true here), flips it and redraws the
      	        		// button through onSwitchButtonClick, then saves the flipped value.
      	        		// Example: stored false gives the switch_on drawable, and true is
      	        		// committed.
      	        		editor.putBoolean("notificationSwitch", onSwitchButtonClick(v, Globals.getInstance()._settings.getBoolean("notificationSwitch", true)));
      	        		editor.commit();
      	           }
                  });
      	        
      	      background_btn = (Button) getView().findViewById(R.id.button2);
    	        background_btn.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
 	        		// Same flip-and-commit as the notifications switch, on the "backgroundSwitch"
 	        		// key.
 	        		editor.putBoolean("backgroundSwitch", onSwitchButtonClick(v, Globals.getInstance()._settings.getBoolean("backgroundSwitch", true)));
 	        		editor.commit();
   	           }
      	        });
      	        
	  	  frame_btn = (Button) getView().findViewById(R.id.button3);
    	        frame_btn.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
	        		// Same flip-and-commit, on the "frameSwitch" key.
	        		editor.putBoolean("frameSwitch", onSwitchButtonClick(v, Globals.getInstance()._settings.getBoolean("frameSwitch", true)));
	        		editor.commit();
  	           }
   });
	  	       
	  	   // These static fields must be set before verifyFont can run without a
	  	   // NullPointerException.
	  	   gTextSize_btn = (EditText) getView().findViewById(R.id.editText1);
	       rTextSize_btn = (EditText) getView().findViewById(R.id.editText2);
	       eTextSize_btn = (EditText) getView().findViewById(R.id.editText3);
	       
	       // No stored settings yet: fall back to the defaults
	       if(Globals.getInstance()._settings.getInt("romanColorFont", 0x0) == 0x0)
	       {
	    	   // A stored value of exactly 0 cannot be told apart from a missing key here. So a
	    	   // stored roman colour of 0 also lands in this branch, and the defaults overwrite
	    	   // all nine stored settings.
	    	   initializeFontSettings();
		   } else {
	    	   fillSettings();
	    	   
		   }
	  	  
	  	      }
	    }

	    /**
	     * Copies the nine stored preferences into the widgets and writes nothing back. A missing
	     * size key shows "0", and a missing switch key shows switch_off because the default here
	     * is false.
	     */
	    private void fillSettings()
	    {
	    	gColorButton.setBackgroundColor(Globals.getInstance()._settings.getInt("gurmukhiFontColor", 0x0));
	 		rColorButton.setBackgroundColor(Globals.getInstance()._settings.getInt("romanColorFont", 0x0));
	 		eColorButton.setBackgroundColor(Globals.getInstance()._settings.getInt("englishColorFont", 0x0));
	 		
	 		setButtonBackground(notifications_btn, Globals.getInstance()._settings.getBoolean("notificationSwitch", false));
	 		setButtonBackground(background_btn, Globals.getInstance()._settings.getBoolean("backgroundSwitch", false));
	 		setButtonBackground(frame_btn, Globals.getInstance()._settings.getBoolean("frameSwitch", false));
	 		
	 		gTextSize_btn.setText(""+Globals.getInstance()._settings.getInt("_gurmukhiTextSize", 0));
		    rTextSize_btn.setText(""+Globals.getInstance()._settings.getInt("_romanTextSize", 0));
		    eTextSize_btn.setText(""+Globals.getInstance()._settings.getInt("_englishTextSize", 0)); 

	    }
	    
	    /**
	     * Opens the colour picker preset to currentColor. On OK it paints the tapped swatch, picks
	     * the key from type (0, 1, otherwise English) and commits. Cancel leaves both the view and
	     * the preferences unchanged.
	     */
	    private void onColorClick(final View v, int currentColor, final int type) {
	        AmbilWarnaDialog dialog = new AmbilWarnaDialog(getActivity(),currentColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
	                @SuppressLint("NewApi") @Override
	                public void onOk(AmbilWarnaDialog dialog, int color) {
	                	// A fresh editor is taken per OK, so the dialog does not depend on the
	                	// editor created in onActivityCreated.
	                	final SharedPreferences.Editor editor = Globals.getInstance()._settings.edit();
	                    v.setBackgroundColor(color);
	                    if(type == 0)
	                    {
	                    	editor.putInt("gurmukhiFontColor", color);
	                    }
	                    else if(type == 1)
	                    {
	                    	editor.putInt("romanColorFont", color);
	                    }
	                    else
	                    {
	                    	editor.putInt("englishColorFont", color);
	                    }
	                    
		  				// Only the one colour key put above is written by this commit.
		  				editor.commit();
	                }
	                        

					@Override
				    public void onCancel(AmbilWarnaDialog dialog) {
					}
				});
				// The listener runs later, when the user closes the dialog, not during this call.
				dialog.show();
    }
	    
	    /**
	     * Returns the negation of status and draws the button in that new state, so the caller
	     * stores exactly what is shown. Callers pass the primitive from getBoolean, so the
	     * unboxing never sees null.
	     */
	    @SuppressLint("NewApi") private boolean onSwitchButtonClick(View button, Boolean status) {
	    	Button btn = (Button) button;
	    	setButtonBackground(btn, !status);
	    	return !status;
	    }
	    
	    /**
	     * true selects the switch_on drawable and false selects switch_off. getResources() needs
	     * the fragment attached to an activity, which holds during onActivityCreated and click
	     * handling.
	     */
	    @SuppressLint("NewApi") private void setButtonBackground(Button button, Boolean status)
	    {
	    	if(status)
	    	{
	    		button.setBackgroundDrawable(getResources().getDrawable(R.drawable.switch_on));
	    	}
	    	else
	    	{
	    		button.setBackgroundDrawable(getResources().getDrawable(R.drawable.switch_off));
	    	}
	    }
	    
	    
	    /**
	     * Shows DataContainer's defaults in all nine widgets, then stores the same nine values and
	     * commits. A later creation then takes the fillSettings branch, unless the default roman
	     * colour is itself 0.
	     */
	    private void initializeFontSettings()
	    {
	    	gColorButton.setBackgroundColor(DataContainer.getInstance().getFontSettingsDS().gurmukhiFontColor);
	 		rColorButton.setBackgroundColor(DataContainer.getInstance().getFontSettingsDS().romanColorFont);
	 		eColorButton.setBackgroundColor(DataContainer.getInstance().getFontSettingsDS().englishColorFont);
	 		
	 		setButtonBackground(notifications_btn, DataContainer.getInstance().getFontSettingsDS().notificationSwitch);
	 		setButtonBackground(background_btn, DataContainer.getInstance().getFontSettingsDS().backgroundSwitch);
	 		setButtonBackground(frame_btn, DataContainer.getInstance().getFontSettingsDS().frameSwitch);
	 		
	 		gTextSize_btn.setText(""+DataContainer.getInstance().getFontSettingsDS()._gurmukhiTextSize);
		    rTextSize_btn.setText(""+DataContainer.getInstance().getFontSettingsDS()._romanTextSize);
		    eTextSize_btn.setText(""+DataContainer.getInstance().getFontSettingsDS()._englishTextSize);
		    
		    // Values are put in the same order and under the same keys that fillSettings reads
		    // back.
		    final SharedPreferences.Editor editor = Globals.getInstance()._settings.edit();
	    	   	editor.putInt("gurmukhiFontColor", DataContainer.getInstance().getFontSettingsDS().gurmukhiFontColor);
	    	   	editor.putInt("romanColorFont", DataContainer.getInstance().getFontSettingsDS().romanColorFont);
	    	   	editor.putInt("englishColorFont", DataContainer.getInstance().getFontSettingsDS().englishColorFont);
	    	   	
	    	   	editor.putBoolean("notificationSwitch", DataContainer.getInstance().getFontSettingsDS().notificationSwitch);
	    	   	editor.putBoolean("backgroundSwitch", DataContainer.getInstance().getFontSettingsDS().backgroundSwitch);
	    	   	editor.putBoolean("frameSwitch", DataContainer.getInstance().getFontSettingsDS().frameSwitch);
	    	    
	    	   	editor.putInt("_gurmukhiTextSize", DataContainer.getInstance().getFontSettingsDS()._gurmukhiTextSize);
	    	    editor.putInt("_romanTextSize", DataContainer.getInstance().getFontSettingsDS()._romanTextSize);
	    	    editor.putInt("_englishTextSize", DataContainer.getInstance().getFontSettingsDS()._englishTextSize);
	    	    
	    	   	editor.commit();		    
	    }
	    
	    /**
	     * Writes the same nine defaults as initializeFontSettings but touches no views. That lets
	     * it be called statically without any fragment instance.
	     */
	    public static void initSettings()
  	  	{	// store the default settings
  	    	final SharedPreferences.Editor editor = Globals.getInstance()._settings.edit();
  			editor.putInt("gurmukhiFontColor", DataContainer.getInstance().getFontSettingsDS().gurmukhiFontColor);
  			editor.putInt("romanColorFont", DataContainer.getInstance().getFontSettingsDS().romanColorFont);
  			editor.putInt("englishColorFont", DataContainer.getInstance().getFontSettingsDS().englishColorFont);
  		   	
  			editor.putBoolean("notificationSwitch", DataContainer.getInstance().getFontSettingsDS().notificationSwitch);
  			editor.putBoolean("backgroundSwitch", DataContainer.getInstance().getFontSettingsDS().backgroundSwitch);
  			editor.putBoolean("frameSwitch", DataContainer.getInstance().getFontSettingsDS().frameSwitch);
  			
  			editor.putInt("_gurmukhiTextSize", DataContainer.getInstance().getFontSettingsDS()._gurmukhiTextSize);
  	    	editor.putInt("_romanTextSize", DataContainer.getInstance().getFontSettingsDS()._romanTextSize);
  	    	editor.putInt("_englishTextSize", DataContainer.getInstance().getFontSettingsDS()._englishTextSize);
  	        
  	    	editor.commit();
  	  	}
	    
	    /**
	     * Each field falls back to 12 when empty, is parsed otherwise, then clamped. Examples: ""
	     * stores 12, "20" stores 20, "40" stores 32, "5" stores 12.
	     */
	    public static void verifyFont()
  	  	{	// store the entered text sizes, clamped to 12..32
  	    	final SharedPreferences.Editor editor = Globals.getInstance()._settings.edit();
  	    	String e_text = eTextSize_btn.getText().toString();
  	    	String r_text = rTextSize_btn.getText().toString();
  	    	String g_text = gTextSize_btn.getText().toString();
  	    	
  	    	int e_size = 12;
  	    	int r_size = 12;
  	    	int g_size = 12;
  	    	
  	    	if(!e_text.isEmpty())
  	    	{
  	    		 // This re-reads the field instead of using e_text; both hold the same text.
  	    		 // Non-digit text, or a number outside int range, makes parseInt throw
  	    		 // NumberFormatException.
  	    		 e_size = Integer.parseInt(eTextSize_btn.getText().toString());	
  	    	}
  	    	// Values equal to a bound store that bound, so the stored size always falls within
  	    	// 12..32.
  	    	if(e_size <= 12)
  	    	{
  	    		editor.putInt("_englishTextSize", 12);
  	    	}
  	    	else if(e_size >= 32)
  	    	{
  	    		editor.putInt("_englishTextSize", 32);
  	    	}
  	    	else
  	    	{
  	    		editor.putInt("_englishTextSize", e_size);
  	    	}
  	    	   
  	    	if(!r_text.isEmpty())
  	    	{
  	    		 // Same parse as the English field, with the same NumberFormatException on
  	    		 // non-numeric input.
  	    		 r_size = Integer.parseInt(rTextSize_btn.getText().toString());
  	    	}
  	    	if(r_size <= 12)
  	    	{
  	    		editor.putInt("_romanTextSize", 12);
  	    	}
  	    	else if(r_size >= 32)
  	    	{
  	    		editor.putInt("_romanTextSize", 32);
  	    	}
  	    	else
  	    	{
  	    		editor.putInt("_romanTextSize", r_size);
  	    	}
  	    	
  	    	if(!g_text.isEmpty())
  	    	{
  	    		 // The Gurmukhi field is parsed last, so a bad value here also throws before any
  	    		 // commit.
  	    		 g_size = Integer.parseInt(gTextSize_btn.getText().toString());
  	    	}
  	    	
  	    	if(g_size <= 12)
  	    	{
  	    		editor.putInt("_gurmukhiTextSize", 12);
  	    	}
  	    	else if(g_size >= 32)
  	    	{
  	    		editor.putInt("_gurmukhiTextSize", 32);
  	    	}
  	    	else
  	    	{
  	    		editor.putInt("_gurmukhiTextSize", g_size);
  	    	}
  			
  			
  	    	// A single commit saves all three sizes together. A parse exception on any field above
  	    	// means none of the three are saved.
  	    	editor.commit();
  	  	}
	    
	    
}
