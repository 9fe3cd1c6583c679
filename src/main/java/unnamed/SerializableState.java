package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable state for a {@link PermissionScreen}.
 */
public class SerializableState implements Serializable {

    private PermissionScreen type;
    private int id;
    private List<String> items;
    private String name;
    private String alias;
    private String subject;
    private String extra;

    /**
     * Used by {@link #deserialize(byte[])}; not intended to be
     * instantiated directly.
     */
    private SerializableState() {
        // No-op.
    }

    /**
     * Constructor to create SerializableState object
     *
     * @param type    {@link PermissionScreen}
     * @param id      id
     * @param items   items
     * @param name    name
     * @param alias   alias
     * @param subject subject
     * @param extra   extra text
     */
    public SerializableState(PermissionScreen type, int id, List<String> items, String name, String alias, String subject, String extra) {
        super();
        this.type = type;
        this.id = id;
        this.items = items;
        this.name = name;
        this.alias = alias;
        this.subject = subject;
        this.extra = extra;
    }

    /**
     * Method to serialize {@link SerializableState} into bytes
     *
     * @param serializableState {@link SerializableState} object
     * @return byte array
     * @throws IOException if some exception occured
     */
    public static byte[] serialize(
            final SerializableState serializableState) throws IOException {
        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bos);
        oos.writeInt(serializableState.getType().ordinal());
        oos.writeInt(serializableState.getId());
        oos.writeObject(serializableState.getItems());
        oos.writeObject(serializableState.getName());
        oos.writeObject(serializableState.getAlias());
        oos.writeObject(serializableState.getSubject());
        oos.writeObject(serializableState.getExtra());
        oos.flush();
        return bos.toByteArray();
    }

    /**
     * Method to de serialize object from serialized bytes
     *
     * @param bytes byte array
     * @return {@link SerializableState} instance
     * @throws IOException            if problem occurs while reading the bytes
     * @throws ClassNotFoundException if class not found
     */
    public static SerializableState deserialize(
            final byte[] bytes) throws IOException, ClassNotFoundException {
        SerializableState serializableState = new SerializableState();
        ByteArrayInputStream b = new ByteArrayInputStream(bytes);
        ObjectInputStream o = new ObjectInputStream(b);
        // An ordinal outside PermissionScreen.values() throws ArrayIndexOutOfBoundsException.
        serializableState.type = PermissionScreen.values()[o.readInt()];
        serializableState.id = o.readInt();
        // The stored list must be an ArrayList or null, or this cast throws ClassCastException.
        serializableState.items = (ArrayList<String>) o.readObject();
        serializableState.name = (String) o.readObject();
        serializableState.alias = (String) o.readObject();
        serializableState.subject = (String) o.readObject();
        serializableState.extra = (String) o.readObject();
        return serializableState;
    }

    /**
     * The getter method to get extra text.
     *
     * @return string
     */
    public String getExtra() {
        return extra != null ? extra : "";
    }

    /**
     * The getter method to get subject.
     *
     * @return subject
     */
    public String getSubject() {
        return subject != null ? subject : "";
    }

    /**
     * The getter method to get type.
     *
     * @return type
     */
    public PermissionScreen getType() {
        return type;
    }

    /**
     * The getter method to get items.
     *
     * @return array
     */
    public String[] getItemsArray() {
        return items.toArray(new String[0]);
    }

    public List<String> getItems() {
        return items;
    }

    /**
     * The getter method to get alias.
     *
     * @return alias
     */
    public String getAlias() {
        return alias != null ? alias : "";
    }

    /**
     * The getter method to get Name.
     *
     * @return name
     */
    public String getName() {
        return name != null ? name : "";
    }

    /**
     * The getter method to get Id.
     *
     * @return id
     */
    public int getId() {
        return id;
    }

}
