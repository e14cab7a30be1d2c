/*
 * Initialises the IC card recognizer off the main thread with the activity's appKey, then checks
 * the returned code on the main thread: zero lets scanning continue, and any other code closes the
 * activity with result 9.
 */
package app.passport.scan;

import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;

import com.pelrofen.sdk.vpumorecardpicprekv.utils.ICCardUtil;
import com.telletro.card.scan.passport.PreviewActivity;

import kdkj.strings.StringIndexer;

public final class ICCardInitTask extends AsyncTask {
    public final PreviewActivity activity;

    public ICCardInitTask(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] args) {
        Application application = (Application) activity.getApplicationContext();
        return ICCardUtil.initICCardRecognizer(application, activity.appKey);
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object result) {
        Integer code = (Integer) result;
        // The failing code is sent back as a string extra, so the caller can see why
        // initialisation failed.
        if (code.intValue() != 0) {
            Intent intent = new Intent();
            String text = String.valueOf(code);
            intent.putExtra(StringIndexer._getString("6149"), text);
            activity.setResult(9, intent);
            activity.finish();
        }
    }
}
