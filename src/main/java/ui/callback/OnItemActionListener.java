/*
 * Callback for an action on a list item that carries an action type and an amount, and for
 * dismissal.
 */
package ui.callback;

import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;

public interface OnItemActionListener {
    void onItemAction(int actionType, double amount, CitiRecyclerDataItem item);

    void onDismiss();
}
