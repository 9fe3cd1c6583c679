/*
 * Chooses once, at class load, the DelayScheduler that getMainDispatcher returns. It is
 * NoDelayScheduler unless the kotlinx.coroutines.main.delay config is true and the main dispatcher
 * is present and is itself a DelayScheduler.
 */
package unnamed;

public final class MainDelayLoader {

	private static final boolean delayEnabled;
	private static final DelayScheduler mainDispatcher;

	public static final DelayScheduler getMainDispatcher() {
		return mainDispatcher;
	}

	private static final DelayScheduler loadMainDispatcher() {
		if (!delayEnabled) {
			return NoDelayScheduler.INSTANCE;
		} else {
			MainDispatcher main = CoroutineDispatchers.getScope();
			return MainDispatcherChecks.isMissingDispatcher(main) ? NoDelayScheduler.INSTANCE : (main instanceof DelayScheduler ? (DelayScheduler)main : NoDelayScheduler.INSTANCE);
		}
	}

	static {
		// Must be assigned before loadMainDispatcher runs, because that method reads it.
		delayEnabled = ConfigValues.getBooleanConfig("kotlinx.coroutines.main.delay", false);
		mainDispatcher = loadMainDispatcher();
	}
}
