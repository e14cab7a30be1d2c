/*
 * Relays SMS Retriever broadcasts to a listener. Each matching broadcast first triggers
 * onStartListening. A success status then hands over the consent intent carried in the extras, and
 * a timeout status triggers onTimeout. Other actions and status codes are ignored.
 */
package com.ralvirio.mobile.domain_common.weltetec.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public class SmsBroadcastReceiver extends BroadcastReceiver {

    public interface SmsListener {
        void onStartListening();

        void onConsentIntent(Intent intent);

        void onTimeout();
    }

    /**
     * Must be set before any SMS Retriever broadcast arrives, because onReceive calls it without a
     * null check.
     */
    public SmsListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            this.listener.onStartListening();
            final Bundle extras = intent.getExtras();
            // The broadcast is expected to carry extras holding a Status under EXTRA_STATUS; both
            // are dereferenced directly.
            final Status smsRetrieverStatus = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

            switch (smsRetrieverStatus.getStatusCode()) {
                case CommonStatusCodes.SUCCESS:
                    // Intent asking the user for consent to read the SMS
                    Intent messageIntent = (Intent) extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                    this.listener.onConsentIntent(messageIntent);
                    break;
                case CommonStatusCodes.TIMEOUT:
                    // Waiting for SMS timed out
                    this.listener.onTimeout();
                    break;
            }
        }
    }
}
