package com.quadelio.mysikhi.calander;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import com.quadelio.mysikhi.R;

public class CalandarSyncScreenContext extends  ListFragment
{
	public static CheckBox checkBox;
	private CustomCalendarSyncAdapter adapter;
	protected Object mActionMode;


	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
		// The status array is sized from the parsed event list. After the process is restored
		// this view is made again before the calendar screen has read the list, so it is read here.
		// It holds one flag per row, indexed by list position.
		CalendarView.readCalendar();
		CustomCalendarSyncAdapter._checkBoxStatus = new boolean[CalendarDataParser._events.size()];

		if (!CalendarView.checkCalenderExists() && CalendarView.accountName!=null)
		{
			CalendarView.addCalendar();
		}		
		if (CalendarView.accountName!=null)
		{
			CalendarView.getEvents();
			for (int i = 0;i<	CalendarView.alreadySyncedEvents.size();i++)
			{
				// Each entry of alreadySyncedEvents is used as a row index, so those rows start
				// out checked.
				CustomCalendarSyncAdapter._checkBoxStatus[CalendarView.alreadySyncedEvents.get(i)] = true;
			}	
		}

		View v = inflater.inflate(R.layout.layout_calendar_list_screen, container, false);
		return v;
	}
	
	@Override  
	  public void onActivityCreated(Bundle savedInstanceState){
	    super.onActivityCreated(savedInstanceState);
		// Views, adapter and listeners are set up only on a fresh start, not when restoring from
		// saved state.
		if (savedInstanceState == null) {
			// Kept in a static field because the adapter's getView reads it to repaint this box.
			checkBox = (CheckBox)getView().findViewById(R.id.checkBox1);
			checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					// Unchecking clears every row flag and checking sets them all. The list is
					// then redrawn so each row picks up the new state.
					if (((CheckBox) v).isChecked() == false) {
						v.setBackgroundResource(R.drawable.checkbox_unselected);
						for (int i = 0; i < CalendarDataParser._events.size(); i++) {
							CustomCalendarSyncAdapter._checkBoxStatus[i] = false;
						}
						
					} else {
						v.setBackgroundResource(R.drawable.checkbox_selected);
						for (int i = 0; i < CalendarDataParser._events.size(); i++) {
							CustomCalendarSyncAdapter._checkBoxStatus[i] = true;
						}
						
					}
					adapter.notifyDataSetChanged();
				}
			});
			
			
		    ListView listView = (ListView) getView().findViewById(android.R.id.list);
			listView.setDivider(null);
		    adapter=new CustomCalendarSyncAdapter(getActivity(), CalendarDataParser._events);
		    setListAdapter(adapter);
		    
		    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		        @Override
		        public void onItemClick(AdapterView<?> parent, final View selectedView,
		                                final int position, final long id) {
		        	ImageView checkbox = (ImageView) selectedView.findViewById(R.id.imageView1);
		            // Toggles only this row's flag and repaints its image directly, without
		            // notifying the adapter.
		            if (CustomCalendarSyncAdapter._checkBoxStatus[position] == true){
		            	CustomCalendarSyncAdapter._checkBoxStatus[position] = false;
		            	CustomCalendarSyncAdapter.handleCheckBox(checkbox, false);
		            } else {
		            	CustomCalendarSyncAdapter._checkBoxStatus[position] = true;
		            	CustomCalendarSyncAdapter.handleCheckBox(checkbox, true);
		            }
		        }
		    };
		    // Setting item click listener for the listview
		    listView.setOnItemClickListener(itemClickListener);
		}
	}
	public void syncClick(View v){
	}
}
