package unnamed;

/**
 * The TEM service while TEM is unsupported or disabled on the device: every event is dropped, so
 * callers always have a service to call.
 */
public final class InactiveTemService implements TemService {
    private static final String TAG = "InactiveTemService";

    private static final InactiveTemService INSTANCE = new InactiveTemService();

    private InactiveTemService() {
    }

    public static InactiveTemService getInstance() {
        return INSTANCE;
    }

    private static void drop(String event) {
        FileLogger.logDebugMessages(TAG, "TEM not available, ignoring ", event);
    }

    @Override
    public void updateTemTimers() {
        drop("timer update");
    }

    @Override
    public void onTemInitialize() {
        drop("initialize");
    }

    @Override
    public void onCollectDataUsage() {
        drop("data usage collection");
    }

    @Override
    public void onGmtDayChange() {
        drop("GMT day change");
    }

    @Override
    public void onUpdateDataUsage() {
        drop("data usage update");
    }

    @Override
    public void onTemDisabled() {
        drop("disable");
    }

    @Override
    public void shutdown() {
        drop("shutdown");
    }
}
