package com.zalrenex.maas360.android.ipc.model;

/**
 * A model the agent hands to SDK apps: it writes itself to bytes, and an empty instance fills
 * itself from those bytes.
 */
public interface IMaaS360Parcelable {

    byte[] writeToString();

    /**
     * Fills this instance from bytes written by writeToString; version is the sender's model
     * version. Throws IllegalArgumentException for bytes it cannot read.
     */
    void readFromString(byte[] data, int version);
}
