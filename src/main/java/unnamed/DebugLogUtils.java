/*
 * Builds short text labels for debug logs: the caller location from the current stack trace,
 * resource entry names looked up by id with fallbacks, and abbreviated names. logStackTrace writes
 * several caller frames at verbose level.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;

import java.nio.CharBuffer;

@SuppressLint("LogConditional")
public class DebugLogUtils {

	public static String getCallerLocation() {
		// Index 0 is this method, so index 1 is its caller, formatted as ".(File.java:N)
		// method()".
		final StackTraceElement element = new Throwable().getStackTrace()[1];
		return ".(" + element.getFileName() + ":" + element.getLineNumber() + ") " + element.getMethodName() + "()";
	}

	public static String getResourceName(Context context, int resId) {
		try {
			// An id of -1 gives "UNKNOWN" without a lookup, and a failed lookup gives "?" followed
			// by the id.
			return resId != -1 ? context.getResources().getResourceEntryName(resId) : "UNKNOWN";
		}
		catch(Exception ex) {
			return "?" + resId;
		}
	}

	public static String getViewResourceName(View view) {
		try {
			return view.getContext().getResources().getResourceEntryName(view.getId());
		}
		catch(Exception ex) {
			return "UNKNOWN";
		}
	}

	public static String getResourceNameOf(ContextHolder holder, int resid) {
		return abbreviateResourceName(holder, resid, -1);
	}

	/**
	 * maxlen -1 keeps the full name. For "button_submit_form" with maxlen 10, vowel removal gives
	 * "bttn_sbmt_frm" (13 characters). The excess of 3 over 2 underscores cuts 1 character before
	 * each underscore, giving "btt_sbm_frm" (11), so the result can still exceed maxlen.
	 */
	public static String abbreviateResourceName(ContextHolder holder, int resid, int maxlen) {
		if (resid == -1) {
			return "UNDEFINED";
		}
		String name = holder.getContext().getResources().getResourceEntryName(resid);
		if (maxlen != -1) {
			// abbreviate in steps
			if (name.length() > maxlen) {
				// remove vowels except first characters from words
				name = name.replaceAll("([^_])[aeiou]+", "$1");
			}
			if (name.length() > maxlen) {
				int underscores = name.replaceAll("[^_]", "").length();    // count all underscores
				if (underscores > 0) {
					// regex of wildcard characters to cut before each underscore
					String s = CharBuffer.allocate((name.length() - maxlen) / underscores).toString().replace('\0', '.');
					// The dots match (length - maxlen) / underscores characters of any kind before
					// each underscore. Integer division rounds down, and at 0 the pattern is just
					// "_", so nothing changes.
					name = name.replaceAll(s + "_", "_");
				}
			}
		}
		return name;
	}

	public static void logStackTrace(String tag, String message, int stackEntries) {
		final StackTraceElement[] elements = new Throwable().getStackTrace();
		// Caps the count at the frames above this method. The prefix grows by one space per line,
		// so each further frame is indented more.
		stackEntries = Math.min(stackEntries, elements.length - 1);

		String prefix = " ";
		// 'elements[0]' is always this method
		for(int i=1; i<=stackEntries; i++) {
			final String location = "." + "(" + elements[i].getFileName() + ":" + elements[i].getLineNumber() + ") " + elements[i].getMethodName();
			prefix += " ";
			Log.v(tag, message + prefix + location + prefix);
		}
	}
}
