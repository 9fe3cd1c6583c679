package unnamed;

/**
 * Telecom expense management: the mobile data usage counters and their collection timers, driven
 * by the TEM messages.
 */
public interface TemService {

    /** (Re)schedules the counter refresh, usage collection and GMT day-change alarms. */
    void updateTemTimers();

    void onTemInitialize();

    void onCollectDataUsage();

    void onGmtDayChange();

    void onUpdateDataUsage();

    void onTemDisabled();

    void shutdown();
}
