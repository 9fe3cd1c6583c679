/*
 * Keeps the rules part of the out-of-compliance reasons current by polling a device web service
 * and scheduling repeat checks. setEnabled sends a security-and-compliance request with the stored
 * CSN and billing ID, then waits on its ticket. On success it extracts the rules text, publishes
 * it as a RULES_CHANGED event, resets the retry counter and, when the flag is false, reschedules
 * or cancels the periodic check. Failures go to scheduleRetry. While the compliance manager is not
 * disabled, onClear and onRefresh re-arm the check from the next-check time kept in settings.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;
import com.zalrenex.maas360.android.webservices.annotations.SubscribeForTicketEvents;
import com.zalrenex.maas360.android.webservices.resources.v10.device.ComplianceAttribute;
import com.zalrenex.maas360.android.webservices.resources.v10.device.SecurityCompliance;

import java.util.List;

public class OutOfComplianceRules extends RetryScheduler3 implements Listener2 {
    private static final String TAG = "ru5";
    public static final String OOC_REASONS_MARKER = "Out-of-Compliance Reasons";

    private Intent appsCheckIntent() {
        // Uses the same action and receiver class that scheduleNextCheck hands to IntentScheduler.
        Intent intent = new Intent(ControlApplication.getInstance(), (Class<?>) ScheduledEventReceiver.class);
        intent.setAction("GET_RULES_OOC_INFORMATION");
        return intent;
    }

    // true when no rules check alarm is pending
    private boolean checkAlarm() {
        return PendingIntentHelper.getBroadcast(ControlApplication.getInstance(), 0, appsCheckIntent(), 536870912) == null;
    }

    private void updateSchedule(String rules) {
        ControlApplication controlApplication = ControlApplication.getInstance();
        // With no rules text there is nothing to recheck, so any pending check is cancelled
        // instead of rescheduled.
        if (TextUtils.isEmpty(rules)) {
            Intent intent = new Intent("GET_RULES_OOC_INFORMATION");
            intent.setComponent(new ComponentName(controlApplication, (Class<?>) ScheduledEventReceiver.class));
            PendingIntent broadcast = PendingIntentHelper.getBroadcast(controlApplication, 0, intent, 536870912);
            if (broadcast != null) {
                IntentScheduler.cancelAlarm(controlApplication, broadcast);
                return;
            }
            return;
        }
        // Non-empty rules: the next check is set 43,200,000 ms (12 hours) from now.
        scheduleNextCheck(System.currentTimeMillis() + 43200000);
    }

    private void scheduleNextCheck(long nextCheckTime) {
        IntentScheduler.scheduleBroadcast(this.application, nextCheckTime, "GET_RULES_OOC_INFORMATION", ScheduledEventReceiver.class, null);
        // Persists the time so that onClear and onRefresh can restore the alarm later.
        this.application.getSettingsManager().getSettingsStore().putLong("rules.nextRulesCheckTime", nextCheckTime);
    }

    @Override // unnamed.Listener2
    public void onClear() {
        ControlApplication controlApplication = ControlApplication.getInstance();
        if (!AppComponent.getInstance().getComplianceManager().isDisabled()) {
            // Reschedules only when no check is pending, which avoids setting a second one;
            // otherwise it just logs.
            if (checkAlarm()) {
                long nextCheckTime = controlApplication.getSettingsManager().getSettingsStore().getLong("rules.nextRulesCheckTime");
                // A stored time still in the future is reused; a time not after now falls back to
                // the fixed value 1800000.
                if (nextCheckTime > System.currentTimeMillis()) {
                    scheduleNextCheck(nextCheckTime);
                    return;
                } else {
                    scheduleNextCheck(1800000L);
                    return;
                }
            }
            FileLogger.logInfoMessages(TAG, "Alarm is already active");
        }
    }

    @Override // unnamed.Listener2
    public void onRefresh() {
        // Makes the same choice as onClear, but does not first look for a pending alarm.
        if (!AppComponent.getInstance().getComplianceManager().isDisabled()) {
            long nextCheckTime = this.application.getSettingsManager().getSettingsStore().getLong("rules.nextRulesCheckTime");
            if (nextCheckTime > System.currentTimeMillis()) {
                scheduleNextCheck(nextCheckTime);
            } else {
                scheduleNextCheck(1800000L);
            }
        }
    }

    public void scheduleRetry() {
        // Delegates to the base scheduler with the webservice action and the settings key that
        // counts attempts; a successful response resets that key to 0.
        scheduleRetryWithExtras(300, 3, "RULES_WEBSERVICE_ACTION", "rules.retryAttempt", ScheduledEventReceiver.class, null);
    }

    @Override // unnamed.Listener2
    public void setEnabled(final boolean enable) {
        FileLogger.logInfoMessages(TAG, "webservice call to get Security and Compliance Details");
        final WebServiceFactory webServiceFactory = AppComponent.getInstance().getWebServiceFactory();
        final SettingsStore7 settingsStore = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
        String value = settingsStore.getValue("BILLING_ID");
        SecurityCompliance securityCompliance = new SecurityCompliance();
        securityCompliance.setCsn(settingsStore.getValue("CSN"));
        securityCompliance.setBillingId(value);
        // The request passes through applyAuthConfig before it is sent; the returned ticket
        // identifies the reply on the event bus.
        Ticket requestTicket = webServiceFactory.getDeviceResources().getSecurityCompliance((SecurityCompliance) new WebservicesResourceManager3<>().applyAuthConfig(securityCompliance), null);
        webServiceFactory.getTicketEventBus().subscribe(requestTicket, new Object() {
            @SubscribeForTicketEvents
            public void subscribeForTicketEvent(Ticket ticket, OperationStatus ticketEvent) {
                String attributeValue;
                // Only FINISHED events are handled; other statuses are ignored.
                if (ticketEvent == OperationStatus.FINISHED) {
                    ResourceResult resourceResult = webServiceFactory.getTicketResultStore().getResult(ticket);
                    if (resourceResult != null) {
                        SecurityCompliance securityCompliance = (SecurityCompliance) resourceResult.getResource();
                        // A null resource, an unsuccessful request, or a missing attribute list or
                        // attributes object all count as failure and trigger a retry.
                        if (securityCompliance == null || !securityCompliance.isRequestSuccessful() || securityCompliance.getComplianceAttributes() == null || securityCompliance.getComplianceAttributes().getAttributeList() == null) {
                            FileLogger.logErrorMessages(OutOfComplianceRules.TAG, "Request for security and compliance properties did not succeed");
                            if (securityCompliance != null) {
                                FileLogger.logErrorMessages(OutOfComplianceRules.TAG, "HttpStatus: " + securityCompliance.getHttpStatusCode() + " ErrorCode: " + securityCompliance.getErrorCode() + " Error Description: " + securityCompliance.getErrorDescription());
                            }
                            scheduleRetry();
                        } else {
                            FileLogger.logInfoMessages(OutOfComplianceRules.TAG, "Request for security and compliance properties was successful");
                            List<ComplianceAttribute> attributeList = securityCompliance.getComplianceAttributes().getAttributeList();
                            String str = null;
                            for (ComplianceAttribute complianceAttribute : attributeList) {
                                // Only attributes with the reasons key and a non-empty value are
                                // parsed. If several contain "Rules:", the last one decides str.
                                if (OOC_REASONS_MARKER.equals(complianceAttribute.getKey()) && !TextUtils.isEmpty(attributeValue = complianceAttribute.getValue())) {
                                    try {
                                        FileLogger.logInfoMessages(OutOfComplianceRules.TAG, "Value of rules ooc from portal: ", attributeValue);
                                        if (attributeValue.contains("Rules:")) {
                                            String rulesPart = attributeValue.substring(attributeValue.indexOf("Rules:"));
                                            // Takes the text between the first braces after
                                            // "Rules:": "Passcode Rules:{R1,R2}" gives rulesPart
                                            // "Rules:{R1,R2}" and then "R1,R2".
                                            str = rulesPart.substring(rulesPart.indexOf("{") + 1, rulesPart.indexOf("}"));
                                        }
                                    } catch (Exception e) {
                                        // A missing closing brace, or one that comes before the
                                        // opening brace, makes substring throw; the error is
                                        // logged and str keeps its earlier value.
                                        FileLogger.logErrorWithDetails(OutOfComplianceRules.TAG, e, "Unexpected value for rules returned from server: " + attributeValue);
                                    }
                                }
                            }
                            Bundle bundle = new Bundle();
                            // str stays null when no rules were found, and the event then carries
                            // that null.
                            bundle.putString("EXTRA_RULES", str);
                            AppComponent.getInstance().getComplianceManager().notifyEvent(ComplianceEvent.RULES_CHANGED, bundle);
                            settingsStore.putInt("rules.retryAttempt", 0);
                            // With enable true the schedule is left alone; with false the check is
                            // rearmed or cancelled based on the rules found.
                            if (!enable) {
                                OutOfComplianceRules.this.updateSchedule(str);
                            }
                        }
                    } else {
                        scheduleRetry();
                        FileLogger.logErrorMessages(OutOfComplianceRules.TAG, "Security and compliance properties: No result for ticket in TicketResultDatastore");
                    }
                }
            }
        });
    }
}
