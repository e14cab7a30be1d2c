/*
 * Gson model for one settings menu entry, holding icon names, text keys, an event object and an
 * optional nested section list. Each text key comes in a base form plus variants under keys
 * suffixed _cardonly, _mrc and _retail, each in its own field, so callers choose the variant
 * themselves. Because an item can carry its own sectionList, menus nest: sections hold items, and
 * items can hold sections again.
 */
package app.settings.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SettingsMenuItem {

    @SerializedName("cpcMenuIconName")
    private String cpcMenuIconName;

    @SerializedName("descTextKey")
    private String descTextKey;

    @SerializedName("descTextKey_cardonly")
    private String descTextKeyCardOnly;

    @SerializedName("descTextKey_mrc")
    private String descTextKeyMrc;

    @SerializedName("descTextKey_retail")
    private String descTextKeyRetail;

    /**
     * The JSON object under "event" is parsed into a UserInfo2; it is null when the key is absent.
     */
    @SerializedName("event")
    private UserInfo2 eventData;

    @SerializedName("id")
    private String id;

    @SerializedName("menuIconName")
    private String menuIconName;

    /**
     * Same element type as SettingsMenu.sectionList, which lets an item describe a submenu; null
     * when the item has none.
     */
    @SerializedName("sectionList")
    private List<SettingsSection> sectionList;

    @SerializedName("subMenuSectionContentKey")
    private String subMenuSectionContentKey;

    @SerializedName("subMenuTitleContentKey")
    private String subMenuTitleContentKey;

    @SerializedName("titleTextKey")
    private String titleTextKey;

    @SerializedName("titleTextKey_cardonly")
    private String titleTextKeyCardOnly;

    @SerializedName("titleTextKey_mrc")
    private String titleTextKeyMrc;

    @SerializedName("titleTextKey_retail")
    private String titleTextKeyRetail;

    /**
     * The class has an implicit no-arg constructor, so Gson runs these initializers, and an item
     * whose JSON omits hasRuleCheck or isEnabled keeps true rather than false.
     */
    @SerializedName("hasRuleCheck")
    private boolean hasRuleCheck = true;

    @SerializedName("isEnabled")
    private boolean isEnabled = true;

    public String getCpcMenuIconName() {
        return cpcMenuIconName;
    }

    public String getDescTextKey() {
        return descTextKey;
    }

    public String getDescTextKeyCardOnly() {
        return descTextKeyCardOnly;
    }

    public String getDescTextKeyMrc() {
        return descTextKeyMrc;
    }

    public String getDescTextKeyRetail() {
        return descTextKeyRetail;
    }

    public UserInfo2 getEventData() {
        return eventData;
    }

    public String getId() {
        return id;
    }

    public String getMenuIconName() {
        return menuIconName;
    }

    public List<SettingsSection> getSectionList() {
        return sectionList;
    }

    public String getSubMenuSectionContentKey() {
        return subMenuSectionContentKey;
    }

    public String getSubMenuTitleContentKey() {
        return subMenuTitleContentKey;
    }

    public String getTitleTextKey() {
        return titleTextKey;
    }

    public String getTitleTextKeyCardOnly() {
        return titleTextKeyCardOnly;
    }

    public String getTitleTextKeyMrc() {
        return titleTextKeyMrc;
    }

    public String getTitleTextKeyRetail() {
        return titleTextKeyRetail;
    }

    public boolean isHasRuleCheck() {
        return hasRuleCheck;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    private String productOrPageId;

    private int priority;

    public String getProductOrPageId() {
        return productOrPageId;
    }

    public int getPriority() {
        return priority;
    }
}
