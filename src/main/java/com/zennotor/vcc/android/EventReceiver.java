/*
 * Forwards the action of each received broadcast to ChatHeadService as the COMMAND_MESSAGE extra
 * of a startService intent. Null intents and intents with a null or empty action are logged and
 * dropped.
 */
package com.zennotor.vcc.android;

import android.content.Context;
import android.content.Intent;

import timber.log.Timber;

public class EventReceiver extends InjectingBroadcastReceiver{
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.d("Receive event:%s",intent);
        this.context = context;

        if(intent==null)
            return;

        String action = intent.getAction();

        Timber.d("Receive event action:%s",action);

        if(action==null || action.isEmpty())
            return;

        Intent i = new Intent(context,ChatHeadService.class);
        i.putExtra(ChatHeadService.COMMAND_MESSAGE, action);
        context.startService(i);

    }


}
