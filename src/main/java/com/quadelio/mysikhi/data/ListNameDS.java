/*
 * Holds element names collected from a list and joins them into one string for printing.
 */
package com.quadelio.mysikhi.data;

import java.util.ListIterator;
import java.util.Vector;

public class ListNameDS {

	/**
	 * Stays null until a first name is added, and toString then returns an empty string.
	 */
	public Vector<String> _listName;

	public ListNameDS() {
		//empty
	}
	
	@Override
    public String toString() {
            String text = "";
            if (_listName != null) {
                    ListIterator<String> multiIter = _listName.listIterator();
                    while (multiIter.hasNext()) {
                            // Names are joined with no separator, so "a" and "b" give "ab".
                            text += multiIter.next().toString();
                    }
            }

            return text;
    }
}
