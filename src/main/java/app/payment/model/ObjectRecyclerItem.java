/*
 * Recycler data item that carries one extra payload object alongside the base item's fields. Each
 * constructor passes its leading arguments unchanged to the matching superclass constructor and
 * then stores the last argument. getObject returns that argument as a plain Object, for the caller
 * to cast back to the type it put in.
 */
package app.payment.model;

import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;

public class ObjectRecyclerItem extends CitiRecyclerDataItem {
    private Object object;
    public Object getObject() {
        return object;
    }
    public ObjectRecyclerItem(int i, String str, String str2, String str3, String str4, String str5, String str6, int i2, int i3, Object object) {
        super(i, str, str2, str3, str4, str5, str6, i2, i3);
        this.object = object;
    }

    public ObjectRecyclerItem(String str, int i, String str2, String str3, String str4, String str5, String str6, String str7, int i2, int i3, Object object) {
        super(str, i, str2, str3, str4, str5, str6, str7, i2, i3);
        this.object = object;
    }

    public ObjectRecyclerItem(String str, String str2, int i, String str3, String str4, String str5, String str6, String str7, String str8, int i2, int i3, Object object) {
        super(str, str2, i, str3, str4, str5, str6, str7, str8, i2, i3);
        this.object = object;
    }

    public ObjectRecyclerItem(String str, int i, String str2, int i2, Object object) {
        super(str, i, str2, i2);
        this.object = object;
    }
}
