/*
 * Concrete binding for the drawer summary layout that only locates views. It declares no variables
 * and no expressions, so its dirty flag exists only to drive the rebind cycle. The constructor
 * maps seven views into slots 0 to 6, passes them to the base class and queues one initial pass.
 * That pass merely clears the flag.
 */
package com.renvetro.mobile.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.AppResources;

public class PaymentDrawerSummeryBindingImpl extends PaymentDrawerSummeryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the array that mapBindings fills; slot 0 is the root, found through
        // its tag rather than by ID.
        sViewsWithIds.put(AppResources.ViewIds.summaryRecyclerView, 1);
        sViewsWithIds.put(AppResources.ViewIds.separator_banner, 2);
        sViewsWithIds.put(AppResources.ViewIds.separator_banner_left, 3);
        sViewsWithIds.put(AppResources.ViewIds.txt_banner_or, 4);
        sViewsWithIds.put(AppResources.ViewIds.separator_banner_right, 5);
        sViewsWithIds.put(AppResources.ViewIds.epp_banner, 6);
    }

    /**
     * Bit 0x1 means a pass is pending; invalidateAll sets it and executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public PaymentDrawerSummeryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 7 covers the root plus the six IDs above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PaymentDrawerSummeryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing observable is tracked.
        super(bindingComponent, root, 0
                , (com.renvetro.mobile.framework.ui.views.CitiPaymentBanner) bindings[6]
                , (android.widget.LinearLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (android.widget.TextView) bindings[4]
        );
        // The root doubles as the paymentDrawerParent field, so this clears the marker tag
        // mapBindings used to find it.
        this.paymentDrawerParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for every variable ID without storing anything; the layout declares no
     * variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no views to update, so a pass only clears the pending bit, after which
     * hasPendingBindings returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
