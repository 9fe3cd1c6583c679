package com.zalrenex.maas360.assistantsdk.models.client;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One insight the mail app found, such as a mail awaiting a reply: its type, a key that tells it
 * apart from other insights, its text and the buttons that act on it. It is stored as serialized
 * bytes.
 */
public class Insights implements Serializable {

    private static final long serialVersionUID = 1L;

    private int insightType;

    private String uniqueKey;

    private String title;

    private String message;

    private ArrayList<ButtonActionInfo> buttons;

    public Insights(int insightType, String uniqueKey, String title, String message,
                    List<ButtonActionInfo> buttons) {
        this.insightType = insightType;
        this.uniqueKey = uniqueKey;
        this.title = title;
        this.message = message;
        this.buttons = buttons == null ? null : new ArrayList<>(buttons);
    }

    /**
     * The insight written by writeToByteArray.
     */
    public static Insights readFromByteArray(byte[] data) throws IOException, ClassNotFoundException {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return (Insights) in.readObject();
        }
    }

    public int getInsightType() {
        return insightType;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public List<ButtonActionInfo> getButtons() {
        return buttons;
    }

    public byte[] writeToByteArray() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(this);
        }
        return bytes.toByteArray();
    }
}
