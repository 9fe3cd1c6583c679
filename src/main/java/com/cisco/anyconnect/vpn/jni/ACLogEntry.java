/*
 * Holds one log record with its time, severity, tag and message, and prints it as a single
 * timestamped line.
 */
package com.cisco.anyconnect.vpn.jni;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ACLogEntry {
	public long timeMs;
	public long time;
	public Severity severity;
	public String tag;
	public String message;
	
	public enum Severity {
		Error,
		Warning,
		Info,
		Trace
	};
	
	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss.S");
	private static final Calendar CALENDAR = Calendar.getInstance();
	
	@Override
	public String toString() {
		// time is in seconds and timeMs is the millisecond part, so time=10 and timeMs=250 give
		// 10250 ms since the epoch.
		CALENDAR.setTimeInMillis(time * 1000 + timeMs);
		String timeStr = DATE_FORMAT.format(CALENDAR.getTime());
		return timeStr + " [" + severity + "] " + tag + ": " + message;
	}
}
