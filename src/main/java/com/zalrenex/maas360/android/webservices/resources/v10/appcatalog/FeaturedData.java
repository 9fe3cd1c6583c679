/*
 * Holds one featured catalog entry as an id, a type and an int order. A null id reads as "0" and a
 * null type as "". An unset order stays at 0.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.appcatalog;

public class FeaturedData {
    private String id;
    private String type;
    private int order;

    public String getId() {
        return id != null ? id : "0";
    }

    public int getOrder() {
        return order;
    }

    public String getType() {
        return type != null ? type : "";
    }

    @Override
    public String toString() {
        return "FeaturedData{" + "id='" + id + '\'' + ", type='" + type + '\'' + ", order="
                + order + '}';
    }
}
