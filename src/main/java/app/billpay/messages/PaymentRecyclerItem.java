/*
 * Carries the arguments for a CitiRecyclerDataItem list row plus one extra payload object.
 */
package app.billpay.messages;

import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;

public class PaymentRecyclerItem extends CitiRecyclerDataItem
{
    private Object data;

    public PaymentRecyclerItem(final int type, final String menuText, final String description, final String imageName,
                               final String imageCode, final String key, final int startMargin, final int endMargin,
                               final boolean isArrowNeeded, final boolean isEnabled, final Object object)
    {
        // Passes the first ten arguments to the superclass constructor in their given order and
        // keeps only the last one here.
        super(type, menuText, description, imageName, imageCode, key, startMargin, endMargin, isArrowNeeded, isEnabled);
        this.data = object;
    }

    /**
     * Returns the payload as a plain Object, so callers must cast it to the type they stored.
     */
    public Object getObject()
    {
        return this.data;
    }
}
