/*
 * Asks the web service for the user's AD groups and keeps their names, as a JSON array, in the
 * settings store under AD_USER_GROUP_NAMES. fetchAdGroups builds an ADGroups request stamped with
 * the stored billing ID, turns it into a ticket, and registers a listener on the event bus for
 * that ticket. When the ticket finishes, the listener reads the result. It writes the names and
 * broadcasts USER_INFO_CHANGE only when the new JSON differs from what is stored. An empty
 * response or a failed response clears the stored value without any broadcast.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.ipc.model.Event;
import com.zalrenex.maas360.android.webservices.annotations.SubscribeForTicketEvents;
import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;
import com.zalrenex.maas360.android.webservices.resources.v10.user.ADGroup;
import com.zalrenex.maas360.android.webservices.resources.v10.user.ADGroups;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AdGroupFetcher implements AdGroupTask {

    private static final String TAG = "q47";
    private ControlApplication controlApplication;
    private WebServiceFactory ticketService;

    public AdGroupFetcher(ControlApplication controlApplication) {
        this.controlApplication = controlApplication;
        ticketService = controlApplication.getLocalization();

    }

    @Override
    public void fetchAdGroups() {
        final SettingsStore settings = controlApplication.getSettingsManager().getSettingsStore();
        AbstractWebserviceResource resource = new ADGroups();
        // applyAuthConfig is declared on a generic resource type, so its return is cast back to
        // ADGroups; it must hand back an ADGroups or this cast throws ClassCastException.
        resource = (ADGroups) new WebservicesResourceManager<>().applyAuthConfig(resource);

        ADGroups adGroupsTask = (ADGroups)resource;
        adGroupsTask.setBillingId(settings.getValue("BILLING_ID"));
        FileLogger.logDebugMessages(TAG, "Calling web service to get AD group names");

        // The ticket wraps the configured resource; the listener below is keyed on this ticket, so
        // it only sees events for this request.
        Ticket ticket = ticketService.getTicketFactory().createTicket(resource);

        // The anonymous listener captures the settings store from this call, so later writes go to
        // the same store that was read for the billing ID.
        ticketService.getEventBus().subscribe(ticket, new Object() {
            @SubscribeForTicketEvents
            public void subscribeForTicketEvent(Ticket ticket, OperationStatus operationStatus) {
                // Intermediate statuses are ignored; only a FINISHED event leads to reading the
                // result.
                if (operationStatus != OperationStatus.FINISHED) {
                    return;
                }
                ResourceResult res = ticketService.getTicketManager().getResult(ticket);

                if (res == null) {
                    return;
                }

                ADGroups adGroupsTask = (ADGroups)res.getResource();
                if (adGroupsTask != null && adGroupsTask.isRequestSuccessful()) {
                    List<ADGroup> groups = adGroupsTask.getAdGroups();
                    // A successful but empty group list stores an empty string, so a later
                    // non-empty response always counts as a change and triggers the broadcast.
                    if (groups == null || groups.isEmpty()) {
                        settings.setValue("AD_USER_GROUP_NAMES", "");
                        FileLogger.logInfoMessages(TAG, "Empty AD Groups in response");
                        return;
                    }
                    List<String> groupNames = new ArrayList<String>();
                    for (ADGroup group : groups) {
                        groupNames.add(group.getAdGroup());
                    }

                    String adgroups = settings.getValue("AD_USER_GROUP_NAMES");
                    String jsonAdGroups = new Gson().toJson(groupNames);

                    // Stored and new JSON are compared without regard to case, so ["HR","Sales"]
                    // against a stored ["hr","sales"] causes no write and no broadcast, while any
                    // difference in order or content does.
                    if (TextUtils.isEmpty(adgroups) || !adgroups.equalsIgnoreCase(jsonAdGroups)) {
                        settings.setValue("AD_USER_GROUP_NAMES", jsonAdGroups);
                        FileLogger.logDebugMessages(TAG, "Inserted AD groups in DB");
                        Intent eventIntent = EventFactory.buildEventIntent(Event.USER_INFO_CHANGE);
                        IntentScheduler.broadcastToSelf(controlApplication, eventIntent);
                    }
                } else {
                    // A missing resource or an unsuccessful request also clears the stored names,
                    // and no change event is sent.
                    settings.setValue("AD_USER_GROUP_NAMES", "");
                    FileLogger.logInfoMessages(TAG, "Get AD groups web service call failed");
                }
            }
        });
    }
}
