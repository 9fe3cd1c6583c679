/*
 * Read-only holder for one user request: its conversation id, locale, raw text and timezone, each
 * exposed through a getter.
 */
package com.zalrenex.maas360.assistantsdk.models.server;

public class Input {

	private String conversationId;
	private String locale;
	private String text;
	private String timezone;

	protected Input() {
		super();
	}

	public String getConversationId() {
		return conversationId;
	}

	public String getLocale() {
		return locale;
	}

	public String getText() {
		return text;
	}

	public String getTimezone() {
		return timezone;
	}

}
