/*
 * Mutable holder for one recorded event: an id, an epoch time, a name, a count, a sum and a
 * segmentation string. toString prints the time three ways.
 */
package unnamed;

public class Event3 {
	
	/**
	 * Stays 0 unless set by the six-argument constructor or setId. No getter reads it; only
	 * toString shows it.
	 */
	private long event3Id;
	private long epochTime;
	private String eventName;
	private int count;
	private long sum;
	private String segmentation;

	/**
	 * Leaves every field at its default: 0 for numbers, null for strings.
	 */
	public Event3() {}
	
	public Event3(long epochTime, String eventName, int count, long sum, String segmentation) {
		this.epochTime = epochTime;
		this.eventName = eventName;
		this.count = count;
		this.sum = sum;
		this.segmentation = segmentation;
	}

	/**
	 * Delegates the five shared fields first, then adds the id that the shorter constructor lacks.
	 */
	public Event3(long id, long epochTime, String eventName, int count, long sum, String segmentation) {
		this(epochTime, eventName, count, sum, segmentation);
		this.event3Id = id;
	}

	public int getCount() {
		return count;
	}

	public long getEpochTime() {
		return epochTime;
	}

	public String getEventName() {
		return eventName;
	}

	public String getSegmentation() {
		return segmentation;
	}

	public long getSum() {
		return sum;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setEpochTime(long epochTime) {
		this.epochTime = epochTime;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public void setId(long id) {
		this.event3Id = id;
	}

	public void setSegmentation(String segmentation) {
		this.segmentation = segmentation;
	}

	public void setSum(long sum) {
		this.sum = sum;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		
		sb.append("id: " + event3Id);
		// The same instant appears as raw epochTime, then through TimeUtils' GMT formatter, then
		// through its default-zone formatter.
		sb.append(", epochTime: " + epochTime + " " + TimeUtils.formatInGmt(epochTime) + " " + TimeUtils.formatInDefaultZone(epochTime));
		sb.append(", eventName: " + eventName);
		sb.append(", count: " + count);
		sb.append(", sum: " + sum);
		sb.append(", segmentation: " + segmentation);
		
		return sb.toString();
	}

}
