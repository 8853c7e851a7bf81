package com.quadelio.mysikhi.context.list;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadelio.mysikhi.R;
import com.quadelio.mysikhi.data.appSettingsData.DataContainer;
import com.quadelio.mysikhi.data.screenData.ScreenDataList;
import com.quadelio.mysikhi.globals.Globals;

/**
 * This class is responsible to set the Custom row layout which contains 2 column
 * TextView and Imageview as well as to map the data to that row layout.
 */
public class ListScreenCustomAdapter extends ArrayAdapter<String> {
	  private final Activity context;

	  /*
	   * Following are used to update the star in the UI.
	   */
	  public ImageView image;
	  
	  /*
	   * Following are used to update the item title.
	   */
	  public TextView text;
	  
	  /**
	   * The names array only sets getCount(). getView takes the text from the favourite settings,
	   * so every position must exist in _gurbani or _multi.
	   */
	  public ListScreenCustomAdapter(Activity context, String[] names) {
	    super(context, R.layout.rowlayout, names);
	    this.context = context;
	  } 
	  
	  @Override
	  public View getView(final int position, View convertView, ViewGroup parent) {
	    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    View rowView = inflater.inflate(R.layout.rowlayout, parent, false);
	    
	    /*
	     * text is the item title
	     * image is the custom star can't use default android:onClick 
	     * since we are using custom row layout. 
	     */
	    text = (TextView) rowView.findViewById(R.id.label);
	    // The text and image fields always hold the views of the row built most recently, not of
	    // any given row.
	    image = (ImageView) rowView.findViewById(R.id.imageView1);
	   
	    if(ScreenDataList._isGurbani)
	    {
	    	text.setText(DataContainer.getInstance().getFavSettings()._gurbani.get(position).name);
		    // The Gurbani typeface is loaded from assets on every getView call and is applied only
		    // to Gurbani rows.
		    Typeface tf = Typeface.createFromAsset(Globals.getInstance().getAssetManager(),"gurbaniwt.ttf");
		    text.setTypeface(tf);
		    if(!DataContainer.getInstance().getFavSettings()._gurbani.get(position).starred)
		    	image.setImageResource(android.R.drawable.star_big_off);
		    else
		    	image.setImageResource(android.R.drawable.star_big_on);
	    }
	    else{
	    	text.setText(DataContainer.getInstance().getFavSettings()._multi.get(position).name);
	    	if(!DataContainer.getInstance().getFavSettings()._multi.get(position).starred)
		    	image.setImageResource(android.R.drawable.star_big_off);
		    else
		    	image.setImageResource(android.R.drawable.star_big_on);
	    }
	    
	    /*
	     * When clicker on star update the list data to keep track changes.
	     * Also refresh the adapter so star gets updated in UI.
	     */
	    image.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The listener flips the stored star for the position captured when this row was
				// built.
				if(ScreenDataList._isGurbani)
			    {
					if(DataContainer.getInstance().getFavSettings()._gurbani.get(position).starred)
						DataContainer.getInstance().updateListData_Gurbani(position, false);
					else
						DataContainer.getInstance().updateListData_Gurbani(position, true);
			    }
			    else{
			    	if(DataContainer.getInstance().getFavSettings()._multi.get(position).starred)
			    		DataContainer.getInstance().updateListData_ML(position, false);
					else
						DataContainer.getInstance().updateListData_ML(position, true);
			    }
				
				// The list is redrawn so that getView reads the new starred value and swaps the
				// star drawable.
				notifyAdapterForDataSetChanged();
			}
		});
	    
	    return rowView;
	  }

	  /*
	   * Notify adapter for the Datasets changes.
	   */
	  private void notifyAdapterForDataSetChanged(){
		  notifyDataSetChanged();
	  }
}
