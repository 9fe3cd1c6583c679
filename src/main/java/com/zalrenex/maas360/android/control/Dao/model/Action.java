package com.zalrenex.maas360.android.control.Dao.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Type;
import java.util.Map;

import unnamed.FileLogger;

/**
 * This object contains all the information related to an action.
 * 
 */
public class Action implements Parcelable {
    /**
     * Holds one action and round-trips it in two independent layouts: the Base64 form from
     * serialize/deserialize and the Parcel form. Each layout fixes its own field order.
     */
    private static final String TAG = Action.class.getSimpleName();
    private String name;
    private String actionId;
    private int type;
    private String groupName;
    private String reference;
    private String detail;
    private String publishTime;
    private String executionTime;
    private int priority;
    private String status;
    private String result;
    private String message;
    private String granularStatus;
    private boolean pendingUpload;
    private String resultDataJson;

    /**
     * metaObject is stored as reference and detailObject as detail. granularStatus, pendingUpload
     * and resultDataJson keep their field defaults of null, false and null.
     */
    public Action(String name, String actionId, int type, String groupName, String publishTime,
            String executionTime, int priority, String status, String result, String metaObject,
            String detailObject) {
        this.name = name;
        this.actionId = actionId;
        this.type = type;
        this.groupName = groupName;
        this.publishTime = publishTime;
        this.executionTime = executionTime;
        this.priority = priority;
        this.status = status;
        this.result = result;
        this.reference = metaObject;
        this.detail = detailObject;
        // The result is written to the debug log every time an action is constructed this way.
        FileLogger.logDebugMessages(TAG, "Action Result :", result);
        this.message = null;
    }

    /**
     * Empty constructor
     */
    public Action() {
        // Defaults: type -1, priority 1 and empty strings. message, granularStatus and
        // resultDataJson stay null, so null checks are still needed on those three.
        this.name = "";
        this.actionId = "";
        this.type = -1;
        this.groupName = "";
        this.reference = "";
        this.detail = "";
        this.publishTime = "";
        this.executionTime = "";
        this.priority = 1;
        this.status = "";
        this.result = "";
        this.message = null;
        this.granularStatus = null;
        this.pendingUpload = false;
        this.resultDataJson = null;
    }

    /**
     * @return: The priority of this action
     */
    public int getPriority() {
        return this.priority;
    }

    /**
     * @return: The result of this action
     */
    public String getResult() {
        return this.result;
    }

    /**
     * @return The status of the action.
     */
    public String getStatus() {
        return this.status;
    }

    /**
     * @return: The type of this action
     */
    public int getType() {
        return type;
    }

    /**
     * @return the granular status, if any
     */
    public String getGranularStatus() {
        return this.granularStatus;
    }

    /**
     * @return The publish time of the action
     */
    public String getPublishTime() {
        return this.publishTime;
    }

