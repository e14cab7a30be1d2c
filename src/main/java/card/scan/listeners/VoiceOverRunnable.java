package card.scan.listeners;

import android.content.Intent;

import com.telletro.card.scan.card2003FV.Card2003FvCardIOActivity;
import com.telletro.utils.Logger;

/**
 * Runnable used after voice-over. It logs, and finishes the activity with result code 1 and the
 * result intent only when shouldFinishAfterVoiceOver returns true, otherwise leaving the activity
 * open.
 */
public final class VoiceOverRunnable implements Runnable {
    public final Card2003FvCardIOActivity activity;
    public final Intent intent;

    public VoiceOverRunnable(Card2003FvCardIOActivity activity, Intent resultIntent) {
        this.activity = activity;
        intent = resultIntent;
    }

    @Override
    public final void run() {
        Logger.debug(VoiceOverRunnable.class, "VO");
        if(Card2003FvCardIOActivity.shouldFinishAfterVoiceOver(activity))
            activity.setResultAndFinish(1, intent);
    }
}
