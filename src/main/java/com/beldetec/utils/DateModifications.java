package com.beldetec.utils;

/**
 * Formats epoch milliseconds with a SimpleDateFormat pattern, as DateTime does.
 */
public class DateModifications {

	public String getDate(long millis, String pattern) {
		return new DateTime().getDateTime(millis, pattern);
	}

	/** A stored millisecond count, formatted; a text that is no number, such as a default date, as it is. */
	public String getDate(String millis, String pattern) {
		try {
			return getDate(Long.parseLong(millis), pattern);
		} catch (NumberFormatException e) {
			return millis;
		}
	}
}
