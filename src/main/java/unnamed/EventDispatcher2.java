/*
 * Turns MDM events into Plugin calls: each event's id is looked up in a SettingsRegistry, and the
 * returned handler is chosen by whether it supports and enables the event's type. Events arrive
 * through three callbacks: onBegin replays those held in PendingMdmEventStore, onItems parses
 * incoming strings and stores them before dispatch, and onEnd builds an APP_STARTED event for
 * every registered setting id. An event is removed from the store once a handler takes it or does
 * not support its type; an enabled handler whose event arrives while the context is not compliant
 * leaves the event stored for a later replay.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class EventDispatcher2 implements ResultCallback {

  private static final String TAG = "ry3";
  private final SsoSettings context;
  private final DeviceInfo eventFilter;
  private final SettingsRegistry handlerLookup;

  public EventDispatcher2(
      SsoSettings context,
      DeviceInfo eventFilter,
      SettingsRegistry handlerLookup) {
    this.context = context;
    this.eventFilter = eventFilter;
    this.handlerLookup = handlerLookup;
  }

  private void acknowledgeEvent(SettingRequest event) {
    PendingMdmEventStore.getInstance().removeEvent(event);
  }

  private void dispatchAll(List<SettingRequest> events) {
    for (SettingRequest event : events) {
      // Ids with no handler are skipped, and their events are not removed from the store.
      Plugin handler = handlerLookup.createSetting(eventFilter, event.getId());
      if (handler != null) dispatchEvent(event, handler);
    }
  }

  public static EventDispatcher2 create() {
    return new EventDispatcher2(
        InstanceHolder.getInstance().getManager(),
        DeviceInfo.getInstance(),
        new SettingsRegistry());
  }

  private void dispatchEvent(SettingRequest event, Plugin handler) {
    final MdmEventType mdmEventType = event.getEventType();
    // Enabled types go through the compliance check in handleEventWhenDbReady and reach
    // removeHandler; supported but not enabled types go straight to addHandler.
    if (handler.isSupported(mdmEventType)) {
      if (handler.isEnabled(mdmEventType)) {
        handleEventWhenDbReady(event, handler);
      } else {
        handleEvent(event, handler);
      }
    } else {
      FileLogger.logInfoMessages(TAG, handler.getName(), " not handling ", mdmEventType.name());
      acknowledgeEvent(event); // not being handled so just remove it
    }
  }

  private void handleEvent(SettingRequest event, Plugin handler) {
    final MdmEventType eventType = event.getEventType();
    FileLogger.logInfoMessages(TAG, handler.getName(), " handling event ", eventType.name());
    handler.addHandler(eventType, event.getData(), context.getSecondaryProfile(), context.getPrimaryProfile());
    acknowledgeEvent(event);
  }

  private void handleEventWhenDbReady(
      SettingRequest event, Plugin handler) {
    final MdmEventType dbEventType = event.getEventType();
    final String handlerName = handler.getName();
    // When not compliant nothing is removed, so the next onBegin dispatches this event again.
    if (context.isCompliant()) {
      FileLogger.logInfoMessages(TAG, handlerName, " handling event" + dbEventType.name());
      handler.removeHandler(
          dbEventType, event.getData(), context.getSecondaryProfile(), context.getPrimaryProfile());
      acknowledgeEvent(event);
    } else {
      FileLogger.logInfoMessages(
          TAG, handlerName, " , secure db not ready ignoring event ", dbEventType.name());
    }
  }

  @Override
  public void onBegin() {
    List<SettingRequest> events = PendingMdmEventStore.getInstance().getPendingEvents();
    if (events.size() > 0) {
      dispatchAll(events);
    }
  }

  @Override
  public void onItems(ArrayList<String> itemIds) {
    List<SettingRequest> events = new ArrayList<>();
    // A null list is logged and skipped, but onEventsProcessed below still runs, so the sync
    // manager is told in both cases.
    if (itemIds != null) {
      for (String item : itemIds) {
        SettingRequest event = new SettingRequest();
        event.parse(item);
        events.add(event);
      }
      if (events.size() > 0) enqueueAndDispatch(events);
    } else
      FileLogger.logErrorMessages(TAG, "Null event data while enforcing settings");

    SyncManager.getInstance().onEventsProcessed();
  }

  @Override
  public void onEnd() {
    // These APP_STARTED events carry null data and are dispatched without being added to the store
    // first.
    final List<Integer> list = SettingsRegistry.getSettingIds();
    final ArrayList<SettingRequest> events = new ArrayList<>();
    for (Integer item : list)
      events.add(new SettingRequest(MdmEventType.APP_STARTED, item, null));

    dispatchAll(events);
  }

  /**
   * synchronized makes calls to this method run one batch at a time, storing and then dispatching
   * it; the other dispatch paths do not take this lock.
   */
  public synchronized void enqueueAndDispatch(List<SettingRequest> events) {
    PendingMdmEventStore.getInstance().addEvents(events);
    dispatchAll(events);
  }
}
