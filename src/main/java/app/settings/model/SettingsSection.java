/*
 * Gson model for one settings section: an id, a title text key and the ordered list of menu items
 * read from the JSON key menuList.
 */
package app.settings.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SettingsSection {
    @SerializedName("id")
    private String id;

    @SerializedName("menuList")
    private List<SettingsMenuItem> menuList;

    @SerializedName("titleTextKey")
    private String titleTextKey;

    public String getId() {
        return id;
    }

    public List<SettingsMenuItem> getMenuList() {
        return menuList;
    }

    public String getTitleTextKey() {
        return titleTextKey;
    }
}
