package unnamed;

import com.zalrenex.maas360.android.webservices.annotations.SubscribeForTicketEvents;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ticket event bus of the web-service client: subscribers of a ticket are told each status
 * change of its request through their {@link SubscribeForTicketEvents} method (Ticket,
 * OperationStatus). A subscriber that comes after the request finished is told FINISHED at once.
 */
public class StatusReporter {
    private static final String TAG = "StatusReporter";

    private static final StatusReporter INSTANCE = new StatusReporter();

    private final Map<Ticket, List<Object>> subscribers = new HashMap<>();
    private ClientRegistry ticketResultDatastore;

    public static StatusReporter getInstance() {
        return INSTANCE;
    }

    /** Where finished requests leave their results. */
    public synchronized void setTicketResultDatastore(ClientRegistry datastore) {
        this.ticketResultDatastore = datastore;
    }

    /** The result of the request behind {@code ticket}, or null while it runs. */
    public ResourceResult getResult(Ticket ticket) {
        ClientRegistry datastore;
        synchronized (this) {
            datastore = ticketResultDatastore;
        }
        return datastore != null ? datastore.getResult(ticket) : null;
    }

    public void subscribe(Ticket ticket, Object subscriber) {
        synchronized (this) {
            if (getResult(ticket) == null) {
                List<Object> list = subscribers.get(ticket);
                if (list == null) {
                    list = new ArrayList<>();
                    subscribers.put(ticket, list);
                }
                list.add(subscriber);
                return;
            }
        }
        deliver(subscriber, ticket, OperationStatus.FINISHED);
    }

    public synchronized void unsubscribe(Ticket ticket, Object subscriber) {
        List<Object> list = subscribers.get(ticket);
        if (list != null) {
            list.remove(subscriber);
            if (list.isEmpty()) {
                subscribers.remove(ticket);
            }
        }
    }

    /** Tells the ticket's subscribers; after FINISHED they are dropped. */
    public void updateStatus(Ticket ticket, OperationStatus status) {
        List<Object> targets;
        synchronized (this) {
            List<Object> list = status == OperationStatus.FINISHED
                    ? subscribers.remove(ticket) : subscribers.get(ticket);
            targets = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        for (Object subscriber : targets) {
            deliver(subscriber, ticket, status);
        }
    }

    private static void deliver(Object subscriber, Ticket ticket, OperationStatus status) {
        for (Method method : subscriber.getClass().getMethods()) {
            if (method.isAnnotationPresent(SubscribeForTicketEvents.class)
                    && method.getParameterTypes().length == 2) {
                try {
                    method.setAccessible(true);
                    method.invoke(subscriber, ticket, status);
                } catch (Exception e) {
                    FileLogger.logErrorWithDetails(TAG, e, "Ticket subscriber failed for ", String.valueOf(ticket));
                }
            }
        }
    }
}
