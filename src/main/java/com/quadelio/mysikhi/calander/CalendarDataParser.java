/*
 * Parses the bundled calendar.xml asset with SAX into the static _events list, making one
 * CalendarEvent for each key element and its following string element. fillCalendarData chooses
 * the SAX driver, opens the asset as a UTF-8 reader and passes it to parseXML, which sets this
 * object as the handler and resets _events. During the parse, startElement pushes each tag name,
 * characters gathers the text, and endElement sends that text to saveData based on the tag at the
 * top of the stack.
 */
package com.quadelio.mysikhi.calander;

import com.quadelio.mysikhi.globals.Globals;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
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

public class CalendarDataParser extends  DefaultHandler {

	public static  Vector<CalendarEvent> _events;
	Stack<String> _parentStack;
	final String _keyTag = "key";
	final String _stringTag = "string";
	String _tempString;
	CalendarEvent _tempCalendarEvent;
	/**
	 * Set from the first key parsed and not changed while it is nonzero, so later parses keep the
	 * first year; the adapter shows it in month titles.
	 */
	public static int year = 0;

	public void fillCalendarData() throws Exception{
		CalendarDataParser saxpHandler = new CalendarDataParser();
		// XMLReaderFactory.createXMLReader reads this property and uses the xmlpull SAX2 driver.
		System.setProperty("org.xml.sax.driver", "org.xmlpull.v1.sax2.Driver");
		saxpHandler.parseXML(saxpHandler.readFile());
	}
	
	InputSource  readFile() throws FileNotFoundException{
		InputStream temp = null;
		InputSource is = null;
		try {
			temp = Globals.getInstance().getAssetManager().open("calendar.xml");
		} catch (IOException e) {
			e.printStackTrace();
		}
        InputStream _inputStream = new BufferedInputStream(temp);
        
		try {
			is = new InputSource (new InputStreamReader(_inputStream,"utf-8") );
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return is;
	}

	void parseXML(InputSource is) throws Exception {
		_parentStack = new Stack<String>();
		XMLReader xr = XMLReaderFactory.createXMLReader();
		xr.setContentHandler(this);
		xr.setErrorHandler(this);
		System.out.println("Parsing...");
		// Reset before each parse, so a repeat call replaces the list instead of extending it.
		_events= new Vector<CalendarEvent>();
		try {
			xr.parse(is);
		} finally {
			// Closes the reader even when parsing throws.
			is.getCharacterStream().close();
		}
		System.out.println("Parsed!!!");
		_parentStack = null;
	}

	void printData() {
		for (int i = 0; i< _events.size(); i++) 
			System.out.println("Day  "+ _events.get(i).day + " Month "+ _events.get(i).month + "Event " + _events.get(i).event );
	}


	public void startElement(String uri, String name, String qName, Attributes atts) {
			_parentStack.push(qName);
	}

	public void characters(char ch[], int start, int length) {

		// Text can arrive over several calls, so it is appended to _tempString until the element
		// ends; backslashes, quotes, newlines, carriage returns and tabs are dropped.
		for (int i = start; i < (start + length); i++) {
			switch (ch[i]) {
				case '\\':
				case '"':
				case '\n':
				case '\r':
				case '\t':
					break;
				default: {
					if(_tempString==null)_tempString="";
					_tempString+=ch[i];
				}
					break;
			}
		}

	}

	public void endElement(String uri, String name, String qName) {
			if (!_parentStack.empty()) {
				// The top of the stack is the element that is ending now, because startElement
				// pushed it.
				if (_parentStack.lastElement().equals(_keyTag)){
					saveData(_tempString, true);
				}
				else if (_parentStack.lastElement().equals(_stringTag)) {
					saveData(_tempString, false);
				}
				_tempString = null;
			}
			_parentStack.pop();
	}

	/**
	 * For the key 2014-03-15 with year still 0, the text 2014 builds up before the first dash, and
	 * that dash creates the event and sets year; 03 becomes month at the second dash and 15
	 * becomes day. Once year is set, the digits before the first dash are skipped. A string must
	 * follow its key, because it fills in and appends the event that the key created.
	 */
	public void saveData(String data, Boolean key) {

		if (key) {
			// save Date
			int c = 0;

			String temp = "";
			for (int i = 0; i < data.length(); i++) {
				char ch = data.charAt(i);
				if (ch == '-') {
					c++;
					if (c == 1) {
						_tempCalendarEvent = new CalendarEvent();
						if(year==0)year= Integer.parseInt(temp);
						temp = "";
					} else {
						_tempCalendarEvent.month = Integer.parseInt(temp);
						temp = "";
					}
				} else {
					if(c>=1 || year==0 )temp += ch;
				}
			}
			_tempCalendarEvent.day = Integer.parseInt(temp);
			
		} else {
			_tempCalendarEvent.event = data;
			_events.addElement(_tempCalendarEvent);
		}
	}
}
