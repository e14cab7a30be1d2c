/*
 * Gson model for a settings menu: the list of sections read from the JSON key sectionList, exposed
 * through a single getter.
 */
package app.settings.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SettingsMenu {

    @SerializedName("sectionList")
    private List<SettingsSection> sectionList;

    public List<SettingsSection> getSectionList() {
        return sectionList;
    }
}
