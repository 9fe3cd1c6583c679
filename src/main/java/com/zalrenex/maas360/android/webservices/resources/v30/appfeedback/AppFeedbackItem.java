/*
 * Gson maps the three fields to the JSON keys bundleId, csn and keyedFeedbacks through the shared
 * constants, so renaming a constant changes the wire format. The setters return this, so an item
 * can be built in one chained expression. Equality, hashing and toString all use the same three
 * fields, so items that differ in any of them compare unequal.
 */
package com.zalrenex.maas360.android.webservices.resources.v30.appfeedback;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

/**
 * User feedback for an app on a device
 */
public class AppFeedbackItem {

    private static final String BUNDLE_ID = "bundleId";
    private static final String CSN = "csn";
    private static final String KEYED_FEEDBACKS = "keyedFeedbacks";

    @SerializedName(BUNDLE_ID)
    private String bundleId;

    @SerializedName(CSN)
    private String csn;

    @SerializedName(KEYED_FEEDBACKS)
    private KeyedFeedback keyedFeedbacks;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because the check compares getClass() rather than using instanceof, an instance of a
        // subclass never equals a plain AppFeedbackItem.
        if (o == null || getClass() != o.getClass()) return false;
        final AppFeedbackItem item = (AppFeedbackItem) o;
        // Objects.equals treats two null fields as equal, and the keyedFeedbacks comparison relies
        // on KeyedFeedback's own equals.
        return Objects.equals(bundleId, item.bundleId) &&
                Objects.equals(csn, item.csn) &&
                Objects.equals(keyedFeedbacks, item.keyedFeedbacks);
    }

    @Override
    public int hashCode() {
        return Objects.hash(bundleId, csn, keyedFeedbacks);
    }

    @Override
    public String toString() {
        return new StringBuffer("AppFeedbackItem")
                .append("{")
                .append("bundleId='").append(bundleId).append('\'')
                .append(", csn='").append(csn).append('\'')
                .append(", keyedFeedbacks=").append(keyedFeedbacks)
                .append('}')
                .toString();
    }

    public AppFeedbackItem setBundleId(String bundleId) {
        this.bundleId = bundleId;
        return this;
    }

    public AppFeedbackItem setCsn(String csn) {
        this.csn = csn;
        return this;
    }

    public AppFeedbackItem setKeyedFeedbacks(KeyedFeedback keyedFeedbacks) {
        this.keyedFeedbacks = keyedFeedbacks;
        return this;
    }
}
