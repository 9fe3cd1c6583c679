/*
 * Holds a user custom attribute and serializes its four strings in the order display name, key,
 * value, type. Each is a presence boolean followed, when present, by its modified UTF-8 text, and
 * readFromString reads them back in the same order.
 */
package com.zalrenex.maas360.android.ipc.model.v1;

import com.zalrenex.maas360.android.ipc.model.IMaaS360Parcelable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A user attribute sent to SDK apps and used to fill app-config placeholders: display name, key,
 * value and value type (for example "STRING").
 */
public class MaaS360UserCustomAttribute implements IMaaS360Parcelable {

    private String displayName;

    private String key;

    private String value;

    private String type;

    public MaaS360UserCustomAttribute() {
    }

    public MaaS360UserCustomAttribute(String displayName, String key, String value, String type) {
        this.displayName = displayName;
        this.key = key;
        this.value = value;
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public byte[] writeToString() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            // A null field costs one false byte and comes back as null, so nulls survive the round
            // trip; text over 65535 encoded bytes makes writeUTF throw, which surfaces as
            // IllegalStateException.
            for (String field : new String[] {displayName, key, value, type}) {
                out.writeBoolean(field != null);
                if (field != null) {
                    out.writeUTF(field);
                }
            }
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void readFromString(byte[] data, int version) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            // All four are read into a temporary array first, so if the bytes run out part way the
            // instance keeps its previous values.
            String[] fields = new String[4];
            for (int i = 0; i < fields.length; i++) {
                fields[i] = in.readBoolean() ? in.readUTF() : null;
            }
            displayName = fields[0];
            key = fields[1];
            value = fields[2];
            type = fields[3];
        } catch (IOException e) {
            throw new IllegalArgumentException("Unreadable user attribute", e);
        }
    }
}
