/*
 * Turns broadcast intents into popup requests for one MOCKPopupRequestListener. onReceive reads
 * the extras. An errorCode string sends the intent down the predefined path, and otherwise the
 * title, subtitle and button extras are forwarded as a custom popup. The listener is set through
 * the constructor or addListener and is used on every custom request.
 */
package com.zennotor.vcc.android.receivers.mock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zennotor.vcc.android.receivers.BaseBroadcastReceiver;
import com.zennotor.vcc.android.receivers.listeners.BaseEventListener;
import com.zennotor.vcc.android.receivers.listeners.mock.MOCKPopupRequestListener;

import java.util.ArrayList;

public class MOCKPopupRequestReceiver extends BaseBroadcastReceiver {
    /**
     * Holds at most one listener, so each addListener call replaces the previous one.
     */
    private MOCKPopupRequestListener eventListener;

    public MOCKPopupRequestReceiver(BaseEventListener eventListener) {
        addListener(eventListener);
    }

    @Override
    public final boolean addListener(BaseEventListener eventListener) {
        // Throws ClassCastException for any other BaseEventListener type, and that includes the
        // one passed to the constructor.
        this.eventListener = (MOCKPopupRequestListener) eventListener;
        return true;
    }

    @Override
    public boolean removeListener(BaseEventListener eventListener) {
        // Ignores which listener is passed, clears whatever is held, and returns true even when
        // nothing was set.
        clearListeners();
        return true;
    }

    @Override
    public void clearListeners() {
        eventListener = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String errorCode = null;
        Bundle extras = intent.getExtras();

        // An errorCode key that maps to null leaves errorCode null, so that intent takes the
        // custom path. An intent with no extras at all is ignored.
        if (extras != null && extras.containsKey("errorCode")) {
            errorCode = extras.getString("errorCode");
        }

        if (errorCode != null) {
            onReceivePredefinedRequest(errorCode);
        } else if (extras != null) {
            onReceiveCustomRequest(extras);
        }
    }

    private void onReceiveCustomRequest(Bundle extras) {
        String errorTitleText = extras.getString("errorTitleText");
        String errorSubtitleText = extras.getString("errorSubtitleText");
        String[] buttonTitles = extras.getStringArray("buttons");

        // Title, subtitle and a button array with at least one entry are all required. Missing any
        // of them drops the request without notice.
        if (errorTitleText != null && errorSubtitleText != null && buttonTitles != null && buttonTitles.length != 0) {
            // If clearListeners or removeListener has run, eventListener is null here and this
            // call throws NullPointerException.
            eventListener.MOCKNotifyPopupRequested(null, errorTitleText, errorSubtitleText, buttonTitles);
        }
    }

    // Predefined requests are not dispatched; the list is built and discarded.
    private void onReceivePredefinedRequest(CharSequence errorCode) {
        new ArrayList<CharSequence>() {{
            add("");
        }};
    }
}
