/*
 * Face-capture variant of the camera input view. It localizes sampler hints through FaceCapture's
 * hint-to-resource mapping and packs each acquired sample, with the active challenge's type name,
 * into a ChallengeResponse.
 */
package com.ts.mobile.sdk.control;

import android.content.Context;
import android.util.AttributeSet;

import com.ts.policy_sdk.api.core.policy.authenticator.specialization.face.FaceCapture;
import encoding.BytesEncoder;
import sdkimpl.ChallengeResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FaceCameraInputView extends BaseCameraInputView {
    public FaceCameraInputView(Context context) {
        super(context);
    }

    public FaceCameraInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FaceCameraInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected List<String> localizeHints2(List<Integer> hintNumbers) {
        List<String> hints = new ArrayList<String>(hintNumbers.size());
        for (Integer hintNum : hintNumbers) {
            int resId = FaceCapture.hintToLocalizedStringResource(hintNum);
            hints.add(getContext().getString(resId));
        }
        return hints;
    }

    @Override
    protected ChallengeResponse buildChallengeResponse(byte[] sample) throws Exception {
        JSONObject response = new JSONObject();
        response.put("sample_type", getChallengeHandler().getTypeName());
        response.put("sample", BytesEncoder.encodeToString(sample, 2));
        return new ChallengeResponse(response);
    }
}
