package com.quadelio.mysikhi.data.appSettingsData;

import android.text.TextUtils;

import com.quadelio.mysikhi.data.ListNameDAO;
import com.quadelio.mysikhi.data.ListNameDS;
import com.quadelio.mysikhi.data.favsettings.FavSettingsDAO;
import com.quadelio.mysikhi.data.favsettings.FavSettingsDS;
import com.quadelio.mysikhi.utility.FileSaveUtility;

import java.io.FileNotFoundException;
import java.util.ArrayList;

import org.xml.sax.InputSource;

/**
 * Singleton container for xml file data
 */
public class DataContainer {

	/**
	 * volatile is needed for the double-checked locking in getInstance, so no thread sees a partly
	 * built instance.
	 */
	private static volatile DataContainer _instance = null;

	private DataContainer() {
		list = null;
		list_G = null;
		_fontSettingsDS  = new FontSettingsDS();
		_langSettingsDS = new LanguageSettingsDS();
		_listDataDS = new ListDataDS();
	}

	public static DataContainer getInstance() {
		if (_instance == null) {
			synchronized (DataContainer.class) {
				if (_instance == null) {
					_instance = new DataContainer();
				}

			}
		}
		return _instance;
	}

	/** Method purges the instance of the DataContainer */
	public static void purgeInstance() {
		// The next getInstance call builds a new container with default font and language settings
		// and no lists.
		_instance = null;
	}

	private FavSettingsDS _favSettingsDS;
	private ListNameDS _listNameDS;

	/** Object contains the font settings */
	private FontSettingsDS _fontSettingsDS;

	public FontSettingsDS getFontSettingsDS() {
		return _fontSettingsDS;
	}

	public LanguageSettingsDS getLanguageSettingsDS() {
		return _langSettingsDS;
	}

	/** Object contains the language settings */
	private LanguageSettingsDS _langSettingsDS;


	private ArrayList<ListDataDS> list = null;
	private ArrayList<ListDataDS> list_G = null;
	private ListDataDS _listDataDS;

	public void initListData_ML(String[] listLabels) {		//Function to initiate the ML list
		// Replaces the ML list, and every entry starts unstarred.
		list = new ArrayList<ListDataDS>(listLabels.length);
		for (int i = 0; i < listLabels.length; i++) {
			ListDataDS listData = new ListDataDS();
			listData.labelName = listLabels[i];
			listData.isStarred = false;
			list.add(listData);
		}
	}
	public ArrayList<ListDataDS> getList_ML() {
		return list;	//Return the ML List
	}

	public ListDataDS getListItem_ML(int index) {
		return list.get(index); 
	}

	public void updateListData_ML(int index, boolean value) {
		// Changes the parsed favourite settings, not list, and the index follows the order of
		// <multi> entries in the file. getFavSettings returns null until parseFavSettings has
		// stored a result.
		getFavSettings()._multi.get(index).starred = value;
		saveSettings();

	}

	public void initListData(String[] listLabels_G, String[] listLabels_ML ) {		//init the Gurbani and ML lists
		list_G = new ArrayList<ListDataDS>(listLabels_G.length);
		list = new ArrayList<ListDataDS>(listLabels_ML.length);
		// Both branches produce the same two lists. Equal lengths only let one loop fill both.
		if(listLabels_G.length == listLabels_ML.length){
			for (int i = 0; i < listLabels_G.length; i++) {
				ListDataDS listData_G = new ListDataDS(); //Creation for Gurbani Panel
				listData_G.labelName = listLabels_G[i];
				listData_G.isStarred = false;
				list_G.add(listData_G);
				ListDataDS listData = new ListDataDS();	 //Creation for ML Panel
				listData.labelName = listLabels_ML[i];
				listData.isStarred = false;
				list.add(listData);

			}
		}
		else 
		{
			for (int i = 0; i < listLabels_G.length; i++) {
				ListDataDS listData_G = new ListDataDS(); //Creation for Gurbani Panel
				listData_G.labelName = listLabels_G[i];
				listData_G.isStarred = false;
				list_G.add(listData_G);
			}
			for (int i = 0; i < listLabels_ML.length; i++) {
				ListDataDS listData = new ListDataDS();	 //Creation for ML Panel
				listData.labelName = listLabels_ML[i];
				listData.isStarred = false;
				list.add(listData);
			}
		}
		// Writes both lists with every star cleared and then reparses the file, so the favourite
		// settings match the freshly set labels.
		createXMLData();
	}

