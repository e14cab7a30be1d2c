/*
 * Lazily created single instance that starts the SMS user-consent flow and listens for its
 * broadcast. requestSmsConsent starts consent with no sender filter, and only on success does
 * startListening register a new SmsBroadcastReceiver. Its listener shows the keyboard, logs
 * timeouts and launches the consent intent with request code 1100. buildOtpResult wraps the
 * message text from the returned Intent in a BusEvent, and extractCode pulls a run of digits out
 * of it. The only shared state is smsReceiver, which stopListening unregisters and clears.
 */
package sms;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import events.BusEvent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;

import app.device2.BroadcastPermissions;
import app.logging2.Logger2;
import com.google.android.gms.auth.api.phone.SmsRetriever;

import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.ralvirio.mobile.domain_common.weltetec.service.SmsBroadcastReceiver;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Single shared helper for the SMS user-consent flow. Each startListening call unregisters
 * the previous receiver before replacing smsReceiver.
 */
public class SmsOtpRetriever {
    private static SmsOtpRetriever instance;
    SmsBroadcastReceiver smsReceiver;

    /**
     * Created on the first call; every later call returns the same object.
     */
    public static SmsOtpRetriever getInstance() {
        if (instance == null) {
            instance = new SmsOtpRetriever();
        }
        return instance;
    }

    private SmsOtpRetriever() {
    }

    /**
     * Reads the message extra from the consent result. A missing extra puts null under
     * otpFromMessage; the event name and id are fixed.
     */
    public BusEvent buildOtpResult(Intent intent) {
        String otpMessage = intent.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("otpFromMessage", otpMessage);
        return new BusEvent("autofill_otp", 7789, properties);
    }

    public String extractCode(String message, int codeLength) {
        // find returns the first run of exactly codeLength digits. For example, "Code 482913
        // expires" with 6 gives "482913", and "1234567" with 6 gives "123456". Text without such a
        // run gives null.
        Pattern pattern = Pattern.compile("(|^)\\d{" + codeLength + "}");
        Matcher matcher = pattern.matcher(message);
        String code = null;
        if (matcher.find()) {
            code = matcher.group(0);
        }
        return code;
    }

    public void startListening(Context context, Activity activity) {
        // The previous receiver is unregistered first, so repeated starts leave one active
        // receiver.
        stopListening(context);
        smsReceiver = new SmsBroadcastReceiver();
        SmsBroadcastReceiver.SmsListener listener = new SmsBroadcastReceiver.SmsListener() {

            @Override
            public void onStartListening() {
                // Any failure while toggling the keyboard is swallowed, so it never stops the
                // consent flow.
                try {
                    KeyboardListener.removeAllKeyboardToggleListeners();
                    if (activity != null) {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onTimeout() {
                Logger2.debug("SmsBroadcastReceiver", " failure");
            }

            @Override
            public void onConsentIntent(Intent intent) {
                // A null intent is skipped, and the debug line is logged either way.
                if (intent != null) {
                    activity.startActivityForResult(intent, 1100);
                }
                Logger2.debug("SmsBroadcastReceiver",  " sucsses");
            }
        };
        smsReceiver.listener = listener;

        IntentFilter smsReceiverIntentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        // From API 33 an export flag must be given. The receiver is exported because the broadcast
        // comes from another app, and the SEND permission limits who may deliver it.
        if (Build.VERSION.SDK_INT >= 33) {
            BroadcastPermissions.registerReceiver(context, smsReceiver, smsReceiverIntentFilter,
                    "com.google.android.gms.auth.api.phone.permission.SEND", null, Context.RECEIVER_EXPORTED);
        } else {
            BroadcastPermissions.registerReceiver(context, smsReceiver, smsReceiverIntentFilter,
                    "com.google.android.gms.auth.api.phone.permission.SEND", null);
        }
    }

    /**
     * Only delegates; registration happens later, once consent has started.
     */
    public void start(Context context,Activity activity) {
        requestSmsConsent(context,activity);
    }

    public void requestSmsConsent(Context context,Activity activity ) {
        SmsRetriever.getClient(context).startSmsUserConsent(null).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void unused) {
                Logger2.debug("On Success", " Success");
                // The receiver is registered only after consent has started; a failure is just
                // logged and nothing is registered.
                startListening(context,activity);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Logger2.debug("On OnFailure", " Failure");
            }
        });
    }

    public void stopListening(Context context) {
        // A null context does nothing, and any existing receiver stays referenced.
        if (context != null) {
            try {
                if (smsReceiver != null) {
                    BroadcastPermissions.unregisterReceiver(context, smsReceiver);
                    // Cleared only after unregistering succeeds; if it throws, the reference stays
                    // set and the error is logged.
                    smsReceiver = null;
                }
            } catch (Exception e) {
                Logger2.error("Exception while performing unregister receiver", e.getMessage());
            }
        }
    }

}
