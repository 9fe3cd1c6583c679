/*
 * Carries a command's outcome back across a Binder call as a result code, the id of the command it
 * answers and a JSON body. The Parcel order is int code, long id, string body for both writing and
 * reading.
 */
package com.fenvezo.engine.ics.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class ICSResponse implements Parcelable {
    /**
     * Indicates the command was successful
     */
    public static final int SUCCESS = 1;

    public int responseCode;
    /**
     * Meant to match the commandId of the request it answers, so callers can pair the two.
     */
    public long commandId;
    public String responseJson;

    public ICSResponse(int responseCode, long commandId, String responseJson) {
        this.responseCode = responseCode;
        this.commandId = commandId;
        this.responseJson = responseJson;
    }

    public ICSResponse(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order matches writeToParcel: int, long, then string.
     */
    private void readFromParcel(Parcel in) {
        responseCode = in.readInt();
        commandId = in.readLong();
        responseJson = in.readString();
    }

    @Override
    public String toString() {
        return "[responseCode=" + responseCode + ", commandId=" + commandId + ", responseJson=" + responseJson + "]";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(responseCode);
        parcel.writeLong(commandId);
        parcel.writeString(responseJson);
    }

    public static final Creator<ICSResponse> CREATOR = new Creator<ICSResponse>() {

        @Override
        public ICSResponse createFromParcel(Parcel source) {
            return new ICSResponse(source);
        }

        @Override
        public ICSResponse[] newArray(int size) {
            return new ICSResponse[size];
        }
    };
}
