/*
 * Gson model for the top-level settings payload, carrying two independent menus under settingsMenu
 * and settingsMenuRevamp; either is null when its key is missing.
 */
package app.settings.model;

import com.google.gson.annotations.SerializedName;

public class SettingsResponse {

    @SerializedName("settingsMenu")
    private SettingsMenu settingsMenu;

    @SerializedName("settingsMenuRevamp")
    private SettingsMenu settingsMenuRevamp;

    public SettingsMenu getSettingsMenu() {
        return settingsMenu;
    }

    public SettingsMenu getSettingsMenuRevamp() {
        return settingsMenuRevamp;
    }
}
