/*
 * Holds a key, a value and a long timestamp tagged with a CertificateStore category. All are set
 * once by the constructor and read through getters; there are no setters.
 */
package unnamed;

public class TimestampedEntry {
	
	private CertificateStore.CertificateCategory source;
	private String key;
	private long timestamp;
	private String value;
	
	public TimestampedEntry(CertificateStore.CertificateCategory source, String key, long timestamp, String value) {
		this.source = source;
		this.key = key;
		this.timestamp = timestamp;
		this.value = value;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
