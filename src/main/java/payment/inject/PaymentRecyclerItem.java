/*
 * List row data item that adds an untyped payload to the usual texts, images and flags, all of
 * which are passed to the base item.
 */
package payment.inject;

import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;

public class PaymentRecyclerItem extends CitiRecyclerDataItem {

    private Object payload;

    public PaymentRecyclerItem(int itemType, String primaryText, String secondaryText, String tertiaryText, String quaternaryText, String dolorMark, int dolorImage, int rightImage, boolean isSelectable, boolean isVisible, Object payload) {
        super(itemType, primaryText, secondaryText, tertiaryText, quaternaryText, dolorMark, dolorImage, rightImage, isSelectable, isVisible);
        this.payload = payload;
    }

    /**
     * Returns the payload as it was given; callers cast it to the type they expect.
     */
    public Object getObject() {
        return payload;
    }
}
