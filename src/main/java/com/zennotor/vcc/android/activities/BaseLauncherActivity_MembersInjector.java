/*
 * Sets the four injected fields of BaseLauncherActivity by direct assignment. Three of them hold
 * dagger.Lazy wrappers, so the client system info provider, the uncaught exception handler and the
 * logging manager are not obtained until the activity first calls get(). After that, get() returns
 * the same instance. appLaunchFlow is stored as the object itself.
 */
package com.zennotor.vcc.android.activities;

import com.zennotor.vcc.android.components.initializing.applaunchflow.AppLaunchFlow;
import com.zennotor.vcc.android.errorHandling.LivebankUncaughtExceptionHandler;
import com.zennotor.vcc.shared.configuration.IClientSystemInfoProvider;
import com.zennotor.vcc.shared.logging.ILoggingManager;

/** Writes the injected fields that BaseLauncherActivity declares; the LiveBank UI component calls these. */
public final class BaseLauncherActivity_MembersInjector {
    private BaseLauncherActivity_MembersInjector() {
    }

    public static void injectAppLaunchFlow(BaseLauncherActivity instance, AppLaunchFlow value) {
        instance.appLaunchFlow = value;
    }

    public static void injectClientSystemInfoProvider(BaseLauncherActivity instance, dagger.Lazy<IClientSystemInfoProvider> value) {
        instance.clientSystemInfoProvider = value;
    }

    public static void injectUncaughtExceptionHandler(BaseLauncherActivity instance, dagger.Lazy<LivebankUncaughtExceptionHandler> value) {
        instance.uncaughtExceptionHandler = value;
    }

    public static void injectLoggingManager(BaseLauncherActivity instance, dagger.Lazy<ILoggingManager> value) {
        instance.loggingManager = value;
    }
}
