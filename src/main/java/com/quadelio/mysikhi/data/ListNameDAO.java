package com.quadelio.mysikhi.data;

import com.quadelio.mysikhi.data.appSettingsData.DataContainer;

import java.util.Stack;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * SAX handler that records the element name of every direct child of a "list" element, in document
 * order.
 */
public class ListNameDAO extends DefaultHandler {

		ListNameDS _data;
		Stack<String> _parentStack;

		final String gurbaniTag = "list";

		/**
		 * All functionality comes in here
		 */
		public static void fillListName(InputSource src) {
			ListNameDAO lnDAO = new ListNameDAO();
			// Selects the XmlPull SAX2 driver as the reader that
			// XMLReaderFactory.createXMLReader() returns, so it must be set before parseXML runs.
			System.setProperty("org.xml.sax.driver", "org.xmlpull.v1.sax2.Driver");
			try {
				lnDAO.parseXML(src);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Runs even when parsing threw, so the container gets whatever was collected before
			// the failure, possibly a ListNameDS whose _listName is still null.
			DataContainer.getInstance().setListName(lnDAO._data);
		}

		/**
		 * Constructor
		 */
		public ListNameDAO() {
			// empty
		}

		/**
		 * Function parses the incoming xml with the help of SAX parser
		 * 
		 * @param inputSrc_
		 * @throws Exception 
		 */
		void parseXML(InputSource inputSrc_) throws Exception {
			_data = new ListNameDS();
			// initate the stack
			_parentStack = new Stack<String>();
			// create the SAX parser
			XMLReader xr = XMLReaderFactory.createXMLReader();
			// you must indicate both handlers
			xr.setContentHandler(this);
			xr.setErrorHandler(this);
			// parse the input stream through the parser
			System.out.println("Parsing...");
			xr.parse(inputSrc_);
			System.out.println("Parsed!!");
			// free the stack
			_parentStack = null;
		}

		/**
		 * Function is called for writing the class data into output stream
		 * 
		 * @param data_
		 */
		void printData(ListNameDS data_) {
			System.out.println(data_.toString());
		}

		/*********************************************************************************************************************
		 * These are the overridden methods by the class
		 *********************************************************************************************************************/
		/**
		 * This is the XML events handler for start element tag; every direct child of
		 * <code>gurbaniTag</code> is stored by its element name
		 */
		@Override
		public void startElement(String uri_, String name_, String qName_, Attributes atts_) {
			// The stack top is the parent's name, so only children of "list" match, and the root
			// and deeper descendants are skipped. For example, <list><a/><b><c/></b></list> yields
			// [a, b].
			if ((!_parentStack.empty()) && (_parentStack.lastElement().equals(gurbaniTag))) {
				// a list entry
				if (_data._listName == null) {
					// Created lazily, so a list with no children leaves _listName null rather than
					// empty.
					_data._listName = new Vector<String>();
				}
				_data._listName.addElement(qName_);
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
