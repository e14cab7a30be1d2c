/*
 * Base activity for card capture screens. onCreate reads the required intent extras through
 * setupConfiguration and finishes with result code 8 if one is missing. Otherwise it sets fixed
 * options on the static IntegrateHKIDApi and registers a non-exported receiver for the framework
 * timeout action. A CountDownTimer started during configuration broadcasts timeout intents and
 * finishes with result code 2 when it runs out. The liveness callbacks inflate a custom overlay,
 * then switch mask images and localized instructions on the UI thread for each device tilt and
 * blink state. releaseTimerAndReceiver cancels the timer and unregisters the receiver, guarded by
 * isReceiverUnregistered, and onDestroy calls it when nothing has yet.
 */
package com.telletro.ekyc;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telletro.callback.LivenessCustomViewInfo;
import com.telletro.card.utils.LanguageTTSHelper;
import com.telletro.utils.Logger;
import com.telletro.card.utils.TtsInitCallback;
import com.telletro.ekyc.i18n.LocalizedStrings;
import com.telletro.ekyc.i18n.StringKey;
import com.telletro.ekyc.utils.AuditLogReceiver;
import com.telletro.ekyc.utils.AuditLogger;
import com.telletro.ekyc.utils.FrameworkTimerEventReceiver;
import com.telletro.liveness.callback.LivenessCustomViewCallback;
import com.telletro.liveness.model.DevicePositionStatus;
import com.telletro.liveness.model.LivenessStatus;
import com.telletro.utils.CaptureType;
import com.telletro.utils.IntegrateHKIDApi;
import com.telletro.utils.LocaleUtils;
import com.telletro.utils.SystemErrorException;

import app.device2.BroadcastPermissions;
import app.device2.PreferenceUtils;
import app.device2.BroadcastHelper;

