/*
 * Holds a titled item with reference, status, category, count, amount and several flags, and moves
 * it through a Parcel. Three public constructors fill different subsets of fields. writeToParcel
 * and the protected Parcel constructor carry every field, whichever constructor built the object.
 */
package com.renvetro.mobile.payment.pay.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SummaryItem implements Parcelable
{
    private String title;
    private String reference;
    private String status;
    private int count;
    private String category;
    private double amount;
    private boolean pending;
    private boolean locked;
    private String note;
    private boolean highlighted;
    private boolean visible;
    private String subtitle;


    /**
     * Sets note and highlighted, leaving amount at 0.0, visible false and subtitle null.
     */
    public SummaryItem(String title, String reference, String status, String category, boolean pending, boolean locked, int count, String note, boolean highlighted) {
        this.title = title;
        this.reference = reference;
        this.status = status;
        this.category = category;
        this.pending = pending;
        this.locked = locked;
        this.count = count;
        this.note = note;
        this.highlighted = highlighted;

    }

    /**
     * Sets amount instead of note and highlighted, which stay null and false; visible and subtitle
     * are also left unset.
     */
    public SummaryItem(String title, String reference, String status, String category, boolean pending, boolean locked, int count, double amount) {
        this.title = title;
        this.reference = reference;
        this.status = status;
        this.category = category;
        this.pending = pending;
        this.locked = locked;
        this.count = count;
        this.amount = amount;
    }

    /**
     * Takes subtitle and visible first, then the same arguments as the amount constructor, and
     * leaves note null and highlighted false. Passing the title where subTitle goes would still
     * compile, because both are Strings.
     */
    public SummaryItem(String subTitle, boolean visible, String title, String reference, String status, String category, boolean pending, boolean locked, int count, double amount) {
        this.title = title;
        this.reference = reference;
        this.status = status;
        this.category = category;
        this.pending = pending;
        this.locked = locked;
        this.count = count;
        this.amount = amount;
        this.subtitle=subTitle;
        this.visible=visible;
    }

    /**
     * amount is a double, so a value such as 0.1 is stored in binary floating point and sums may
     * not come out exact.
     */
    public double getAmount() {
        return amount;
    }


    public String getSubtitle() {
        return subtitle;
    }
    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns 0 because only strings, an int, a double and bytes are written.
     */
    public int describeContents() {
        return 0;
    }

    public String getCategory() {
        return category;
    }

    public String getNote() {
        return note;
    }

    public String getReference() {
        return reference;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Only the constructor that takes subTitle sets visible; the other two leave it false.
     */
    public boolean isVisible() {
        return visible;
    }

    public boolean isPending() {
        return pending;
    }

    public boolean isLocked() {
        return locked;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is four strings, count, amount, pending and locked as one byte each,
        // then note, highlighted, visible and subtitle.
        // The Parcel constructor must read in this same sequence.
        dest.writeString(title);
        dest.writeString(reference);
        dest.writeString(status);
        dest.writeString(category);
        dest.writeInt(count);
        dest.writeDouble(amount);
        dest.writeByte((byte) (pending ? 1 : 0));
        dest.writeByte((byte) (locked ? 1 : 0));
        dest.writeString(note);
        dest.writeByte((byte) (highlighted ? 1 : 0));
        dest.writeByte((byte) (visible ? 1 : 0));
        dest.writeString(subtitle);
    }

    /**
     * Reads back in writeToParcel's order, and any nonzero flag byte decodes as true.
     */
    protected SummaryItem(Parcel in) {
        title = in.readString();
        reference = in.readString();
        status = in.readString();
        category = in.readString();
        count = in.readInt();
        amount = in.readDouble();
        pending = in.readByte() != 0;
        locked = in.readByte() != 0;
        note = in.readString();
        highlighted = in.readByte() != 0;
        visible = in.readByte() != 0;
        subtitle = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild items from a Parcel, for example from
     * a list of SummaryItem placed in a Bundle.
     */
    public static final Parcelable.Creator<SummaryItem> CREATOR = new Parcelable.Creator<SummaryItem>() {
        @Override
        public SummaryItem createFromParcel(Parcel in) {
            return new SummaryItem(in);
        }

        @Override
        public SummaryItem[] newArray(int size) {
            return new SummaryItem[size];
        }
    };
}
