package com.zalrenex.maas360.assistantsdk.models.client;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * What an insights request sends to the mail app: the email addresses whose insights the user
 * chose to ignore. It is exchanged as serialized bytes.
 */
public class InsightsInfo {

    private final List<String> ignoredEmails;

    public InsightsInfo(List<String> ignoredEmails) {
        this.ignoredEmails = ignoredEmails;
    }

    public List<String> getIgnoredEmails() {
        return ignoredEmails;
    }

    public byte[] writeToByteArray() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(ignoredEmails == null ? null : new ArrayList<>(ignoredEmails));
        }
        return bytes.toByteArray();
    }
}
