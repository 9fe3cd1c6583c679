/*
 * Holds one notice: its text, a MessageType, and the time it was created, formatted as "yyyy-MM-dd
 * HH:mm:ss Z". The object is parceled as the text, the enum ordinal and the time string, and
 * readFromParcel restores them in that order. getDate parses the stored string back into a Date,
 * and toString joins the time, the type name and the text.
 */
package com.cisco.anyconnect.vpn.android.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.cisco.anyconnect.vpn.android.util.AppLog;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.MessageType;

public class NoticeInfo implements Parcelable, Serializable {
    private static final String ENTITY_NAME = "NoticeInfo";

	public static final Parcelable.Creator<NoticeInfo> CREATOR = new Parcelable.Creator<NoticeInfo> () {
		public NoticeInfo createFromParcel(Parcel in) {
			return new NoticeInfo(in);
		}
		public NoticeInfo[] newArray(int size) {
			return new NoticeInfo[size];
		}
	};

	private String mNotice;
	private MessageType mMessageType;
	private String mTime;
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
        out.writeString(mNotice);
        // Only the ordinal is sent, and readFromParcel indexes MessageType.values() with it. Both
        // processes must therefore have the same enum constants in the same order.
        out.writeInt(mMessageType.ordinal());
        out.writeString(mTime);
	}

	/**
	 * A new formatter is built on each call, so no SimpleDateFormat instance is shared between
	 * threads. Returns null after logging when the string does not parse.
	 */
	public Date getDate() {
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
        Date date = null;

        try {
            date = formatter.parse(mTime);
        } catch (ParseException e) {
            AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "Error: unable to parse date", e);
        }

        return date;
    }

    public MessageType getMessageType() {
        return mMessageType;
    }

    public String getNotice() {
        return mNotice;
    }

    public String getTime() {
        return mTime;
    }

    public void setNotice(String noticeStr) {
        mNotice = noticeStr;
    }

    public String toString() {
        return mTime + " " + mMessageType.name() + ": " + mNotice;
    }

    private NoticeInfo() {
	    
	}
	
	private NoticeInfo( Parcel in ) {
		readFromParcel( in );
	}

	public NoticeInfo(String notice, MessageType messagetype) {
	    mNotice = notice;
	    mMessageType = messagetype;
	    // The Z field records the zone offset, so getDate can recover the same instant whatever
	    // the receiver's default time zone.
	    mTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z").format(new Date());
	}

	private void readFromParcel(Parcel in) {
		mNotice = in.readString();
		mMessageType = MessageType.values()[in.readInt()];
		mTime = in.readString();
	}
}
