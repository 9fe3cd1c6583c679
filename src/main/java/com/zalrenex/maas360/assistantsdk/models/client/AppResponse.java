/*
 * Turns one assistant answer into bytes and back with Java object streams. writeToByteArray writes
 * the five fields in a fixed order and readFromByteArray reads them back in that same order, so
 * the two methods must change together.
 */
package com.zalrenex.maas360.assistantsdk.models.client;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * An assistant answer: the message, the command the server parsed from the question, a header
 * for the top results, and the buttons and list rows to show. It is stored and exchanged as
 * serialized bytes.
 */
public class AppResponse {

    /**
     * The fields are set only by the full constructor or by readFromByteArray. The no-argument
     * constructor leaves them null until a later read.
     */
    private String message;

    private String commandString;

    private String topResultsHeaderString;

    private List<ButtonActionInfo> buttonAppActionInfoList;

    private List<ListActionInfo> listAppActionInfoList;

    public AppResponse() {
    }

    public AppResponse(String message, String commandString, String topResultsHeaderString,
            List<ButtonActionInfo> buttonAppActionInfoList, List<ListActionInfo> listAppActionInfoList) {
        this.message = message;
        this.commandString = commandString;
        this.topResultsHeaderString = topResultsHeaderString;
        this.buttonAppActionInfoList = buttonAppActionInfoList;
        this.listAppActionInfoList = listAppActionInfoList;
    }

    public String getMessage() {
        return message;
    }

    public String getCommandString() {
        return commandString;
    }

    public String getTopResultsHeaderString() {
        return topResultsHeaderString;
    }

    public List<ButtonActionInfo> getButtonAppActionInfoList() {
        return buttonAppActionInfoList;
    }

    public List<ListActionInfo> getListAppActionInfoList() {
        return listAppActionInfoList;
    }

    public byte[] writeToByteArray() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(message);
            out.writeObject(commandString);
            out.writeObject(topResultsHeaderString);
            // Each list is copied into an ArrayList, which is serializable, so any List type can
            // be written; a null list is written as null. The entries are ActionInfo subclasses,
            // which implement Serializable.
            out.writeObject(buttonAppActionInfoList == null ? null : new ArrayList<>(buttonAppActionInfoList));
            out.writeObject(listAppActionInfoList == null ? null : new ArrayList<>(listAppActionInfoList));
        }
        return bytes.toByteArray();
    }

    /**
     * Fills this answer from bytes written by writeToByteArray; version is the stored message
     * version.
     */
    @SuppressWarnings("unchecked")
    public void readFromByteArray(byte[] data, int version) throws IOException, ClassNotFoundException {
        // Reads the five objects in the order they were written. Bytes that end early raise an
        // IOException, and a field of the wrong type raises ClassCastException. The list casts are
        // unchecked, so a wrong element type appears only when an entry is used.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            message = (String) in.readObject();
            commandString = (String) in.readObject();
            topResultsHeaderString = (String) in.readObject();
            buttonAppActionInfoList = (List<ButtonActionInfo>) in.readObject();
            listAppActionInfoList = (List<ListActionInfo>) in.readObject();
        }
    }
}
