/*
 * Runs the assistant chat screen: it builds an AssistantPresenter, forwards typed or spoken user
 * text to it, and renders the items, text and loading state the presenter sends back through the
 * ConversationView callbacks. Typed text goes through submitText, which adds the user bubble
 * locally before calling sendCommand. Speech recognition fills the input box and sets
 * voiceInputMode, so showText speaks only the reply to that one voice entry, and only when the
 * stored voice-response setting enabled text-to-speech. The engine is created in a chain of calls:
 * onStart, then initTextToSpeech, then a voice-data check activity, then onActivityResult, then
 * onInit. The toolbar menu, the insights badge and a feedback prompt whose timing depends on
 * launch count and elapsed days complete the screen.
 */
package com.zalrenex.maas360.assistant.ui;

import androidx.activity.OnBackPressedCallback;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.assistant.ui.views.ActionButtonView;
import com.zalrenex.maas360.assistant.ui.views.ActionListItemView;
import com.zalrenex.maas360.assistant.ui.views.UserMessageView;
import com.zalrenex.maas360.assistantsdk.models.client.ButtonActionInfo;
import com.zalrenex.maas360.assistantsdk.models.client.ListActionInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ActionItem;
import unnamed.AppComponent;
import unnamed.AppPackageHelper;
import unnamed.AssistantAdapter;
import unnamed.AssistantLaunchMessage;
import unnamed.AssistantUtils;
import unnamed.ComponentProvider;
import unnamed.ContainerInfo;
import unnamed.ContainerItemStore;
import unnamed.ConversationDao;
import unnamed.ControlUtils;
import unnamed.FileLogger;
import unnamed.InsightsManager;
import unnamed.MenuResources;
import unnamed.PreferenceStore;
import unnamed.RequestHandlerFactory;
import unnamed.ResultItem;
import unnamed.SearchResultBuilder;
import unnamed.SettingsStore;
import unnamed.StringResources;
import unnamed.StringPair2;
import unnamed.ThreadMessenger;
import unnamed.ViewIds;
import unnamed.ViewResources;

