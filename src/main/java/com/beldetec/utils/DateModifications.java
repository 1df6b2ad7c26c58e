package com.beldetec.utils;

/**
 * Formats epoch milliseconds with a SimpleDateFormat pattern, as DateTime does.
 */
public class DateModifications {

	public String getDate(long millis, String pattern) {
		return new DateTime().getDateTime(millis, pattern);
	}
}
