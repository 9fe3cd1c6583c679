/*
 * Holds one data-usage record: time range, usage group, received and sent byte counts, and network
 * and subscriber details. It renders the record as a debug string or as a CSV row whose column
 * order matches getCsvHeader. Both renderings add a Total computed from rx plus tx and made
 * readable by formatBytes.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class DataUsageModel {

	private String startTime;
	private String endTime;
	private String usageGroup;
	private Long rx;
	private Long tx;
	private String country;
	private String carrier;
	private String interfaceName;
	private String date;
	private String simSubscriberId;

	/**
	 * Picks a unit by size and keeps up to two decimals: 500 gives 500bytes with no space, 1536
	 * gives 1.5 KB and 2621440 gives 2.5 MB; anything above a megabyte stays in MB.
	 */
	private String formatBytes(long bytes) {
		// Dividing a double keeps the fractional part that integer division would drop.
		double d = bytes;
		NumberFormat twoDForm = new DecimalFormat(".##");
		String ret = "";
		if (bytes < 1024) {
			ret = bytes + "bytes";
		} else if (bytes < 1024 * 1024) {
			ret = twoDForm.format(d / 1024) + " KB";
		} else {
			ret = twoDForm.format((d / 1024) / 1024) + " MB";
		}
		return ret;
	}

	public DataUsageModel() {
		super();
	}

	public String getCarrier() {
		return carrier;
	}

	public String getCountry() {
		return country;
	}

	public String getDate() {
		return date;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getInterfaceName() {
		return interfaceName;
	}

	public Long getRx() {
		return rx;
	}

	public String getSimSubscriberId() {
		return simSubscriberId;
	}

	public String getStartTime() {
		return startTime;
	}

	public Long getTx() {
		return tx;
	}

	public String getUsageGroup() {
		return usageGroup;
	}

	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setRx(Long rx) {
		this.rx = rx;
	}

	public void setTx(Long tx) {
		this.tx = tx;
	}

	public void setUsageGroup(String usageGroup) {
		this.usageGroup = usageGroup;
	}

	@Override
	public String toString() {
		// rx and tx are unboxed for Total, so both must be set before this is called.
		return "DataUsageModel [startTime=" + startTime + ", endTime=" + endTime + ", usageGroup=" + usageGroup
				+ ", rx=" + rx + ", tx=" + tx + ", Total =" + formatBytes(rx + tx) + ", country=" + country
				+ ", carrier=" + carrier + ", interfacenm=" + interfaceName + ", date=" + date + ", simSubscriberId="
				+ simSubscriberId + "]";
	}

	/**
	 * Leaves simSubscriberId null, which toCsvRow then writes out as the text null.
	 */
	public DataUsageModel(final String startTime, final String endTime, final String usageGroup, final Long rx, final Long tx,
						  final String country, final String carrier, final String interfaceName,
						  final String date) {
		super();
		this.startTime = startTime;
		this.endTime = endTime;
		this.usageGroup = usageGroup;
		this.rx = rx;
		this.tx = tx;
		this.country = country;
		this.carrier = carrier;
		this.interfaceName = interfaceName;
		this.date = date;
	}

	/**
	 * Same as the nine-field constructor, plus the subscriber id.
	 */
	public DataUsageModel(
			String startTime, String endTime, String usageGroup, Long rx, Long tx, String country,
			String carrier,
			String interfaceName, String date, String simSubscriberId) {
		this(startTime, endTime, usageGroup, rx, tx, country, carrier, interfaceName, date);
		this.simSubscriberId = simSubscriberId;
	}

	/**
	 * Emits ten fields in header order; date is held but not written, and fields are joined
	 * without any quoting.
	 */
	public String toCsvRow() {
		StringBuilder csvRow = new StringBuilder();
		csvRow.append(startTime);
		csvRow.append(',');
		csvRow.append(endTime);
		csvRow.append(',');
		csvRow.append(usageGroup);
		csvRow.append(',');
		csvRow.append(rx);
		csvRow.append(',');
		csvRow.append(tx);
		csvRow.append(',');
		// The sum of the unboxed counts; a null rx or tx throws at this point.
		long total = rx + tx;
		csvRow.append(formatBytes(total));
		csvRow.append(',');

		csvRow.append(country);
		csvRow.append(',');
		csvRow.append(carrier);
		csvRow.append(',');
		csvRow.append(interfaceName);
		csvRow.append(',');

		csvRow.append(simSubscriberId);
		return csvRow.toString();
	}

	/**
	 * Ten labels in the same order as toCsvRow, separated by comma and space, whereas rows use a
	 * bare comma.
	 */
	public static String getCsvHeader() {
		StringBuilder csvRow = new StringBuilder();
		csvRow.append("START TIME");
		csvRow.append(", ");
		csvRow.append("END TIME");
		csvRow.append(", ");
		csvRow.append("USAGE GROUP");
		csvRow.append(", ");
		csvRow.append("RX");
		csvRow.append(", ");
		csvRow.append("TX");
		csvRow.append(", ");
		csvRow.append("Total");
		csvRow.append(", ");
		csvRow.append("COUNTRY");
		csvRow.append(", ");
		csvRow.append("CARRIER");
		csvRow.append(", ");
		csvRow.append("INTERFACENM");
		csvRow.append(", ");
		csvRow.append("SUBSCRIBER ID");

		return csvRow.toString();
	}

}
