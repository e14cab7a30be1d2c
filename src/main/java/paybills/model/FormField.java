/*
 * Describes one input of a server-driven form: its key, title, maximum length, mandatory, editable
 * and enabled flags, an optional list of FormOption choices, and the selected data and content
 * ids. Alongside these JSON-backed fields it keeps client-side choice state (selected flag,
 * selected index and hint) that the UI updates through setters.
 */
package paybills.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FormField {
    private boolean selected;
    /**
     * Starts at 0, so the first option counts as chosen until setSelectedIndex runs. The class has
     * an implicit no-arg constructor, so this initializer also applies to objects Gson builds.
     */
    private int selectedIndex = 0;
    private String hint;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("key")
    private String mKey;

    /**
     * Reads 0 when the key is missing, the same as a sent limit of 0.
     */
    @SerializedName("maxLength")
    private int mMaxLength;

    @SerializedName("isMandatory")
    private boolean mIsMandatory;

    @SerializedName("isEditable")
    private boolean mIsEditable;

    @SerializedName("isLoadMultiListFromContent")
    private boolean mIsLoadMultiListFromContent;

    @SerializedName("selectionList")
    private ArrayList<FormOption> mSelectionList;

    @SerializedName("selectedData")
    private String mSelectedData;

    @SerializedName("titleContentId")
    private String mTitleContentId;

    @SerializedName("selectedContentId")
    private String mSelectedContentId;

    @SerializedName("isEnabled")
    private boolean mIsEnabled;


    public String getKey() {
        return mKey;
    }

    public int getMaxLength() {
        return mMaxLength;
    }

    public String getSelectedContentId() {
        return mSelectedContentId;
    }

    public String getSelectedData() {
        return mSelectedData;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Returns the stored list itself, or null when "selectionList" was absent.
     */
    public ArrayList<FormOption> getSelectionList() {
        return mSelectionList;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getTitleContentId() {
        return mTitleContentId;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isEditable() {
        return mIsEditable;
    }

    public boolean isEnabled() {
        return mIsEnabled;
    }

    public boolean isLoadMultiListFromContent() {
        return mIsLoadMultiListFromContent;
    }

    public boolean isMandatory() {
        return mIsMandatory;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSelectedData(String selectedData) {
        this.mSelectedData = selectedData;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }


    /**
     * One choice in selectionList: a key, a display value and a content id, which getContentId
     * reads from the key "contentID".
     */
    public static class FormOption {
        @SerializedName("key")
        private String key;

        @SerializedName("value")
        private String value;

        @SerializedName("contentID")
        private String contentID;

        public String getContentId() {
            return contentID;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

    }
}
