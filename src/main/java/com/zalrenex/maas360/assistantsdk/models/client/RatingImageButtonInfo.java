package com.zalrenex.maas360.assistantsdk.models.client;

import java.util.Map;

/**
 * A rating button shown as an image instead of a label: id 9 rates the answer good, id 10 bad.
 */
public class RatingImageButtonInfo extends ButtonActionInfo {

    private static final long serialVersionUID = 1L;

    public RatingImageButtonInfo(int id, Map<String, String> extras) {
        super(id, null, extras);
    }
}
