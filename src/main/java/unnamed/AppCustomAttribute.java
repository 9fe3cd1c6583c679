/*
 * Holds one custom attribute of an app as four strings: the app id and the attribute's name, value
 * and type. An instance is filled in one of three ways: from the four values directly, from a
 * catalog response entry plus an app id, or by reading the current row of a database cursor.
 */
package unnamed;

import android.database.Cursor;

import com.zalrenex.maas360.android.webservices.resources.v10.appcatalog.AppCustomAttributesResponse;

public class AppCustomAttribute {
    /**
     * Each field starts non-null, so the getters on a default-constructed instance return an empty
     * string until readFromCursor runs.
     */
    String appId = "";
    String attributeName = "";
    String attributeValue = "";
    String attributeType = "";

    public AppCustomAttribute() {
    }

    public String getAppId() {
        return this.appId;
    }

    public String getAttributeName() {
        return this.attributeName;
    }

    public String getAttributeType() {
        return this.attributeType;
    }

    public String getAttributeValue() {
        return this.attributeValue;
    }

    /**
     * Looks up each column by name in the cursor's current row and does not move the cursor, so
     * the caller must position it on a row that has the ca_appId, attributeName, attributeType and
     * attributeValue columns.
     */
    public void readFromCursor(Cursor c) {
        this.appId = c.getString(c.getColumnIndex("ca_appId"));
        this.attributeName = c.getString(c.getColumnIndex("attributeName"));
        this.attributeType = c.getString(c.getColumnIndex("attributeType"));
        this.attributeValue = c.getString(c.getColumnIndex("attributeValue"));
    }

    public AppCustomAttribute(String appId, String attributeName, String attributeValue, String attributeType) {
        this.appId = appId;
        this.attributeName = attributeName;
        this.attributeValue = attributeValue;
        this.attributeType = attributeType;
    }

    /**
     * The response's key becomes the attribute name; its value and type are copied across
     * unchanged.
     */
    public AppCustomAttribute(String appId, AppCustomAttributesResponse attributeResponse) {
        this.appId = appId;
        this.attributeName = attributeResponse.getKey();
        this.attributeValue = attributeResponse.getValue();
        this.attributeType = attributeResponse.getType();
    }
}
