// Stand-in for the Transmit Security SDK's FaceCapture (com.ts.policy_sdk...face; no registry serves the SDK). Called members only:
// the string resource of a face-capture hint. The SDK's per-hint texts are not available; every hint maps to one generic hint.
package com.ts.policy_sdk.api.core.policy.authenticator.specialization.face;

import com.ts.sdk.AppResources;

public final class FaceCapture {

    private FaceCapture() {
    }

    public static int hintToLocalizedStringResource(int hint) {
        return AppResources.string._TS_face_capture_hint;
    }
}
