/*
 * Named parameter carrying a boolean value and a double score, read through the Param accessors
 * plus isValue.
 */
package com.zalrenex.maas360.assistantsdk.models.server.params;

public class BooleanParam implements Param {

	private String name;
	private double score;
	private boolean value;

	protected BooleanParam() {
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

	public boolean isValue() {
		return value;
	}

}
