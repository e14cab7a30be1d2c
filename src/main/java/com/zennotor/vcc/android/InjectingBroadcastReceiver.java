package com.zennotor.vcc.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zennotor.util.di.InjectionCoreContext;

/** A receiver of the SDK that takes its dependencies from the core component when it injects itself. */
public class InjectingBroadcastReceiver extends BroadcastReceiver {

    public void inject() {
        InjectionCoreContext.getCoreComponent().inject(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
