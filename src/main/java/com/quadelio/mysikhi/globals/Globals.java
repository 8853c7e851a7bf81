/*
 * Singleton that holds app-wide state shared through static and instance fields: screen size and
 * derived margins, the asset manager, application context, preferences, the base activity and a
 * cached typeface. Setup calls must come in order: setPixels before setDPIScale, because the
 * usable height is computed from the stored height. setAssetManager must also run before
 * getDetailsTypeface, and setApplicationContext before anything reads _settings. getInstance
 * creates the single object on its first call and returns that same object afterwards.
 */
package com.quadelio.mysikhi.globals;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Environment;

import java.io.File;

public class Globals {
	
	/*********************************************************
	 * Strings							 								   *
	 *********************************************************/
	public final static String BUTTON_CLICK = "ButtonClick";
	public final static String MENU_OPEN="MenuOpen";
	/*********************************************************
	 * Integers							 								   *
	 *********************************************************/
	public final static int GURUMUKHI_POS = 0;
	public final static int ROMAN_POS = 1;
	public final static int ENGLISH_POS = 2;
	/**
	 * BG_POS and FRAME_POS index the same selection array as the three text positions, so that
	 * array needs at least five entries.
	 */
	public final static int BG_POS = 3;
	public final static int FRAME_POS = 4;
	public final static int NOTIFICATION_UPDATE_UI = 0;
	/**
	 * Header and footer heights are in unscaled units and are multiplied by _dpiScale in
	 * setDPIScale.
	 */
	private static int _headerHeight = 132;
	private static int _footerHeight = 76;
	
	/*********************************************************
	 * Integers, Floats, Booleans					 				   *
	 *********************************************************/
	public static int _groupMarginLeft;
	public static int _actualMarginLeft;
	/**
	 * Boxed Boolean that starts as false.
	 */
	public static Boolean _editableMode = false;
	public static float _dpiScale;
	public static int _height;
	public static int _width;
	public static int _contextHeight;
	public static int _contextWidth;
	
	/*********************************************************
	 * Objects							 								   *
	 *********************************************************/
	private static volatile Globals _instance = null;
	public static String _detailScreenHeaderTitle = "";
	
	/*********************************************************
	 * Other Variables							 								   *
	 *********************************************************/
	public final File savexmlfile = new File(Environment.getExternalStorageDirectory(),
	"favData.xml");
	private AssetManager _aMgr;
	private Context _applicationContext;
	private String _packageName;
	public SharedPreferences _settings;
	private Activity baseActivity;
	private Typeface detailsTypeFace = null;
	
	public String [] lang_ML=null;
	public String []lang_G=null;
	
	
	private Globals() {
		
	}
    public static Globals getInstance() {
           if (_instance != null) {
                  return _instance;
           }
           _instance = new Globals();
           return _instance;
    }

    public String getPackageName(){
    	return _packageName;
    }
    public void setPackageName(String packageName_){
    	_packageName = packageName_;
    }
	public void setAssetManager(Context c){
		_aMgr = c.getAssets();
	}
	
	public AssetManager getAssetManager(){
		return _aMgr;
	}
	/**
	 * Returns the favData.xml file in the external storage root, which FileSaveUtility creates and
	 * overwrites.
	 */
	public File getFile(){
		return savexmlfile;
	}
	
	public Typeface getDetailsTypeface(){
		// The typeface is built once from the gurbaniwt.ttf asset and then reused, which needs
		// setAssetManager to have been called first.
		if(detailsTypeFace == null){
			detailsTypeFace = Typeface.createFromAsset(getAssetManager(),"gurbaniwt.ttf");

		}
		return detailsTypeFace;
	}
	public void setPixels(int w_,int h_){
		_width = w_;
		_height = h_;
		// With a width of 800, the group margin is 40 and the actual margin is 80; integer
		// division truncates.
		_groupMarginLeft = _width / 20;
		_actualMarginLeft = _width / 10;
	}
	public void setDPIScale(float dp_){
		_dpiScale = dp_;
		// With a height of 1280 and a scale of 1.5, this is 1280 - 114 - 198 = 968; the cast drops
		// any fraction.
		_contextHeight = (int)(_height - (_footerHeight*_dpiScale) - (_headerHeight*_dpiScale));
		_contextWidth = _width;
	}
	public void setApplicationContext(Context context_){
		_applicationContext = context_;
		// Mode 0 is Context.MODE_PRIVATE, opening the "UserInfo" preferences that UpdateText
		// writes its switches to.
		_settings = _applicationContext.getSharedPreferences("UserInfo", 0);
	}
	public Context getApplicationContext(){
		return _applicationContext;
	}
	public void setBaseActivity(Activity baseActivity){
		this.baseActivity = baseActivity;
	}
	
	public Activity getBaseActivity(){
		return baseActivity;
	}
	

}
