/*
 * Drives an assistant chat screen. It records what the user types, sends the text for intent
 * classification, and turns each reply into text, result items and action buttons on a
 * ConversationView. A typed command enters through sendCommand and is saved locally, and its
 * classified reply is routed by scope. PIM-scoped commands are encrypted and forwarded through
 * sendToPim, and that reply comes back through onResult and processResponse. Assistant-scoped
 * intents are answered locally with greeting, unsupported, compliance or passcode messages. View
 * updates are posted to the main handler, persistence and compliance lookups to the supplied
 * background handler, and taps on displayed actions are handed to onActionClicked.
 */
package com.zalrenex.maas360.assistant.ui;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.fragment.ui.DelegatorActivity;
import com.zalrenex.maas360.assistantsdk.models.client.ActionInfo;
import com.zalrenex.maas360.assistantsdk.models.client.AppResponse;
import com.zalrenex.maas360.assistantsdk.models.client.ButtonActionInfo;
import com.zalrenex.maas360.assistantsdk.models.client.ListActionInfo;
import com.zalrenex.maas360.assistantsdk.models.client.RatingImageButtonInfo;
import com.zalrenex.maas360.assistantsdk.models.server.Command;
import com.zalrenex.maas360.assistantsdk.models.server.Intent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import unnamed.ActionItem;
import unnamed.AgeBand;
import unnamed.AppComponent;
import unnamed.AssistantActionTask;
import unnamed.AssistantCommandTask;
import unnamed.AssistantFeedbackReporter;
import unnamed.AssistantMessagePoster;
import unnamed.AssistantSummaryTask;
import unnamed.AssistantUtils;
import unnamed.BackgroundResultTask;
import unnamed.BrandingProvider;
import unnamed.ByteSource2;
import unnamed.ChunkInfo;
import unnamed.CipherHelper;
import unnamed.CommandParser;
import unnamed.ComplianceState;
import unnamed.ConversationDao;
import unnamed.CryptoHelper;
import unnamed.DeviceScope;
import unnamed.FetchItemsTask;
import unnamed.FileLogger;
import unnamed.ItemSubmitTask;
import unnamed.KeyEntry;
import unnamed.KeyProvider2;
import unnamed.ListActionResponse;
import unnamed.LoadTask;
import unnamed.OocParamUiModel;
import unnamed.OocUiParamList;
import unnamed.PathEntry;
import unnamed.ProtocolVersion2;
import unnamed.PurgeConversationsTask;
import unnamed.RequestHandlerFactory;
import unnamed.ResultItem;
import unnamed.ScopeResolver;
import unnamed.SearchResultBuilder;
import unnamed.SendCommandTask;
import unnamed.StringResourceIds6;
import unnamed.SummaryLoadTask;
import unnamed.TimestampedFlag;
import unnamed.WebservicesResourceManager;

