package com.quadelio.mysikhi.utility;

import android.content.Context;
import android.util.Log;

import com.quadelio.mysikhi.globals.Globals;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class FileSaveUtility {
	private static Context c = Globals.getInstance().getApplicationContext();

	/***
	 * @category FileSaveUtility Method to Save data to a file on the device
	 *           path : external storage directory
	 *           filename: "favData.xml"
	 */
	public static void saveData(String xmlData) throws FileNotFoundException {

		// Writes xmlData to favData.xml in external storage and replaces any earlier contents.
		// Failures are logged, not thrown.
		if (!Globals.getInstance().getFile().exists()) {
			try {
				Globals.getInstance().getFile().createNewFile();
			} catch (IOException e) {
				Log.e("IOException", "exception in createNewFile() method");
			}
		}

		// we have to bind the new file with a FileOutputStream

		FileOutputStream fileos = null;
		try {
			fileos = new FileOutputStream(Globals.getInstance().getFile());

		} catch (FileNotFoundException e) {
			Log.e("FileNotFoundException", "can't create FileOutputStream");
		}

		// The stream could not be opened, so nothing is written.
		if (fileos == null) {
			return;
		}

		// Encodes with the platform default charset.
		OutputStreamWriter osw = new OutputStreamWriter(fileos);

		try {
			osw.write(xmlData);
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		try {
			// Flushes buffered characters to the file before the writer is closed.
			osw.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			osw.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

	}
}
