/*
 * Builds the top bar for each screen from the header type set by setHeaderType, picking one of
 * four layouts and wiring the buttons that type needs: back navigation, calendar sync, the detail
 * screen's display options dialog, or the favorites edit toggle. setHeaderType and setTitle must
 * be called before the view is created, because onCreateView reads _type and onActivityCreated
 * copies _titleText into the title view. The options dialog edits a pending copy of the choices.
 * It writes them to LanguageSettingsDS, SharedPreferences and DetailScreenContext's views only
 * when Set is pressed. Button and title references are static, so they point at the header most
 * recently bound.
 */
package com.quadelio.mysikhi.context;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quadelio.mysikhi.R;
import com.quadelio.mysikhi.calander.CalendarView;
import com.quadelio.mysikhi.context.list.DetailScreenContext;
import com.quadelio.mysikhi.context.list.FavScreenAdapter;
import com.quadelio.mysikhi.data.appSettingsData.DataContainer;
import com.quadelio.mysikhi.data.appSettingsData.LanguageSettingsDS;
import com.quadelio.mysikhi.data.screenData.ScreenDataCalandarSync;
import com.quadelio.mysikhi.data.screenData.ScreenDataDetails;
import com.quadelio.mysikhi.data.screenData.ScreenDataList;
import com.quadelio.mysikhi.data.screenData.ScreenDataSettings;
import com.quadelio.mysikhi.flowManager.FlowManager;
import com.quadelio.mysikhi.globals.Globals;

public class HeaderContext extends Fragment {

	public static final int HeaderType_MainHeader = 0;
	public static final int HeaderType_NormalHeader = 1;
	public static final int HeaderType_CalendarHeader = 2;
	public static final int HeaderType_CalendarSyncHeader = 3;
	public static final int HeaderType_DetailHeader = 4;
	public static final int HeaderType_FavoriteHeader = 5;

	/**
	 * Static references shared by all headers; each onActivityCreated overwrites the ones its type
	 * uses.
	 */
	private static Button backButton;
	private static Button languageSettingsButton;
	private static Button editFavoriteButton;
	/**
	 * Public and static, so other code can reach the title view of the last bound header.
	 */
	public static TextView _title;
	String _titleText;
	int _type;
	/**
	 * Pending choices of the language dialog. They are built on the first opening, and again after
	 * a Cancel, and kept for later openings by this fragment.
	 */
	private boolean[] tempItemChecked;
	/**
	 * Index of the item most recently toggled in the dialog.
	 */
	private int tempIndex;
	boolean showBackBtn;
	
	public void setHeaderType( int headerType_ )
	{
		_type = headerType_;
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater_, ViewGroup container_, Bundle savedInstanceState_)
    {

    	View rootView;
    	// Main gets its own layout, the two calendar types share one, and detail and favorite
    	// share one. NormalHeader, or any other value, falls back to the normal layout.
    	if ( _type == HeaderType_MainHeader ) {
        	rootView = inflater_.inflate( R.layout.layout_header_main, container_, false );
    	} else if ( _type == HeaderType_CalendarHeader || _type == HeaderType_CalendarSyncHeader ) {
    		rootView = inflater_.inflate( R.layout.layout_header_calendar, container_, false );
    	} else if ( _type == HeaderType_DetailHeader || _type == HeaderType_FavoriteHeader ) {
    		rootView = inflater_.inflate( R.layout.layout_header_detail, container_, false );
    	} else {
    		rootView = inflater_.inflate( R.layout.layout_header_normal, container_, false );
    	}
    	
    	return rootView;

    }
    
