/*
 * Records outcome events as a code plus the current wall-clock time. Converts a list of such
 * outcomes, in list order, into one Bundle per outcome keyed event_type and event_timestamp.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class EventBundles {
   public static final List toBundles(List outcomes) {
      List resultList = new ArrayList();

      for (Object outcome : outcomes) {
         Bundle bundle = new Bundle();
         bundle.putInt("event_type", ((Outcome) outcome).getCode());
         bundle.putLong("event_timestamp", ((Outcome)outcome).getTimeMillis());
         resultList.add(bundle);
      }
      return resultList;
   }

   public static final void addEvent(int eventType, List events) {
      events.add(Outcome.of(eventType, System.currentTimeMillis()));
   }
}
