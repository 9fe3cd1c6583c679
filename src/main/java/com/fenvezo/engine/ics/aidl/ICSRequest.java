/*
 * Carries one command across a Binder call as a type name, a numeric id and a JSON body. Fields
 * are written and read in the order type, id, body, and CREATOR rebuilds an instance from a Parcel
 * in that order.
 */
package com.fenvezo.engine.ics.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.atomic.AtomicLong;

public class ICSRequest implements Parcelable {
    /**
     * Shared by every instance in the process, so ids start at 1 and rise by one per new request;
     * the Parcel constructor keeps the sender's id instead of taking a new one.
     */
    private static AtomicLong COMMAND_ID = new AtomicLong();
    public String commandType;
    public long commandId;
    public String commandJson;

    public ICSRequest(String commandType, String commandJson) {
        this.commandType = commandType;
        this.commandId = COMMAND_ID.incrementAndGet();
        this.commandJson = commandJson;
    }

    public ICSRequest(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay in the same order as writeToParcel, or the fields are read from the wrong offsets.
     */
    private void readFromParcel(Parcel in) {
        commandType = in.readString();
        commandId = in.readLong();
        commandJson = in.readString();
    }

    @Override
    public String toString() {
        return "[commandType=" + commandType + ", commandId=" + commandId + "]";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(commandType);
        parcel.writeLong(commandId);
        parcel.writeString(commandJson);
    }

    public static final Creator<ICSRequest> CREATOR = new Creator<ICSRequest>() {

        @Override
        public ICSRequest createFromParcel(Parcel source) {
            return new ICSRequest(source);
        }

        @Override
        public ICSRequest[] newArray(int size) {
            return new ICSRequest[size];
        }
    };
}