    @Override
    public void onActivityCreated( Bundle savedInstanceState_ )
    {
    	super.onActivityCreated( savedInstanceState_ );
        // Buttons and title are wired only on a fresh creation, not when restoring from saved
        // state.
        if ( savedInstanceState_ == null ) {
        	
        	// These three types get a back button that returns to the previous screen. Detail and
        	// favorite headers bind their own below, and the main header gets none.
        	if ( _type == HeaderType_NormalHeader || _type == HeaderType_CalendarHeader || _type == HeaderType_CalendarSyncHeader) {
	        	backButton = (Button)getView().findViewById( R.id.button1 );
	        	backButton.setVisibility( Button.VISIBLE );
	        	//Header Back Button
	    		backButton.setOnClickListener(new View.OnClickListener() {
	    			@Override
	    			public void onClick(View arg0) {
						FlowManager.getInstance().gotoPrevView();
	    			}
	    			
	    		});
        	}
        	
	        _title = (TextView)getView().findViewById( R.id.title );
	        // _titleText is null unless setTitle ran before this point.
	        _title.setText(_titleText);
	        if ( _type == HeaderType_CalendarHeader ) {
	        	// Header Sync Calendar
	    		Button syncButton = (Button)getView().findViewById( R.id.button2 );
	    		syncButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						FlowManager.getInstance().gotoNextView( new ScreenDataCalandarSync() );
					} 
				});
	        } else if ( _type == HeaderType_CalendarSyncHeader ) {
	        	// Header Sync Calendar
	    		Button syncButton = (Button)getView().findViewById( R.id.button2 );
				syncButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Sync runs only when CalendarView has an account name; otherwise the
						// click does nothing.
						if (CalendarView.accountName != null)
			            	CalendarView.SyncCalendar();
					}
				});
	        } else if ( _type == HeaderType_DetailHeader ) {
	        	
	        	backButton = (Button)getView().findViewById( R.id.button1 );
	        	backButton.setVisibility( Button.VISIBLE );
	        	//Header Back Button
	        	if ( ScreenDataList._isGurbani ) {
	        		// Gurbani detail screens use the details typeface for the title.
	        		_title.setTypeface( Globals.getInstance().getDetailsTypeface() );
	        	}
	    		backButton.setOnClickListener(new View.OnClickListener() {
	    			@Override
	    			public void onClick(View arg0) {
						FlowManager.getInstance().gotoPrevView();
	    			}
	    		});
	    		
	    		//Header Language Settings Button
	    		languageSettingsButton = (Button)getView().findViewById( R.id.button2 );
	    		languageSettingsButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The dialog opens only while the current screen data is a
						// ScreenDataDetails.
						if ( FlowManager.getInstance().fetchCurrentScreenData() instanceof ScreenDataDetails )
							MultipleChoiceAlertBox();
					}
				});
	        } else if (_type == HeaderType_FavoriteHeader ) {
	        	
	        	backButton = (Button)getView().findViewById( R.id.button1 );
	        	backButton.setVisibility( Button.VISIBLE );
	        	//Header Back Button
	    		backButton.setOnClickListener(new View.OnClickListener() {
	    			@Override
	    			public void onClick(View arg0) {
						FlowManager.getInstance().gotoPrevView();
					}
	    			
	    		});
	    		
	    		editFavoriteButton = (Button)getView().findViewById( R.id.button2 );
	    		editFavoriteButton.setText("Edit");
	    		//Edit Favorite Button
	    		editFavoriteButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// The button's label doubles as the toggle state. Edit switches editable
						// mode on and shows Done, and Done switches it off. The adapter is told to
						// redraw in either case.
						if (editFavoriteButton.getText().equals("Edit")) {
							editFavoriteButton.setText("Done");
							EditFavoriteList();
							Globals._editableMode = true;
						} else {
							editFavoriteButton.setText("Edit");
							Globals._editableMode = false;
						}
						FavScreenAdapter.notifyAdapterForDataSetChanged();
					}
				});
	        }
        }
    }

    private void EditFavoriteList() {
    }

	/**
	 * Shows the display options dialog. Its items are multiLabels or gurbaniLabels depending on
	 * ScreenDataList._isGurbani, and their checked state comes from tempItemChecked.
	 */
	private void MultipleChoiceAlertBox () {
		final LanguageSettingsDS langSettings = DataContainer.getInstance().getLanguageSettingsDS();

		// The pending array is seeded from selectVal, then the background and frame entries are
		// overwritten with the saved switches. In Gurbani mode those switches sit at 0 and 1;
		// otherwise they sit at Globals.BG_POS and FRAME_POS.
		if (tempItemChecked == null) {
			tempItemChecked = new boolean [langSettings.selectVal.length];
			for (int i = 0; i < tempItemChecked.length; i++) {
				tempItemChecked[i] = langSettings.selectVal[i];
			}
			if (!ScreenDataList._isGurbani) {
				tempItemChecked[Globals.BG_POS] = Globals.getInstance()._settings.getBoolean("backgroundSwitch", false);
				tempItemChecked[Globals.FRAME_POS] = Globals.getInstance()._settings.getBoolean("frameSwitch", false);
			} else {
				tempItemChecked[0] = Globals.getInstance()._settings.getBoolean("backgroundSwitch", false);
				tempItemChecked[1] = Globals.getInstance()._settings.getBoolean("frameSwitch", false);
			}
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());  
		builder.setTitle("Multiple Choice");  
		String[] options;
		if (!ScreenDataList._isGurbani) {
			options = langSettings.multiLabels;
		} else {
			options = langSettings.gurbaniLabels;
		}
		builder.setMultiChoiceItems(
			options,
			tempItemChecked, 
			new DialogInterface.OnMultiChoiceClickListener () {

				@Override
				public void onClick(DialogInterface dialog_, int which_,
						boolean isChecked_) {
					// This is the same array passed to setMultiChoiceItems, so each tick lands in
					// the pending choices.
					tempItemChecked[which_] = isChecked_;
					tempIndex = which_;
					
					// Only the multi-language options 0, 1 and 2 are languages; the Gurbani options
					// are the background and frame switches.
					if (_type == HeaderType_DetailHeader && !ScreenDataList._isGurbani) {
						// Each bracket is false only when both of its two languages are off, so
						// the whole test holds only when all three are unchecked. Example: with
						// Gurumukhi and Roman already off, unchecking English makes every
						// bracket's negation true, so that item is set back to true and a toast is
						// shown.
						if ( (!(tempItemChecked[Globals.GURUMUKHI_POS] | tempItemChecked[Globals.ROMAN_POS])) && (!(tempItemChecked[Globals.ROMAN_POS] | tempItemChecked[Globals.ENGLISH_POS])) && (!(tempItemChecked[Globals.ENGLISH_POS] | tempItemChecked[Globals.GURUMUKHI_POS])) ) {
							tempItemChecked[which_] = true;
							Toast.makeText(getActivity(), "Atleast One Language should be selected!", Toast.LENGTH_SHORT).show();
						}
					}
				}
	        
			}
		);  
		builder.setPositiveButton(
			"Set", 
			new DialogInterface.OnClickListener () {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// In non-Gurbani mode, Set copies every pending entry into selectVal, persists
					// only backgroundSwitch and mirrors it into the font settings, then refreshes
					// the detail list.
					SharedPreferences.Editor editor = Globals.getInstance()._settings.edit();
					if (!ScreenDataList._isGurbani) {
						for (int i = 0; i < tempItemChecked.length; i++) {
							langSettings.selectVal[i] = tempItemChecked[i];
						}
						editor.putBoolean("backgroundSwitch", tempItemChecked[Globals.BG_POS]);
						editor.commit();
						DataContainer.getInstance().getFontSettingsDS().backgroundSwitch = tempItemChecked[Globals.BG_POS];
						// The background image is hidden when the switch is on and shown when it
						// is off. The value is read back from the committed preference.
						if (Globals.getInstance()._settings.getBoolean("backgroundSwitch", false)) {
							DetailScreenContext.imageViewBackground.setVisibility(ImageView.INVISIBLE);
						} else {
							DetailScreenContext.imageViewBackground.setVisibility(ImageView.VISIBLE);
						}					
						
	
						DetailScreenContext.updateList();
					} else {
						// In Gurbani mode, Set stores the two switches from entries 0 and 1 and
						// leaves selectVal untouched.
						editor.putBoolean("backgroundSwitch", tempItemChecked[0]);
						editor.putBoolean("frameSwitch", tempItemChecked[1]);
						editor.commit();
						DataContainer.getInstance().getFontSettingsDS().backgroundSwitch = tempItemChecked[0];
						DataContainer.getInstance().getFontSettingsDS().frameSwitch = tempItemChecked[1];
						if (Globals.getInstance()._settings.getBoolean("backgroundSwitch", false)) {
							DetailScreenContext.imageViewBackground.setVisibility(ImageView.INVISIBLE);
						} else {
							DetailScreenContext.imageViewBackground.setVisibility(ImageView.VISIBLE);
	
						}					
						// The frame works the other way round: it is shown when frameSwitch is on
						// and hidden when it is off.
						if (Globals.getInstance()._settings.getBoolean("frameSwitch", false)) {
							DetailScreenContext.imageViewFrame.setVisibility(ImageView.VISIBLE);
						} else {
							DetailScreenContext.imageViewFrame.setVisibility(ImageView.INVISIBLE);
						}					
					}
				}
			});
		builder.setNegativeButton(
				"Cancel", 
				new DialogInterface.OnClickListener () {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Discards unsaved choices: the next opening builds the pending array again
						// from selectVal and the saved switches.
						tempItemChecked = null;
						dialog.dismiss();
					}
				});
		builder.setNeutralButton(
			"Font Settings", 
			new DialogInterface.OnClickListener () {
		
				@Override
				public void onClick(DialogInterface dialog, int which) {	
					// manageFooter only repaints the tabs, so the settings tab is marked pressed
					// here to match the screen opened next.
					FooterContext.manageFooter(3);
					FlowManager.getInstance().gotoNextView( new ScreenDataSettings() );
				}
			}
		);
		AlertDialog alert = builder.create();  
		alert.show();  
	} 

	
	// As the header is common for all the screens, setting the title for that screens should be handled by the screen that is calling the Header
	public void setTitle( String title_ )
	{
		_titleText = title_;
	}
	
	public void showBackBtn(boolean showBack_) {
		showBackBtn = showBack_;
	}

	
}
