package com.zennotor.vcc.android.activities;

import android.app.Activity;
import com.zennotor.vcc.android.activities.disconnect.CitiDisconnectionActivity;
import com.zennotor.vcc.android.activities.initializing.CitiInitializingActivity;
import com.zennotor.vcc.android.activities.main.CitiMainActivity;
import com.zennotor.vcc.android.activities.summary.CitiSummaryActivity;
import com.zennotor.vcc.android.activities.transfer.CitiTransferActivity;
import com.zennotor.vcc.android.service.CitiVccService;

/**
 * The LiveBank entry the host app starts (LiveBankPlugin, HelpSupportLiveBankFragment) with the
 * INIT_PARAMS extras; BaseLauncherActivity reads them and opens the initializing screen.
 * AndroidComponentProvider names the branded screens and service the SDK moves between.
 */
public class LauncherActivity extends BaseLauncherActivity {

    public static final ComponentProvider AndroidComponentProvider = new ComponentProvider();

    public static final class ComponentProvider {

        public Class<?> getInitializingActivityClass() {
            return CitiInitializingActivity.class;
        }

        public Class<? extends Activity> getMainActivityClass() {
            return CitiMainActivity.class;
        }

        public Class<?> getSummaryActivityClass() {
            return CitiSummaryActivity.class;
        }

        public Class<?> getTransferActivityClass() {
            return CitiTransferActivity.class;
        }

        public Class<?> getUncaughtExceptionActivity() {
            return CitiDisconnectionActivity.class;
        }

        /** The caller only names who asks, for the log. */
        public Class<?> getVccServiceClass(String caller) {
            return CitiVccService.class;
        }
    }
}