public class AssistantActivity extends SessionTrackingActivity implements AssistantPresenter.ConversationView,
        ActionButtonView.ActionButtonClickListener, ActionListItemView.ActionListItemClickListener,
        UserMessageView.CopyListener, TextToSpeech.OnInitListener {
    private static final String TAG = "AssistantActivity";
    /**
     * Badge value passed to showInsightsBadge to hide the badge, because only values above zero
     * are shown.
     */
    public static final int NO_VALUE = 0;
    private EditText inputMessage;
    private ImageButton sendButton;
    private ImageButton micButton;
    private AssistantPresenter assistantPresenter;
    private AssistantAdapter chatAdapter;
    private RecyclerView chatRecyclerView;
    public TextView badgeView;
    private TextToSpeech textToSpeech;
    /**
     * Read from the FROM_MAAS360 intent extra; it decides whether going back also leaves for a
     * kiosk home or launcher.
     */
    private boolean fromMaas360;
    /**
     * Set from the stored "enable_voice_response" setting in initTextToSpeech; showText never
     * speaks while it is false.
     */
    private boolean ttsEnabled = false;
    /**
     * Set true by a successful speech recognition result and reset by showText after one spoken
     * reply; the send button also uses it to choose which usage event to count.
     */
    private boolean voiceInputMode = false;
    /**
     * Static, so the count lasts across instances of this activity within the process and the
     * every-tenth-response suffix does not restart with each new screen.
     */
    private static int speechResponseCount = 0;

    /**
     * Handles back: it hides the keyboard, then, only when the screen came from MAAS360 and
     * launchKioskHome returns false, starts the launcher intent. It finishes the activity in every
     * case.
     */
    OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            hideKeyboard();
            if (fromMaas360 && !AppPackageHelper.launchKioskHome(getApplicationContext(), getPackageName())) {
                Intent intent = ControlUtils.createLauncherIntent();
                startActivity(intent);
            }
            finish();
        }
    };

    /**
     * Create options menu.
     *
     * @param menu holder for items that appear in options menu
     * @return true when options menu is created
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuResources.assistant_menu, menu);
        return true;
    }

    /**
     * Initialize the MAAS360 Assistant experience.
     *
     * @param savedInstanceState instance state from previous run
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ViewResources.activity_assistant);
        // Missing extra defaults to false, so the back handler then only finishes.
        fromMaas360 = getIntent().getBooleanExtra("FROM_MAAS360", false);
        ControlApplication controlApplication = (ControlApplication) getApplication();
        ComponentProvider settingsManager = controlApplication.getSettingsManager();
        PreferenceStore preferences = settingsManager.getPreferences();
        SearchResultBuilder messageBuilder = new SearchResultBuilder();
        ConversationDao conversationDao = controlApplication.getVaultHelper().getConversationDao();
        // The same SearchResultBuilder and ConversationDao instances go to both the factory and
        // the presenter, so both work on one builder and one conversation store.
        RequestHandlerFactory requestHandlerFactory = new RequestHandlerFactory(messageBuilder, conversationDao);
        assistantPresenter = new AssistantPresenter(this, messageBuilder, settingsManager.getServiceConfig(),
                conversationDao, requestHandlerFactory, getHandler(),
                preferences.getValue("BILLING_ID"),
                preferences.getValue("CSN"),
                AppPackageHelper.getPimPackage(getPackageName()),
                this);
        // The adapter and RecyclerView must exist before any presenter callback calls showItems or
        // appendItems.
        setupChatList();
        setupToolbar();
        inputMessage = (EditText) findViewById(ViewIds.input_message);
        micButton = (ImageButton) findViewById(ViewIds.button_mic);
        sendButton = (ImageButton) findViewById(ViewIds.button_send);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String message = inputMessage.getText().toString();
                // Empty or whitespace-only input is ignored: no event is counted and nothing is
                // sent.
                if (message == null || message.trim().isEmpty()) {
                    return;
                }
                if (voiceInputMode) {
                    sendEvent("VoiceModeCount");
                } else {
                    sendEvent("TextModeCount");
                }
                String trim = message.trim();
                submitText(trim);
                // Clearing and then requesting focus fires the focus listener twice, so
                // accessibility services receive a cleared event followed by a focused event on
                // the input.
                inputMessage.clearFocus();
                //Setting the input focus on the message input
                inputMessage.requestFocus();
            }
        });
        micButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpeechRecognition();
            }
        });
        inputMessage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    inputMessage.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                } else {
                    inputMessage.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
                }
            }
        });
        assistantPresenter.purgeOldConversations();
        refreshFeedbackPrompt();
        //Initialize the assistant on launch
        ThreadMessenger.sendAndStart("INITIALIZE_ASSISTANT_ON_LAUNCH",
                new AssistantLaunchMessage("INITIALIZE_ASSISTANT_ON_LAUNCH"), null);
        boolean showTour = preferences.getBoolean("SHOW_LAUNCH_TOUR", false);
        // The tour is started when the stored flag is false, which is also the default when the
        // key is absent.
        if (!showTour) {
            startActivity(new Intent(this, LaunchTourActivity.class));
        }
        // Registered with this activity as lifecycle owner, so the callback is active only while
        // the activity is alive.
        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    /**
     * Open the Settings screen
     */
    private void openSettings() {
        startActivity(new Intent(this, AssistantSettingsActivity.class));
    }

    /**
     * Add the given items to the chat list.
     *
     * @param items To be added to ChatList
     * @param actionBarItem compose bar to be added at the end of list
     * @param shouldHideSoftKeyboard whether the soft keyboard is hidden first
     */
    @Override
    public void showItems(List<ResultItem> items, ActionItem actionBarItem,
                          boolean shouldHideSoftKeyboard) {
        if (shouldHideSoftKeyboard) {
            hideKeyboard();
        }
        // The action bar item is removed first and re-added after the new items, so when one is
        // given it stays the last row of the chat. Passing null leaves the list without one.
        chatAdapter.removeActionBarItem();
        int itemsAppended = 0;
        if (items != null && items.size() > 0) {
            chatAdapter.addItems(items);
            itemsAppended = items.size();
        }
        if (actionBarItem != null) {
            chatAdapter.addActionBarItem(actionBarItem);
            itemsAppended++;
        }
        chatAdapter.notifyDataSetChanged();
        chatRecyclerView.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
        //Move the input focus to the item before the newly added ones
        int lastTocIndex = chatAdapter.getItemCount() - itemsAppended - 1;
        final View lastTocItem = chatRecyclerView.getChildAt(lastTocIndex);
        if (lastTocItem != null) {
            lastTocItem.requestFocus();
        }
    }

    @Override
    public void showText(String text) {
        // All three conditions must hold: the setting is on, the last input was spoken, and the
        // engine has been created through onActivityResult.
        if (ttsEnabled && voiceInputMode && textToSpeech != null) {
            String sayThis = text;
            if (speechResponseCount % 10 == 0) {
                //Appending the response message on the 1st, 11th, 21st.. response
                sayThis = text + ". " + getString(StringResources.assistant_response_message);
            }
            // QUEUE_FLUSH drops any speech still queued, so only the newest reply is heard.
            textToSpeech.speak(sayThis, TextToSpeech.QUEUE_FLUSH, null);
            // Reset after each spoken reply, so later text responses stay silent until the user
            // speaks again.
            voiceInputMode = false;
            speechResponseCount++;
        }
    }

    @Override
    public void showLoading() {
        chatAdapter.hideLoading();
    }

    /**
     * Callback method for the onActionClicked. Pass the click to the Assistant presenter.
     *
     * @param buttonActionInfo Action button info object
     */
    @Override
    public void onActionClicked(ButtonActionInfo buttonActionInfo) {
        assistantPresenter.onActionClicked(buttonActionInfo);
    }

    /**
     * Pass the selected list action to the presenter
     *
     * @param listActionInfo select list action info
     */
    @Override
    public void onItemClicked(ListActionInfo listActionInfo) {
        assistantPresenter.onActionClicked(listActionInfo);
    }

    /**
     * Load the insights badge value in the background and show it
     */
    public void loadInsightsBadge() {
        // Does nothing when no handler is available. Otherwise the container lookup runs inside
        // the posted task, and the view update is then sent to the UI thread by showInsightsBadge.
        Handler handler = getHandler();
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    FileLogger.logDebugMessages(TAG, "Insights Value Badge handler thread is running");
                    ContainerInfo containerInfo = ContainerItemStore.getInstance(AppComponent.getInstance().getContext())
                            .getContainerInfo("container_assistant");
                    // A null container or empty badge text leaves the badge as it is.
                    if (containerInfo != null && !TextUtils.isEmpty(containerInfo.getBadgeText())) {
                        int badgeText = Integer.valueOf(containerInfo.getBadgeText());
                        showInsightsBadge(badgeText);
                    }
                }
            });
        }
    }

    /**
     * Show insights badge
     */
    private void showInsightsBadge(final int badgeValue) {
        // Posted to the UI thread because it is called from the handler task in loadInsightsBadge.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (badgeView != null) {
                    FileLogger.logDebugMessages(TAG, "Insights Value Badge Value is being set");
                    // Zero or negative values clear the text and remove the badge from layout, for
                    // example NO_VALUE after the insights screen is opened.
                    if (badgeValue > 0) {
                        badgeView.setText(String.valueOf(badgeValue));
                        badgeView.setVisibility(View.VISIBLE);
                    } else {
                        badgeView.setText("");
                        badgeView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Append the given items to the list
     */
    @Override
    public void appendItems(List<ResultItem> items) {
        // Unlike showItems, this keeps any existing action bar item, jumps to the end without
        // animation and re-enables the send, mic and text controls.
        chatAdapter.addItems(items);
        chatAdapter.notifyDataSetChanged();
        chatRecyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
        enableInputControls();
    }

    private void enableInputControls() {
        sendButton.setEnabled(true);
        micButton.setEnabled(true);
        inputMessage.setEnabled(true);
    }

    @Override
    public void copyText(String text) {
        inputMessage.setText(text);
        // Places the cursor after the copied text so the user can continue typing at the end.
        inputMessage.setSelection(text.length());
    }

    /**
     * Hide the insights item when insights are disabled, otherwise set up its badge.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs each time the menu is prepared, so the insights item and its badge follow the
        // current enabled state.
        if (!InsightsManager.isInsightsEnabled()) {
            MenuItem item = menu.findItem(ViewIds.assistant_action_insight);
            item.setVisible(false);
        } else {
            final MenuItem item = menu.findItem(ViewIds.assistant_action_insight);
            View view = item.getActionView();
            badgeView = ((TextView) view.findViewById(ViewIds.cart_badge));
            // A custom action view does not trigger menu item selection on its own, so its click
            // is forwarded to onOptionsItemSelected.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOptionsItemSelected(item);
                }
            });
            // Refreshes the badge count each time the menu is prepared.
            loadInsightsBadge();
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Routes the toolbar up button through the dispatcher, so it follows the same path as
            // system back in backCallback.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        } else if (item.getItemId() == ViewIds.assistant_action_insight) {
            sendEvent("InsightsClickedCount");
            openInsights();
            // Hides the badge after the user opens insights.
            showInsightsBadge(NO_VALUE);
            return true;
        } else if (item.getItemId() == ViewIds.assistant_action_help) {
            sendEvent("HelpClickedCount");
            openHelp();
            return true;
        } else if (item.getItemId() == ViewIds.assistant_action_settings) {
            openSettings();
            return true;
        } else if (item.getItemId() == ViewIds.assistant_action_launch) {
            startActivity(new Intent(this, LaunchTourActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Setup the Assistant action toolbar
     */
    private void setupToolbar() {
        Toolbar toolbar = findViewById(ViewIds.maas_common_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().t(true);
    }

    /**
     * Setup RecyclerView to show chat.
     */
    private void setupChatList() {
        chatAdapter = new AssistantAdapter(this, this, this);
        chatRecyclerView = (RecyclerView) findViewById(ViewIds.recyclerview_chat);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        chatRecyclerView.setLayoutManager(layoutManager);
        chatRecyclerView.setAdapter(chatAdapter);
        chatRecyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Scrolls to the newest row only when input is enabled and the list's bottom edge
                // moved up, that is, when its visible height shrank. The scroll is posted 10 ms
                // later so it runs after the layout pass completes.
                if (inputMessage != null && inputMessage.isEnabled() && oldBottom > bottom) {
                    FileLogger.logDebugMessages("AssistantActivity", "Scrolling to last item");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            chatRecyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                        }
                    }, 10);
                }
            }
        });
    }

    /**
     * Send the senders message
     */
    private void submitText(final String text) {
        // The user's bubble is shown before the command is sent, so it appears above the
        // presenter's reply.
        addUserMessage(text);
        inputMessage.setText("");
        assistantPresenter.sendCommand(text);
        // Any reply still being spoken is stopped once the user sends something new.
        stopSpeech();
    }

    private void stopSpeech() {
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    private void addUserMessage(String messageText) {
        List<ResultItem> messages = new ArrayList<>();
        // Each user message is paired with the current time in milliseconds, converted to a
        // string.
        messages.add(new StringPair2(messageText, String.valueOf(System.currentTimeMillis())));
        // Going through showItems also removes the current action bar item, because none is passed
        // here.
        showItems(messages, null, false);
    }

    private void hideKeyboard() {
        // A focused view is needed for its window token; with none, the keyboard is left as it is.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        FileLogger.logInfoMessages(TAG, "OnActivity result received. Request code is " + requestCode, " result code is " + resultCode);
        // REQUEST_CODE answers startSpeechRecognition and TTS_CHECK_CODE answers the voice-data
        // check started in initTextToSpeech.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK && intent != null) {
                ArrayList<String> capturedTextList = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                String capturedText = capturedTextList.get(0);
                if (!TextUtils.isEmpty(capturedText)) {
                    //Mark the voice input so that the next response is spoken when ttsEnabled
                    voiceInputMode = true;
                    // Capitalizes the first character; the empty check above guarantees at least
                    // one character. Example: "open mail" becomes "Open mail".
                    capturedText = capturedText.substring(0, 1).toUpperCase() + capturedText.substring(1);
                    capturedText = capturedText.trim();
                    // Recognized text is placed in the input box rather than sent, so the user
                    // still presses send and the voice event is counted there.
                    inputMessage.setText(capturedText);
                    inputMessage.setSelection(capturedText.length());
                }
            }
        } else if (requestCode == TTS_CHECK_CODE) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                // This activity is the init listener, so onInit receives the engine status and
                // sets the language.
                textToSpeech = new TextToSpeech(this, this);
            } else {
                Intent installIntent = new Intent();
                // Voice data is missing, so the engine's install-data screen is opened instead of
                // creating the engine.
                installIntent.setAction("android.speech.tts.engine.INSTALL_TTS_DATA");
                startActivity(installIntent);
            }
        }
    }

    private void openInsights() {
        Intent insightsIntent = new Intent(this, AssistantInsightsActivity.class);
        startActivity(insightsIntent);
    }

    private void openHelp() {
        Intent helpIntent = new Intent(this, AssistantHelpActivity.class);
        startActivity(helpIntent);
    }

    @Override
    public void onDestroy() {
        // Speech is stopped and the engine is shut down before the activity is destroyed.
        stopSpeech();
        releaseTextToSpeech();
        super.onDestroy();
    }

    @Override
    public void onInit(int status) {
        FileLogger.logInfoMessages(TAG, "OnInit status is " + status);
        if (status == TextToSpeech.SUCCESS) {
            // Only an exact LANG_AVAILABLE result sets US English; any other result leaves the
            // engine's default language and logs an error.
            int result = textToSpeech.isLanguageAvailable(Locale.US);
            if (result != TextToSpeech.LANG_AVAILABLE) {
                FileLogger.logErrorMessages(TAG, "US language is not avalilable for tts engine.");
            } else {
                textToSpeech.setLanguage(Locale.US);
            }
        } else if (status == TextToSpeech.ERROR) {
            Toast.makeText(this, "Sorry! Text To Speech failed...", Toast.LENGTH_LONG).show();
        }

    }

    private void releaseTextToSpeech() {
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
    }

    /**
     * Any speech in progress is stopped so the reply is not spoken while the recognizer listens.
     */
    private void startSpeechRecognition() {
        stopSpeech();
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.ENGLISH);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(StringResources.hint_new_message_voice_input));
        try {
            // The result comes back to onActivityResult under REQUEST_CODE.
            startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException r) {
            Toast.makeText(this, StringResources.speech_to_text_not_supported, Toast.LENGTH_SHORT).show();
        }
    }

    private final static int REQUEST_CODE = 100;
    private final static int TTS_CHECK_CODE = 200;
    @Override
    protected void onStop() {
        // Speech stops when the screen is no longer visible, while the engine stays allocated
        // until onDestroy.
        stopSpeech();
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Called on every start, so a change to the voice-response setting made on the settings
        // screen takes effect when the user returns.
        initTextToSpeech();
    }

    private void initTextToSpeech() {
        //Read the voice response setting, off by default
        final Handler handler = getHandler();
        if (handler != null) {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    SettingsStore settings = ControlApplication.getInstance().getVaultHelper().getSettingsStore();
                    ttsEnabled = settings.trySetBoolean("enable_voice_response", false);
                    // The voice-data check runs only once per engine: after onActivityResult
                    // creates it, textToSpeech is non-null and later starts skip the check.
                    if (ttsEnabled && textToSpeech == null) {
                        Intent checkTTSIntent = new Intent();
                        checkTTSIntent.setAction("android.speech.tts.engine.CHECK_TTS_DATA");
                        startActivityForResult(checkTTSIntent, TTS_CHECK_CODE);
                    }
                }
            });
        }
    }

    private void refreshFeedbackPrompt() {
        if (getHandler() != null) {
            ControlApplication app = (ControlApplication) getApplication();
            PreferenceStore preferences = app.getSettingsManager().getPreferences();
            // The launch is recorded and the optional-feedback timer reset before the stored
            // schedule and count are read.
            AssistantUtils.recordAssistantLaunch();
            AssistantUtils.resetOptionalFeedbackTimer(false);
            long currentTime = System.currentTimeMillis();
            long feedbackPromptScheduledTime = preferences.getLong("FEEDBACK_SCHEDULE_PROMPT");
            int launchCount = preferences.getInt("ASSISTANT_UI_LAUNCH_COUNT");
            int feedbackDelay = AssistantUtils.getFeedbackDelay();
            // When getFeedbackDelay returns this exact value, the prompt is never considered.
            if (feedbackDelay != -1111111111) {
                // The delay counts both days and launches. Example: a delay of 3 needs 3 ×
                // 86400000 = 259200000 ms since the scheduled time and at least 3 launches. The
                // long literal keeps the multiplication from overflowing int.
                if (currentTime - feedbackPromptScheduledTime >= feedbackDelay * 86400000L
                        && launchCount >= feedbackDelay) {
                    openFeedback();
                }
            }
        } else {
            FileLogger.logInfoMessages(TAG, "Null handler received while updating feedback values");
        }
    }

    private void openFeedback() {
        // Posted to the UI thread so the activity start is made there whatever thread calls it.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Intent feedbackIntent = new Intent(AssistantActivity.this, AssistantFeedbackActivity.class);
                startActivity(feedbackIntent);
            }
        });
    }

    @Override
    public void resetView() {
        // The adapter's loading row is shown and the list scrolls to it, so the loading indicator
        // is visible while the presenter waits for a reply.
        chatAdapter.showLoading();
        chatRecyclerView.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
    }
}
