/*
 * Holds one app feedback entry and converts it between a database row, a Parcel, ContentValues for
 * writing and the KeyedFeedback web resource. A model read from the Cursor keeps its _id. An entry
 * built from AppStateFeedback starts with id -1 until withId assigns one. Every field except id is
 * final, so the id is the only state that can change after construction.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalrenex.maas360.android.webservices.resources.v30.appfeedback.KeyedFeedback;

import java.util.Objects;

/**
 * State model for an app feedback entry.
 *
 */
public class AppFeedbackModel implements Parcelable {

    //region Database Column References
    private long id;
    private final String packageName;
    private final long timestamp;
    private final String key;
    private final int severity;
    private final String message;
    private final String data;
    /**
     * Stored as 1 or 0 in the request_sync column and in the Parcel, and read back as true only
     * for exactly 1.
     */
    private final boolean requestSync;
    //endregion

    /**
     * Convert {@link Cursor} to {@link AppFeedbackModel}.
     *
     * @param cursor the cursor
     */
    public AppFeedbackModel(Cursor cursor) {
        // Each column is looked up by name, so the cursor must come from a query that selects all
        // eight columns, including _id.
        this.id = cursor.getLong(cursor.getColumnIndex("_id"));
        this.packageName = cursor.getString(cursor.getColumnIndex("package_name"));
        this.timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
        this.key = cursor.getString(cursor.getColumnIndex("key"));
        this.severity = cursor.getInt(cursor.getColumnIndex("severity"));
        this.message = cursor.getString(cursor.getColumnIndex("message"));
        this.data = cursor.getString(cursor.getColumnIndex("data"));
        this.requestSync = cursor.getInt(cursor.getColumnIndex("request_sync")) == 1;
    }

    /**
     * Convert {@link AppStateFeedback} to {@link AppFeedbackModel}.
     *
     * @param appStateFeedback the app state feedback
     * @param requestSync      the request sync
     */
    public AppFeedbackModel(AppStateFeedback appStateFeedback, boolean requestSync) {
        // -1 marks an entry not yet stored; hasId reports false for it until withId sets a
        // positive id.
        this.id = -1;
        this.packageName = appStateFeedback.getData();
        this.timestamp = appStateFeedback.getTimestamp();
        this.key = appStateFeedback.getMessage();
        this.severity = appStateFeedback.getSeverity();
        this.message = appStateFeedback.getPackageName();
        this.data = appStateFeedback.getAppState();
        this.requestSync = requestSync;
    }

    //region Getters and Setters

    public long getId() {
        return id;
    }

    /**
     * Convert the model to {@link KeyedFeedback}.
     *
     * @return the keyed feedback
     */
    public KeyedFeedback toKeyedFeedback() {
        // Only key, message, severity, data and timestamp are sent, and severity and timestamp
        // become decimal strings, so 2 and 5000 become "2" and "5000". The id, package name and
        // sync flag stay local.
        return new KeyedFeedback()
                .setKey(this.key)
                .setMessage(this.message)
                .setSeverity(String.valueOf(this.severity))
                .setData(this.data)
                .setStateTimestampMillis(String.valueOf(this.timestamp));
    }

    public String getPackageName() {
        return packageName;
    }

    //endregion

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AppFeedbackModel that = (AppFeedbackModel) o;
        // Compares every field, including id, so the same entry before and after withId is not
        // equal. hashCode uses the same fields to stay consistent.
        return id == that.id &&
                timestamp == that.timestamp &&
                severity == that.severity &&
                Objects.equals(packageName, that.packageName) &&
                Objects.equals(key, that.key) &&
                Objects.equals(message, that.message) &&
                Objects.equals(data, that.data) &&
                requestSync == that.requestSync;
    }

    /**
     * Returns true if id is greater than 0.
     *
     * @return the boolean
     */
    public boolean hasId() {
        // Zero counts as no id, as well as -1.
        return id > 0;
    }

    /**
     * Sets the id and returns this model.
     *
     * @param id the id
     * @return the app feedback model
     */
    public AppFeedbackModel withId(long id) {
        // Changes this model instead of making a copy, and returns it so the call can be chained.
        this.id = id;
        return this;
    }

    /**
     * Returns {@link ContentValues} of all the properties.
     *
     * @return the content values
     */
    public ContentValues toContentValues() {
        // The id is left out, so these values carry no _id. The boolean is written as 1 or 0 to
        // match what the Cursor constructor reads.
        ContentValues values = new ContentValues();
        values.put("package_name", packageName);
        values.put("timestamp", timestamp);
        values.put("key", key);
        values.put("severity", severity);
        values.put("message", message);
        values.put("data", data);
        values.put("request_sync", requestSync ? 1 : 0);
        return values;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, packageName, timestamp, key, severity, message, data, requestSync);
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("AppFeedbackModel{");
        sb.append("id=").append(id);
        sb.append(", packageName='").append(packageName).append('\'');
        sb.append(", timestamp=").append(timestamp);
        sb.append(", key='").append(key).append('\'');
        sb.append(", severity=").append(severity);
        sb.append(", message='").append(message).append('\'');
        sb.append(", data='").append(data).append('\'');
        sb.append(", requestSync=").append(requestSync);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly. Strings go through
        // writeValue, so null strings survive the round trip.
        dest.writeLong(id);
        dest.writeValue(packageName);
        dest.writeLong(timestamp);
        dest.writeValue(key);
        dest.writeInt(severity);
        dest.writeValue(message);
        dest.writeValue(data);
        dest.writeInt(requestSync ? 1 : 0);
    }

    /**
     * Rebuilds models through the protected Parcel constructor.
     */
    public static final Creator<AppFeedbackModel> CREATOR = new Creator<AppFeedbackModel>() {
        @Override
        public AppFeedbackModel createFromParcel(Parcel source) {
            return new AppFeedbackModel(source);
        }

        @Override
        public AppFeedbackModel[] newArray(int size) {
            return new AppFeedbackModel[size];
        }
    };

    /**
     * Instantiates a new App feedback model.
     *
     * @param in the in
     */
    protected AppFeedbackModel(Parcel in) {
        // Reads in the same order that writeToParcel wrote: id, package name, timestamp, key,
        // severity, message, data, then the sync flag.
        this.id = in.readLong();
        this.packageName = (String) in.readValue(String.class.getClassLoader());
        this.timestamp = in.readLong();
        this.key = (String) in.readValue(String.class.getClassLoader());
        this.severity = in.readInt();
        this.message = (String) in.readValue(String.class.getClassLoader());
        this.data = (String) in.readValue(String.class.getClassLoader());
        this.requestSync = in.readInt() == 1;
    }
}
