/*
 * Binds the parsed calendar events to list rows. Each row shows the event text and a check image
 * drawn from the static _checkBoxStatus array, which the screen fragment allocates and updates.
 * The constructor sizes its per-row arrays from CalendarDataParser._events and records which
 * positions start a new month. getView gives those rows a titled layout showing the month name and
 * year.
 */
package com.quadelio.mysikhi.calander;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadelio.mysikhi.R;

import java.util.Vector;

public class CustomCalendarSyncAdapter extends ArrayAdapter<CalendarEvent> {
	private final Activity context;
	public static boolean[] _checkBoxStatus;
	public Data _data[];
	private Vector<Integer> _firstEventsOfMonth = new Vector<Integer>();
	private String[]_months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "July", "Aug", "Sep", "Oct", "Nov", "Dec"};
	public static ViewHolder _viewHolder[];

	public CustomCalendarSyncAdapter(Activity context, Vector<CalendarEvent> events) {
		super(context, R.layout.rowlayout, events);
		this.context = context;
		_data = new Data[CalendarDataParser._events.size()];
		_viewHolder = new ViewHolder[CalendarDataParser._events.size()];
		for (int i = 0; i < CalendarDataParser._events.size(); i++)
		{
			_data[i] = new Data();
			_viewHolder[i] = new ViewHolder();
		}
		findFirstEventsOfMonth();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Data data = _data[position];
		ViewHolder viewHolder = new ViewHolder();
		View v;
		
		if (checkIfFirstEventOfMonth(position) == false) {
			v = inflater.inflate(R.layout.layout_calendar_list_item_untitled, parent, false);

		} else {
			v = inflater.inflate(R.layout.layout_calendar_list_item_titled, parent, false);
			viewHolder.textTitle = (TextView) v.findViewById(R.id.textView1);
			// month is 1-based: month 3 reads index 2 and gives Mar followed by the parsed year.
			viewHolder.textTitle.setText((_months[CalendarDataParser._events.get(position).month - 1]) + " " + CalendarDataParser.year);
			data.textTitle = (String) viewHolder.textTitle.getText();
		}
		viewHolder.text = (TextView) v.findViewById(R.id.textView2);
		viewHolder.text.setText(CalendarDataParser._events.get(position).event);
		
		
		viewHolder.checkBox  =  (ImageView) v.findViewById(R.id.imageView1);
		// The image always follows _checkBoxStatus, so changing a flag and calling
		// notifyDataSetChanged redraws the row.
		handleCheckBox(viewHolder.checkBox, _checkBoxStatus[position]);
		
		if (CalandarSyncScreenContext.checkBox.isChecked() == false) {
			CalandarSyncScreenContext.checkBox.setBackgroundResource(R.drawable.checkbox_unselected);
		} else {
			CalandarSyncScreenContext.checkBox.setBackgroundResource(R.drawable.checkbox_selected);
		}

		return v;
	}
	
	// find which CalendarEvent is the first event of the month to add the corresponding month title header to that event
	private void findFirstEventsOfMonth() {
		int check = 0;

		for (int i = 0; i < CalendarDataParser._events.size(); i++) {

			CalendarEvent currentEvent = CalendarDataParser._events.get(i);

			// check goes up by one on each match. For months 1,1,2,3 it starts at 0, so positions
			// 0, 2 and 3 are marked as first of their month.
			if (currentEvent.month != check) {
				_firstEventsOfMonth.add(i);
				check++;
			}

		}
	}

	private boolean checkIfFirstEventOfMonth(int position) {
		for (int i = 0; i < _firstEventsOfMonth.size(); i++) {
			if (position == _firstEventsOfMonth.get(i)) {
				return true;
			}
		}
		return false;
	}


	/**
	 * Used by both getView and the fragment's row click handler, so both draw the same selected or
	 * unselected drawable.
	 */
	public static void handleCheckBox(ImageView checkBox, boolean checkStatus) {
		if (checkStatus == false) {
			checkBox.setBackgroundResource(R.drawable.checkbox_unselected);
		} else {
			checkBox.setBackgroundResource(R.drawable.checkbox_selected);
		}
		
	}

	private static class ViewHolder {
		public ImageView checkBox;
		public TextView text;
		public TextView textTitle;
		public ImageView imageTitle;
		public  RelativeLayout titleLayout;
	}
}
