/*
 * Declares the storage operations for Action records. They cover whole-table reads and clearing,
 * lookups by id, status or state, counts, inserts and upserts, updates of status and data, and
 * deletes. Several of these also take a hash value alongside the record they act on.
 */
package unnamed;

import com.zalrenex.maas360.android.control.Dao.model.Action;

import java.util.List;
import java.util.Map;

/**
 * Data access for actions.
 */
public interface ActionDao {

    public List<Action> getAllActions();

    /**
     * Returns a single Action for the id, whereas getActions returns a list for an id.
     */
    public Action getAction(final String actionId);

    public List<Action> getPendingActions();

    /**
     * The data map carries free-form values with the action, together with the hash that the
     * update and delete methods also take.
     */
    public int upsertAction(final String actionId, final String name, final String id, final Map<String, Object> data, final String hash);

    public void clear();

    public int countActions(final String name, final String parameters, final String parameterFormat, final String status);

    public int countByKey(final String hash);

    public String getStatus(final String id);

    public void updateActionData(final String id, final String status, final String failureReason, final String name,
            final String details, final Map<String, Object> extras);

    void deleteAction(final String id, final String hash);

    public int insertActions(final List<Action> actions);

    public void updateAction(final Action action, final String hash);

    public void insertAction(final String id, final String name, final String status, final String details,
            final String parameters);

    void deleteActions(final List<Action> actions, final String hash);

    /**
     * Returns a list for the id, unlike getAction, which returns one record.
     */
    public List<Action> getActions(final String id);

    public List<Action> getActionsByState(final int state, final String parameters);

}
