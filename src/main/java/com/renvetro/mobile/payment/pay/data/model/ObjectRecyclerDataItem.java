/*
 * List row model that extends CitiRecyclerDataItem with one untyped payload, so the handler for a
 * tapped row can get back the object behind it through getObject. Each constructor forwards its
 * display arguments unchanged to a superclass constructor and then stores the payload. One
 * constructor also applies headline and subline colours, and one passes a guid first.
 */
package com.renvetro.mobile.payment.pay.data.model;

import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;

public class ObjectRecyclerDataItem extends CitiRecyclerDataItem {
    /**
     * Typed as Object, so callers cast the result of getObject back to the type they stored; null
     * is kept as given.
     */
    private Object payload;

    public ObjectRecyclerDataItem(int id, String title, String subtitle, String imageUrl, String imageContentDescription, String iconTintContentDescription,
                                  int providerImageID, int nextImageID, boolean hasMoreSubChoices, boolean isSelected, Object object) {
        super(id, title, subtitle, imageUrl, imageContentDescription, iconTintContentDescription, providerImageID, nextImageID, hasMoreSubChoices, isSelected);
        this.payload = object;
    }

    public Object getObject() {
        return this.payload;
    }

    /**
     * Variant for rows that also take the headline and subline colours (a greyed-out row).
     */
    public ObjectRecyclerDataItem(int id, String title, String subtitle, String imageUrl, String imageContentDescription, String iconTintContentDescription,
                                  int providerImageID, int nextImageID, boolean showProgress, boolean showIndeterminateProgress, Object object, int headlineColor,
                                  int sublineColor) {
        // The two booleans go into the same superclass positions that the first constructor fills
        // with hasMoreSubChoices and isSelected.
        super(id, title, subtitle, imageUrl, imageContentDescription, iconTintContentDescription, providerImageID, nextImageID,
                showProgress, showIndeterminateProgress);
        // Colours are applied after super because the superclass constructor called here has no
        // colour parameters.
        setHeadlineColor(headlineColor);
        setSubineColor(sublineColor);
        this.payload = object;
    }

    public ObjectRecyclerDataItem(String guid, int id, String title, String subtitle, String imageUrl, String imageContentDescription, String iconTintContentDescription,
                                  int providerImageID, int nextImageID, boolean hasMoreSubChoices, boolean isSelected, Object object) {
        super(guid, id, title, subtitle, imageUrl, imageContentDescription, iconTintContentDescription, providerImageID, nextImageID, hasMoreSubChoices, isSelected);
        this.payload = object;
    }
}
