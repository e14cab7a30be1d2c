/*
 * Fetches the advertising ID on an AsyncTask background thread and writes it straight into the
 * advertiserId field of the given DeviceInfo. The context and the DeviceInfo are both held weakly,
 * so nothing is fetched if either has been collected before the task runs.
 */
package com.renvetro.mobile.framework.cmamt;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.lang.ref.WeakReference;

public class AdvertisementIdTask extends AsyncTask<Void, Void, String> {

    private WeakReference<Context> contextRef;
    private WeakReference<DeviceInfo> callbackRef;

    public AdvertisementIdTask(Context context, DeviceInfo callback) {
        contextRef = new WeakReference<>(context);
        callbackRef = new WeakReference<>(callback);
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            Context context=contextRef.get();
            DeviceInfo callback=callbackRef.get();
            if (context != null && callback != null) {
                callback.advertiserId = advertising.AdvertisingIdHelper.getAdInfo(context).getId();
                Log.d("AdvertisementTask", "Collected Advertisement ID");
            }
        } catch (Throwable e) {
            Log.e("AdvertisementTask", "Exception while getting Advertisement ID:" +
                    "Either necessary dependency is not added or Play Services is not available");
        }
        // No result is passed back; callers see the ID only through the DeviceInfo field.
        return null;
    }
}
