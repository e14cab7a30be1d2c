// Stand-in for the device-data SDK's SafetyNet attestation (com.renvetro.mobile.framework.cmamt.SafetyNetChecker),
// which no registry serves. Called members only: no attestation is made, so the device data is left as it is.
package com.renvetro.mobile.framework.cmamt;

import android.content.Context;

class SafetyNetChecker {

    static SafetyNetChecker create(Context context, String apiKey, DeviceInfo deviceData) {
        return new SafetyNetChecker();
    }

    void check() {
    }

    void release() {
    }
}
