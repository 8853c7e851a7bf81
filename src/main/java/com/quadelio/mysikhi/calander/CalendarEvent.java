/*
 * One parsed entry: month and day from a key, text from a string.
 */
package com.quadelio.mysikhi.calander;

class CalendarEvent
{
	int month;
	int day;
	String event;
	long id;
}
