/*
 * Concrete binding for the currency-list layout, with no variables, listeners or expressions.
 * Construction maps the inflated views into a 5-slot array, with the root RelativeLayout at 0 and
 * the four id-keyed views at 1 to 4. It passes them to the superclass, clears the root's tag and
 * calls invalidateAll. The lone dirty bit, guarded by synchronized(this), only schedules a pass
 * that clears it again, so nothing is ever written to the views.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.AppResources;

public class FragmentCrbadhocCurrencyListBindingImpl extends FragmentCrbadhocCurrencyListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts; every slot after 0 comes from the id map below.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.currencyListHeader, 1);
        sViewsWithIds.put(AppResources.ViewIds.currencyTitle, 2);
        sViewsWithIds.put(AppResources.ViewIds.currencyDesc, 3);
        sViewsWithIds.put(AppResources.ViewIds.currency_recylerView, 4);
    }

    public FragmentCrbadhocCurrencyListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 slots are the root plus the four id-keyed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentCrbadhocCurrencyListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor, not slot order: currencyDesc is
        // slot 3 and parentLayout is slot 0.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Only the root lacks an id entry, so it is the one view whose tag is cleared here.
        this.parentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag and stands for no variable. It just makes
                // hasPendingBindings true until the next pass.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