	public ArrayList<ListDataDS> getList_Gurbani() {
		return list_G;  // Return the Gurbani List
	}

	public ListDataDS getListItem_Gurbani(int index) {
		return list_G.get(index);
	}

	public void updateListData_Gurbani(int index, boolean value) {
		getFavSettings()._gurbani.get(index).starred = value;
		saveSettings();

	}

	/**
	 * Each entry's position becomes its id. For example, the third Gurbani label is written as
	 * <Element id='2' label= '...' starred='false'/>. Labels are escaped, so an apostrophe or an
	 * ampersand in one keeps the file well formed.
	 */
	public void createXMLData() { //function to create xml using the stored data in DataContainer
		String tempData;
		String tempDataG = "<gurbani>\n";
		for(int i = 0;i<list_G.size();i++){
			tempData = "<Element id='"+i+"' label= '"+TextUtils.htmlEncode(list_G.get(i).labelName)
					+"' starred='"+list_G.get(i).isStarred+"'/>\n";
			tempDataG+= tempData;
		}
		String tempDataML = "<multi>\n";
		for(int i = 0;i<list.size();i++){
			tempData = "<Element id='"+i+"' label= '"+TextUtils.htmlEncode(list.get(i).labelName)
					+"' starred='"+list.get(i).isStarred+"'/>\n";
			tempDataML+= tempData;
		}
		String text  = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<root>\n"+tempDataG+"</gurbani>\n"+
				tempDataML+"</multi>\n</root>";
		try {
			FileSaveUtility.saveData(text);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// A failed save is only logged, and this reparse then reads whatever file already exists.
		parseFavSettings();
	}

	/**
	 * Stores the favourite settings
	 */
	public void setFavSettings(FavSettingsDS _data) 
	{
		_favSettingsDS = _data;
	}

	public FavSettingsDS getFavSettings(){
		return _favSettingsDS;
	}

	/**
	 *  Set a list name. Use this method to store a list name
	 */
	public void setListName(ListNameDS _data){
		_listNameDS = _data;
	}

	public ListNameDS getListName(){
		return _listNameDS;
	}

	public void parseFavSettings() {
		try {
			FavSettingsDAO.fillFavSettings();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void parseListName(InputSource isrc){
		try {
			ListNameDAO.fillListName(isrc);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the same layout as createXMLData but reads from the parsed settings, so star changes
	 * from updateListData_* reach the file. Both _gurbani and _multi must be non-null.
	 */
	public void saveSettings(){ //Writes the Fav Settings data back as xml
		String tempData;
		String tempDataG = "<gurbani>\n";
		for(int i = 0;i<_favSettingsDS._gurbani.size();i++){
			tempData = "<Element id='"+i+"' label= '"+TextUtils.htmlEncode(_favSettingsDS._gurbani.get(i).name)
					+"' starred='"+_favSettingsDS._gurbani.get(i).starred+"'/>\n";
			tempDataG+= tempData;
		}
		String tempDataML = "<multi>\n";
		for(int i = 0;i<_favSettingsDS._multi.size();i++){
			tempData = "<Element id='"+i+"' label= '"+TextUtils.htmlEncode(_favSettingsDS._multi.get(i).name)
					+"' starred='"+_favSettingsDS._multi.get(i).starred+"'/>\n";
			tempDataML+= tempData;
		}
		String text  = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<root>\n"+tempDataG+"</gurbani>\n"+
				tempDataML+"</multi>\n</root>";
		try {
			FileSaveUtility.saveData(text);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

	}
}