    /**
     * @return Generic data for the action
     */
    public Map<String, Object> getResultData() {
        // Returns null for missing or empty JSON. It also returns null when parsing fails; that
        // failure is logged, not thrown. Gson's default map parsing turns JSON numbers into
        // Double, so {"count":3} comes back as 3.0.
        try {
            if (!TextUtils.isEmpty(resultDataJson)) {
                Type type = new TypeToken<Map<String, Object>>() {
                }.getType();
                return new Gson().fromJson(resultDataJson, type);
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return null;
    }

    /**
     * @return Generic data for the action, in JSON format
     */
    public String getResultDataJson() {
        return this.resultDataJson;
    }

    /**
     * @return whether there is a pending command for status/result to be sent
     *         to the server or not
     */
    public boolean isPendingUpload() {
        return this.pendingUpload;
    }

    /**
     * Restores the action object from its serialized form
     */
    public void deserialize(String packed) throws IOException, ClassNotFoundException {
        // A null input leaves every field unchanged. Fields must be read in exactly the order
        // serialize writes them, with readInt for the three int-encoded values. A mismatch throws
        // or assigns values to the wrong fields.
        if (packed != null) {
            byte[] data = Base64.decode(packed, Base64.DEFAULT);
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            this.name = (String) objectInputStream.readObject();
            this.actionId = (String) objectInputStream.readObject();
            this.type = objectInputStream.readInt();
            this.groupName = (String) objectInputStream.readObject();
            this.publishTime = (String) objectInputStream.readObject();
            this.executionTime = (String) objectInputStream.readObject();
            this.priority = objectInputStream.readInt();
            this.status = (String) objectInputStream.readObject();
            this.result = (String) objectInputStream.readObject();
            this.reference = (String) objectInputStream.readObject();
            this.detail = (String) objectInputStream.readObject();
            this.message = (String) objectInputStream.readObject();
            this.granularStatus = (String) objectInputStream.readObject();
            // pendingUpload is stored as an int. Only 1 means true; any other value reads as
            // false.
            this.pendingUpload = objectInputStream.readInt() == 1;
            this.resultDataJson = (String) objectInputStream.readObject();
        }
    }

    /**
     * @param groupName
     *            : Sets the group name of the action
     */
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * @param metaDataObject
     *            : Sets the reference of the action
     */
    public void setReference(String metaDataObject) {
        this.reference = metaDataObject;
    }

    /**
     * @param detailObject
     *            : Sets the detail of the action
     */
    public void setDetail(String detailObject) {
        this.detail = detailObject;
    }

    /**
     * @param message
     *            : Sets the message for the action
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @param actionId
     *            : Sets the action id for the action
     */
    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    /**
     * @param name
     *            : Sets the name for the action
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param priority
     *            : Sets the priority for the action
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * @param status
     *            : Sets the status for the action
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @param type
     *            : Sets the type for the action
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * @param status
     *            : Sets the granular status for the action
     */
    public void setGranularStatus(String status) {
        this.granularStatus = status;
    }

    /**
     * @param pendingUpload
     *            : Sets whether there is a pending command for status/result to
     *            be sent to the server or not
     */
    public void setPendingUpload(boolean pendingUpload) {
        this.pendingUpload = pendingUpload;
    }

    /**
     * @param publishTime
     *            : The publish time of the action
     */
    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    /**
     * @param resultDataObject
     *            : The generic data to be set for the action
     */
    public void setResultData(Map<String, Object> resultDataObject) {
        try {
            // A null or empty map is stored as null rather than "{}". getResultData then returns
            // null, not an empty map.
            if (resultDataObject == null || resultDataObject.isEmpty()) {
                this.resultDataJson = null;
            } else {
                Gson gson = new Gson();
                this.resultDataJson = gson.toJson(resultDataObject);
            }
        } catch (Exception e) {
            // If conversion fails, the previous JSON is dropped instead of being kept.
            FileLogger.logError(TAG, e);
            this.resultDataJson = null;
        }
    }

    /**
     * @param resultDataJson
     *            : The generic data for the action, in JSON format
     */
    public void setResultDataJson(String resultDataJson) {
        this.resultDataJson = resultDataJson;
    }

    /**
     * Serialize for serializing the action object
     */
    public String serialize() {
        // The write order here is the contract for deserialize. A field added or moved must change
        // in both places, or older serialized strings will not read back. Returns null on any
        // failure.
        ByteArrayOutputStream byteArrayOutputStream;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(this.name);
            objectOutputStream.writeObject(this.actionId);
            objectOutputStream.writeInt(this.type);
            objectOutputStream.writeObject(this.groupName);
            objectOutputStream.writeObject(this.publishTime);
            objectOutputStream.writeObject(this.executionTime);
            objectOutputStream.writeInt(this.priority);
            objectOutputStream.writeObject(this.status);
            objectOutputStream.writeObject(this.result);
            objectOutputStream.writeObject(this.reference);
            objectOutputStream.writeObject(this.detail);
            objectOutputStream.writeObject(this.message);
            objectOutputStream.writeObject(this.granularStatus);
            objectOutputStream.writeInt(this.pendingUpload ? 1 : 0);
            objectOutputStream.writeObject(this.resultDataJson);
            // ObjectOutputStream buffers internally. Without this flush, toByteArray could miss
            // the final fields.
            objectOutputStream.flush();
            byte[] data = byteArrayOutputStream.toByteArray();
            // Base64.DEFAULT inserts line breaks into long output. deserialize decodes with the
            // same flag, which accepts them.
            return Base64.encodeToString(data, Base64.DEFAULT);

        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            return null;
        }
    }

    /**
     * @return: The group name of this action
     */
    public String getGroupName() {
        return groupName;
    }

    /**
     * @return: The string representation of the action
     */
    public String toString() {
        // reference, detail and message are left out of this text.
        String action = "";
        action +=
                "ID: " + actionId + ", Type: " + type + ", Name: " + name + ", PublishTime: "
                        + publishTime + ", Priority: " + priority + ", Status: " + status
                        + ", ExecutionTime: " + executionTime + ", Result: " + result
                        + ", GranularStatus: " + granularStatus + ", PendingUpload: "
                        + pendingUpload + ", ResultDataJson: " + resultDataJson;
        return action;
    }

    /**
     * @return: The meta-data of this action
     */
    public String getReference() {
        return this.reference;
    }

    /**
     * @return: The detail of this action
     */
    public String getDetail() {
        return this.detail;
    }

    /**
     * @return: The message of this action
     */
    public String getMessage() {
        return this.message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order differs from serialize: reference comes right after groupName here. It only
        // has to match createFromParcel.
        out.writeString(name);
        out.writeString(actionId);
        out.writeInt(type);
        out.writeString(groupName);
        out.writeString(reference);
        out.writeString(publishTime);
        out.writeString(executionTime);
        out.writeInt(priority);
        out.writeString(status);
        out.writeString(result);
        out.writeString(message);
        out.writeString(granularStatus);
        out.writeInt(pendingUpload ? 1 : 0);
        out.writeString(resultDataJson);
    }

    /**
     * @return the actionExecutedTime
     */
    public String getExecutionTime() {
        return executionTime;
    }

    public static final Parcelable.Creator<Action> CREATOR = new Parcelable.Creator<Action>() {

        @Override
        public Action createFromParcel(Parcel in) {
            // Reads fields in writeToParcel's order. executionTime and result have no setters, so
            // they are assigned directly.
            Action action = new Action();
            action.setName(in.readString());
            action.setActionId(in.readString());
            action.setType(in.readInt());
            action.setGroupName(in.readString());
            action.setReference(in.readString());
            action.setPublishTime(in.readString());
            action.executionTime = in.readString();
            action.setPriority(in.readInt());
            action.setStatus(in.readString());
            action.result = in.readString();
            action.setMessage(in.readString());
            action.setGranularStatus(in.readString());
            action.setPendingUpload(in.readInt() == 1);
            action.setResultDataJson(in.readString());
            return action;
        }

        @Override
        public Action[] newArray(int size) {
            return new Action[size];
        }

    };

    /**
     * @return: The action id
     */
    public String getActionId() {
        return actionId;
    }

    /**
     * @return: The name of the action
     */
    public String getName() {
        return name;
    }

}
