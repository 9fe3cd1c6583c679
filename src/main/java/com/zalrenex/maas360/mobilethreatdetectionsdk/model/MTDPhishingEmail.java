package com.zalrenex.maas360.mobilethreatdetectionsdk.model;

/**
 * One email that threat detection flagged as phishing: sender, subject and the time it was
 * received, in milliseconds since the epoch. Read from the stored PHISHING_EMAILS JSON.
 */
public class MTDPhishingEmail {
    private String from;
    private String subject;
    private long receivedTime;

    public String getFrom() {
        return from;
    }

    public String getSubject() {
        return subject;
    }

    public long getReceivedTime() {
        return receivedTime;
    }
}
