package app.util3;

import android.provider.Settings;

/**
 * Device facts for code outside the screens.
 */
public final class AndroidUtils {

    private AndroidUtils() {
    }

    /** The device's Android id (Settings.Secure.ANDROID_ID); null when the device has none. */
    public static String getAndroidId() {
        return Settings.Secure.getString(AppContext.get().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
