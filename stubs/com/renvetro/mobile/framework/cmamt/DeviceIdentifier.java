// Stand-in for the device-data SDK's hardware identifier (com.renvetro.mobile.framework.cmamt.DeviceIdentifier), which
// no registry serves. Called members only: the id is the device's ANDROID_ID.
package com.renvetro.mobile.framework.cmamt;

import android.content.Context;
import android.provider.Settings;

class DeviceIdentifier {

    static String getId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
