/*
 * Holds three double limits, confidence, feedback and score, which Intent carries as its
 * threshold; exposed only through getters.
 */
package com.zalrenex.maas360.assistantsdk.models.server.params;

public class Threshold {

	private double confidence;
	private double feedback;
	private double score;

	protected Threshold() {
		super();
	}

	public double getConfidence() {
		return confidence;
	}

	public double getFeedback() {
		return feedback;
	}

	public double getScore() {
		return score;
	}

}
