/*
 * Enqueues CheckWorker as a one-time WorkManager request, provided a WorkManager instance was
 * obtained at construction.
 */
package com.soltefen.mobile.async;

import android.content.Context;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

public class WorkManagerScheduler implements WorkScheduler {

    public static final Logger logger = LoggerFactory.getLogger(WorkManagerScheduler.class);
    public WorkManager workManager;

    public WorkManagerScheduler(Context context) {
        try {
            this.workManager = WorkManager.getInstance(context.getApplicationContext());
        } catch (Throwable throwable) {
            logger.logException('s', "error initializing work manager", throwable);
        }
    }

    @Override
    public void enqueue(){
        if( workManager != null){
            // Each call enqueues a new, separate request; all of them carry the same tag.
            OneTimeWorkRequest.Builder checkRequest = new OneTimeWorkRequest.Builder(CheckWorker.class).addTag("GlassboxWorkTag");
            OneTimeWorkRequest request = checkRequest.build();
            workManager.enqueue(request);
        }
    }
}
