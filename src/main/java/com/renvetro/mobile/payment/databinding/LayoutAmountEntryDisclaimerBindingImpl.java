/*
 * Concrete binding for the disclaimer layout, with no variables or expressions. Its constructor
 * walks the inflated tree once through mapBindings, passes the found views to the parent
 * constructor, tags the root with this binding and marks it dirty. The rebind that follows runs
 * executeBindings, which only clears the dirty flags because nothing is written into the views.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvetro.mobile.payment.AppResources;

public class LayoutAmountEntryDisclaimerBindingImpl extends LayoutAmountEntryDisclaimerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each view id maps to its slot in the bindings array, and slot 0 holds the root, so
        // mapBindings is asked for 3 slots: the root plus these two ids.
        sViewsWithIds.put(AppResources.id.iv_info_disclaimer, 1);
        sViewsWithIds.put(AppResources.id.txt_info, 2);
    }

    public LayoutAmountEntryDisclaimerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutAmountEntryDisclaimerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the layout tag and then calling setRootTag leaves this binding stored on the
        // root, where the library's getBinding can find it.
        this.llDisclaimerAmountEntry.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later instead of running it now; the lock guards
        // mDirtyFlags, which hasPendingBindings and executeBindings also use.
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
        // The layout declares no variables, so any id is accepted, the value is dropped, and the
        // result is always true.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
