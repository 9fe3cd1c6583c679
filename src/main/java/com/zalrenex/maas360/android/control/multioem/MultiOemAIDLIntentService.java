/*
 * Runs multi-OEM commands off the main thread. enqueueCommand has MultiOemCommandFactory build an
 * intent and passes it to startWork. onHandleIntent later reads the intent's method type, takes
 * the matching command from the same factory and executes it with the application context.
 */
package com.zalrenex.maas360.android.control.multioem;

import android.content.Context;
import android.content.Intent;

import unnamed.CommandConstants;
import unnamed.IntentWorkService;
import unnamed.Logger;
import unnamed.MultiOemCommandFactory;
import unnamed.MultiOemConstants.MultiOemMethodType;
import unnamed.MultiOemPayload;
import unnamed.ScheduleInfo;

public class MultiOemAIDLIntentService extends IntentWorkService {

    private static final String logTag = MultiOemAIDLIntentService.class
            .getSimpleName();
    
    @Override
    public void onHandleIntent(Intent intent) {
        if(intent==null){
            Logger.w(logTag, "null intent received");
            return;
        }
        try {
            // A missing "method_type" extra yields 0, so the first MultiOemMethodType constant is
            // used, and a value of 2 selects the third constant.
            int type = intent.getIntExtra("method_type", 0);//default index 0 is the first method type
            MultiOemMethodType  methodType = MultiOemMethodType.values()[type];
            MultiOemCommandFactory.getCommand(methodType).execute(getApplicationContext(),intent );
        }catch(Exception ex){
            Logger.e(logTag, ex,"Exception while send Async Command"); 
        }
        

    }

    public static void enqueueCommand(Context context, String command, MultiOemPayload multiOemPayload, String flags, ScheduleInfo schedule, MultiOemMethodType methodType) {
        Intent intent = MultiOemCommandFactory.buildIntent(context, command, multiOemPayload, flags, schedule, methodType);
        startWork(context, MultiOemAIDLIntentService.class, CommandConstants.SERVICE_ACTION, intent);

    }


}
