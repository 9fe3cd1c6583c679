/*
 * Keeps a map of ActionRecord entries that subclasses fill and react to through handleEvent, and
 * looks records up by their own action id. ActionRecord holds three strings: title, actionId and
 * payload. It turns them into a Base64 text of Java-serialized objects and reads them back, so
 * writeToString and readFromString must keep the same field order. Its equals and hashCode use the
 * same three fields.
 */
package unnamed;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

public abstract class ActionRegistry {

    private static final String TAG = "yt5";

    /**
     * Subclasses fill this map directly. findById ignores the keys and matches each record's own
     * actionId, so a record can be found only by the id stored inside it.
     */
    protected final Map<String, ActionRecord> actions = new HashMap<String, ActionRecord>();

    public abstract void handleEvent(PolicyContext cmd);

    public Map<String, ActionRecord> getActions() {
        return actions;
    }

    /**
     * Scans the values one by one and returns the first record whose actionId equals the argument.
     * It returns null when the map is empty or nothing matches. HashMap has no fixed order, so if
     * two records share an id, either one may be returned.
     */
    public ActionRecord findById(String actionId) {

        if (actions.size() > 0) {
            for (ActionRecord actionModel : actions.values()) {
                if (actionModel.getActionId().equals(actionId)) {
                    return actionModel;
                }
            }
        }
        return null;
    }

    static String getTag() {
        return TAG;
    }

    public static class ActionRecord {
        private String title;
        private String actionId;
        private String payload;

        public ActionRecord() {
        }

        public ActionRecord(String title, String actionId, String payload) {
            this.title = title;
            this.actionId = actionId;
            this.payload = payload;
        }

        public String getPayload() {
            return payload;
        }

        public String getActionId() {
            return actionId;
        }

        /**
         * Decodes the Base64 text and reads three objects in the order writeToString wrote them.
         * On an IOException or ClassNotFoundException the error is only logged, so any fields read
         * before the failure keep their new values and the rest keep their old ones.
         */
        public void readFromString(String byteString) {
            byte[] bytes = Base64.decode(byteString, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(bais);
                title = (String) ois.readObject();
                actionId = (String) ois.readObject();
                payload = (String) ois.readObject();
            } catch (IOException ex) {
                FileLogger.logErrorWithDetails(ActionRegistry.getTag(), ex, "error while reading from bytes");
            } catch (ClassNotFoundException e) {
                FileLogger.logErrorWithDetails(ActionRegistry.getTag(), e, "error while reading from bytes");
            }
        }

        /**
         * Writes title, actionId and payload as three serialized objects, flushes so the buffer
         * holds every byte, and encodes the result with Base64.DEFAULT. Any exception is logged
         * and gives null instead of a string.
         */
        public String writeToString() {
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(baos);
                oos.writeObject(title);
                oos.writeObject(actionId);
                oos.writeObject(payload);
                oos.flush();
                return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            } catch (final Exception ex) {
                FileLogger.logError(ActionRegistry.getTag(), ex);
                return null;
            }
        }

        /**
         * Two records are equal when the checker finds title, actionId and payload pairwise equal.
         * Instances of subclasses also pass the instanceof test.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;

            if (!(o instanceof ActionRecord)) return false;

            ActionRecord obj = (ActionRecord) o;
            ReflectiveEqualityChecker reflectiveEqualityChecker = new ReflectiveEqualityChecker();
            reflectiveEqualityChecker.appendObject(title, obj.title)
                    .appendObject(actionId, obj.actionId)
                    .appendObject(payload, obj.payload);
            return reflectiveEqualityChecker.isEquals();

        }

        /**
         * Feeds the same three fields that equals compares into a HashBuilder seeded with 17 and
         * 31, so records that are equal get the same inputs.
         */
        @Override
        public int hashCode() {
            HashBuilder hashBuilder = new HashBuilder(17, 31);
            hashBuilder.append(title).append(payload).append(actionId);
            return hashBuilder.toHashCode();

        }

    }
}
