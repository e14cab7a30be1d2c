/*
 * List row model that extends the recycler data item with an arbitrary payload object and row
 * flags for enabled, selected, internal bank and global bank. The constructor forwards ten display
 * arguments to the superclass and keeps the payload, and every flag starts false. getP2pSelection
 * and getCrbSelection expose the internal-bank and global-bank flags under the names used by two
 * different bank lists.
 */
package com.renvetro.mobile.payment.transfer.crb_adhoc.data.request;

import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;

public class ObjectDataItem extends CitiRecyclerDataItem {
    private Object object;
    private boolean enabled;
    /** The bank list's own-bank row (BankListViewModel). */
    private boolean internalBank;
    /**
     * Public, and also read and written through isSelected2 and setSelected2, which touch this
     * same field.
     */
    public boolean selected;

    public ObjectDataItem(int icon, String title, String subTitle, String formattedAmount, String rawAmount, String remarks, int status, int editable, boolean freeze, boolean scheduled, Object object) {
        super(icon, title, subTitle, formattedAmount, rawAmount, remarks, status, editable, freeze, scheduled);
        this.object = object;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSelected2() {
        return selected;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSelected2(boolean selected) {
        this.selected = selected;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public boolean isInternalBank() {
        return internalBank;
    }

    public void setInternalBank(boolean internalBank) {
        this.internalBank = internalBank;
    }

    private boolean citiGlobalBank;

    public void setCitiGlobalBank(boolean citiGlobalBank) {
        this.citiGlobalBank = citiGlobalBank;
    }

    /** The P2P bank list's kind of row: the own (internal) bank row. */
    public boolean getP2pSelection() {
        return internalBank;
    }

    /** The CRB bank list's kind of row: a citi-global bank row. */
    public boolean getCrbSelection() {
        return citiGlobalBank;
    }
}
