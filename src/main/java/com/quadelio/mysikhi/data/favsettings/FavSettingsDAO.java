package com.quadelio.mysikhi.data.favsettings;

import android.os.Environment;

import com.quadelio.mysikhi.data.appSettingsData.DataContainer;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Stack;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Data Access Object for favourite settings, extending default handler
 */
public class FavSettingsDAO extends DefaultHandler {

		/**
		 * Each parseXML call creates this afresh. Children of <gurbani> fill _gurbani and children
		 * of <multi> fill _multi, in document order.
		 */
		FavSettingsDS _data;
		Stack<String> _parentStack;

		final String gurbaniTag = "gurbani";
		final String multiTag = "multi";

		Gurbani _tempGurbani;
		Multi   _tempMulti ;

		/**
		 * All functionality comes in here
		 */
		public static void fillFavSettings() {
			FavSettingsDAO fsDAO = new FavSettingsDAO();
			// Must be set before parseXML, because XMLReaderFactory picks its reader from this
			// property.
			System.setProperty("org.xml.sax.driver", "org.xmlpull.v1.sax2.Driver");
			try {
				fsDAO.parseXML(fsDAO.readFile());
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Runs even after a failed parse, so the stored settings may be partly filled and
			// either list may still be null.
			DataContainer.getInstance().setFavSettings(fsDAO._data);
		}

		/**
		 * Function responsible for reading in the file
		 */
		InputSource readFile() throws FileNotFoundException {
			InputStream ssStream = null;
			InputSource ssSource = null;
			// Reads favData.xml from the root of external storage and decodes it as UTF-8. A
			// missing file is passed on to the caller.
			File f = new File(Environment.getExternalStorageDirectory(), "favData.xml");
			ssStream = new BufferedInputStream( new FileInputStream(f));
			try {
				ssSource = new InputSource(new InputStreamReader(ssStream, "utf-8") );
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return ssSource;
		}

		/**
		 * Constructor
		 */
		public FavSettingsDAO() {
			// empty
		}

		/**
		 * Function parses the incoming xml with the help of SAX parser
		 * 
		 * @param inputSrc_
		 * @throws Exception 
		 */
		void parseXML(InputSource inputSrc_) throws Exception {
			_data = new FavSettingsDS();
			// initate the stack
			_parentStack = new Stack<String>();
			// create the SAX parser
			XMLReader xr = XMLReaderFactory.createXMLReader();
			// you must indicate both handlers
			xr.setContentHandler(this);
			xr.setErrorHandler(this);
			// parse the input stream through the parser
			System.out.println("Parsing...");
			try {
				xr.parse(inputSrc_);
			} finally {
				inputSrc_.getCharacterStream().close();
			}
			System.out.println("Parsed!!");
			// free the stack
			_parentStack = null;
		}

		/**
		 * Function is called for writing the class data into output stream
		 * 
		 * @param data_
		 */
		void printData(FavSettingsDS data_) {
			System.out.println(data_.toString());
		}

		/*********************************************************************************************************************
		 * These are the overridden methods by the class
		 *********************************************************************************************************************/
		/**
		 * This is the XML events handler for start element tag, we have <code>gurbaniTag</code>
		 * and <code>multiTag</code>
		 */
		@Override
		public void startElement(String uri_, String name_, String qName_, Attributes atts_) {
			// The root arrives with an empty stack and is never stored. Only direct children of
			// gurbani or multi become entries, and deeper elements are skipped.
			if (!_parentStack.empty()) {
				if (_parentStack.lastElement().equals(gurbaniTag)) {
					// our gurbani data
					_tempGurbani = new Gurbani();
					_tempGurbani.name = atts_.getValue("label");
					// Any starred value other than "true" or "false" leaves starred at its default
					// of false. A missing label gives a null name.
					if(atts_.getValue("starred").equals("true")){
						_tempGurbani.starred = true;
					}else if(atts_.getValue("starred").equals("false")){
						_tempGurbani.starred = false;
					}
					// Created lazily, so a section with no children leaves _gurbani null.
					if (_data._gurbani == null) {
						_data._gurbani = new Vector<Gurbani>();
					}
					_data._gurbani.addElement(_tempGurbani);
				} else if (_parentStack.lastElement().equals(multiTag)) {
					// our multi data
					_tempMulti = new Multi();
					_tempMulti.name = atts_.getValue("label");
					// The same starred rule applies as for Gurbani entries.
					if(atts_.getValue("starred").equals("true")){
						_tempMulti.starred = true;
					}else if(atts_.getValue("starred").equals("false")){
						_tempMulti.starred = false;
					}
					// Created lazily, so an empty <multi> leaves _multi null.
					if (_data._multi == null) {
						_data._multi = new Vector<Multi>();
					}
					_data._multi.addElement(_tempMulti);
				}
			}

			// add this node-name to the stack
			_parentStack.push(qName_);
		}

		/**
		 * This is XML events handler for end element tags
		 */
		@Override
		public void endElement(String uri_, String name_, String qName_) {
			// Every start pushes once, so this pop keeps the stack balanced for well-formed input.
			_parentStack.pop(); // remove the node-name from the stack
		}
	}
