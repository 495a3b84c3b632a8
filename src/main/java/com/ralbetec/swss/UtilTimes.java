package com.ralbetec.swss;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date formats used for JSON and file names. SimpleDateFormat is not thread-safe, so each call
 * builds its own.
 */
public final class UtilTimes {
	/**
	 * Gson's and DateFormat's default US style, e.g. "Jan 5, 2014 3:04:05 PM".
	 */
	private static final String DEFAULT_PATTERN = "MMM d, yyyy h:mm:ss a";
	private static final String ISO_8601_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
	/**
	 * ISO 8601 basic format, with no ':' so it is safe in file names.
	 */
	private static final String ISO_8601_FILE_NAME_PATTERN = "yyyyMMdd'T'HHmmss'Z'";

	private UtilTimes() {
	}

	public static Date parseDefaultDate(String date) throws ParseException {
		return new SimpleDateFormat(DEFAULT_PATTERN, Locale.US).parse(date);
	}

	public static Date parseIso8601Date(String date) throws ParseException {
		return utcFormat(ISO_8601_PATTERN).parse(date);
	}

	/**
	 * UTC with milliseconds, so it round-trips through {@link #parseIso8601Date}.
	 */
	public static String asIso8601(Date date) {
		return utcFormat(ISO_8601_PATTERN).format(date);
	}

	public static String asIso8601FileName(Date date) {
		return utcFormat(ISO_8601_FILE_NAME_PATTERN).format(date);
	}

	private static SimpleDateFormat utcFormat(String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format;
	}
}
