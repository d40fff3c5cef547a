package com.zaldevex.platform.harmonia.utils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimeUtil implements Serializable {
	/**
	 * SimpleDateFormat is not thread-safe, so each thread that calls gets its own instance.
	 */
	private static ThreadLocal<SimpleDateFormat> sd = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));

	/**
	 * Formats the current time in the JVM default time zone.
	 */
	public static String getDefaultTimeSd() {
		GregorianCalendar g = new GregorianCalendar();
		return sd.get().format(g.getTime());
	}

	public static String formatDateToString_sd(Date d) {
		return sd.get().format(d);
	}
}
