/*
 * Same pattern as ObjectRecyclerItem, applied to payee rows. Each of the three constructors
 * forwards every argument except the last to the matching base constructor, and keeps the last
 * one, an arbitrary payload, for getObject.
 */
package app.payment.model;

import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;

public class PayeeRecyclerItem extends CitiRecyclerDataItem {
    private Object object;
    public Object getObject() {
        return object;
    }
    public PayeeRecyclerItem(int i, String str, String str2, String str3, String str4, String str5, int i2, int i3, boolean z, boolean z2, Object object) {
        super(i, str, str2, str3, str4, str5, i2, i3, z, z2);
        this.object = object;
    }

    public PayeeRecyclerItem(int i, String str, String str2, String str3, String str4, String str5, int i2, int i3, String str6, Object object) {
        super(i, str, str2, str3, str4, str5, i2, i3, str6);
        this.object = object;
    }

    public PayeeRecyclerItem(int i, String str, int i2, String str2, Object object) {
        super(i, str, i2, str2);
        this.object = object;
    }
}
