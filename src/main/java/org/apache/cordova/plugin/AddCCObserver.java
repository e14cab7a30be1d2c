package org.apache.cordova.plugin;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.json.JSONObject;

import events.BusEvent;

/**
 * Answers a web call that waits for the outcome of a native screen: the first matching bus event
 * is sent back through the callback as a JSON object of its data (empty when it carries none),
 * and the observer then stops listening. A failed stream answers with its message as an error.
 */
class AddCCObserver extends DisposableObserver<BusEvent> {

    private final CallbackContext callbackContext;

    AddCCObserver(CallbackContext callbackContext) {
        this.callbackContext = callbackContext;
    }

    @Override
    public void onNext(BusEvent event) {
        Map<?, ?> data = event.getData();
        callbackContext.success(data != null ? new JSONObject(data) : new JSONObject());
        dispose();
    }

    @Override
    public void onError(Throwable e) {
        callbackContext.error(e.getMessage());
        dispose();
    }

    @Override
    public void onComplete() {
        dispose();
    }
}
