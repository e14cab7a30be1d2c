package app.prefs2;

/**
 * Names of the preference stores the app-protection layer keeps on the device.
 */
public final class DeviceStrings {

    private DeviceStrings() {
    }

    /** The store that holds the analytics install id and the last fused app token. */
    public static String getSettingB() {
        return "settingB";
    }
}
