/*
 * A WorkManager job that runs SdkCore.performCheck with the application context;
 * WorkManagerScheduler enqueues it as a one-time request.
 */
package com.soltefen.mobile.async;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class CheckWorker extends Worker {

    public CheckWorker(Context context, WorkerParameters params){
        super(context, params);
    }

    /**
     * Maps the boolean from SdkCore.performCheck onto one of two ListenableWorker results; true
     * returns Result.success().
     */
    @Override
    public ListenableWorker.Result doWork() {
        Context context = getApplicationContext();
        boolean checkResult = com.soltefen.mobile.SdkCore.performCheck(context);
        if (checkResult) {
            return ListenableWorker.Result.success();
        }
        // A false check gives Result.failure(), which WorkManager does not retry.
        return ListenableWorker.Result.failure();
    }
}
