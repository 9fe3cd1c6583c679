/*
 * Carries a selective-wipe state and serializes it as two booleans followed by the reason's enum
 * name in modified UTF-8; readFromString reads the same three values back in that order.
 */
package com.zalrenex.maas360.android.ipc.model.v1;

import com.zalrenex.maas360.android.ipc.model.IMaaS360Parcelable;
import com.zalrenex.maas360.android.ipc.util.SelectiveWipeReasons;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The selective-wipe state sent to SDK apps: whether a selective wipe is applied, whether app
 * data must be wiped, and why.
 */
public class MaaS360SelectiveWipeStatus implements IMaaS360Parcelable {

    private boolean selectiveWipeApplied;

    private boolean dataWipeRequired;

    private SelectiveWipeReasons reason;

    /**
     * The empty instance that readFromString fills.
     */
    public MaaS360SelectiveWipeStatus() {
    }

    public MaaS360SelectiveWipeStatus(boolean selectiveWipeApplied, boolean dataWipeRequired,
            SelectiveWipeReasons reason) {
        this.selectiveWipeApplied = selectiveWipeApplied;
        this.dataWipeRequired = dataWipeRequired;
        this.reason = reason;
    }

    @Override
    public byte[] writeToString() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeBoolean(selectiveWipeApplied);
            out.writeBoolean(dataWipeRequired);
            // A null reason is written as the empty string; no constant has an empty name, so the
            // reader can tell the two apart.
            out.writeUTF(reason == null ? "" : reason.name());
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
            // Each field is assigned as soon as it is read, so a failure at the reason leaves both
            // booleans already replaced.
            selectiveWipeApplied = in.readBoolean();
            dataWipeRequired = in.readBoolean();
            String name = in.readUTF();
            // An empty name restores null; any other name must match a SelectiveWipeReasons
            // constant, or valueOf throws IllegalArgumentException, which the catch below does not
            // take.
            reason = name.isEmpty() ? null : SelectiveWipeReasons.valueOf(name);
        } catch (IOException e) {
            throw new IllegalArgumentException("Unreadable selective wipe status", e);
        }
    }

    @Override
    public String toString() {
        return "MaaS360SelectiveWipeStatus{applied=" + selectiveWipeApplied + ", dataWipeRequired="
                + dataWipeRequired + ", reason=" + reason + "}";
    }
}
