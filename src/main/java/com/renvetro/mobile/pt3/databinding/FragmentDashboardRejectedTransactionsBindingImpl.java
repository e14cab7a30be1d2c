/*
 * Finds the four views of the rejected transactions layout by id and keeps the root LinearLayout
 * in mboundView0. The private constructor passes the slots in the parent's parameter order, not in
 * slot order. There are no variables or observed fields, so the rebind cycle only raises and
 * clears a dirty flag.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.BR;
import com.renvetro.mobile.pt3.R;

/**
 * Binds R.layout.fragment_dashboard_rejected_transactions: each view found by its id; the layout has no variables.
 */
public class FragmentDashboardRejectedTransactionsBindingImpl extends FragmentDashboardRejectedTransactionsBinding {

    /**
     * No included layouts, so mapBindings only resolves the ids listed below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the ids slots 1 to 4: header 1, message 2, tab layout 3, pager 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rejectedHeaderView, 1);
        sViewsWithIds.put(R.id.rejectedTransactionMsg, 2);
        sViewsWithIds.put(R.id.rejectedTabLayout, 3);
        sViewsWithIds.put(R.id.rejectedViewPager, 4);
    }

    /**
     * The root view from slot 0; the cast requires the layout's root to be a LinearLayout.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDashboardRejectedTransactionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 5 slots: the root at 0 plus four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentDashboardRejectedTransactionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to fit the parent's parameters: the tab layout comes from slot 3
        // and the message from slot 2, as mapped above. Swapping them would throw
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            , (com.renvetro.mobile.framework.ui.views.CitiTabLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.renvetro.mobile.framework.ui.views.CitiViewPager) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then ties this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty and schedules a rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so any id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a rebind only clears the flag.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all 64 bits set, the same value as -1L, so the binding is pending before its
     * first rebind. Its place at the end of the class does not affect when it is initialized.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
