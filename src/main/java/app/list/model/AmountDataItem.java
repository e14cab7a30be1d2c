/*
 * List row model that adds an amount and a count to the base recycler data item. Each constructor
 * forwards its text and index to a different superclass overload. A constructor that does not take
 * a count leaves it at 0, and the last constructor leaves the amount at 0.0.
 */
package app.list.model;

import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;

public class AmountDataItem extends CitiRecyclerDataItem {

    private double amount;

    private int count;

    public AmountDataItem(int viewType, String primaryText, int dataIndex, double amount) {
        super(viewType, primaryText, dataIndex);
        this.amount = amount;
    }

    public double getAmount() {
        return amount;
    }

    public int getCount() {
        return count;
    }

    public AmountDataItem(int viewType, String primaryText, String secondaryText, int dataIndex, double amount) {
        super(viewType, dataIndex, primaryText, secondaryText);
        this.amount = amount;
    }

    public AmountDataItem(int viewType, String primaryText, int dataIndex, int count, double amount) {
        super(viewType, primaryText, dataIndex);
        this.amount = amount;
        this.count = count;
    }

    /**
     * Sets only the count, so getAmount returns 0.0 for rows built this way.
     */
    public AmountDataItem(int viewType, String primaryText, String secondaryText, int dataIndex, int count) {
        super(viewType, dataIndex, primaryText, secondaryText);
        this.count = count;
    }
}
