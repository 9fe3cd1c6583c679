/*
 * Callbacks for start, stop, attach, detach and enabled changes, mostly receiving a
 * JobSchedulerHelper.
 */
package unnamed;

public interface SelectionListener2 {
    void onEnabledChanged(JobSchedulerHelper helper, boolean enabled);

    void onStart();

    void onStop();

    void onAttach(JobSchedulerHelper helper);

    void onDetach(JobSchedulerHelper helper);
}
