package com.zennotor.vcc.android;

import android.app.Service;

/** A service of the SDK that injects itself when it is created, before its own onCreate work. */
public abstract class InjectingService extends Service {

    public abstract void inject();

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }
}
