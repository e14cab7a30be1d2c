/*
 * Background task that logs processor usage, memory usage and garbage collection stats through the
 * injected system info provider. It does so only when debug options are allowed and more than
 * LOG_EXECUTION_THRESHOLD_MILLIS have passed since the recorded timestamp. That timestamp starts
 * at construction time, so logging only happens if the background work begins more than 3500 ms
 * after the task was built.
 */
package com.zennotor.vcc.android.helpers;

import android.os.AsyncTask;

import com.zennotor.util.di.InjectionCoreContext;
import com.zennotor.vcc.shared.configuration.IClientSystemInfoProvider;

import java.util.Calendar;

import javax.inject.Inject;

import timber.log.Timber;

public class CpuAndMemoryAndGcStatusAsyncTask extends AsyncTask<Void, Void, Void> {
    public static final long LOG_EXECUTION_THRESHOLD_MILLIS = 3500;

    @Inject
    IClientSystemInfoProvider systemInfoProvider;

    private boolean allowDisplayDebugOptions;

    private long lastExecutedLoggingTimestamp = System.currentTimeMillis();

    public CpuAndMemoryAndGcStatusAsyncTask(boolean allowDisplayDebugOptions) {
        this.allowDisplayDebugOptions = allowDisplayDebugOptions;
        // Fills systemInfoProvider through member injection; if it stays null, the three log calls
        // are skipped.
        InjectionCoreContext.getCoreComponent().inject(this);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            if (allowDisplayDebugOptions && System.currentTimeMillis() - lastExecutedLoggingTimestamp > LOG_EXECUTION_THRESHOLD_MILLIS) {
                // Lowers the running thread's priority so the logging work yields to other
                // threads.
                Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
                Timber.d("printCpuAndMemoryAndGcStatus[started:%s]", Calendar.getInstance().getTime());
                Timber.d("printCpuAndMemoryAndGcStatus[systemInfoProvider is null?:%s]", systemInfoProvider);
                if (systemInfoProvider != null) {
                    systemInfoProvider.logProcessorUsage();
                    systemInfoProvider.logMemoryUsage();
                    systemInfoProvider.logGcStats();
                }
                Timber.d("printCpuAndMemoryAndGcStatus[finished:%s]", Calendar.getInstance().getTime());
            }
        } catch (Exception e) {
            // Any exception is logged with its time and not rethrown, so the task still finishes
            // and updates the timestamp.
            Timber.e(e, "printCpuAndMemoryAndGcStatus[failed:%s]", Calendar.getInstance().getTime());
        }
        lastExecutedLoggingTimestamp = System.currentTimeMillis();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
    }
}
