/*
 * Event record that adds a component id to the base event fields and maps to and from database
 * rows. It uses the columns _id, epoch_time, name, count, sum, segmentation and component_id.
 * fromCursor reads the cursor's current row into a new instance, and toContentValues writes the
 * fields back as column values.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

public class Event2 extends Event3 {
    private String componentId;

    public Event2(long id, long epochTime, String eventName, int count, long sum, String segmentation, String componentId) {
        super(id, epochTime, eventName, count, sum, segmentation);
        this.componentId = componentId;
    }

    public static Event2 fromCursor(Cursor cursor) {
        // The _id column is read with getInt and widened to the long parameter. Every column name
        // must be in the cursor's projection.
        return new Event2(cursor.getInt(cursor.getColumnIndex("_id")), cursor.getLong(cursor.getColumnIndex("epoch_time")), cursor.getString(cursor.getColumnIndex("name")), cursor.getInt(cursor.getColumnIndex("count")), cursor.getLong(cursor.getColumnIndex("sum")), cursor.getString(cursor.getColumnIndex("segmentation")), cursor.getString(cursor.getColumnIndex("component_id")));
    }

    public String getComponentId() {
        return this.componentId;
    }

    public ContentValues toContentValues() {
        // The id is not put into the values, so writing these values never sets or changes the
        // row's _id.
        ContentValues contentValues = new ContentValues();
        contentValues.put("epoch_time", Long.valueOf(getEpochTime()));
        contentValues.put("name", getEventName());
        contentValues.put("count", Integer.valueOf(getCount()));
        contentValues.put("sum", Long.valueOf(getSum()));
        contentValues.put("segmentation", getSegmentation());
        contentValues.put("component_id", getComponentId());
        return contentValues;
    }

    @Override
    public String toString() {
        return super.toString() + ", componentId: " + this.componentId;
    }

    /**
     * Variant that takes no epoch time and hands the other fields to the matching base
     * constructor.
     */
    public Event2(long id, String eventName, int count, long sum, String segmentation, String componentId) {
        super(id, eventName, count, sum, segmentation);
        this.componentId = componentId;
    }
}
