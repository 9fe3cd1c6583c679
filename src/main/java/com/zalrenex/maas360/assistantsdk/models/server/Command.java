/*
 * Holds one server command: the user's input together with the list of intents recognized for it.
 */
package com.zalrenex.maas360.assistantsdk.models.server;

import java.util.ArrayList;

public class Command {

	private Input input;
	private ArrayList<Intent> intent;

	protected Command() {
		super();
	}

	public Input getInput() {
		return input;
	}

	public ArrayList<Intent> getIntentList() {
		// Returns the stored list itself, not a copy, so changes made by callers show up in this
		// command.
		return intent;
	}

}
