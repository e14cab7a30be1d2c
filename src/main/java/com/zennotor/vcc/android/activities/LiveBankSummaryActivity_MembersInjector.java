package com.zennotor.vcc.android.activities;

import com.zennotor.vcc.android.ICleanupManager;

/** Writes the injected fields that LiveBankSummaryActivity declares; the LiveBank UI component calls these. */
public final class LiveBankSummaryActivity_MembersInjector {
    private LiveBankSummaryActivity_MembersInjector() {
    }

    public static void injectCleanupManager(LiveBankSummaryActivity instance, ICleanupManager value) {
        instance.cleanupManager = value;
    }
}
