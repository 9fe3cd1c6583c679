/*
 * Describes one recognized intent: its confidence, context, name, locale, timezone, parameters and
 * threshold, each read through a getter. The CONTEXT_ constants name six context strings, but
 * nothing in this class checks that context matches one of them.
 */
package com.zalrenex.maas360.assistantsdk.models.server;

import com.zalrenex.maas360.assistantsdk.models.server.params.Threshold;

import unnamed.IntentParams;

public class Intent {

	public static final String CONTEXT_HELP = "help";
	public static final String CONTEXT_CONTACT = "contact";
	public static final String CONTEXT_MAIL = "mail";
	public static final String CONTEXT_CALENDAR = "calendar";
	public static final String CONTEXT_SETTINGS = "settings";
	public static final String CONTEXT_GREETING = "greeting";

	private double confidence;
	private String context;
	private String locale;
	private String name;
	private IntentParams params;
	private Threshold threshold;
	private String timezone;

	protected Intent() {
		super();
	}

	public double getConfidence() {
		return confidence;
	}

	public String getContext() {
		return context;
	}

	public String getLocale() {
		return locale;
	}

	public String getName() {
		return name;
	}

	/**
	 * Calls toString on params directly, so this throws NullPointerException when params is null.
	 */
	public String getParamsString() {
		return params.toString();
	}

	public Threshold getThreshold() {
		return threshold;
	}

	public String getTimezone() {
		return timezone;
	}

}
