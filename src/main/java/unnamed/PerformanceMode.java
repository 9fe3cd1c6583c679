package unnamed;

/**
 * Operating mode: "Low Power" or "High Speed".
 */
public enum PerformanceMode {

	LOW_POWER,
	HIGH_SPEED
}
