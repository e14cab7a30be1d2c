/*
 * List row model that extends the recycler data item with a single payload object fixed at
 * construction. The ten display arguments go to the superclass, and getObject returns the payload
 * as a plain Object, so readers must cast it. Unlike ObjectDataItem, it has no setter, so the
 * payload cannot be replaced.
 */
package com.renvetro.mobile.payment.transfer.crb_adhoc.data.request;

import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;

public class SimpleObjectDataItem extends CitiRecyclerDataItem {
    private Object object;

    public SimpleObjectDataItem(int icon, String title, String subTitle, String formattedAmount, String rawAmount, String remarks, int status, int editable, boolean freeze, boolean scheduled, Object object) {
        super(icon, title, subTitle, formattedAmount, rawAmount, remarks, status, editable, freeze, scheduled);
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

}
