/*
 * A list fragment that shows either the Gurbani titles or the multi-language titles from the
 * shared Globals arrays, in a star-able row adapter. On first creation it fills those arrays from
 * the R.raw resource names and an inline XML list if either is still null. It then makes sure the
 * favourites data in DataContainer exists before the adapter reads it. A row click records the
 * position in ScreenDataList, sets the details header from getHeaderText and hands a new details
 * screen to FlowManager.
 */
package com.quadelio.mysikhi.context.list;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.quadelio.mysikhi.R;
import com.quadelio.mysikhi.data.ListNameDS;
import com.quadelio.mysikhi.data.appSettingsData.DataContainer;
import com.quadelio.mysikhi.data.screenData.ScreenDataDetails;
import com.quadelio.mysikhi.data.screenData.ScreenDataList;
import com.quadelio.mysikhi.flowManager.FlowManager;
import com.quadelio.mysikhi.globals.Globals;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.Vector;

import org.xml.sax.InputSource;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * List screen showing either the Gurbani titles or the multi-language titles.
 * Clicking an item opens the details screen for it.
 */
public class ListScreenContext extends ListFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.layout_list_screen, container, false);
        
        return rootView;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
	    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    
    	// All list setup runs only on a fresh creation; when a saved state bundle is passed in, no
    	// adapter or click listener is set here.
    	if(savedInstanceState == null){
		    // load the list names from the raw resources if not loaded yet
			if(Globals.getInstance().lang_G == null || Globals.getInstance().lang_ML == null)
				listRaw();
			
			// The temp_ copies feed the favourites seeding below, while values and values_G feed
			// the adapter; all four must match their source arrays in length.
			String[] temp_G = new String[Globals.getInstance().lang_G.length];
			String[] temp_ML = new String[Globals.getInstance().lang_ML.length]; 
			
			String[] values = new String[Globals.getInstance().lang_ML.length];
			String[] values_G = new String[Globals.getInstance().lang_G.length];
			
			for(int cnt = 0; cnt < Globals.getInstance().lang_ML.length; cnt++){
				values[cnt] = Globals.getInstance().lang_ML[cnt];
				
				// Only the first character is upper-cased, for example "morning prayer" becomes
				// "Morning prayer"; substring(0, 1) throws on an empty name, so every entry must
				// be non-empty.
				String capitalizeOne = Globals.getInstance().lang_ML[cnt].substring(0, 1).toUpperCase();
		    	String capitalizeRest = Globals.getInstance().lang_ML[cnt].substring(1, Globals.getInstance().lang_ML[cnt].length());
		    	String capitalizedWORD = capitalizeOne + capitalizeRest;
		    	
				temp_ML[cnt] = capitalizedWORD;
			}
			
			for(int cnt = 0; cnt < Globals.getInstance().lang_G.length; cnt++){
				values_G[cnt] = Globals.getInstance().lang_G[cnt];
				temp_G[cnt] = Globals.getInstance().lang_G[cnt];
			}
			
			// The favourites list data is seeded from these titles only while the file returned by
			// Globals.getFile() does not exist yet.
			if(!Globals.getInstance().getFile().exists()) {
				DataContainer.getInstance().initListData(temp_G, temp_ML);
			}
		
			// The adapter's getView reads getFavSettings()._gurbani or _multi for each row, so the
			// settings must be loaded before setListAdapter.
			if(DataContainer.getInstance().getFavSettings() == null){
				DataContainer.getInstance().parseFavSettings();
			}
			
		    ListView lv = (ListView) getView().findViewById(android.R.id.list);
		    lv.setDivider(null);
		    
		    ListScreenCustomAdapter adapter;
		    
		    // The array passed here sets the number of rows, but each row's text and star come
		    // from the favourites list at the same position, so that list needs at least as many
		    // entries.
		    if(ScreenDataList._isGurbani){
		    	adapter = new ListScreenCustomAdapter(getActivity(), values_G);
		    }
		    else{
		    	adapter = new ListScreenCustomAdapter(getActivity(), values);
		    }
		    setListAdapter(adapter);
		    
		    getListView().setOnItemClickListener(new OnItemClickListener() {
		        @Override
		        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
		            Log.i("ITEM : ", "Item Clicked at pos : " + position);
		            
		            // The shared static position is stored before the details screen is built and
		            // before navigation.
		            ScreenDataList._pos = position;
		            
		            /*
		             * Set the Details Screen Title
		             */
		            if(!ScreenDataList._isGurbani){
		            	Globals._detailScreenHeaderTitle = getHeaderText(position);
		            }
		            else{
		            	Globals._detailScreenHeaderTitle = getHeaderText(position);
		            }
		            
		            ScreenDataDetails ds = new ScreenDataDetails();
		            
		            FlowManager.getInstance().gotoNextView(ds);
		        }
		    });
    	}
  }
    
    /**
     * Builds lang_ML and lang_G from the names of the fields of R.raw, read by reflection in the
     * order getFields returns them.
     */
    public void listRaw() {

        Field[] fields = R.raw.class.getFields();
        // The arrays are sized from the field count minus fixed offsets, for example 60 fields
        // give 38 ML slots and 41 G slots.
        Globals.getInstance().lang_ML = new String[fields.length-22];
        Globals.getInstance().lang_G = new String[fields.length-19];
        // With 60 fields dub is 29, so an "e_" field at index 35 is written to lang_ML[6].
        int dub = fields.length/2-1;

        for (int count = 0; count < fields.length; count++) {
            if(fields[count].getName().startsWith("e_")){
                // The two-character prefix is dropped, then underscores become spaces.
                Globals.getInstance().lang_ML[count%(dub)] = fields[count].getName().substring(2);
                Globals.getInstance().lang_ML[count%(dub)] = Globals.getInstance().lang_ML[count%(dub)].replace("_"," ");
            }
            else if(fields[count].getName().startsWith("g_")){
                if(Globals.getInstance().lang_G[count%(dub)]==null) {
                    // "g_" names are placed at index count-18; the substring(5) assignment on the
                    // next lines replaces the earlier values, so only the name from its fifth
                    // character on is kept.
                    Globals.getInstance().lang_G[count-18] = fields[count].getName();
                    Globals.getInstance().lang_G[count-18] = Globals.getInstance().lang_G[count-18].replace("_"," ");
                    Globals.getInstance().lang_G[count-18] = fields[count].getName().substring(5);
                }
                else {
                    Globals.getInstance().lang_G[count-18] = fields[count].getName().substring(5);
                }
            }
            else {

            	// Any field without an "e_" or "g_" prefix opens the raw resource at index _pos+18
            	// by name, and the whole parse below runs once for each such field.
            	InputStream is = getResources().openRawResource(getResources().getIdentifier(fields[ScreenDataList._pos+18].getName(),
                        "raw", "com.quadelio.mysikhi"));

                try {
                    new InputSource(new InputStreamReader(is, "utf-8"));
                    is.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                    // A read failure skips to the next field without parsing.
                    continue;
                }
                
                XmlPullParserFactory factory;

                XmlPullParser parser = null;
                try {
                    factory = XmlPullParserFactory.newInstance();

                    parser = factory.newPullParser();
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                }
                try {
                    ListNameDS listName = null; 
                    
                    // The input is a fixed inline list of 21 string elements with no whitespace
                    // between tags, so each TEXT event is one title.
                    parser.setInput(new StringReader("<list><string>Akwl ausqiq</string><string>An\u00b5du swihb</string><string>Ardws </string><string>AwrqI</string><string>Awsw dI vwr</string><string>bwrh mwhw  </string><string>bsMq kI vwr  </string><string>cMfI dI vwr </string><string>cOpeI swihb</string><string>duK BMjnI swihb</string><string>jwpu swihb</string><string>jpujI swihb   </string><string>soihlw </string><string>lwvNw</string><string>pYNqIs A`KrI</string><string>rwg mwlw </string><string>rhrwis swihb   </string><string>slok mhlw 9  </string><string>Sbd hzwry   </string><string>suKmnI swihb </string><string>q\u00cd pRswid sv`Xy</string></list>"));

                    // An existing ListNameDS from DataContainer is reused, so later passes keep
                    // appending to the same vector.
                    listName = DataContainer.getInstance().getListName();
                    int eventType = parser.getEventType();

                    while (eventType != XmlPullParser.END_DOCUMENT){

                        switch (eventType){
                            case XmlPullParser.START_DOCUMENT:
                                break;
                            case XmlPullParser.START_TAG:
                                break;
                            case XmlPullParser.END_TAG:
                                break;
                            case XmlPullParser.TEXT:
                            	if(listName == null){
                                    listName = new ListNameDS();
                                    listName._listName = new Vector<String>();
                                }
                            	listName._listName.addElement(parser.getText());

                            	int pos = listName._listName.size()-1;
                                // Only while the vector holds fewer than 22 entries does the text
                                // overwrite lang_G at its index, so on the first pass items 0 to
                                // 20 land in lang_G[0] to lang_G[20] and later passes change
                                // nothing there.
                                if(listName._listName.size() < 22) {
                                    System.out.println(parser.getText());
                                    System.out.println(pos);
                                    Globals.getInstance().lang_G[pos] = parser.getText();
                                }
                                break;
                        } //End of switch
                        try {
                            eventType = parser.next();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } //end of while (XmlPullParser.END_DOCUMENT)
                    
                    // The possibly grown list is stored back so the next call or pass continues
                    // from it.
                    DataContainer.getInstance().setListName(listName);
                    
                    System.out.println("End document");

                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                }
            }
        }
    }		
    
    /**
     * Builds the details header for a row; in Gurbani mode it is the lang_G entry at that
     * position.
     */
    public String getHeaderText(int position){
    	String headerText = "";
    	if(ScreenDataList._isGurbani){
    		headerText = Globals.getInstance().lang_G[position];
    	}
    	else{
    		// Build the title from the raw resource name
    		Field[] fields = R.raw.class.getFields();
    		// The row position indexes the R.raw fields directly, so the multi-language row order
    		// must match the field order.
    		String onClickText = fields[position].getName();
    		onClickText = onClickText.substring(2);
    		
    		int len = onClickText.length();
    		String capitalizedWORD = "";
    		for(int cnt=0; cnt<len; cnt++){
    			// Underscores become spaces and the letter at the start of each word has 32
    			// subtracted, which turns an ASCII lowercase letter into uppercase, for example
    			// "e_ab_cd" gives "Ab Cd".
    			if(onClickText.charAt(cnt) == '_')
    				capitalizedWORD += " ";
    			else if (cnt == 0 ||  onClickText.charAt(cnt-1) == '_') //capitalize
    				capitalizedWORD += (char)(onClickText.charAt(cnt) - 32);
    			else
    				capitalizedWORD += onClickText.charAt(cnt);
    		}
    			headerText = capitalizedWORD;
    		}
    	return headerText;
    }
}
