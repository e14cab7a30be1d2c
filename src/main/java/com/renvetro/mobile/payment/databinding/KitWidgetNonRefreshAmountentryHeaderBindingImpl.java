/*
 * Concrete binding for the header layout, which binds no variables of its own but hosts an
 * included account-holder binding. The include table puts that sub-binding in slot 1, and the id
 * table puts the header and line views in slots 2 and 3. Invalidation, pending-binding checks, the
 * lifecycle owner and executeBindings are all forwarded to the included binding. A change to the
 * included binding's accountHolder property sets dirty bit 0x1, so this binding rebinds and runs
 * the included binding's bindings again.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.BindingVariables;

public class KitWidgetNonRefreshAmountentryHeaderBindingImpl extends KitWidgetNonRefreshAmountentryHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots in all; setIncludes on index 0 records that the root layout contains the
        // include tagged kit_util_non_refresh_account_holder, stored in slot 1 with the given
        // layout id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"kit_util_non_refresh_account_holder"},
            new int[] {1},
            new int[] {AppResources.layout.kit_util_non_refresh_account_holder});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.kit_widget_non_refresh_header, 2);
        sViewsWithIds.put(AppResources.ViewIds.kit_widget_non_refresh_header_line, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public KitWidgetNonRefreshAmountentryHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 matches the IncludedLayouts count: root, included binding, header view and line
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private KitWidgetNonRefreshAmountentryHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field id 0 for the included binding, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.renvetro.mobile.payment.databinding.KitUtilNonRefreshAccountHolderBinding) bindings[1]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[2]
            , (android.view.View) bindings[3]
            );
        // Marks the included binding as held by this one, so its changes reach this binding's
        // onFieldChange and rebind.
        setContainedBinding(this.kitUtilNonRefreshAccountHolder);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the flags to bit 0x2 and then invalidates the included binding too, so
                // both rebind on the next pass.
                mDirtyFlags = 0x2L;
        }
        kitUtilNonRefreshAccountHolder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only in the included binding still counts as pending here.
        if (kitUtilNonRefreshAccountHolder.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps the included binding under the same lifecycle owner as this one.
        kitUtilNonRefreshAccountHolder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeKitUtilNonRefreshAccountHolder((com.renvetro.mobile.payment.databinding.KitUtilNonRefreshAccountHolderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeKitUtilNonRefreshAccountHolder(KitUtilNonRefreshAccountHolderBinding KitUtilNonRefreshAccountHolder, int fieldId) {
        // Only a change to the included binding's accountHolder variable sets bit 0x1 and returns
        // true to ask for a rebind; other properties return false.
        if (fieldId == BindingVariables.accountHolder) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // This layout has no expressions, so after the flags are cleared the only work is running
        // the included binding's bindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(kitUtilNonRefreshAccountHolder);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): kitUtilNonRefreshAccountHolder
        flag 1 (0x2L): null
    flag mapping end*/
}
