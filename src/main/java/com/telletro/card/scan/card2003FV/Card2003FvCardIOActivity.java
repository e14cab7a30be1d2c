package com.telletro.card.scan.card2003FV;

import com.telletro.callback.VerificationCallback;
import com.telletro.card.scan.card2003.Card2003CardIOActivity;

import com.telletro.card.CardScanner;
import config.CaptureConfig;

/**
 * The HKID 2003 capture screen that Card2003FvActivity starts. It captures as
 * Card2003CardIOActivity does; the accessors below serve the helper classes in
 * card.scan.listeners, in the same way as Card2018CardIOActivity's.
 */
public class Card2003FvCardIOActivity extends Card2003CardIOActivity {

    // Set once the captured card's result has gone out after the voice prompt, so it is not
    // delivered a second time.
    public boolean resultDelivered = false;

    public static VerificationCallback getCancelHandler(Card2003FvCardIOActivity activity) {
        return activity.verificationCallback;
    }

    public static CardScanner getCardScanner(Card2003FvCardIOActivity activity) {
        return activity.mCardScanner;
    }

    // The capture configuration carries the flash setting restored after a denied cancel.
    public static CaptureConfig getFlashState(Card2003FvCardIOActivity activity) {
        return activity.configuration;
    }

    public static boolean shouldFinishAfterVoiceOver(Card2003FvCardIOActivity activity) {
        return !activity.resultDelivered;
    }

    public static void onSuccessSpoken(Card2003FvCardIOActivity activity) {
        activity.resultDelivered = true;
    }

    public static void onSuccessSpeechDone(Card2003FvCardIOActivity activity) {
        activity.resultDelivered = true;
    }

    // The prompt failed: speech stops.
    public static void onSuccessSpeechError(Card2003FvCardIOActivity activity) {
        if (activity.languageTTSHelper != null) {
            activity.languageTTSHelper.stop();
        }
    }
}
