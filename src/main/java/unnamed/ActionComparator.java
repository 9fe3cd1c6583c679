/*
 * Sorts actions by ascending priority and breaks ties by publish time.
 */
package unnamed;

import com.zalrenex.maas360.android.control.Dao.model.Action;

import java.util.Comparator;

/**
 * Orders actions for execution: lower priority values first, then the earlier publish time.
 */
public class ActionComparator implements Comparator<Action> {

    @Override
    public int compare(Action first, Action second) {
        int byPriority = Integer.compare(first.getPriority(), second.getPriority());
        if (byPriority != 0) {
            return byPriority;
        }
        // A null publish time counts as empty, so it sorts before any other time of the same
        // priority.
        String firstTime = first.getPublishTime() == null ? "" : first.getPublishTime();
        String secondTime = second.getPublishTime() == null ? "" : second.getPublishTime();
        // Times are compared as text, so they sort in time order only when their text does.
        return firstTime.compareTo(secondTime);
    }
}
