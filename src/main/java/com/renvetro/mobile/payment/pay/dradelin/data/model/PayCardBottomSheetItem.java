/*
 * Holds the display strings, flags and counters for one selectable item, and lets it move between
 * Android components as a Parcelable. Callers create it with the empty constructor and fill it
 * through setters. writeToParcel and the Parcel constructor copy the fields in one fixed order,
 * and CREATOR is the entry point Android uses to rebuild the object. Strings left unset stay null
 * and booleans stay false, and both keep those values through the parcel round trip.
 */
package com.renvetro.mobile.payment.pay.dradelin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PayCardBottomSheetItem implements Parcelable {

    private String title;
    private String subtitle;
    private String value;
    private String iconUrl;
    private String tag;
    private String itemKey;
    private String amount;
    private String leftText;
    private String rightText;
    private String dateText;
    private String expiry;
    private String note;
    private boolean checked;
    private boolean enabled;
    private boolean visible;
    private String description;
    private String summary;
    private String caption;
    private String hint;
    private String code;
    private String badge;
    private String footer;

    private String detail;
    private String secondaryText;
    private String extra;
    private String link;
    private String target;
    private String sub;
    private int position;
    private int count;
    private boolean selected;


    /**
     * Leaves every field at its Java default: null strings, false flags and zero ints.
     */
    public PayCardBottomSheetItem() {
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public void setSub(String sub) {
        this.sub = sub;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setItemKey(String itemKey) {
        this.itemKey = itemKey;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    /**
     * Returns null until setLeftText is called or the item is read from a parcel that carried a
     * value.
     */
    public String getLeftText() {
        return leftText;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getRightText() {
        return rightText;
    }

    public String getSub() {
        return sub;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns 0 because the item holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getDateText() {
        return dateText;
    }

    public String getTitle() {
        return title;
    }

    public int getPosition() {
        return position;
    }

    public String getItemKey() {
        return itemKey;
    }

    public String getExpiry() {
        return expiry;
    }

    public String getNote() {
        return note;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTag() {
        return tag;
    }

    public String getAmount() {
        return amount;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getValue() {
        return value;
    }

    public String getHint() {
        return hint;
    }

    public String getCaption() {
        return caption;
    }

    public String getLink() {
        return link;
    }

    public String getDescription() {
        return description;
    }

    public String getSummary() {
        return summary;
    }

    public String getTarget() {
        return target;
    }

    public String getCode() {
        return code;
    }

    public String getBadge() {
        return badge;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A parcel carries no field
     * names, so adding, removing or reordering a read on one side without the other shifts every
     * later value into the wrong field. For example, a missing readString before position would
     * make readInt consume string data.
     */
    protected PayCardBottomSheetItem(Parcel in) {
        itemKey = in.readString();
        secondaryText = in.readString();
        iconUrl = in.readString();
        detail = in.readString();
        title = in.readString();
        amount = in.readString();
        code = in.readString();
        caption = in.readString();
        hint = in.readString();
        badge = in.readString();
        extra = in.readString();
        // Booleans travel as a single byte, and any non-zero byte reads back as true.
        enabled = in.readByte() != 0;
        dateText = in.readString();
        selected = in.readByte() != 0;
        tag = in.readString();
        position = in.readInt();
        value = in.readString();
        summary = in.readString();
        visible = in.readByte() != 0;
        count = in.readInt();
        link = in.readString();
        target = in.readString();
        sub = in.readString();
        description = in.readString();
        footer = in.readString();
        leftText = in.readString();
        rightText = in.readString();
        expiry = in.readString();
        checked = in.readByte() != 0;
        note = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild one item and newArray when it needs a typed array,
     * such as when unparcelling an array of items.
     */
    public static final Creator<PayCardBottomSheetItem> CREATOR = new Creator<PayCardBottomSheetItem>() {
        @Override
        public PayCardBottomSheetItem createFromParcel(Parcel in) {
            return new PayCardBottomSheetItem(in);
        }

        @Override
        public PayCardBottomSheetItem[] newArray(int size) {
            return new PayCardBottomSheetItem[size];
        }
    };

    /**
     * Writes the fields in the fixed order that the Parcel constructor mirrors line for line, and
     * ignores flags. Null strings are allowed, because Parcel.writeString records a null and
     * readString returns it.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(itemKey);
        out.writeString(secondaryText);
        out.writeString(iconUrl);
        out.writeString(detail);
        out.writeString(title);
        out.writeString(amount);
        out.writeString(code);
        out.writeString(caption);
        out.writeString(hint);
        out.writeString(badge);
        out.writeString(extra);
        out.writeByte((byte)(enabled ? 1 : 0));     //if enabled == true, byte == 1
        out.writeString(dateText);
        out.writeByte((byte)(selected ? 1 : 0));     //if selected == true, byte == 1
        out.writeString(tag);
        out.writeInt(position);
        out.writeString(value);
        out.writeString(summary);
        out.writeByte((byte)(visible ? 1 : 0));     //if visible == true, byte == 1
        // count and position are written as raw ints, so any value, including a negative one,
        // reads back unchanged.
        out.writeInt(count);
        out.writeString(link);
        out.writeString(target);
        out.writeString(sub);
        out.writeString(description);
        out.writeString(footer);
        out.writeString(leftText);
        out.writeString(rightText);
        out.writeString(expiry);
        out.writeByte((byte)(checked ? 1 : 0));     //if checked == true, byte == 1
        out.writeString(note);

    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Changes only this instance; a copy already written to a parcel keeps the value it had when
     * it was written.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
