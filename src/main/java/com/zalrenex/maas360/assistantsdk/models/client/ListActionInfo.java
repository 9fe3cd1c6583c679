/*
 * Adds five final display texts to the id and extras kept by ActionInfo. It is serialized with
 * them as part of an answer's list rows.
 */
package com.zalrenex.maas360.assistantsdk.models.client;

import java.util.Map;

/**
 * An assistant action shown as a list row: title, subtitle, body text and a text on the right.
 */
public class ListActionInfo extends ActionInfo {

    /**
     * A fixed serial version lets stored rows read back after compatible changes. Changing this
     * number makes bytes written earlier fail to read.
     */
    private static final long serialVersionUID = 1L;

    private final String title;

    private final String subtitle;

    private final String text;

    private final String rightText;

    private final String iconUrl;

    public ListActionInfo(int id, String title, String subtitle, String text, String rightText,
            String iconUrl, Map<String, String> extras) {
        super(id, extras);
        this.title = title;
        this.subtitle = subtitle;
        this.text = text;
        this.rightText = rightText;
        this.iconUrl = iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getText() {
        return text;
    }

    public String getRightText() {
        return rightText;
    }
}
