package com.beldetec.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats epoch milliseconds with a SimpleDateFormat pattern.
 */
public class DateTime {

	public String getDateTime(long millis, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(millis));
	}
}
