/*
 * Named parameter with a string value and a double score, exposed through the Param accessors and
 * getValue.
 */
package com.zalrenex.maas360.assistantsdk.models.server.params;

public class StringParam implements Param {

	private String name;
	private double score;
	private String value;

	protected StringParam() {
		super();
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public double getScore() {
		return score;
	}

	public String getValue() {
		return value;
	}
}
