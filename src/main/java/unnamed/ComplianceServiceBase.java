/*
 * Tracks device compliance as a three-state machine (compliant, grace period, non-compliant) over
 * a set of policy items supplied by a subclass. onEvent packs an event's ordinal and extras into a
 * message. handleAction unpacks it and calls evaluateEvent, which re-checks the items that react
 * to that event and commits the result through switchToState or keepComplianceState. A state
 * change starts, cancels or expires the grace period timer, persists the state and non-compliant
 * items, runs processors synchronously and then posts listener callbacks to the main looper.
 * handleAction does nothing until initialize has run, and reset returns the instance to that
 * uninitialized state.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public abstract class ComplianceServiceBase implements SyncSession {

    private static final String TAG = "n9";
    /**
     * Listeners and processors have their own locks, so they can be added or removed without the
     * instance lock that evaluation holds.
     */
    private final Set<ComplianceListener2> listeners = new HashSet<>();
    private final Set<ActionCallback2> processors = new HashSet<>();
    /**
     * Listener callbacks are posted to the main thread, so they run later than the processors of
     * the same change.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ComplianceState complianceState = ComplianceState.COMPLIANT;
    /**
     * During evaluation this set is replaced, not mutated: evaluateEvent works on a copy and
     * commits it only through keepComplianceState or switchToState.
     */
    private Set<PolicyPayload> nonCompliantItems = new HashSet<>();
    private Set<PolicyPayload> items = new HashSet<>();
    private boolean initialized;

    private final AppComponent services;

    private final CompliancePersistence policyStore;
    private final GracePeriodTimer gracePeriodTimer;

    /**
     * Besides reporting presence, its registered flag marks a grace period start that was
     * postponed because the user was absent.
     */
    final UserPresenceMonitor userPresence;
    /**
     * Called by initialize to load the full item set, against which the stored non-compliant items
     * are resolved.
     */
    protected abstract Set<PolicyPayload> loadItems();

    /**
     * Runs after listeners and processors are cleared and before initialized is set, so subclasses
     * can register processors here with addProcessor.
     */
    protected abstract void onInitialize();

    protected ComplianceServiceBase(AppComponent services) {
        this.services = services;
        this.policyStore = new CompliancePersistence(services);
        this.gracePeriodTimer = new GracePeriodTimer(this, policyStore);
        this.userPresence = new UserPresenceMonitor(services.getContext());
    }

    private synchronized void evaluateEvent(ComplianceEvent eventType, Bundle extras, boolean isUserPresent) {
        FileLogger.logInfoMessages(TAG, "Compliance: Executing event " + eventType + " extras=" + extras + " complianceState=" + complianceState + " nonCompliantItems=" + nonCompliantItems + " isUserPresent=" + isUserPresent);

        // APP_START evaluates no items; it replays the restored state to processors and listeners
        // with identical before and after values.
        if (eventType == ComplianceEvent.APP_START) {
            runProcessors(eventType, extras, complianceState, complianceState, isUserPresent, false);
            notifyListeners(eventType, extras, complianceState, complianceState);

            return;
        }

        // Only items whose features include this event are checked. apply returning true puts an
        // item in the compliant partition and false in the non-compliant one, while unchecked
        // items keep their previous status.
        Map<Boolean, List<PolicyPayload>> result = items.stream()
                .filter(item -> item.getFeatures().contains(eventType))
                .collect(Collectors.partitioningBy(item -> item.apply(eventType, extras)));

        FileLogger.logInfoMessages(TAG, "Compliance: Evaluation results: " + result);

        // A copy, so removing the items that now pass and adding those that fail leaves the field
        // untouched until a transition commits it.
        Set<PolicyPayload> nonCompliantItems = getNonCompliantItems();
        result.get(true).forEach(nonCompliantItems::remove);
        nonCompliantItems.addAll(result.get(false));

        switch (complianceState) {
            case COMPLIANT:
            case GRACE_PERIOD: {
                if (!nonCompliantItems.isEmpty()) {
                    // Device is in compliance or in grace period state, but there are non-compliant items. Mark as grace period if not already marked.
                    long shortestGracePeriod = nonCompliantItems.stream().map(PolicyPayload::getTimestamp).min(Long::compare).orElse(0L);

                    FileLogger.logInfoMessages(TAG, "Compliance: Device is in compliance or in grace period state"
                            + ", but has non compliant items=" + nonCompliantItems
                            + " shortestGracePeriod=" + shortestGracePeriod
                            + " gracePeriodRemaining=" + gracePeriodTimer.getRemaining()
                            + " current complianceState=" + complianceState);

                    if (shortestGracePeriod == 0L) {
                        // Grace period of zero means mark as non compliant without starting a grace period timer
                        switchToState(eventType, extras, ComplianceState.NON_COMPLIANT, 0L, nonCompliantItems, isUserPresent);
                    } else if (complianceState == ComplianceState.GRACE_PERIOD) {
                        // A remaining time of 0 means the timer has run out since the grace period
                        // began.
                        if (gracePeriodTimer.getRemaining() == 0L) {
                            // Grace period has expired, so mark as non compliant
                            switchToState(eventType, extras, ComplianceState.NON_COMPLIANT, 0L, nonCompliantItems, isUserPresent);
                        } else {
                            // Only a policy change restarts the timer with the new shortest
                            // period; other events leave the running countdown alone.
                            if (eventType == ComplianceEvent.POLICY_CHANGED) {
                                FileLogger.logInfoMessages(TAG, "Compliance: Policy changed while in grace period, restarting the grace period timer");

                                gracePeriodTimer.start(shortestGracePeriod);
                            }

                            // Device is still within grace period, keep the current state
                            keepComplianceState(eventType, extras, complianceState, nonCompliantItems, isUserPresent);
                        }
                    } else {
                        // Current state is compliant, so start the grace period
                        switchToState(eventType, extras, ComplianceState.GRACE_PERIOD, shortestGracePeriod, nonCompliantItems, isUserPresent);
                    }
                } else {
                    if (complianceState == ComplianceState.GRACE_PERIOD) {
                        FileLogger.logInfoMessages(TAG, "Compliance: Device is in grace period state, but all items are compliant. Marking as compliant.");
                        // Mark as compliant if not already marked
                        switchToState(eventType, extras, ComplianceState.COMPLIANT, 0L, nonCompliantItems, isUserPresent);
                    } else {
                        FileLogger.logInfoMessages(TAG, "Compliance: Device is already in compliant state and all items are compliant, no state change needed.");
                        keepComplianceState(eventType, extras, complianceState, nonCompliantItems, isUserPresent);
                    }
                }
                break;
            }
            case NON_COMPLIANT:
                if (nonCompliantItems.isEmpty()) {
                    FileLogger.logInfoMessages(TAG, "Compliance: Device is in not compliant state, but all items are now compliant. Marking as compliant.");
                    // Mark as compliant
                    switchToState(eventType, extras, ComplianceState.COMPLIANT, 0L, nonCompliantItems, isUserPresent);
                } else {
                    FileLogger.logInfoMessages(TAG, "Compliance: Device is in not compliant state, and has non-compliant items=" + nonCompliantItems + " so no state change is needed.");
                    keepComplianceState(eventType, extras, complianceState, nonCompliantItems, isUserPresent);
                }
                break;

            default:
                FileLogger.logErrorMessages(TAG, "Compliance: Unknown complianceState=" + complianceState + ", cannot perform state change");
                break;
        }
    }

    /**
     * Filters the committed non-compliant items, not the full item set.
     */
    private synchronized List<PolicyPayload> getItemsByType(PolicyPayload.ConfigKind type) {
        return nonCompliantItems.stream() //
                .filter(item -> item.getType() == type) //
                .collect(Collectors.toList());
    }

    // keep the compliance state unchanged if items have changed
    private void keepComplianceState(ComplianceEvent eventType, Bundle extras, ComplianceState state, Set<PolicyPayload> nonCompliantItems, boolean isUserPresent) {
        // The new non-compliant set is stored and persisted even though the state itself does not
        // change.
        this.nonCompliantItems = nonCompliantItems;
        policyStore.setNonCompliantItems(this.nonCompliantItems);
        runProcessors(eventType, extras, state, state, isUserPresent, false);
        notifyListeners(eventType, extras, state, state);

    }

    private void notifyListeners(ComplianceEvent eventType, Bundle extras, ComplianceState before, ComplianceState after) {
        synchronized (listeners) {
            FileLogger.logInfoMessages(TAG, "Compliance: Notifying " + listeners.size() + " listeners: event=" + eventType + " extras=" + extras + " oldState=" + before + " newState=" + after);

            // Each listener gets its own posted task, and an exception from one is logged without
            // affecting the others.
            listeners.forEach(listener -> handler.post(() -> {
                try {
                    listener.onComplianceChanged(eventType, extras, before, after);
                } catch (Exception e) {
                    FileLogger.logError(TAG, e);
                }
            }));
        }
    }

    private void runProcessors(ComplianceEvent eventType, Bundle extras, ComplianceState before, ComplianceState after, boolean isUserPresent, boolean isStateTransitionPostponed) {
        synchronized (processors) {
            FileLogger.logInfoMessages(TAG, "Compliance: Processing using " + processors.size() + " processors:" + " event=" + eventType + " extras=" + extras + " oldState=" + before + " newState=" + after + " isUserPresent=" + isUserPresent + " isStateTransitionPostponed=" + isStateTransitionPostponed);

            // Processors run synchronously on the calling thread; a failing processor is logged
            // and the rest still run.
            processors.forEach(processor -> {
                try {
                    processor.onComplete(eventType, extras, before, after, isUserPresent, isStateTransitionPostponed);
                } catch (Exception e) {
                    FileLogger.logError(TAG, e);
                }
            });
        }
    }

    private void switchToState(ComplianceEvent eventType, Bundle extras, ComplianceState newState, long shortestGracePeriod, Set<PolicyPayload> nonCompliantItems, boolean isUserPresent) {
        FileLogger.logInfoMessages(TAG, "Compliance: switchToState event=" + eventType + " extras=" + extras + " newState=" + newState + " oldState=" + complianceState + " shortestGracePeriod=" + shortestGracePeriod + " isUserPresent=" + isUserPresent);

        // Only the compliant-to-grace transition is postponed for an absent user; moves to
        // NON_COMPLIANT or COMPLIANT happen regardless.
        if (!isUserPresent && complianceState == ComplianceState.COMPLIANT && newState == ComplianceState.GRACE_PERIOD) {
            FileLogger.logInfoMessages(TAG, "Compliance: Processing event but delaying state change because user is not present");

            // The flag makes the next PHONE_STATE or USER_PRESENT action with the user present
            // re-run evaluation. Until then the state, items and store stay as they were.
            // Processors see the intended transition with the postponed flag set, and listeners
            // are not notified.
            userPresence.setRegistered(true);

            runProcessors(eventType, extras, complianceState, newState, false, true);
        } else {
            if (newState == ComplianceState.COMPLIANT) {
                // Compliant means reset any grace period timers
                gracePeriodTimer.cancel();
            } else if (newState == ComplianceState.GRACE_PERIOD) {
                // Grace period means start a timer
                gracePeriodTimer.start(shortestGracePeriod);
            } else if (newState == ComplianceState.NON_COMPLIANT) {
                // Non-compliant means expire any grace period timer
                gracePeriodTimer.expire();
            }

            ComplianceState before = complianceState;

            complianceState = newState;
            this.nonCompliantItems = nonCompliantItems;
            // State and items are persisted before processors and listeners are invoked.
            policyStore.setComplianceState(newState);
            policyStore.setNonCompliantItems(this.nonCompliantItems);

            // Important: Always complete run processors before notifying listeners

            runProcessors(eventType, extras, before, complianceState, isUserPresent, false);
            notifyListeners(eventType, extras, before, complianceState);
        }
    }

    protected final void addProcessor(ActionCallback2 processor) {
        synchronized (processors) {
            processors.add(processor);
        }
    }

    public final synchronized void handleAction(Message msg, String action) {
        // Actions arriving before initialize, or after reset, are dropped with a log.
        if (!initialized) {
            FileLogger.logErrorMessages(TAG, "Compliance: Not executing action " + action + " because ComplianceService is not initialized yet");
            return;
        }

        if (action == null) {
            return;
        }

        // Presence is read once, so the same value guides the whole evaluation triggered by this
        // action.
        boolean isUserPresent = userPresence.isUserPresent();

        switch (action) {
            case "android.intent.action.PHONE_STATE":
            case "android.intent.action.USER_PRESENT":
                // Presence broadcasts trigger evaluation only while a postponed transition is
                // pending.
                if (isUserPresent && userPresence.isRegistered()) {
                    // The user was not present the last time an event was evaluated, so clear the pending flag
                    userPresence.setRegistered(false);

                    FileLogger.logInfoMessages(TAG, "Compliance: User is back, and there was a pending event");

                    // User is present and we have stored a pending event which we want to evaluate
                    evaluateEvent(ComplianceEvent.USER_PRESENT, null, true);
                }
                break;
            case "ACTION_COMPLIANCE_EVENT":
                if (msg != null && msg.getData() != null) {
                    // The event is restored from the ordinal stored by onEvent, so both sides
                    // index the same ComplianceEvent.values() order; a missing EXTRA_EVENT reads
                    // as 0, the first constant.
                    evaluateEvent(ComplianceEvent.values()[msg.getData().getInt("EXTRA_EVENT")], msg.getData().getBundle("EXTRA_BUNDLE"), isUserPresent);

                } else {
                    FileLogger.logErrorMessages(TAG, "Compliance: msg or data for compliance action was null");
                }
                break;

            default:
                FileLogger.logErrorMessages(TAG, "Compliance: Unknown action " + action);
                break;
        }
    }

    protected final AppComponent getServices() {
        return services;
    }

    /**
     * Returns a copy, so callers and evaluateEvent can change it without touching the committed
     * set.
     */
    public final synchronized Set<PolicyPayload> getNonCompliantItems() {
        return new HashSet<>(nonCompliantItems);
    }

    /**
     * Flattens the rules of the non-compliant POLICY items, in set iteration order.
     */
    protected final List<OocParamModel> getPolicyRules() {
        return getItemsByType(PolicyPayload.ConfigKind.POLICY).stream()
                .flatMap(item -> item.getRules().stream())
                .collect(Collectors.toList());
    }

    protected final List<OocParamModel> getRules() {
        return getItemsByType(PolicyPayload.ConfigKind.RULES).stream()
                .flatMap(item -> item.getRules().stream())
                .collect(Collectors.toList());
    }

    protected final CompliancePersistence getPolicyStore() {
        return policyStore;
    }

    @Override
    public final long getLastSyncTime() {
        // Gives the grace period time left while in GRACE_PERIOD, and 0 in any other state.
        return complianceState == ComplianceState.GRACE_PERIOD ? gracePeriodTimer.getRemaining() : 0;
    }

    @Override
    public final synchronized List<OocParamModel> getPendingItems() {
        // Pending rules come from every non-compliant item, whatever its kind.
        return nonCompliantItems.stream() //
                .flatMap(item -> item.getRules().stream()) //
                .collect(Collectors.toList());
    }

    @Override
    public final boolean isConnected() {
        // True when no non-compliant item is of kind POLICY, including when nothing is
        // non-compliant.
        return getItemsByType(PolicyPayload.ConfigKind.POLICY).isEmpty();
    }

    @Override
    public final boolean hasPermission(String intentKey) {
        // False whenever the state is COMPLIANT. Otherwise it is true only if every pending rule
        // has this intent key, and also true when there are no pending rules, since allMatch on an
        // empty stream yields true.
        return complianceState != ComplianceState.COMPLIANT &&
                getPendingItems().stream() //
                        .map(OocParamModel::getIntentKey) //
                        .allMatch(value -> TextUtils.equals(intentKey, value));
    }

    @Override
    public final List<String> getPackageNames() {
        // One display text per pending rule, with duplicates kept.
        return getPendingItems().stream() //
                .map(OocParamModel::getDisplayText) //
                .collect(Collectors.toList());
    }

    @Override
    public synchronized final void initialize() {
        FileLogger.logInfoMessages(TAG, "Compliance: Initializing");

        // Items are loaded first because the stored non-compliant set is resolved against them.
        items = loadItems();
        complianceState = policyStore.getComplianceState();
        nonCompliantItems = policyStore.getNonCompliantItems(items);

        // Prepare state
        gracePeriodTimer.restore();
        // Presence receivers are registered here and unregistered only in reset.
        userPresence.registerReceivers();

        synchronized (listeners) {
            // Clearing here means repeated initialize calls start with empty listener and
            // processor sets before onInitialize runs.
            listeners.clear();
        }

        synchronized (processors) {
            processors.clear();
        }

        onInitialize();

        // Set before APP_START is posted so that handleAction does not drop it.
        initialized = true;

        // The event is posted and handled on the compliance thread
        onEvent(ComplianceEvent.APP_START, null);
    }

    @Override
    public final void addListener(ComplianceListener2 listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    @Override
    public final void onEvent(ComplianceEvent eventType, Bundle extras) {
        FileLogger.logInfoMessages(TAG, "Compliance: onComplianceEvaluationEvent event=" + eventType + " extras=" + extras);

        // Post this on a different thread that we will always be executing on
        Bundle data = new Bundle();
        // Only the ordinal is stored; handleAction maps it back through values().
        data.putInt("EXTRA_EVENT", eventType.ordinal());
        data.putBundle("EXTRA_BUNDLE", extras);

        // Returns without evaluating; handleAction later decodes a message carrying this action
        // and these keys.
        ThreadMessenger.postWithData("ACTION_COMPLIANCE_EVENT", ComplianceHandlerThread.class.getSimpleName(), data);
    }

    @Override
    public final void removeListener(ComplianceListener2 listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    @Override
    public final boolean isEnabled(String intentKey) {
        // True if any pending rule carries this intent key; unlike hasPermission, the compliance
        // state is not consulted.
        return getPendingItems().stream() //
                .map(OocParamModel::getIntentKey) //
                .anyMatch(value -> TextUtils.equals(intentKey, value));
    }

    @Override
    public final ComplianceState getSettings() {
        // Same value as getComplianceState, read without the instance lock.
        return complianceState;
    }

    /** The current compliance state of the device. */
    public final ComplianceState getComplianceState() {
        return complianceState;
    }

    @Override
    public final boolean isActive() {
        // True when no non-compliant item is of kind RULES.
        return getItemsByType(PolicyPayload.ConfigKind.RULES).isEmpty();
    }

    @Override
    public final synchronized void refresh() {
        // Only pauses the grace period timer; state and items are left as they are.
        if (!initialized) {
            FileLogger.logErrorMessages(TAG, "Compliance: onDeviceShutdown dropped because ComplianceService is not initialized");
            return;
        }

        FileLogger.logInfoMessages(TAG, "Compliance: onDeviceShutdown");

        // Pause the grace period timer
        gracePeriodTimer.pause();
    }

    @Override
    public final synchronized void reset() {
        FileLogger.logInfoMessages(TAG, "Compliance: Resetting all state");
        // Persisted properties
        policyStore.clearPersisted();
        // Timers
        gracePeriodTimer.clear();
        // Persisted data and timers are cleared before runtime fields. initialized is cleared
        // last, so later actions are dropped until initialize runs again.
        userPresence.unregisterReceivers();
        // Runtime properties
        nonCompliantItems.clear();
        items.clear();
        complianceState = ComplianceState.COMPLIANT;
        // Listeners
        synchronized (listeners) {
            listeners.clear();
        }

        synchronized (processors) {
            processors.clear();
        }

        initialized = false;
    }
}
