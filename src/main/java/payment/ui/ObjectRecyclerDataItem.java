/*
 * Extends the list data item with an extra object passed through the constructor and returned
 * unchanged by getObject, so a row can carry its source model.
 */
package payment.ui;

import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;

public class ObjectRecyclerDataItem extends CitiRecyclerDataItem {

    private final Object object;
    public ObjectRecyclerDataItem(int type, String s1, String s2, String s3, String s4, String s5, int i, int j, boolean isSelected, boolean isBold, Object object) {
        super(type, s1, s2, s3, s4, s5, i, j, isSelected, isBold);
        this.object = object;
    }

    public Object getObject() {
        return object;
    }
}
