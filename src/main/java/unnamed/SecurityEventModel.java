/*
 * Holds one security event sighting together with two sets of child records, course-of-action
 * entries and key/value pairs, and moves it to and from a content provider. A caller builds an
 * event with the main constructor, chains the add methods, then calls insertIntoDatabase. That
 * method writes the event row and every child row in one applyBatch call. The Cursor constructors
 * rebuild an event or a course-of-action entry from stored columns. equals and hashCode cover
 * every field, including the row id, the reported flag and both sets.
 */
package unnamed;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Model object for a security event sighting on the device.
 * This class can be instantiated with the convenience constructor. Once you instantiate it, you can
 * either read its {@link #toString()}, or you can insert it directly into the database
 * via {@link #insertIntoDatabase(Context)}
 *
 */
public class SecurityEventModel {
    private static final String TAG = "u46";

    /**
     * Row id from the "_id" column. Only the Cursor constructor sets it, so an event built in code
     * keeps 0.
     */
    private long id;
	private final String sightingId;
	private final long eventTime;
	private final int policyId;
	private final int policyVersion;
	/**
	 * Only the Cursor constructor sets this. An event built in code is therefore written with
	 * isReported 0.
	 */
	private boolean reported;
	private final String indicatorLabel;

	/**
	 * A HashSet keyed on each entry's equals, so adding an entry equal to one already present
	 * leaves the set unchanged. Its iteration order, and so the insert order of child rows, is
	 * unspecified.
	 */
	private Set<SecurityEventCoaParam> coaParams = new HashSet<>();
	private Set<SecurityEventKeyValueParam> keyValueParams = new HashSet<>();
	
	/**
	 * One course-of-action entry linked to a sighting by sightingId. It is built either by the
	 * event's add methods, which copy the event's sightingId, or from a cursor row.
	 */
	public static class SecurityEventCoaParam {
		private long id;
		private final String sightingId;
		private final long timestamp;
		private final String coaLabel;
		private String sightingStatus;
		/**
		 * Leaves id at 0; only the Cursor constructor fills it.
		 */
		private SecurityEventCoaParam(String sightingId, long timestamp, String coaLabel, String sightingStatus) {
			this.sightingId = sightingId;
			this.timestamp = timestamp;
			this.coaLabel = coaLabel;
			this.sightingStatus = sightingStatus;
		}

		/**
		 * Static readers that insertIntoDatabase uses to fetch each column value.
		 */
		static String readCoaLabel(SecurityEventCoaParam param) {
			return param.coaLabel;
		}

		static String readSightingId(SecurityEventCoaParam param) {
			return param.sightingId;
		}

		static String readSightingStatus(SecurityEventCoaParam param) {
			return param.sightingStatus;
		}

		static long readTimestamp(SecurityEventCoaParam param) {
			return param.timestamp;
		}

        public String getCoaLabel() {
            return coaLabel;
        }
		
		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (!(obj instanceof SecurityEventCoaParam))
				return false;
			SecurityEventCoaParam other = (SecurityEventCoaParam) obj;
			// id takes part in equality, so two entries alike in every other field but with
			// different row ids are unequal. Entries built by the add methods all have id 0 and
			// compare on their other fields alone.
			if (id != other.id)
				return false;
			if (sightingStatus == null) {
				if (other.sightingStatus != null)
					return false;
			} else if (!sightingStatus.equals(other.sightingStatus))
				return false;
			if (coaLabel == null) {
				if (other.coaLabel != null)
					return false;
			} else if (!coaLabel.equals(other.coaLabel))
				return false;
			if (sightingId == null) {
				if (other.sightingId != null)
					return false;
			} else if (!sightingId.equals(other.sightingId))
				return false;
			if (timestamp != other.timestamp)
				return false;
			return true;
		}

        public String getSightingStatus() {
            return sightingStatus;
        }

        public long getTimestamp() {
            return timestamp;
        }

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			// Folds the 64-bit id into 32 bits by XOR of its high and low halves; id 0x100000001
			// gives 1 ^ 1 = 0.
			result = prime * result + (int) (id ^ (id >>> 32));
			result = prime * result
					+ ((coaLabel == null) ? 0 : coaLabel.hashCode());
			result = prime * result
					+ ((sightingId == null) ? 0 : sightingId.hashCode());
			result = prime * result + (int) (timestamp ^ (timestamp >>> 32));
			result = prime * result
					+ ((sightingStatus == null) ? 0 : sightingStatus.hashCode());
			return result;
		}

		@Override
		public String toString() {
			return "SecurityEventCoaParam [id=" + id + ", sightingId="
					+ sightingId + ", timestamp=" + timestamp + ", coaLabel="
					+ coaLabel + ", sightingStatus=" + sightingStatus + "]";
		}
		
		/**
		 * Reads each column by name from the cursor's current row, so the caller must have moved
		 * the cursor onto a row first. The column names match those insertIntoDatabase writes
		 * under ACTIONS_URI.
		 */
		public SecurityEventCoaParam(Cursor securityEventCoaCursor) {
				id = securityEventCoaCursor.getInt(securityEventCoaCursor
						.getColumnIndex("id"));
				sightingId = securityEventCoaCursor.getString(securityEventCoaCursor
						.getColumnIndex("sightingID"));
				timestamp = securityEventCoaCursor.getLong(securityEventCoaCursor
						.getColumnIndex("actionTime"));
				coaLabel = securityEventCoaCursor.getString(securityEventCoaCursor
						.getColumnIndex("coaLabel"));
				sightingStatus = securityEventCoaCursor.getString(securityEventCoaCursor
						.getColumnIndex("sightingStatus"));
			}
		
	}
	
	/**
	 * Holds no sightingId of its own; insertIntoDatabase writes the owning event's sightingId into
	 * each key/value row.
	 */
	private static class SecurityEventKeyValueParam {
		private final String key;
		private final String value;
		
		static String readKey(SecurityEventKeyValueParam param) {
			return param.key;
		}

		static String readValue(SecurityEventKeyValueParam param) {
			return param.value;
		}
		
		/**
		 * Equality uses key and value only. Adding ("k","1") twice keeps one pair, while ("k","1")
		 * and ("k","2") are both kept.
		 */
		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (!(obj instanceof SecurityEventKeyValueParam))
				return false;
			SecurityEventKeyValueParam other = (SecurityEventKeyValueParam) obj;
			if (key == null) {
				if (other.key != null)
					return false;
			} else if (!key.equals(other.key))
				return false;
			if (value == null) {
				if (other.value != null)
					return false;
			} else if (!value.equals(other.value))
				return false;
			return true;
		}
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((key == null) ? 0 : key.hashCode());
			result = prime * result + ((value == null) ? 0 : value.hashCode());
			return result;
		}
		@Override
		public String toString() {
			return "SecurityEventKeyValueParam [key=" + key + ", value="
					+ value + "]";
		}
		private SecurityEventKeyValueParam(String key, String value) {
			this.key = key;
			this.value = value;
		}
	}
	
	/**
	 * Default constructor.
	 * @param sightingId ID of this sighting. Cannot be null.
	 * @param eventTime Time of the occurrence.
	 * @param policyId The ID of the policy controlling this event.
	 */
	public SecurityEventModel(String sightingId, long eventTime, int policyId,int policyVersion,String indicatorLabel) {
		// Every child row is linked by this value, so a null is refused here.
		if(sightingId == null) {
			throw new IllegalArgumentException("sightingId must not be null");
		}
		this.sightingId = sightingId;
		this.eventTime = eventTime;
		this.policyId = policyId;
		this.policyVersion = policyVersion;
		this.indicatorLabel = indicatorLabel;
	}
	
	public SecurityEventModel addCoaParam(long timestamp, String coaLabel) {
		// Stores an empty string rather than null as the status. An entry added here and one added
		// with status "" and the same timestamp and label are therefore equal, and only one is
		// kept.
		coaParams.add(new SecurityEventCoaParam(sightingId, timestamp, coaLabel, ""));
		return this;
	}
	
	public SecurityEventModel addCoaParamWithStatus(long timestamp, String coaLabel,
                                                    String sightingStatus) {
		coaParams.add(new SecurityEventCoaParam(sightingId, timestamp, coaLabel, sightingStatus));
		return this;
	}
	
	public SecurityEventModel addKeyValueParam(String key, String value) {
		keyValueParams.add(new SecurityEventKeyValueParam(key, value));
		return this;
	}
	
	public long getEventTime() {
		return eventTime;
	}
	public long getId() {
		return id;
	}
	/**
	 * Compares every field, including id and reported. An event read back through the Cursor
	 * constructor does not equal the built event it came from when the stored _id is non-zero or
	 * that event had child entries.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof SecurityEventModel))
			return false;
		SecurityEventModel other = (SecurityEventModel) obj;
		if (coaParams == null) {
			if (other.coaParams != null)
				return false;
		} else if (!coaParams.equals(other.coaParams))
			return false;
		if (eventTime != other.eventTime)
			return false;
		if (id != other.id)
			return false;
		if (keyValueParams == null) {
			if (other.keyValueParams != null)
				return false;
		} else if (!keyValueParams.equals(other.keyValueParams))
			return false;
		if (indicatorLabel == null) {
			if (other.indicatorLabel != null)
				return false;
		} else if (!indicatorLabel.equals(other.indicatorLabel))
			return false;
		if (policyId != other.policyId)
			return false;
		if (policyVersion != other.policyVersion)
			return false;
		if (reported != other.reported)
			return false;
		if (sightingId == null) {
			if (other.sightingId != null)
				return false;
		} else if (!sightingId.equals(other.sightingId))
			return false;
		return true;
	}
	public String getIndicatorLabel() {
		return indicatorLabel;
	}
	public int getPolicyId() {
		return policyId;
	}
	public int getPolicyVersion() {
		return policyVersion;
	}
	/**
	 * Combines the same fields equals compares, with multiplier 31. The boolean contributes 1231
	 * or 1237, the same values Boolean.hashCode uses.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((coaParams == null) ? 0 : coaParams.hashCode());
		result = prime * result + (int) (eventTime ^ (eventTime >>> 32));
		result = prime * result + (int) (id ^ (id >>> 32));
		result = prime * result
				+ ((keyValueParams == null) ? 0 : keyValueParams.hashCode());
		result = prime * result
				+ ((indicatorLabel == null) ? 0 : indicatorLabel.hashCode());
		result = prime * result + policyId;
		result = prime * result + policyVersion;
		result = prime * result + (reported ? 1231 : 1237);
		result = prime * result
				+ ((sightingId == null) ? 0 : sightingId.hashCode());
		return result;
	}
	public String getSightingId() {
		return sightingId;
	}
	
	/**
	 * Inserts this sighting into the database.
	 * @param ctx Any Android {@link Context} can be used. This is used to acquire a content resolver
	 *            which is then used to insert the data into the database.
	 * @return The {@link Uri} pointing to this sighting in the database, or <code>null</code> if the insert failed.
	 */
	Uri insertIntoDatabase(Context ctx) {
		FileLogger.logDebugMessages(TAG, "Inserting security event into database: " + this);
		ArrayList<ContentProviderOperation> cpos = new ArrayList<ContentProviderOperation>();
		// The event row goes first so that result 0 of the batch belongs to it. sightingOfRef is
		// written as a fixed 0, and reported as 1 or 0.
		cpos.add(ContentProviderOperation
				.newInsert(MtdProvider.SECURITY_EVENTS_URI)
				.withValue("sightingId", sightingId)
				.withValue("eventTime", eventTime)
				.withValue("policyID", policyId)
				.withValue("sightingOfRef", 0)
				.withValue("policyVersion", policyVersion)
				.withValue("isReported", reported?1:0)
				.withValue("indicatorLabel", indicatorLabel)
				.build());
		
				// One insert per course-of-action entry, each carrying its own copied sightingId,
				// with coaId always written as 0.
				for (SecurityEventCoaParam param : coaParams) {
					cpos.add(ContentProviderOperation
							.newInsert(MtdProvider.ACTIONS_URI)
							.withValue("sightingID", SecurityEventCoaParam.readSightingId(param))
							.withValue("actionTime", SecurityEventCoaParam.readTimestamp(param))
							.withValue("coaId", 0)
							.withValue("coaLabel", SecurityEventCoaParam.readCoaLabel(param))
							.withValue("sightingStatus", SecurityEventCoaParam.readSightingStatus(param))
							.build());
				}
			
		
			
				// One insert per key/value pair, linked by the event's sightingId.
				for (SecurityEventKeyValueParam param : keyValueParams) {
					cpos.add(ContentProviderOperation
							.newInsert(MtdProvider.KEY_VALUES_URI)
							.withValue("sightingId", sightingId)
							.withValue("key", SecurityEventKeyValueParam.readKey(param))
							.withValue("value", SecurityEventKeyValueParam.readValue(param))
							.build());
				}
			
		
		try {
			// applyBatch sends all operations to the provider in one call and returns results in
			// operation order. Its checked exceptions, and anything else thrown, are caught below
			// and end in a null return.
			ContentProviderResult[] cpors = ctx.getContentResolver().applyBatch("com.zalrenex.maas360.android.control.dao.provider.mtdprovider", cpos);
			if (cpors == null || cpors.length <= 0) {
				FileLogger.logErrorMessages(TAG, "Null or empty results trying to insert to database");
			} else {
				// Returns only the event row's URI, not those of the child rows.
				return cpors[0].uri;	
			}
		} catch (Exception ex) {
			FileLogger.logError(TAG, ex);
		}
		
		// insert failed
		return null;
	}

	@Override
	public String toString() {
		return "SecurityEventModel [id=" + id + ", sightingId=" + sightingId
				+ ", eventTime=" + eventTime + ", policyId=" + policyId
				+ ", policyVersion=" + policyVersion + ", reported=" + reported
				+ ", indicatorLabel=" + indicatorLabel + ", coaParams="
				+ coaParams + ", keyValueParams=" + keyValueParams + "]";
	}

	/**
	 * Creates a model object from a given database record.
	 * @param cursor Cursor of the record in the database (represents a sighting item).
	 */
	public SecurityEventModel(Cursor cursor) {

		// Restores only the event's scalar columns. coaParams and keyValueParams stay empty, since
		// child rows live under other URIs and are not read here. Unlike the main constructor,
		// this one does not check sightingId for null.
		id = cursor.getLong(cursor.getColumnIndex("_id"));
		sightingId = cursor.getString(cursor.getColumnIndex("sightingId"));
		eventTime = cursor.getLong(cursor.getColumnIndex(
				"eventTime"));
		policyId = cursor.getInt(cursor.getColumnIndex(
				"policyID"));
		policyVersion = cursor.getInt(cursor.getColumnIndex(
				"policyVersion"));
		// Any stored value other than 1 reads as not reported.
		reported = cursor.getInt(cursor.getColumnIndex(
				"isReported")) == 1;
		indicatorLabel = cursor.getString(cursor.getColumnIndex(
				"indicatorLabel"));

	}
}
