// Stand-in for the Transmit Security mobile SDK's TamperDetector (com.ts.common.internal.core.collection.utils; no registry serves
// the SDK). Called members only: the SDK's tamper detection is not available; nothing is detected.
package com.ts.common.internal.core.collection.utils;

import android.content.Context;

public final class TamperDetector {

    private TamperDetector() {
    }

    public static boolean isTampered(Context context) {
        return false;
    }
}
