package com.zalrenex.maas360.assistantsdk.models.client;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;

/**
 * The mail app's answer to an insights request: the insights it found. It is exchanged as
 * serialized bytes.
 */
public class InsightResponse {

    private ArrayList<Insights> insightList;

    public ArrayList<Insights> getInsightList() {
        return insightList;
    }

    /**
     * Fills this answer from the received bytes; version is the message version.
     */
    @SuppressWarnings("unchecked")
    public void readFromByteArray(byte[] data, int version) throws IOException, ClassNotFoundException {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            insightList = (ArrayList<Insights>) in.readObject();
        }
    }
}
