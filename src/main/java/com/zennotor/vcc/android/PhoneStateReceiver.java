/*
 * Turns phone-state broadcasts into PhoneStateEvent messages on the interaction event aggregator
 * and, on a ringing state, tries to end the incoming call. setInteractionEventAggregator must run
 * before the first broadcast arrives, because onReceive publishes through the aggregator without
 * checking it. isRegistered reports whether that has happened. Ending a call goes through
 * killCall, which is gated by the static KILL_INCOMING_CALL flag and otherwise reaches the
 * telephony service's endCall through reflection.
 */
package com.zennotor.vcc.android;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import com.zennotor.vcc.android.events.device.PhoneStateEvent;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;

import java.lang.reflect.Method;

import timber.log.Timber;

public class PhoneStateReceiver extends InjectingBroadcastReceiver {
    public static final IntentFilter INTENT_FILTER = new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
    private IInteractionEventAggregator interactionEventAggregator;
    /**
     * Checked at the start of killCall. While it is false, killCall returns false without touching
     * the telephony service, and onReceive only logs that the call could not be ended.
     */
    private static Boolean KILL_INCOMING_CALL = false;
    public static  String TAG="PhoneStateReceiver:{}";

    /**
     * Unlike INTENT_FILTER, this filter carries priority 1000, which affects the order of delivery
     * for ordered broadcasts.
     */
    public static  IntentFilter getIntentFilter(){

        IntentFilter i = new IntentFilter();
        i.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        i.setPriority(1000);

        return i;
    }

    /**
     * Uses the aggregator field as the registration marker: true once a non-null aggregator has
     * been set.
     */
    public boolean isRegistered(){
        boolean registered = interactionEventAggregator!=null;
        return registered;
    }
    public boolean killCall(Context context ) {

        if(!KILL_INCOMING_CALL)
            return false;

        try {
            // Get the TelephonyManager
            TelephonyManager telephonyManager =(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // Get the getITelephony() method
            Class<?> classTelephony = Class.forName(telephonyManager.getClass().getName());
            // Looked up on the runtime class of the manager. If that class does not declare
            // getITelephony, the exception lands in the catch below and killCall returns false.
            Method methodGetITelephony = classTelephony.getDeclaredMethod("getITelephony");

            // Ignore that the method is supposed to be private
            methodGetITelephony.setAccessible(true);

            // Invoke getITelephony() to get the ITelephony interface
            Object telephonyInterface = methodGetITelephony.invoke(telephonyManager);

            // Get the endCall method from ITelephony
           Class<?> telephonyInterfaceClass = Class.forName(telephonyInterface.getClass().getName());
            Method methodEndCall = telephonyInterfaceClass.getDeclaredMethod("endCall");
            // Invoke endCall()
            methodEndCall.invoke(telephonyInterface);

        } catch (Exception ex) { // Many things can go wrong with reflection calls
            Timber.d(TAG,"PhoneStateReceiver **" + ex.toString());
           return false;
        }

        return true;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.d(TAG,"PhoneStateReceiver**onReceive");

        // Only the state-changed action publishes an event; the IDLE and OFFHOOK branches below
        // only log. The outgoing-call branch is reached only if the receiver is also registered
        // for that action, since neither filter here includes it.
        if (intent.getAction().equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            Timber.d(TAG,"PhoneStateReceiver**Call State=" + state);
            interactionEventAggregator.publish(new PhoneStateEvent(state));
            Timber.d("Publish PhoneStateEvent:{}",state);
            if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                Timber.d(TAG,"PhoneStateReceiver**Idle");

            } else if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                Timber.d(TAG,"PhoneStateReceiver **Offhook");
                Timber.d(TAG,"requestClientHold from OFFHOOK");

            } else if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                String incomingPhoneNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                Timber.d(TAG,"PhoneStateReceiver**Incoming call " + incomingPhoneNumber);

                if(!killCall(context)){
                    Timber.d(TAG,"PhoneStateReceiver **Unable to kill incoming call");
                }
            }
        } else if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) { // outgoing call
            Timber.d(TAG,"PhoneStateReceiver **outgoing not supported="+intent.getAction());
        }
        else{
            Timber.d(TAG,"PhoneStateReceiver **unexpected intent.action="+intent.getAction());
        }
    }
    public void setInteractionEventAggregator(IInteractionEventAggregator interactionEventAggregator) {
        this.interactionEventAggregator = interactionEventAggregator;
    }
}
