/*
 * Adds one untyped payload object to the parent recycler row item. The constructor forwards all
 * ten display arguments in the same order to the parent and keeps the payload, which readers must
 * cast back to its real type.
 */
package com.renvetro.mobile.pt3.starter.dashboard.model;

import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;

public class OrderDetailRecyclerItem extends CitiRecyclerDataItem {

    private Object object;

    public OrderDetailRecyclerItem(String title, int actionId, String desKeyActionId, String rowBackground, String masterSubtitle, String details, String subHeader, String detailSubtitle, String actionTextColor, int amountType, Object object) {
        super(title, actionId, desKeyActionId, rowBackground, masterSubtitle, details, subHeader, detailSubtitle, actionTextColor, amountType);
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
