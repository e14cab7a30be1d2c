package com.zennotor.util;

import android.content.Context;
import android.util.TypedValue;

public final class UiUtils {
    private UiUtils() {
    }

    /** Converts density-independent pixels to pixels on this device. */
    public static float dpToPx(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