public abstract class AbstractCardCaptureActivity extends AppCompatActivity
        implements ActivityFinishListener, TtsInitCallback, LivenessCustomViewCallback {

    protected CaptureType captureType;
    protected String locale;
    protected boolean livenessRequired;
    protected String rootPath;
    /**
     * Set true by releaseTimerAndReceiver so the receiver is unregistered only once, whether a
     * subclass or onDestroy calls it first.
     */
    protected boolean isReceiverUnregistered = false;
    /**
     * Non-null while a delayed mask reset is pending, which lets updateLivenessView post one reset
     * at a time; resetMaskLayout sets it back to null.
     */
    protected Handler maskDelayer;
    /**
     * Session timeout created in setupConfiguration and cancelled in releaseTimerAndReceiver.
     */
    private CountDownTimer timer;
    protected LanguageTTSHelper languageTTSHelper;
    private FrameworkTimerEventReceiver frameworkTimerEventReceiver;
    protected AuditLogger auditLogManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.telletro.utils.IntegrateHKIDApi
                .setFrameworkVersion(ekyc.hkid.SdkVersion.getVersion());
        // Configuration runs before any API options are set. On a missing extra the activity
        // finishes with code 8, putting the error's code and message under "tlk.card.error", and
        // returns before the receiver is registered. onDestroy then still cancels a timer that was
        // already started, and skips the unregister because the receiver field stays null.
        try {
            setupConfiguration(getIntent());
            IntegrateHKIDApi
                    .setDefaultDialog(false);
        } catch (SystemErrorException e) {
            Intent result = new Intent();
            result.putExtra("tlk.card.error", e.getError().getCodeAndMessage());
            setResultAndFinish(8, result);
            return;
        }
        // Fixed SDK options applied only after configuration succeeds; they live on the static
        // IntegrateHKIDApi, so they affect every later capture in the process.
        IntegrateHKIDApi
                .setRejectCardBackgroundLowerEqualThanGrayscale2018(false);
        IntegrateHKIDApi
                .setRejectCardBackgroundLowerEqualThanGrayscale2003FV(false);
        IntegrateHKIDApi
                .setLargeEyeCircle(true);
        IntegrateHKIDApi
                .setShowEyeCircle(true);
        IntegrateHKIDApi
                .setEnableBubbleLevel(false);
        IntegrateHKIDApi
                .setEnableYearOnlyOfBirthday(true);
        IntegrateHKIDApi
                .setEnableAbbyyFormat(false);
        IntegrateHKIDApi
                .setLivenessCircleColor(Color.WHITE, Color.GREEN);
        IntegrateHKIDApi
                .setAuditLogReceiverClass(AuditLogReceiver.class);

        IntegrateHKIDApi
                .resetLocales(app.locale.LocaleRegistry.locales);

        auditLogManager = AuditLogger.getInstance();

        frameworkTimerEventReceiver = new FrameworkTimerEventReceiver(this);
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of this receiver; the
        // matching unregister is in releaseTimerAndReceiver.
        BroadcastPermissions.registerReceiver(this, frameworkTimerEventReceiver, new IntentFilter(FrameworkTimerEventReceiver.timeoutAction),
                Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Reads scan type, path, timer duration and locale in that order and throws
     * MISSING_INPUT_CONFIGURATION at the first one missing. Values read before the failure stay
     * set, and a timer already started keeps running. livenessRequired is optional and defaults to
     * false.
     */
    protected void setupConfiguration(Intent i) throws SystemErrorException {
        IntegrateHKIDApi.enableVoiceOver = false;
        if (i.hasExtra("tlk.card.scan.type")) {
            // valueOf needs the extra to match a CaptureType constant name exactly; any other
            // value throws IllegalArgumentException instead of SystemErrorException.
            captureType = CaptureType.valueOf(i.getStringExtra("tlk.card.scan.type"));
        } else
            throw new SystemErrorException(com.telletro.utils.Error.MISSING_INPUT_CONFIGURATION);
        if (i.hasExtra("tlk.card.path")) {
            rootPath = i.getStringExtra("tlk.card.path");
        } else
            throw new SystemErrorException(com.telletro.utils.Error.MISSING_INPUT_CONFIGURATION);

        if (i.hasExtra("tlk.card.timerDuration.duration")) {
            // The duration extra is in seconds. For example, 60 gives a 60000 ms timer ticking
            // every 300 ms; the ticks do nothing, and onFinish starts the timeout.
            timer = new CountDownTimer((long) (i.getIntExtra("tlk.card.timerDuration.duration", 0) * 1000), 300) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    sendTimeoutInstruction();
                }
            };
            timer.start();
        } else {
            throw new SystemErrorException(com.telletro.utils.Error.MISSING_INPUT_CONFIGURATION);
        }

        if (i.hasExtra("com.telletro.card.languageOrLocale")) {
            this.locale = i.getStringExtra("com.telletro.card.languageOrLocale");
            // Stores the locale so onTtsInitSuccess can read it back once the speech engine is
            // ready.
            SharedPreferences preferences = getSharedPreferences("tlk.config.prefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putString("tlk.config.voice.over.language", this.locale);
            edit.apply();
            edit.commit();
            // Strings, the activity locale and the resources are all switched to the same value,
            // so text from LocalizedStrings and from resources matches.
            LocalizedStrings.setLanguage(this.locale);
            LocaleUtils.updateLocale(this,
                    locale);
            LocaleUtils.updateResources(this,
                    locale);
        } else {
            throw new SystemErrorException(com.telletro.utils.Error.MISSING_INPUT_CONFIGURATION);
        }
        livenessRequired = i.getBooleanExtra("demo.ekyc.liveness.required", false);
        // Built last, with voice-over forced off at the top of this method; its init result comes
        // back to this activity through TtsInitCallback.
        languageTTSHelper =
                new LanguageTTSHelper(getApplicationContext(), IntegrateHKIDApi.enableVoiceOver, this);

    }
    /**
     * Returns true if any ABI the device supports equals "arm64-v8a", ignoring case. It logs each
     * ABI it checks and stops at the first match.
     */
    public boolean supportsArm64() {
        boolean supported = false;
        String[] abis = Build.SUPPORTED_ABIS;
        for(String abi : abis){
            Log.e("abi##",""+abi);
            if(abi.equalsIgnoreCase("arm64-v8a")){
                supported = true;
                break;
            }
        }
        return supported;
    }

    /**
     * Mutes speech through getMute, then finishes with result code 2, the same code the timeout
     * path uses.
     */
    @Override
    public void onFinishActivity() {
        languageTTSHelper.getMute();
        setResultAndFinish(2, null);
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns 0 when that
     * identifier is not found.
     */
    protected int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Does nothing when the view's layout params carry no margins; otherwise requestLayout makes
     * the new margins take effect.
     */
    protected void setViewMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams())
                    .setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    protected void setResultAndFinish(int result, Intent i) {
        setResult(result, i);
        finish();
    }

    // style: 0 = bold, 1 = light, 2 = regular; only applied for the English locale
    protected void applyTypeface(int style, TextView textView){
        // A missing or unreadable font asset is caught and logged, and the view keeps its current
        // typeface. A null locale, a locale other than EN, or a style outside 0 to 2 changes
        // nothing.
        String language = locale;
        if (language != null){
            if (language.equalsIgnoreCase("EN")){
                    switch (style){
                        case 0:
                            try {
                                textView.setTypeface(Typeface.createFromAsset(getAssets(), "ttf/InterstateBold.ttf"));
                            }catch (Exception e){
                                    Logger.debug(getClass(), "InterstateBold.ttf is not exists.");
                                    Log.d("TTFMSG", "InterstateBold.ttf is not exists.");
                            }
                            break;
                        case 2:
                            try {
                                textView.setTypeface(Typeface.createFromAsset(getAssets(), "ttf/InterstateRegular.ttf"));
                            }catch (Exception e){
                                Logger.debug(getClass(), "InterstateRegular.ttf is not exists.");
                                Log.d("TTFMSG", "InterstateRegular.ttf is not exists.");
                            }
                            break;
                        case 1:
                            try {
                                textView.setTypeface(Typeface.createFromAsset(getAssets(), "ttf/InterstateLight.ttf"));
                            }catch (Exception e){
                                Logger.debug(getClass(), "InterstateLight.ttf is not exists.");
                                Log.d("TTFMSG", "InterstateLight.ttf is not exists.");
                            }
                            break;
                        }
            }
        }
    }

    /**
     * Inflates the custom liveness layout into the container the liveness screen supplies and
     * sends cancel clicks to the listener from livenessCustomViewInfo. It also pushes the top view
     * down by the status bar height so it is not drawn under the bar.
     */
    @Override
    public void onLivenessCustomView(Context context, ViewGroup customViewContainer, LivenessCustomViewInfo livenessCustomViewInfo) {
        Log.e("onLivenessCustomView","liveness");
        LayoutInflater li = LayoutInflater.from(context);
        View adjustView = li.inflate(R.layout.tlk_custom_liveness_sub_view, null,
                false);
        customViewContainer.addView(adjustView);

        RelativeLayout cancelButton = (RelativeLayout) customViewContainer.findViewById(R.id
                .tlk_custom_cancel_btn);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                livenessCustomViewInfo.getOnLivenessCancelListener().onCancel();
            }
        });
        ConstraintLayout topView = (ConstraintLayout) customViewContainer.findViewById(R
                .id.tlk_custom_liveness_vw);
        setViewMargins(topView, 0, getStatusBarHeight(), 0, 0);

    }

    @Override
    public void onLivenessStatusUpdate(final ViewGroup customViewContainer,
                                       LivenessStatus livenessStatus,
                                       DevicePositionStatus devicePositionStatus) {
        // Android views may only be changed on the UI thread, so the update is posted with
        // runOnUiThread and does not rely on the caller's thread.
        runOnUiThread(() -> updateLivenessView(
                customViewContainer, devicePositionStatus,livenessStatus));

    }
    /**
     * Finds every view by id on each update, so onLivenessCustomView must already have inflated
     * the layout into this same container. The title text and the typefaces are set again on every
     * call.
     */
    private void updateLivenessView(ViewGroup customViewContainer, DevicePositionStatus devicePositionStatus,LivenessStatus livenessStatus){
        TextView title = (TextView) customViewContainer.findViewById(R.id
                .tlk_liveness_title);
        applyTypeface(2,title);
        title.setText(LocalizedStrings.getString(StringKey.UI_LIVENESS_CAPTURE_HEADER));
        ConstraintLayout ll = (ConstraintLayout) customViewContainer.findViewById(R.id
                .tlk_custom_instr_bg);
        ConstraintLayout ll2 = (ConstraintLayout) customViewContainer.findViewById(R.id
                .tlk_custom_mask_layout);
        View tmp = customViewContainer.findViewById(R.id
                .tlk_custom_mask);
        TextView guide = (TextView) customViewContainer.findViewById(R.id
                .tlk_custom_instr);
        TextView counter = (TextView) customViewContainer.findViewById(R.id
                .tlk_countdown_txt);
        ImageView maskImg = (ImageView) customViewContainer.findViewById(R.id
                .tlk_custom_mask_img);
        applyTypeface(2,guide);
        Log.e("devicePositionStatus::",devicePositionStatus.toString());
        // Each tilt state picks a mask image. b1 to b3 cover down positions 3 to 1, b4 is level,
        // and b5 to b7 cover up positions 1 to 3.
        switch (devicePositionStatus) {
            case VALID_POSITION_HORIZONTAL:
                maskImg.setImageResource(R.drawable.b4);
                // Only one reset is pending at a time. A tilted update inside the 500 ms shows the
                // mask again, but it does not cancel the pending reset, which still hides the mask
                // when it fires.
                if (maskDelayer == null) {
                    maskDelayer = new Handler();
                    // hide the position mask shortly after the device is held level
                    maskDelayer
                            .postDelayed(() -> resetMaskLayout(ll, ll2, tmp), 500);
                }
                // Blink text changes only while the device is level. The three countdown states
                // show 1, 2 or 3 in the counter, and every other state clears it.
                switch (livenessStatus) {
                    case EYES_OUTSIDE_THE_CIRCLES:
                        guide.setText(LocalizedStrings.getString(StringKey.UI_LIVENESS_CAPTURE_INSTR));
                        counter.setText("");
                        break;
                    case EYES_INSIDE_THE_CIRCLES:
                        guide.setText(LocalizedStrings.getString(StringKey.UI_LIVENESS_CAPTURE_BLINK));
                        counter.setText("");
                        break;
                    case BLINKED_ONCE_AND_COUNTDOWN_1_SEC:
                        guide.setText(LocalizedStrings.getString(StringKey.UI_LIVENESS_CAPTURE_BLINK_COUNT));
                        counter.setText("1");
                        break;
                    case BLINKED_ONCE_AND_COUNTDOWN_2_SECS:
                        guide.setText(LocalizedStrings.getString(StringKey.UI_LIVENESS_CAPTURE_BLINK_COUNT));
                        counter.setText("2");
                        break;
                    case BLINKED_ONCE_AND_COUNTDOWN_3_SECS:
                        guide.setText(LocalizedStrings.getString(StringKey.UI_LIVENESS_CAPTURE_BLINK_COUNT));
                        counter.setText("3");
                        break;
                    case WAITING_FOR_BLINK_AGAIN:
                        guide.setText(LocalizedStrings.getString(StringKey.UI_LIVENESS_CAPTURE_BLINK_AGAIN));
                        counter.setText("");
                        break;
                    case BLINKED_TWICE:
                        guide.setText(LocalizedStrings.getString(StringKey.UI_LIVENESS_CAPTURE_SUCCESS));
                        counter.setText("");
                        break;
                }
                break;
            case INVALID_POSITION_UP_3:
                maskImg.setImageResource(R.drawable.b7);
                break;

            case INVALID_POSITION_UP_2:
                maskImg.setImageResource(R.drawable.b6);
                break;
            case INVALID_POSITION_UP_1:
                maskImg.setImageResource(R.drawable.b5);
                break;
            case INVALID_POSITION_DOWN_1:
                maskImg.setImageResource(R.drawable.b3);
                break;
            case INVALID_POSITION_DOWN_2:
                maskImg.setImageResource(R.drawable.b2);
                break;
            case INVALID_POSITION_DOWN_3:
                maskImg.setImageResource(R.drawable.b1);
                break;
        }
        // Any tilted position replaces the instruction with the mask header and shows the mask
        // layers in place of the instruction panel; resetMaskLayout reverses these three
        // visibility changes.
        if (devicePositionStatus != DevicePositionStatus.VALID_POSITION_HORIZONTAL) {
            guide.setText(LocalizedStrings.getString(StringKey.UI_LIVENESS_CAPTURE_MASK_HEADER));
            ll.setVisibility(View.GONE);
            ll2.setVisibility(View.VISIBLE);
            tmp.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Runs through the Handler created on the UI thread. Setting maskDelayer back to null lets the
     * next level update schedule a new reset.
     */
    private void resetMaskLayout(ConstraintLayout ll, ConstraintLayout ll2, View tmp) {
        ll.setVisibility(View.VISIBLE);
        ll2.setVisibility(View.GONE);
        tmp.setVisibility(View.GONE);
        maskDelayer = null;
    }


    /**
     * Back does not leave the capture screen; it closes through the other paths, such as the
     * timeout or onFinishActivity.
     */
    @Override
    public void onBackPressed() {
        // Do nothing.
    }
    /**
     * Sends one intent twice, first with action "TIMEOUTACTION" and then with the receiver's
     * timeoutAction so the receiver registered in onCreate gets it too. It then finishes with
     * result code 2.
     */
    private void sendTimeoutInstruction() {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("TIMEOUTACTION");
        broadcastIntent.putExtra("data","testing");
        BroadcastHelper.sendBroadcast(this,broadcastIntent);

        broadcastIntent.setAction(FrameworkTimerEventReceiver.timeoutAction);
        BroadcastHelper.sendBroadcast(this,broadcastIntent);
        setResultAndFinish(2, null);
    }

    /**
     * Stops any speech in progress when the activity leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (languageTTSHelper != null) {
            languageTTSHelper.stop();
        }
    }

    @Override
    public void onTtsInitFailed() {

    }

    /**
     * Reads back the locale that setupConfiguration stored, or "EN" when none is saved, and
     * applies it to both the speech engine and LocalizedStrings.
     */
    @Override
    public void onTtsInitSuccess() {
        SharedPreferences p = getSharedPreferences("tlk.config.prefs", Context.MODE_PRIVATE);
        String savedLang = PreferenceUtils.getString(p, "tlk.config.voice.over.language", "EN");

        languageTTSHelper.setLanguage(savedLang);
        LocalizedStrings.setLanguage(savedLang);
    }

    /**
     * The flag is set before the work, so a later call, including the one from onDestroy, skips
     * the unregister. The timer is cancelled on every call.
     */
    protected void releaseTimerAndReceiver() {
        boolean alreadyUnregistered = isReceiverUnregistered;
        isReceiverUnregistered = true;
        if (timer != null) {
            timer.cancel();
        }
        if (frameworkTimerEventReceiver != null &&
                !alreadyUnregistered) {
            BroadcastPermissions.unregisterReceiver(this, frameworkTimerEventReceiver);
        }
    }
    /**
     * Shuts down speech only if the helper was activated, and releases the timer and receiver only
     * when no earlier call already did.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (languageTTSHelper != null && languageTTSHelper.isTTSActivated()) {
            languageTTSHelper.shutdown();
        }
        if (!isReceiverUnregistered) {
            releaseTimerAndReceiver();
        }
    }
}