class AssistantPresenter implements SendCommandTask.Callback, LoadTask.Callback2,
        BackgroundResultTask.ResultListener, FetchItemsTask.Callback2, SummaryLoadTask.Callback, PurgeConversationsTask.Callback {
    private static final String TAG = "a";

    private final Context context;
    private final SearchResultBuilder conversationStore;
    private final KeyProvider2 keyProvider;
    private final AssistantMessagePoster responseFormatter;
    private final ConversationDao settings;
    private final RequestHandlerFactory actionRegistry;
    private final Handler mainHandler;
    private final Handler backgroundHandler;
    /**
     * The three task fields hold the latest asynchronous request of each kind so cancelTasks can
     * stop them before a new command starts. greetingTask also holds the forwarded PIM request
     * started by sendToPim.
     */
    private SendCommandTask sendCommandTask;
    private LoadTask greetingTask;
    private BackgroundResultTask backgroundTask;
    private String userName;
    private String deviceId;
    private final String serverUrl;
    private ConversationView view;

    AssistantPresenter(final Context context, final SearchResultBuilder conversationStore,
                       final KeyProvider2 keyProvider,
                       final ConversationDao settings,
                       final RequestHandlerFactory actionRegistry, final Handler backgroundHandler,
                       final String deviceId, final String emailAddress, final String uemUrl, final ConversationView view) {
        // Only the application context is kept, so the presenter does not hold an activity alive.
        // For the same reason, every activity started from it below needs FLAG_ACTIVITY_NEW_TASK.
        this.context = context.getApplicationContext();
        this.conversationStore = conversationStore;
        this.keyProvider = keyProvider;
        this.settings = settings;
        this.actionRegistry = actionRegistry;
        // Bound to the main looper so view updates queued from background work run on the UI
        // thread.
        mainHandler = new Handler(context.getMainLooper());
        this.backgroundHandler = backgroundHandler;
        this.userName = emailAddress;
        this.deviceId = deviceId;
        this.serverUrl = uemUrl;
        this.view = view;
        responseFormatter = new AssistantMessagePoster(new WebservicesResourceManager<>(),
                AppComponent.getInstance().getMessageService());
    }

    /**
     * Schedules UI work on the main thread. If the handler were missing, the task would be dropped
     * after logging an error.
     */
    private void postToMainThread(final Runnable task) {
        if (mainHandler != null) {
            mainHandler.post(task);
        } else {
            FileLogger.logErrorWithDetails(TAG, new Exception(), "Main handler is null");
        }
    }

    /**
     * Persists an assistant reply as a non-user ChunkInfo that stores the serialized AppResponse
     * bytes beside its text. assistantMessageTime acts as the conversation id and timestamp as the
     * exact time. Serialization or submit failures are logged and swallowed, so the caller still
     * goes on to display the reply.
     */
    private void saveResponse(final AppResponse response, final long assistantMessageTime,
                              final int messageType, final boolean pinnedPic, final long timestamp) {
        try {
            final ChunkInfo reply = new ChunkInfo(assistantMessageTime,
                    response.getMessage(),
                    false,
                    pinnedPic,
                    response.writeToByteArray(),
                    messageType,
                    timestamp);
            final ItemSubmitTask submitTask = new ItemSubmitTask(settings);
            submitTask.execute(reply);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Failed to save app response to assistant conversation db");
        }
    }

    /**
     * Persists the user's own message, flagged as a user entry with no payload. The last argument
     * receives the full millisecond time while timestamp is the truncated id, matching the order
     * sendCommand passes them.
     */
    private void saveUserMessage(final long timestamp, final String text,
                                 final long messageType) {
        final ChunkInfo message = new ChunkInfo(timestamp, text, true, false, null, 9300,
                messageType);
        final ItemSubmitTask submitTask = new ItemSubmitTask(settings);
        submitTask.execute(message);
    }

    /**
     * Forwards a PIM-scoped command string. It encrypts the string with the key material stored
     * for serverUrl, tags it with an id, and sends it through an AssistantCommandTask wrapped in a
     * LoadTask with this presenter as callback. Key or crypto failures propagate to
     * onCommandResponse, which only logs them.
     */
    private void sendToPim(final String commandString) throws Exception {
        final KeyEntry keyEntry = keyProvider.getKeyEntry(serverUrl);
        // When findSupported returns a version for the key entry's SDK version, the versioned
        // cipher is used with the entry's key. A null result falls back to CryptoHelper with the
        // shared key for the same server URL.
        ProtocolVersion2 supportedVersion = ProtocolVersion2.findSupported(
                keyEntry.getSdkVersion(), 920);
        byte[] receivedMessage;
        if (supportedVersion != null) {
            receivedMessage = CipherHelper.encryptWithContext(new ByteSource2(keyEntry.getKey()),
                    commandString.getBytes(), supportedVersion);
        } else {
            receivedMessage = CryptoHelper.encryptBytes(commandString.getBytes(),
                    CryptoHelper.createCipherParams(keyProvider.getSharedKey(serverUrl)));
        }
        receivedMessage = AssistantUtils.encodeWithId(receivedMessage, 9300);
        final AssistantCommandTask commandTask = new AssistantCommandTask(context, serverUrl,
                receivedMessage);
        // Kept in greetingTask so the next sendCommand can cancel a forwarded request that is
        // still in flight.
        greetingTask = new LoadTask(commandTask, this);
        greetingTask.execute();
    }

    private void greetingForIntent() {
        showGreeting();
    }

    /**
     * Treats a reply as uncertain when its first parsed intent's confidence lies in the closed
     * range 0.5 to 0.8. For example, 0.65 qualifies and later adds rating buttons, while 0.4 or
     * 0.85 does not. A null command or a null intent list counts as certain.
     */
    private boolean isUncertainResponse(final AppResponse response) {
        final Command command = CommandParser.parseCommand(response.getCommandString());
        return command != null && command.getIntentList() != null && command.getIntentList()
                .get(0)
                .getConfidence() >= 0.5 && command.getIntentList()
                .get(0)
                .getConfidence() <= 0.8;
    }

    /**
     * Answers passcode-related intents with a message and one settings button. PASSCODE gets
     * button id 13 and PIN gets id 14, with names compared case-insensitively. Any other name
     * keeps the unsupported-feature text and shows no buttons.
     */
    private void handlePolicyIntent(final Intent intent) {
        String title = this.context.getString(StringResourceIds6.message_unsupported_feature);
        List<ButtonActionInfo> buttons = null;
        if ("PASSCODE".equalsIgnoreCase(intent.getName())) {
            title = this.context.getString(StringResourceIds6.container_passcode_default_message);
            buttons = new ArrayList<>();
            buttons.add(new ButtonActionInfo(13,
                    this.context.getString(StringResourceIds6.container_passcode_settings), null));
        } else if ("PIN".equalsIgnoreCase(intent.getName())) {
            title = this.context.getString(StringResourceIds6.device_pin_default_message);
            buttons = new ArrayList<>();
            buttons.add(new ButtonActionInfo(14,
                    this.context.getString(StringResourceIds6.device_pin_settings), null));
        }
        showMessage(title, buttons, false);
    }

    /**
     * A compliant device gets a one-line reply at once. Otherwise the details are gathered on the
     * background handler: each out-of-compliance parameter becomes a list row with action id 12,
     * and one compliance-status button, also id 12, is added, which handleAction maps to the
     * device compliance page.
     */
    private void showComplianceStatus(Intent intent) {
        FileLogger.logInfoMessages(TAG, intent.toString());
        if (AppComponent.getInstance().getCompliance().getState() == ComplianceState.COMPLIANT) {
            final String title = context.getString(StringResourceIds6.compliance_status_in_compliance);
            showMessage(title, null, false);
        } else {
            postToBackground(new Runnable() {
                @Override
                public void run() {
                    String title = context.getString(
                            StringResourceIds6.compliance_status_out_of_compliance);
                    final OocUiParamList oocUiParamList = AppComponent.getInstance()
                            .getCompliance()
                            .getOocParams();
                    List<OocParamUiModel> paramList = new ArrayList<>();
                    // A null or empty parameter list leaves only the heading and the button.
                    if (oocUiParamList != null && oocUiParamList.getOocParamUiModelList()
                            .size() > 0) {
                        paramList.addAll(oocUiParamList.getOocParamUiModelList());
                    }
                    List<ListActionInfo> actionInfoList = new ArrayList<>();
                    for (OocParamUiModel model : paramList) {
                        actionInfoList.add(
                                new ListActionInfo(12,
                                        model.getDisplaySummary(), model.getDisplayText(), null, null, null, null));
                    }
                    List<ButtonActionInfo> buttonActionInfoList = new ArrayList<>();
                    buttonActionInfoList.add(new ButtonActionInfo(
                            12,
                            context.getString(StringResourceIds6.compliance_status), null));
                    // showResult posts its own view update to the main thread, so calling it from
                    // this background runnable does not touch the view off the UI thread.
                    AssistantPresenter.this.showResult(title, actionInfoList, buttonActionInfoList, false);
                }
            });
        }
    }

    private void greetingForEmptyList() {
        showGreeting();
    }

    private void showServerUnreachable() {
        showMessageResource(StringResourceIds6.message_unable_to_reach_server, null, false);
    }

    /**
     * Builds a reply's button row in a fixed order. First come the response's own buttons, then a
     * GOOD (id 9) and BAD (id 10) rating pair when isUncertainResponse holds. When
     * showOptionalFeedback is set, the help button is inserted at the front, and a send-feedback
     * button (id 11) is appended if the stored prompt time is more than 604800000 ms (seven days)
     * old. Two response buttons, confidence 0.6, feedback on and eight days elapsed give: help,
     * both buttons, GOOD, BAD, feedback.
     */
    private ActionItem buildButtons(final AppResponse response, final long timestamp,
                                    final boolean showOptionalFeedback) {
        final List<ButtonActionInfo> buttons = new ArrayList<>();
        if (response.getButtonAppActionInfoList() != null && response.getButtonAppActionInfoList()
                .size() > 0) {
            buttons.addAll(response.getButtonAppActionInfoList());
        }
        if (isUncertainResponse(response)) {
            final HashMap<String, String> map = new HashMap<>();
            final String intentName = getIntentName(response);
            map.put("INTENT_NAME", intentName);
            // Both rating buttons share this map, and handleAction reads INTENT_NAME and
            // CONVERSATION_ID back from it to report the rating.
            map.put("CONVERSATION_ID", String.valueOf(timestamp));
            final RatingImageButtonInfo goodImage = new RatingImageButtonInfo(
                    9, map);
            final RatingImageButtonInfo badImage = new RatingImageButtonInfo(
                    10, map);
            buttons.add(goodImage);
            buttons.add(badImage);
        }
        if (showOptionalFeedback) {
            buttons.add(0, conversationStore.getHelpButton(context));
            // Despite its name, this value is used as a millisecond timestamp: the current time
            // minus it must exceed seven days for the feedback button to appear.
            final long days = ControlApplication.getInstance()
                    .getSettingsManager()
                    .getStore()
                    .getLong("FEEDBACK_PROMPT_OPTIONAL_TIME");
            if (System.currentTimeMillis() - days >
                    604800000L) {
                buttons.add(new ButtonActionInfo(11,
                        context.getResources()
                                .getString(StringResourceIds6.action_send_feedback_text), null));
            }
        }
        // An empty row yields null, so the view shows no button row.
        return buttons.size() > 0 ? new ActionItem(buttons) : null;
    }

    /**
     * These static bridges read the context and view, or call showResult and saveResponse, on a
     * given presenter without going through its private members directly.
     */
    static Context getContext(AssistantPresenter presenter) {
        return presenter.context;
    }

    static ConversationView getView(AssistantPresenter presenter) {
        return presenter.view;
    }

    static void showResultStatic(AssistantPresenter presenter, String s, List list, List list1, boolean b) {
        presenter.showResult(s, list, list1, b);
    }

    static void persistResponseStatic(AssistantPresenter presenter, AppResponse appResponse, long l, int i, boolean b, long l1) {
        presenter.saveResponse(appResponse, l, i, b, l1);
    }

    /**
     * Cancels, with interruption, whichever tracked task exists and is not already cancelled. It
     * then puts the view into its loading state ahead of the new command.
     */
    private void cancelTasks() {
        if (this.sendCommandTask != null) {
            if (!this.sendCommandTask.isCancelled()) {
                this.sendCommandTask.cancel(true);
            }
        }
        if (this.greetingTask != null) {
            if (!this.greetingTask.isCancelled()) {
                this.greetingTask.cancel(true);
            }
        }
        if (this.backgroundTask != null) {
            if (!this.backgroundTask.isCancelled()) {
                this.backgroundTask.cancel(true);
            }
        }
        view.showLoading();
    }

    /**
     * Turns an encoded reply into UI. It decodes the reply with the stored keys and, when the
     * reply carries text, saves it, shows the text, then shows result items and buttons. pinnedPic
     * is true only for summary replies and doubles as buildButtons' optional-feedback switch, so
     * only summaries get the help and feedback buttons. A null reply, or any exception while
     * decoding or building the display, shows the server-unreachable message.
     */
    private void processResponse(final String conversationResponse, final int messageType,
                                 final boolean pinnedPic) {
        if (conversationResponse != null) {
            try {
                view.showLoading();
                final AppResponse message1 = AssistantUtils.decodeAppResponse(conversationResponse,
                        messageType,
                        keyProvider,
                        serverUrl);
                // A reply with empty text is dropped silently, with nothing saved or displayed.
                if (!TextUtils.isEmpty(message1.getMessage())) {
                    final long timestamp = System.currentTimeMillis();
                    // The same conversation id is used for storage and for the rating buttons'
                    // CONVERSATION_ID.
                    final long assistantMessageTime = resolveConversationId(message1, timestamp);
                    saveResponse(message1, assistantMessageTime, messageType, pinnedPic, timestamp);
                    view.showText(message1.getMessage());
                    final List<ResultItem> resultItemList = conversationStore.buildFromResponse(
                            message1);
                    final ActionItem buttons = buildButtons(message1, assistantMessageTime,
                            pinnedPic);
                    view.showItems(resultItemList, buttons, true);
                }
            } catch (Exception e) {
                showServerUnreachable();
                FileLogger.logErrorWithDetails(TAG,
                        e,
                        "Unable to read app response after sending assistant command to app");
            }
        } else {
            showServerUnreachable();
        }
    }

    private void showMessageResource(final int message, final List<ButtonActionInfo> buttonInfos,
                                     final boolean optionalFeedback) {
        showMessage(this.context.getResources().getString(message), buttonInfos, optionalFeedback);
    }

    /**
     * Displays an assistant message and persists it. The view update goes to the main thread and
     * the save to the background handler, both using the one timestamp captured here so the stored
     * entry and the displayed PathEntry agree. A list row is added only for a non-empty
     * listActionInfos, and a null buttonInfos shows no button row.
     */
    private void showResult(final String message, final List<ListActionInfo> listActionInfos,
                            final List<ButtonActionInfo> buttonInfos,
                            final boolean optionalFeedback) {
        final long timestamp = System.currentTimeMillis();
        postToMainThread(new Runnable() {
            @Override
            public void run() {
                List<ResultItem> resultItemList = new ArrayList<>();
                resultItemList.add(new PathEntry(message, timestamp));
                if (listActionInfos != null && listActionInfos.size() > 0) {
                    resultItemList.add(new ListActionResponse(listActionInfos));
                }
                getView(AssistantPresenter.this).showLoading();
                ActionItem buttons = null;
                if (buttonInfos != null) {
                    buttons = new ActionItem(buttonInfos);
                }
                getView(AssistantPresenter.this).showItems(resultItemList, buttons, optionalFeedback);
            }
        });
        postToBackground(new Runnable() {
            @Override
            public void run() {
                final AppResponse appResponse = new AppResponse(
                        message, null, null, buttonInfos, listActionInfos);
                // Stored with the truncated timestamp as conversation id, the same fixed 9300 type
                // used for saved user messages, and no pinned flag.
                saveResponse(appResponse,
                        AssistantUtils.truncateTimestamp(timestamp),
                        9300,
                        false,
                        timestamp);
            }
        });
    }

    private void showMessage(final String message, final List<ButtonActionInfo> buttonInfos,
                             final boolean optionalFeedback) {
        showResult(message, null, buttonInfos, optionalFeedback);
    }

    /**
     * Requests a session summary message. Its result arrives at onSummaryLoaded and is rendered
     * with the optional-feedback buttons.
     */
    private void requestSessionMessage() {
        final AssistantSummaryTask summaryTask = new AssistantSummaryTask(this.context,
                this.serverUrl,
                9300);
        final SummaryLoadTask loadTask = new SummaryLoadTask(summaryTask, this);
        loadTask.execute();
    }

    /**
     * Performs the built-in actions by id. 9 and 10 report a GOOD or BAD rating, thank the user
     * and clear the button row, and 11 opens the feedback screen. 12 and 13 open the compliance
     * and PIN containers through DelegatorActivity, and 14 opens the system new-password screen.
     * Other ids do nothing.
     */
    private void handleAction(final int targetId, final ActionInfo actionInfo) {
        if (targetId == 10 || targetId == 9) {
            final String rating = targetId == 10 ?
                    "BAD" :
                    "GOOD";
            // Ids 9 and 10 must arrive as the RatingImageButtonInfo objects built in buildButtons,
            // whose extras map holds both keys read here.
            final RatingImageButtonInfo ratingInfo = (RatingImageButtonInfo) actionInfo;
            String intentName = (String) ratingInfo.getExtras().get("INTENT_NAME");
            final String conversationId = (String) ratingInfo.getExtras()
                    .get("CONVERSATION_ID");
            // getIntentName returns an empty string when no name is known, and that is reported as
            // NA.
            if (TextUtils.isEmpty(intentName)) {
                intentName = "NA";
            }
            AssistantFeedbackReporter.sendRating(deviceId, userName, rating, intentName,
                    conversationId);
            final String message = this.context.getResources()
                    .getString(StringResourceIds6.action_thank_rating_text);
            Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
            view.showItems(null, null, true);
        } else if (targetId == 11) {
            // The new-task flag is needed because the context is the application context, and the
            // feedback screen is also kept out of recents.
            final android.content.Intent intent = new android.content.Intent(context, AssistantFeedbackActivity.class);
            intent.putExtra("OPTIONAL_FEEDBACK", true);
            intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK
                    | android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(intent);
        } else if (targetId == 12) {
            Bundle bundle = new Bundle();
            bundle.putString("container_key",
                    "container_device_compliance_state");
            android.content.Intent deviceCompliancePageIntent = new android.content.Intent(context,
                    DelegatorActivity.class);
            deviceCompliancePageIntent.setAction("com.zalrenex.maas360.android.control.NAVIGATE_DIRECT");
            deviceCompliancePageIntent.putExtra("EXTRA_FRAGMENT_BUNDLE", bundle);
            deviceCompliancePageIntent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(deviceCompliancePageIntent);
        } else if (targetId == 13) {
            Bundle bundle = new Bundle();
            bundle.putString("container_key",
                    "container_pin");
            android.content.Intent deviceCompliancePageIntent = new android.content.Intent(context,
                    DelegatorActivity.class);
            deviceCompliancePageIntent.setAction("com.zalrenex.maas360.android.control.NAVIGATE_DIRECT");
            deviceCompliancePageIntent.putExtra("EXTRA_FRAGMENT_BUNDLE", bundle);
            deviceCompliancePageIntent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(deviceCompliancePageIntent);
        } else if (targetId == 14) {
            android.content.Intent passcodePage = new android.content.Intent(
                    DevicePolicyManager.ACTION_SET_NEW_PASSWORD);
            passcodePage.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            passcodePage.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // ACTION_CLOSE_SYSTEM_DIALOGS is broadcast only below Android 12, to dismiss open
            // system dialogs before the password screen starts. From S on, the platform restricts
            // apps from sending it.
            if (Build.VERSION.SDK_INT
                    < Build.VERSION_CODES.S) {
                android.content.Intent intent = new android.content.Intent(
                        android.content.Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                context.sendBroadcast(intent);
            }
            context.startActivity(passcodePage);
        }
    }

    /**
     * Uses the conversation id from the parsed command's input when present, parsed as a long. A
     * non-numeric id therefore throws, and processResponse reports the server as unreachable.
     * Without an input id, it falls back to the truncated message time.
     */
    private long resolveConversationId(final AppResponse response, final long messageTime) {
        final Command command = CommandParser.parseCommand(response.getCommandString());
        if (command != null && command.getInput() != null && command.getInput()
                .getConversationId() != null) {
            return Long.valueOf(command.getInput()
                    .getConversationId());
        } else {
            return AssistantUtils.truncateTimestamp(messageTime);
        }
    }

    /**
     * Returns the first intent's name, or an empty string when the command, its intent list or the
     * name is missing.
     */
    private String getIntentName(final AppResponse response) {
        final Command command = CommandParser.parseCommand(response.getCommandString());
        if (command != null && command.getIntentList() != null && command.getIntentList()
                .get(0)
                .getName() != null) {
            return command.getIntentList()
                    .get(0)
                    .getName();
        }
        return "";
    }

    /**
     * Greeting reply with a single help button, used for greeting and help intents and for an
     * empty history.
     */
    private void showGreeting() {
        final List<ButtonActionInfo> buttonInfos = new ArrayList<>();
        buttonInfos.add(conversationStore.getHelpButton(this.context));
        showMessageResource(StringResourceIds6.message_greeting, buttonInfos, false);
    }

    /**
     * Decides whether a fresh summary is due. It is true when the last summary timestamp falls on
     * another day per isSameDay, or on the same day but in a different AgeBand bucket of the hour
     * of day. For example, if classify puts hours 9 and 15 in different bands, a summary at 09:10
     * checked at 15:00 the same day returns true.
     */
    private boolean isNewDay() {
        final long loadEpoch = settings.getLatestSummaryTimestamp();
        final long nowEpoch = System.currentTimeMillis();
        if (!AssistantUtils.isSameDay(loadEpoch, nowEpoch)) {
            return true;
        }

        final Calendar loadCalendar = Calendar.getInstance();
        loadCalendar.setTimeInMillis(loadEpoch);
        // A new Calendar instance holds the current time, so this reads the current hour.
        final Calendar nowCalendar = Calendar.getInstance();

        final int loadBand = AgeBand.classify(loadCalendar.get(Calendar.HOUR_OF_DAY));
        final int nowBand = AgeBand.classify(
                nowCalendar.get(Calendar.HOUR_OF_DAY));

        return loadBand != nowBand;
    }

    private void showUnsupportedFeature() {
        showMessageResource(StringResourceIds6.message_unsupported_feature, null, false);
    }

    private void showUnsupportedFallback() {
        showMessageResource(StringResourceIds6.message_unsupported_feature, null, false);
    }

    /**
     * Schedules persistence and compliance lookups off the UI thread. If no background handler was
     * supplied, the task is dropped after logging an error.
     */
    private void postToBackground(final Runnable task) {
        if (backgroundHandler != null) {
            backgroundHandler.post(task);
        } else {
            FileLogger.logErrorWithDetails(TAG, new Exception(), "Background handler is null");
        }
    }

    /**
     * Entry point for a typed command. It stops pending work, clears the view, stores the user
     * message, and starts a SendCommandTask with this presenter as callback.
     */
    void sendCommand(final String text) {
        cancelTasks();
        view.resetView();
        // Despite its name, this is the current time in milliseconds. Its truncated form becomes
        // the conversation id shared by the stored user message and the outgoing request.
        final long messageType = System.currentTimeMillis();
        final long timeStamp = AssistantUtils.truncateTimestamp(messageType);
        saveUserMessage(timeStamp, text, messageType);
        sendCommandTask = new SendCommandTask(responseFormatter, this, text,
                timeStamp, deviceId, userName);
        sendCommandTask.execute();
    }

    /**
     * Callback for an AssistantActionTask result, where the action name carries the encoded reply
     * and the code its message type. It renders without feedback buttons.
     */
    @Override
    public void onResult(AssistantActionTask result) {
        processResponse(result.getActionName(), result.getActionCode(), false);
    }

    /**
     * Once the command is sent, the stored conversation is loaded by a FetchItemsTask with this
     * presenter as callback.
     */
    @Override
    public void onCommandSent() {
        final FetchItemsTask itemsAsyncTask = new FetchItemsTask(settings, conversationStore, this);
        itemsAsyncTask.execute();
    }

    @Override
    public void onServerUnreachable() {
        showServerUnreachable();
    }

    /**
     * Routes the classified command by the scope of its first intent. PIM-scoped commands are
     * forwarded encrypted, assistant-scoped ones are answered locally by intent kind, and other
     * scopes or unmatched assistant intents get no reply. A null command or empty intent list
     * shows the unsupported-feature message, and any exception is only logged.
     */
    @Override
    public void onCommandResponse(String result) {
        try {
            final Command command = CommandParser.parseCommand(result);
            if (command != null && command.getIntentList() != null && command.getIntentList()
                    .size() > 0) {
                final Intent intent = command.getIntentList()
                        .get(0);
                final DeviceScope scope = ScopeResolver.resolve(intent);
                if (DeviceScope.PIM.equals(scope)) {
                    sendToPim(result);
                } else if (DeviceScope.ASSISTANT.equals(scope)) {
                    // The predicates are tried in this order, so an intent matching several takes
                    // the first branch.
                    if (AssistantUtils.isGreetingIntent(intent)) {
                        showGreeting();
                    } else if (AssistantUtils.isNotSupportedIntent(intent)) {
                        showUnsupportedFeature();
                    } else if (AssistantUtils.isHelpIntent(intent)) {
                        greetingForIntent();
                    } else if (AssistantUtils.isOocIntent(intent)) {
                        showComplianceStatus(intent);
                    } else if (AssistantUtils.isPasscodeIntent(intent)) {
                        handlePolicyIntent(intent);
                    }
                }
            } else {
                showUnsupportedFallback();
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Unable to send assistant command to app");
        }
    }

    /**
     * Appends loaded history to the view. A null or empty list is replaced by a single
     * TimestampedFlag placeholder followed by the greeting. Otherwise a new summary is requested
     * when isNewDay says one is due.
     */
    @Override
    public void onResult(List<ResultItem> items) {
        boolean placeholderAdded = false;
        if (items == null || items.size() == 0) {
            items = new ArrayList<>();
            items.add(new TimestampedFlag(System.currentTimeMillis(), false));
            placeholderAdded = true;
        }
        view.appendItems(items);
        if (placeholderAdded) {
            greetingForEmptyList();
        } else if (isNewDay()) {
            requestSessionMessage();
        }
    }

    /**
     * Reply to a forwarded PIM command: the result key holds the encoded reply and the result code
     * its message type.
     */
    @Override
    public void onResult(AssistantCommandTask result) {
        processResponse(result.getResultKey(), result.getResultCode(), false);
    }

    /**
     * Summary replies pass pinnedPic as true, which marks the stored entry and enables the help
     * and feedback buttons.
     */
    @Override
    public void onSummaryLoaded(AssistantSummaryTask result) {
        processResponse(result.getAssistantName(), result.getCount(), true);
    }

    /**
     * Dispatches a tapped action. Ids accepted by isValidAttempt are handled in-process, either by
     * a registered handler whose branding items and logo are shown, or by handleAction. All other
     * actions are sent out through sendAssistantMessage, and a failure there is only logged.
     */
    void onActionClicked(final ActionInfo actionInfo) {
        int targetId = actionInfo.getId();
        if (AssistantUtils.isValidAttempt(targetId)) {
            final BrandingProvider handler = actionRegistry.createHandler(targetId);
            if (handler != null) {
                final BrandingProvider.BrandingData data = handler.getBranding(context);
                view.showItems(data.getItems(), data.getLogo(), true);
            } else {
                handleAction(targetId, actionInfo);
            }
        } else {
            try {
                AssistantUtils.sendAssistantMessage(context, actionInfo,
                        keyProvider, serverUrl, this);
            } catch (Exception e) {
                FileLogger.logErrorMessages(TAG, "Unable to send action to app");
            }
        }
    }

    /**
     * Deletes stored conversations older than 1296000000 ms, which is fifteen days before now.
     */
    void purgeOldConversations() {
        final long cutoffMillis = System.currentTimeMillis() -
                1296000000L;
        final PurgeConversationsTask purgeConversationsTask = new PurgeConversationsTask(settings,
                this, cutoffMillis);
        purgeConversationsTask.execute();
    }

    /**
     * Screen contract the presenter drives. showItems receives result items, an optional button
     * row (null for none) and a flag passed through as keyboard.
     */
    interface ConversationView {
        void resetView();

        void showItems(List<ResultItem> items, ActionItem ad, boolean keyboard);

        void showText(String text);

        void showLoading();

        void appendItems(List<ResultItem> items);
    }
}
