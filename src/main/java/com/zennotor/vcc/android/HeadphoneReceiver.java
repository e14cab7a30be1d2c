/*
 * Reacts to headset plug broadcasts by switching the speakerphone and publishing an
 * AudioOutputChangedEvent after each switch. On plug-in it records whether the speakerphone was on
 * and then turns it off. On unplug it restores that recorded setting. The flag lives in the
 * receiver instance, so restoring works only when the same instance receives both broadcasts.
 */
package com.zennotor.vcc.android;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zennotor.util.di.InjectionCoreContext;
import com.zennotor.vcc.android.components.audio.AudioComponent;
import com.zennotor.vcc.android.events.device.AudioOutputChangedEvent;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;

import javax.inject.Inject;

import timber.log.Timber;

public class HeadphoneReceiver extends InjectingBroadcastReceiver {
    public static final IntentFilter INTENT_FILTER = new IntentFilter(Intent.ACTION_HEADSET_PLUG);

    AudioComponent audioComponent;
    IInteractionEventAggregator interactionEventAggregator;
    /**
     * Starts false, so an unplug seen without an earlier plug-in on this instance turns the
     * speakerphone off.
     */
    private boolean wasSpeakerphoneOnBeforeHeadphonePlugged = false;

    @Inject
    public HeadphoneReceiver(AudioComponent audioComponent, IInteractionEventAggregator interactionEventAggregator) {
        this.audioComponent = audioComponent;
        this.interactionEventAggregator=interactionEventAggregator;
    }

    private void notifyAudioOutputChanged(){
        interactionEventAggregator.publish(new AudioOutputChangedEvent());
    }


    @Override
    public void inject() {
        InjectionCoreContext.getCoreComponent().inject(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Dependencies are filled in through the core component on every broadcast, after the
        // superclass handling runs.
        inject();

        // A missing state extra reads as 0 and is handled as an unplug. Any nonzero value counts
        // as plugged in.
        int state = intent.getIntExtra("state", 0);
        Timber.d("HeadphoneReceiver onReceive isInitialStickyBroadcast:%s, state:%s", isInitialStickyBroadcast(),state);

        if (state==0) {

            Timber.d("HeadphoneReceiver wasSpeakerphoneOnBeforeHeadphonePlugged: %s", wasSpeakerphoneOnBeforeHeadphonePlugged);

            if(!wasSpeakerphoneOnBeforeHeadphonePlugged){
                audioComponent.turnOffSpeakerphone();
            }
            else {
                audioComponent.turnOnSpeakerphone();
            }
            notifyAudioOutputChanged();

        } else {
            wasSpeakerphoneOnBeforeHeadphonePlugged = audioComponent.isSpeakerphoneOn();
            audioComponent.turnOffSpeakerphone();
            notifyAudioOutputChanged();
        }

    }
}
