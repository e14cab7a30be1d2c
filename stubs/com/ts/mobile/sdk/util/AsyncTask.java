// Stand-in for the Transmit Security mobile SDK's AsyncTask (com.ts.mobile.sdk.util, obfuscated member names; no registry serves the
// SDK). Called members only: d() runs c(...) on the SDK's background EXECUTOR and hands its result to e(...) on the main thread.
package com.ts.mobile.sdk.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class AsyncTask<Params, Result> {

    public static final Executor EXECUTOR = Executors.newCachedThreadPool();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The background work. */
    protected abstract Result c(Params... params);

    /** Runs on the calling thread before the background work starts. */
    protected void onPreExecute() {
    }

    /** Gets the result on the main thread. */
    protected void e(Result result) {
    }

    /** Starts the task. */
    @SafeVarargs
    public final void d(final Params... params) {
        onPreExecute();
        EXECUTOR.execute(() -> {
            final Result result = c(params);
            MAIN.post(() -> e(result));
        });
    }
}
