/*
 * Draws a four-tab bottom bar (home, favorites, settings, more), paints the tab for the current
 * screen as pressed, and switches screens through FlowManager when an unpressed tab is clicked.
 * The button references, the two background drawables and the four pressed flags are static, so
 * manageFooter and initializeHomeButton act on whatever buttons the most recent onActivityCreated
 * bound. Calls must follow the fragment lifecycle. setFooterType comes before onCreateView,
 * onCreateView loads the drawables that initializeButton paints with, and onActivityCreated binds
 * the buttons before either static method can be used.
 */
package com.quadelio.mysikhi.context;

import java.io.File;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quadelio.mysikhi.R;
import com.quadelio.mysikhi.data.appSettingsData.DataContainer;
import com.quadelio.mysikhi.data.screenData.ScreenDataFavorites;
import com.quadelio.mysikhi.data.screenData.ScreenDataMain;
import com.quadelio.mysikhi.data.screenData.ScreenDataMore;
import com.quadelio.mysikhi.data.screenData.ScreenDataSettings;
import com.quadelio.mysikhi.flowManager.FlowManager;
import com.quadelio.mysikhi.globals.Globals;

public class FooterContext extends Fragment {

	/**
	 * Pressed flags for the four tabs, each also guarding its own tab's click handler. Home starts
	 * true, so the first binding paints the home tab pressed and the other three normal.
	 */
	private static boolean homeButtonPressedStatus = true;
	private static boolean favButtonPressedStatus;
	private static boolean settingsButtonPressedStatus;
	private static boolean moreButtonPressedStatus;
	/**
	 * Shared by every instance; reloaded on each onCreateView and read by initializeButton.
	 */
	private static Drawable pressedOverLay;
	private static Drawable nonPressedOverLay;
	/**
	 * Static, so they point at the buttons of the last footer bound. They stay null until
	 * onActivityCreated has run with the footer type.
	 */
	private static Button homeBtn;
	private static Button favBtn;
	private static Button settingsBtn;
	private static Button moreBtn;
	/**
	 * Selects whether onCreateView inflates the footer. It must be set through setFooterType
	 * before the view is created, since the field defaults to 0, which is FooterType_NoFooter.
	 */
	int _type;
	public static final int FooterType_NoFooter = 0;
	public static final int FooterType_Footer = 1;
	
	public void setFooterType( int footerType_ )
	{
		_type = footerType_;
	}
	
    @Override
    public View onCreateView( LayoutInflater inflater_, ViewGroup container_, Bundle savedInstanceState_ )
    {
    	
    	View rootView = null;
    	pressedOverLay = getResources().getDrawable(R.drawable.footer_button_pressed);
		nonPressedOverLay = getResources().getDrawable(R.drawable.footer_button_normal);
    	// Only FooterType_Footer inflates layout_footer as the returned view, and
    	// onActivityCreated wires buttons only for this type as well.
    	if ( _type == FooterType_Footer ) {
    		rootView = inflater_.inflate( R.layout.layout_footer, container_, false );
    	} else {
            View baseview = inflater_.inflate( R.layout.layout_base_screen, container_, false );
            FrameLayout footer = (FrameLayout) baseview.findViewById( R.id.footer_container );
            footer.setLayoutParams( new RelativeLayout.LayoutParams( Globals._width / 4, 0 ) );

    	}
    	return rootView;
    }
    
