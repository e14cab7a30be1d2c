package com.renvetro.mobile.payment.pay.data.model;

import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;

/**
 * Same shape as ObjectRecyclerDataItem but a separate type, so instanceof can tell the two kinds
 * of row apart.
 */
public class TaggedRecyclerDataItem extends CitiRecyclerDataItem {
    private Object payload;

    public TaggedRecyclerDataItem(int id, String title, String subtitle, String imageUrl, String imageContentDescription, String iconTintContentDescription,
                                  int providerImageID, int nextImageID, boolean hasMoreSubChoices, boolean isSelected, Object object) {
        super(id, title, subtitle, imageUrl, imageContentDescription, iconTintContentDescription, providerImageID, nextImageID, hasMoreSubChoices, isSelected);
        this.payload = object;
    }

    /**
     * Returns the object given at construction, uncast and possibly null.
     */
    public Object getObject() {
        return this.payload;
    }

    /**
     * Adds a guid forwarded to the superclass. The payload is kept the same way as in the other
     * constructor.
     */
    public TaggedRecyclerDataItem(String guid, int id, String title, String subtitle, String imageUrl, String imageContentDescription, String iconTintContentDescription,
                                  int providerImageID, int nextImageID, boolean hasMoreSubChoices, boolean isSelected, Object object) {
        super(guid, id, title, subtitle, imageUrl, imageContentDescription, iconTintContentDescription, providerImageID, nextImageID, hasMoreSubChoices, isSelected);
        this.payload = object;
    }
}
