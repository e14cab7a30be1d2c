/*
 * Times out a scan: while counting down it stores the remaining whole seconds in the activity's
 * savedInstance every 250 ms, and when time runs out it sends a broadcast, returns result 2, sets
 * the IntegrateHKIDApi options to fixed values, resets savedInstance and finishes the activity.
 */
package app.passport.scan;

import android.content.Intent;
import android.os.CountDownTimer;

import com.telletro.card.scan.passport.PreviewActivity;
import com.telletro.utils.IntegrateHKIDApi;

import app.device2.BroadcastHelper;
import kdkj.strings.StringIndexer;

public final class ScanCountDownTimer extends CountDownTimer {
    public final PreviewActivity activity;

    public ScanCountDownTimer(PreviewActivity activity, long duration) {
        super(duration, 250L);
        this.activity = activity;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        PreviewActivity activity = this.activity;
        String str = PreviewActivity.hintText;
        Intent intent = new Intent();
        String text = StringIndexer._getString("6284");
        intent.setAction(text);
        String text2 = StringIndexer._getString("6285");
        BroadcastHelper.sendBroadcast(activity, intent, activity.getApplicationContext().getPackageName() + text2);
        activity.setResult(2, null);
        // Each setter is called statically on IntegrateHKIDApi, putting its option to a fixed
        // value before the activity closes; -1 is passed as the no-face alert timeout.
        IntegrateHKIDApi.setDisableGlareDetection(false);
        IntegrateHKIDApi.setDisableChecking(false);
        IntegrateHKIDApi.setEnableBubbleLevel(false);
        IntegrateHKIDApi.setEnableYearOnlyOfBirthday(true);
        IntegrateHKIDApi.setRejectCardBackgroundLowerEqualThanGrayscale2003FV(false);
        IntegrateHKIDApi.setRejectCardBackgroundLowerEqualThanGrayscale2018(false);
        IntegrateHKIDApi.setRejectCardBackgroundLowerEqualThanGrayscaleEep(false);
        IntegrateHKIDApi.setRejectCardBackgroundLowerEqualThanGrayscaleCnid(false);
        IntegrateHKIDApi.setTimeoutForShowNoFaceAlert(-1);
        activity.savedInstance.resetInstance();
        activity.finish();
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        // The cast applies before the division: 4750 ms gives 4750 / 1000 = 4 seconds, truncated
        // down.
        activity.savedInstance.setDuration((int) millisUntilFinished / 1000);
    }
}
