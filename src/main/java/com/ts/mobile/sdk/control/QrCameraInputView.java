/*
 * QR-code variant of the camera input view. It turns one known hint into a localized message and
 * returns each acquired sample's bytes Base64-encoded in a ChallengeResponse. Sampling, sample
 * handling and detaching behave as in the base view.
 */
package com.ts.mobile.sdk.control;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Base64;

import com.ts.sdk.AppResources;
import logging.AppLog;
import sdkimpl.ChallengeResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QrCameraInputView extends BaseCameraInputView {

    private static final String TAG2 = AppLog.tag(BaseCameraInputView.class);

    public QrCameraInputView(Context context) {
        super(context);
    }

    public QrCameraInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QrCameraInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only hint 0 has a message; any other number is logged and dropped, so the result can be
     * shorter than the input, e.g. [0, 3] yields one string.
     */
    @Override
    protected List<String> localizeHints2(List<Integer> hintNumbers) {
        List<String> hints = new ArrayList();

        for (Integer hintNum : hintNumbers) {
            switch (hintNum) {
                case 0: {
                    hints.add(getContext().getString(AppResources.string._TS_otpauth_view_qr_hint_not_detected));
                    break;
                }
                default: {
                    AppLog.error(TAG2, "localizeHints() unknown hint number: " + hintNum);
                }
            }
        }
        return hints;
    }

    @Override
    protected void handleSample(byte[] sample) {
        super.handleSample(sample);
    }

    private void recordSample(byte[] sample) {
    }

    /**
     * The bytes are Base64-encoded without line breaks and stored under raw_result; unlike the
     * face view, no sample type is added.
     */
    @Override
    protected ChallengeResponse buildChallengeResponse(byte[] sample) throws Exception {
        recordSample(sample);
        JSONObject response = new JSONObject();
        response.put("raw_result", Base64.encodeToString(sample, Base64.NO_WRAP));
        return new ChallengeResponse(response);
    }

    @Override
    public void startSampling() {
        super.startSampling();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
