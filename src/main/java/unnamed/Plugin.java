/*
 * Contract for a pluggable component. It reports per-event-type enablement and support, builds a
 * view and a model from PolicyRegistry objects, and adds or removes handlers keyed by event type
 * and a string value.
 */
package unnamed;

import android.content.Context;

public interface Plugin {
    boolean isEnabled(MdmEventType type);

    boolean isSupported(MdmEventType type);

    ConfigurationProvider createView(Context context, PolicyRegistry registry);

    SyncEventListener createModel(PolicyRegistry model, PolicyRegistry registry);

    void addHandler(MdmEventType type, String value, PolicyRegistry registry, PolicyRegistry model);

    void removeHandler(MdmEventType type, String value, PolicyRegistry registry, PolicyRegistry model);

    String getName();
}
