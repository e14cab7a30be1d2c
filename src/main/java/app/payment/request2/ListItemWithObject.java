/*
 * A recycler list item that carries one extra object alongside the display fields handled by
 * CitiRecyclerDataItem.
 */
package app.payment.request2;

import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;

/**
 * Item with an object that has additional info
 */

public class ListItemWithObject extends CitiRecyclerDataItem {
    private Object object;

    /**
     * Returned as a plain Object; callers cast it to the type they stored.
     */
    public Object getObject() {
        return object;
    }

    /**
     * Display arguments pass to the superclass unchanged; only object is kept here, and it can't
     * be replaced after construction.
     */
    public ListItemWithObject(int layoutId, String numberOfAccounts, String defaultAccount,
                              String iaccountNickName, String type, String number,
                              String holdingNickName, int badge, int hasFlag, Object object) {
        super(layoutId, numberOfAccounts, defaultAccount, iaccountNickName, type, number,
                holdingNickName, badge, hasFlag);
        this.object = object;
    }
}