    // An activity can have multiple fragments.
    // Here any thing common to fragments to be handled and any thing to be done after all fragments are complete
    // can be implemented inside onActivityCreated method.
    // This is called after onCreate() method is completed. here giving reference to look and feel XML elements should be handled
    @Override
    public void onActivityCreated( Bundle savedInstanceState_ )
    {
    	super.onActivityCreated( savedInstanceState_ );
 
    	// Binding runs only on a fresh creation. When the fragment is restored from saved state,
    	// the static buttons and listeners are not set here.
    	if ( savedInstanceState_ == null && _type == FooterType_Footer ) {
           	
     		// Footer Home Button
     		RelativeLayout tabHome = (RelativeLayout)getView().findViewById( R.id.footer_home );
     		// Each tab is a quarter of the screen width and is placed by a left margin: home at 0,
     		// favorites at width/4, settings at width/2 and more at 3*width/4. With a width of
     		// 1080, each tab is 270 wide, at margins 0, 270, 540 and 810.
     		tabHome.setLayoutParams( new RelativeLayout.LayoutParams( Globals._width / 4, RelativeLayout.LayoutParams.WRAP_CONTENT ) );
     		homeBtn = (Button)tabHome.findViewById( R.id.button1 );
     		
     		//Footer Favorites Button
    		RelativeLayout tabFav = (RelativeLayout)getView().findViewById( R.id.footer_favorities );
    		tabFav.setLayoutParams( new RelativeLayout.LayoutParams( Globals._width / 4, RelativeLayout.LayoutParams.WRAP_CONTENT ) );
    		// The margin params copy the width and height just set, so the rebuilt RelativeLayout
    		// params keep the quarter width and add the left offset.
    		ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams( tabFav.getLayoutParams() );
    		marginParams.setMargins( Globals._width / 4, 0, 0, 0);
    		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams( marginParams );
    		tabFav.setLayoutParams( layoutParams );
    		favBtn = (Button)tabFav.findViewById( R.id.button2 );

    		//Footer  Settings Button
    		RelativeLayout tabSettings = (RelativeLayout)getView().findViewById( R.id.footer_settings );
    		tabSettings.setLayoutParams( new RelativeLayout.LayoutParams( Globals._width / 4, RelativeLayout.LayoutParams.WRAP_CONTENT ) );
    		marginParams = new ViewGroup.MarginLayoutParams( tabSettings.getLayoutParams() );
    		marginParams.setMargins( Globals._width / 2, 0, 0, 0);
    		layoutParams = new RelativeLayout.LayoutParams( marginParams );
    		tabSettings.setLayoutParams( layoutParams );
    		settingsBtn = (Button)tabSettings.findViewById( R.id.button3 );
    		
    		//Footer More Button
    		RelativeLayout tabMore = (RelativeLayout)getView().findViewById( R.id.footer_more );
    		tabMore.setLayoutParams( new RelativeLayout.LayoutParams( Globals._width / 4, RelativeLayout.LayoutParams.WRAP_CONTENT ) );
    		marginParams = new ViewGroup.MarginLayoutParams( tabMore.getLayoutParams() );
    		// Multiplying before dividing keeps the offset exact. A width of 1002 gives 3006/4 =
    		// 751, where (1002/4)*3 would give 750.
    		marginParams.setMargins( Globals._width * 3 / 4, 0, 0, 0 );
    		layoutParams = new RelativeLayout.LayoutParams( marginParams );
    		tabMore.setLayoutParams( layoutParams );
    		moreBtn = (Button)tabMore.findViewById( R.id.button4 );
    		
			// Paints each tab from its stored static flag, so the pressed tab carries over when a
			// new footer is bound.
			homeButtonPressedStatus = initializeButton(homeBtn, homeButtonPressedStatus);
			favButtonPressedStatus = initializeButton(favBtn, favButtonPressedStatus);
			settingsButtonPressedStatus = initializeButton(settingsBtn, settingsButtonPressedStatus);
			moreButtonPressedStatus = initializeButton(moreBtn, moreButtonPressedStatus);
			
     		//setting the click listener of Home Button
			homeBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The flag makes a click on the already-pressed tab do nothing, so the same
					// screen is not pushed again.
					if (!homeButtonPressedStatus) {
						v.setBackgroundDrawable(getResources().getDrawable(R.drawable.footer_button_pressed));
						homeButtonPressedStatus = true;
						favButtonPressedStatus = initializeButton(favBtn, false);
						settingsButtonPressedStatus = initializeButton(settingsBtn, false);
						moreButtonPressedStatus = initializeButton(moreBtn, false);
						FlowManager.getInstance().gotoNextView( new ScreenDataMain() );
					}
				}
			});
			
			favBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!favButtonPressedStatus) {
						
						// Favorites open only when the file from Globals exists. Otherwise a toast
						// is shown and no tab state changes.
						File sdcard = Globals.getInstance().getFile();
						if (sdcard.exists()) {
							v.setBackgroundDrawable(getResources().getDrawable(R.drawable.footer_button_pressed));
							favButtonPressedStatus = true;
							homeButtonPressedStatus = initializeButton(homeBtn, false);
							settingsButtonPressedStatus = initializeButton(settingsBtn, false);
							moreButtonPressedStatus = initializeButton(moreBtn, false);
							// Favorite settings are parsed lazily, only while they are still null.
							if ( DataContainer.getInstance().getFavSettings() == null )
								DataContainer.getInstance().parseFavSettings();
							FlowManager.getInstance().gotoNextView( new ScreenDataFavorites() );
						}
						else
							Toast.makeText(getActivity(), "No Favorites exist!", Toast.LENGTH_SHORT).show();
					}
				}
			});
			
			settingsBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!settingsButtonPressedStatus) {
						v.setBackgroundDrawable(getResources().getDrawable(R.drawable.footer_button_pressed));
						settingsButtonPressedStatus = true;
						favButtonPressedStatus = initializeButton(favBtn, false);
						homeButtonPressedStatus = initializeButton(homeBtn, false);
						moreButtonPressedStatus = initializeButton(moreBtn, false);

						FlowManager.getInstance().gotoNextView( new ScreenDataSettings() );
					}
				}
			});
			
			moreBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!moreButtonPressedStatus) {
						v.setBackgroundDrawable(getResources().getDrawable(R.drawable.footer_button_pressed));
						moreButtonPressedStatus = true;
						favButtonPressedStatus = initializeButton(favBtn, false);
						settingsButtonPressedStatus = initializeButton(settingsBtn, false);
						homeButtonPressedStatus = initializeButton(homeBtn, false);
						FlowManager.getInstance().gotoNextView(new ScreenDataMore());
					}
				}
			});
    	}
			
    }
    
	/**
	 * Paints the button with the pressed or normal drawable and returns the same status, so
	 * callers set a flag and its look in one assignment. It needs onCreateView to have loaded the
	 * two drawables first.
	 */
	private static boolean initializeButton(Button button, Boolean status) {
		if (status) {
			button.setBackgroundDrawable(pressedOverLay);
		} else {
			button.setBackgroundDrawable(nonPressedOverLay);
		}
		return status;
	}
	
	/**
	 * Sets only the home tab's flag and look, leaving the other three as they are. homeBtn must
	 * already be bound.
	 */
	public static void initializeHomeButton ( boolean status_ ) {
		homeButtonPressedStatus = status_;
		initializeButton(homeBtn, status_);
	}
	
	/**
	 * Marks one tab pressed by id without navigating: 1 is home, 2 favorites, 3 settings and 4
	 * more. Any other id leaves everything unchanged. HeaderContext calls it with 3 before it
	 * opens the settings screen.
	 */
	public static void manageFooter( int selectedFooterID ) {
		switch (selectedFooterID) {
		case 1: {
			homeButtonPressedStatus = initializeButton(homeBtn, true);
			favButtonPressedStatus = initializeButton(favBtn, false);
			settingsButtonPressedStatus = initializeButton(settingsBtn, false);
			moreButtonPressedStatus = initializeButton(moreBtn, false);
		}
		break;

		case 2: {
			favButtonPressedStatus = initializeButton(favBtn, true);
			homeButtonPressedStatus = initializeButton(homeBtn, false);
			settingsButtonPressedStatus = initializeButton(settingsBtn, false);
			moreButtonPressedStatus = initializeButton(moreBtn, false);
		}
		break;

		case 3: {
			settingsButtonPressedStatus = initializeButton(settingsBtn, true);
			favButtonPressedStatus = initializeButton(favBtn, false);
			homeButtonPressedStatus = initializeButton(homeBtn, false);
			moreButtonPressedStatus = initializeButton(moreBtn, false);
		}
		break;

		case 4: {
			moreButtonPressedStatus = initializeButton(moreBtn, true);
			favButtonPressedStatus = initializeButton(favBtn, false);
			settingsButtonPressedStatus = initializeButton(settingsBtn, false);
			homeButtonPressedStatus = initializeButton(homeBtn, false);
		}
		break;

		}
	}
}
