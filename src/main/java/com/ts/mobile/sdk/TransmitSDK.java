/*
 * Lazily creates and caches one process-wide TransmitSDKXm. setApplicationContext must succeed
 * once before getInstance is called. Both methods synchronize on the class, so concurrent first
 * calls build only a single instance.
 */
package com.ts.mobile.sdk;

import android.content.Context;

import ym.BaseAmountEntryUseCase;

public abstract class TransmitSDK {

    private static TransmitSDKXm s_instance;
    private static Context s_appContext;

    public synchronized static TransmitSDKXm getInstance() {

        if (s_appContext == null) {

            throw new IllegalStateException("Context was not initialized. Did you call TransmitSDK.setApplicationContext()?");
        }

        if (s_instance == null) {

            // The builder is prepared before build is called, and the result is cached in
            // s_instance so that later calls skip setup entirely.
            final BaseAmountEntryUseCase setup = new BaseAmountEntryUseCase(s_appContext);
            setup.prepare();

            s_instance = setup.build();
        }

        return s_instance;
    }

    public synchronized static void setApplicationContext(Context context) {

        if (s_appContext == null) {

            s_appContext = context;

        } else {

            throw new IllegalStateException("Context can be initialized only once");
        }
    }
}
