/*
 * A titled list of Parcelable rows that can itself be parcelled. The order written is the title, a
 * presence byte, then the first row's class and the list, and the parcel constructor reads them
 * back in that same order.
 */
package com.renvetro.mobile.framework.ui.views.list.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** A titled group of rows that an expandable list shows or hides under its header. */
public class ExpandableGroup<T extends Parcelable> implements Parcelable {

    private final String title;
    private final List<T> items;

    public ExpandableGroup(String title, List<T> items) {
        this.title = title;
        this.items = items;
    }

    @SuppressWarnings("unchecked")
    protected ExpandableGroup(Parcel in) {
        title = in.readString();
        // 1 means rows follow. 0 is written for both a null and an empty list, so either one comes
        // back as null, with getItemCount still 0.
        if (in.readByte() == 1) {
            Class<?> type = (Class<?>) in.readSerializable();
            items = new ArrayList<>();
            // Every row is read with the first row's class loader.
            in.readList(items, type.getClassLoader());
        } else {
            items = null;
        }
    }

    public String getTitle() {
        return title;
    }

    public List<T> getItems() {
        return items;
    }

    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        if (items == null || items.isEmpty()) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            // Written before the list so the reader can get a class loader for reading it.
            dest.writeSerializable(items.get(0).getClass());
            dest.writeList(items);
        }
    }

    public static final Creator<ExpandableGroup> CREATOR = new Creator<ExpandableGroup>() {
        @Override
        public ExpandableGroup createFromParcel(Parcel in) {
            return new ExpandableGroup(in);
        }

        @Override
        public ExpandableGroup[] newArray(int size) {
            return new ExpandableGroup[size];
        }
    };
}
