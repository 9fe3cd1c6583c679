/*
 * Groups the keyed feedback entries for one app bundle, identified by bundleId. Setters return
 * this, so an instance can be built in one chained expression, and equals and hashCode both use
 * the two fields.
 */
package com.zalrenex.maas360.android.webservices.resources.v30.appfeedback;

import java.util.List;
import java.util.Objects;

import unnamed.Alias;

public class BundleAppFeedback {
    @Alias("bundleId")
    private String bundleId;

    @Alias("keyedFeedbacks")
    private List<KeyedFeedback> keyedFeedbacks;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BundleAppFeedback bundleAppFeedback = (BundleAppFeedback) o;
        // Objects.equals treats two nulls as equal, and the lists compare element by element
        // through KeyedFeedback.equals.
        return Objects.equals(bundleId, bundleAppFeedback.bundleId) && Objects.equals(keyedFeedbacks, bundleAppFeedback.keyedFeedbacks);
    }

    public String getBundleId() {
        return bundleId;
    }

    public List<KeyedFeedback> getKeyedFeedbacks() {
        return keyedFeedbacks;
    }

    @Override
    public int hashCode() {
        // Matches equals; changing either field after storing the object in a hash set or map
        // changes its hash.
        return Objects.hash(bundleId, keyedFeedbacks);
    }

    public BundleAppFeedback setBundleId(String bundleId) {
        this.bundleId = bundleId;
        return this;
    }

    public BundleAppFeedback setKeyedFeedbacks(List<KeyedFeedback> keyedFeedbacks) {
        this.keyedFeedbacks = keyedFeedbacks;
        return this;
    }

    @Override
    public String toString() {
        return "BundleAppFeedback{" +
                "bundleId='" + bundleId + '\'' +
                ", keyedFeedbacks=" + keyedFeedbacks +
                '}';
    }
}
