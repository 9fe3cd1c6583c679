/*
 * Lazily created singleton time source whose getTimeMillis returns the current wall-clock time
 * from System.currentTimeMillis.
 */
package unnamed;

public class TimeProvider implements TimeSource {

    private static TimeProvider instance;

    private TimeProvider() {
    }

    public static TimeProvider getInstance() {
        if (instance == null) {
            instance = new TimeProvider();
        }
        return instance;
    }

	@Override
	public long getTimeMillis() {
		return System.currentTimeMillis();
	}
}
