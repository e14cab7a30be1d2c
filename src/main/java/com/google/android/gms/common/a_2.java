package com.google.android.gms.common;

import android.content.Context;
import android.content.Intent;

/**
 * The renamed {@link GoogleApiAvailability}: {@code n} gives the instance, {@code g} is
 * {@code isGooglePlayServicesAvailable}, {@code j} is {@code isUserResolvableError}, {@code b} is
 * {@code getErrorResolutionIntent}.
 */
public class a_2 extends GoogleApiAvailability {

    private static final a_2 INSTANCE = new a_2();

    public static a_2 n() {
        return INSTANCE;
    }

    public int g(Context context) {
        return isGooglePlayServicesAvailable(context);
    }

    public boolean j(int errorCode) {
        return isUserResolvableError(errorCode);
    }

    public Intent b(Context context, int errorCode, String trackingSource) {
        return getErrorResolutionIntent(context, errorCode, trackingSource);
    }
}
