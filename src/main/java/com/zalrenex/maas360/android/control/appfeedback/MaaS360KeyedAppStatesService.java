/*
 * Forwards each app state feedback callback to the handler held by the AppComponent singleton,
 * with the collection and update flag unchanged and nothing filtered or stored here.
 */
package com.zalrenex.maas360.android.control.appfeedback;

import java.util.Collection;

import unnamed.AppComponent;
import unnamed.AppStateFeedback;
import unnamed.AppStateFeedbackHandler;
import unnamed.AppStateFeedbackService;
import unnamed.FileLogger;

/**
 * Receives keyed app state feedback and passes it to the feedback handler.
 */
public class MaaS360KeyedAppStatesService extends AppStateFeedbackService{
    private final static String LOG_TAG = MaaS360KeyedAppStatesService.class.getSimpleName();

    @Override
    public void onAppFeedback(Collection<AppStateFeedback> feedback,boolean isUpdate) {
        FileLogger.logInfoMessages(LOG_TAG , "AppFeedback request received." );
        
        // The handler is fetched again on every callback instead of being cached in a field.
        AppStateFeedbackHandler handler = AppComponent.getInstance().getAppStateFeedbackHandler();
        handler.handleFeedback(feedback,isUpdate);
    }
}
