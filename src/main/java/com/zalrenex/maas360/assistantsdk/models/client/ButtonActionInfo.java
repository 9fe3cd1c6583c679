package com.zalrenex.maas360.assistantsdk.models.client;

import java.util.Map;

/**
 * An assistant action shown as a button with a label.
 */
public class ButtonActionInfo extends ActionInfo {

    private static final long serialVersionUID = 1L;

    private final String text;

    public ButtonActionInfo(int id, String text, Map<String, String> extras) {
        super(id, extras);
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
