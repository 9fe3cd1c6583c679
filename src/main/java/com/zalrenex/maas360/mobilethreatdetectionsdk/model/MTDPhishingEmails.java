package com.zalrenex.maas360.mobilethreatdetectionsdk.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored PHISHING_EMAILS JSON: the list of flagged phishing emails.
 */
public class MTDPhishingEmails {
    private List<MTDPhishingEmail> phishingEmails = new ArrayList<>();

    public List<MTDPhishingEmail> getPhishingEmails() {
        return phishingEmails;
    }
}
