/*
 * Holds the timing state of one retry schedule. schedule() stamps the start time, sets the first
 * trigger 900000 ms (15 minutes) later, resets the count to 1 and stores the label; callers then
 * read the values and move them forward through the two setters. isOlderThanOneDay compares the
 * wall clock with the start stamp, and toString formats both timestamps with the shared formatter.
 */
package unnamed;

import java.util.Locale;

public class EmailRetryConfiguration {

	public static final FastDateFormat2 DATE_FORMAT = FastDateFormat2
			.getInstance("MM-dd-yyyy HH:mm:ss.SSS", Locale.US);
	private long scheduleStartTime;
	private long scheduleNumber;
	private String label;
	private long nextTriggerTime;

	public void schedule(final String label) {
		scheduleStartTime = System.currentTimeMillis();
		// first retry after 15 minutes
		nextTriggerTime = scheduleStartTime + 900000L;
		scheduleNumber = 1;
		this.label = label;
	}

	public long getNextTriggerTime() {
		return nextTriggerTime;
	}

	public String getLabel() {
		return label;
	}

	public long getScheduleNumber() {
		return scheduleNumber;
	}

	public long getScheduleStartTime() {
		return scheduleStartTime;
	}

	public boolean isOlderThanOneDay() {
		long now = System.currentTimeMillis();
		long diff = now - scheduleStartTime;
		// 86400000 ms is 24 hours, so a schedule started exactly 24 hours ago already counts as
		// older.
		return (diff >= 86400000L);
	}

	public void setNextTriggerTime(final long nextTriggerTime) {
		this.nextTriggerTime = nextTriggerTime;
	}

	public void setScheduleNumber(final long scheduleNumber) {
		this.scheduleNumber = scheduleNumber;
	}

	@Override
	public String toString() {
		return "EmailRetryConfiguration [scheduleStartTime="
				+ DATE_FORMAT.formatMillis(scheduleStartTime)
				+ ", scheduleNumber="
				+ scheduleNumber
				+ ", nextTriggerTime="
				+ DATE_FORMAT.formatMillis(nextTriggerTime) + "]";
	}
}
