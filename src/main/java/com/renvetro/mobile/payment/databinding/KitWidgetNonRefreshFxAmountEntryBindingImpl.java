/*
 * Implements the FX amount-entry binding for a layout with several root views and no bound
 * variables. The constructor maps three views into slots, stores them in the base fields and
 * schedules one bind pass. Since nothing is bound, executeBindings only clears the dirty flag that
 * invalidateAll sets.
 */
package com.renvetro.mobile.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class KitWidgetNonRefreshFxAmountEntryBindingImpl extends KitWidgetNonRefreshFxAmountEntryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes and no views found only by id; all three slots come from the views
        // mapBindings locates by their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;

    public KitWidgetNonRefreshFxAmountEntryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // roots[0] becomes the binding root, and mapBindings fills three slots: the sender input
        // from slot 0, the FX widget from slot 1 and the receiver from slot 2.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private KitWidgetNonRefreshFxAmountEntryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshFXRateConversion) bindings[1]
            , (com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshEnterAmount) bindings[2]
            , (com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshEnterAmount) bindings[0]
            );
        // Clears the tags mapBindings used to find each widget.
        this.kitWidgetNonRefreshFx.setTag(null);
        this.kitWidgetNonRefreshRecieverInput.setTag(null);
        this.kitWidgetNonRefreshSenderInput.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used; any nonzero value keeps hasPendingBindings true until
                // executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
