/*
 * Initialises the OCR engine once per process on a background thread, then reports the outcome to
 * the callback stored in CardRecognizer. A result of 0 marks the engine initialised and calls
 * onInitSuccess. Any other code is stored for later recognize calls and passed to onInitError. The
 * callbacks run on the background thread, not the main thread.
 */
package ocr;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;

import com.pelrofen.sdk.vpumorecardpicprekv.utils.ICCardUtil;
import com.telletro.utils.Logger;
import com.telletro.utils.IntegrateHKIDApi;

public final class OcrInitTask extends AsyncTask<Void, Void, Integer> {
    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public final Integer doInBackground(Void ... voids) {
        int result = 0;
        if (!CardRecognizer.initialized) {
            String key = IntegrateHKIDApi.getAppKey();
            // The key itself is never logged, only whether it is null.
            Logger.debug(CardRecognizer.class, "APP_KEY: " + (key == null ? "null" : "***"));
            try {
                // The stored context must be an Application. Otherwise the cast throws a
                // ClassCastException, which the handler below catches, so neither callback fires
                // and initialized stays false.
                result = ICCardUtil.initICCardRecognizer((Application) CardRecognizer.appContext, IntegrateHKIDApi.getAppKey());
                if (0 == result) {
                    Logger.debug(CardRecognizer.class, "Init OCR engine success");
                    CardRecognizer.initialized = true;
                    CardRecognizer.callback.onInitSuccess();
                } else {
                    Logger.debug(CardRecognizer.class, "Failed to init OCR engine - error code: " + result);
                    CardRecognizer.initErrorCode = result;
                    CardRecognizer.callback.onInitError(result);
                }
            } catch (RuntimeException e) {
                String exceptionMessage = e.getMessage();
                Logger.debug(CardRecognizer.class, "exception: " + exceptionMessage);
            }
        }
        // The method also returns 0 when the engine was already initialised or init threw.
        return result;
    }

    @Override
    public final void onPostExecute(Integer result) {
        result.intValue();
        Context context = CardRecognizer.appContext;
    }


}
