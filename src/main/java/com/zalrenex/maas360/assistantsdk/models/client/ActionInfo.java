package com.zalrenex.maas360.assistantsdk.models.client;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * An action the user can pick in the assistant: its id and the extras handed back with it. It
 * travels to the app that answers the assistant as serialized bytes.
 */
public class ActionInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int id;

    private final HashMap<String, String> extras;

    public ActionInfo(int id, Map<String, String> extras) {
        this.id = id;
        this.extras = extras != null ? new HashMap<>(extras) : new HashMap<>();
    }

    public int getId() {
        return id;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public byte[] writeToByteArray() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(this);
        }
        return bytes.toByteArray();
    }
}
