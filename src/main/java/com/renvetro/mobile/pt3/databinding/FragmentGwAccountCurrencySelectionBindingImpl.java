/*
 * Concrete binding for the account currency selection layout. Its constructor finds the root and
 * the three views with ids in one mapBindings pass, hands the views to the abstract parent, then
 * marks the binding dirty and requests a rebind. Dirty state is a single long guarded by the
 * instance lock: invalidateAll sets it, hasPendingBindings tests it and executeBindings zeroes it
 * without touching any view. setViewModel only stores the reference, so changing it schedules no
 * rebind.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.melmevel.GWAccountSelectionViewModel;

public class FragmentGwAccountCurrencySelectionBindingImpl extends FragmentGwAccountCurrencySelectionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number here must equal the array index read in the private constructor; slot 0
        // is the root layout and has no entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.accountCurrencySelectionHeader, 1);
        sViewsWithIds.put(R.id.accountCurrencySelectionHeaderTitle, 2);
        sViewsWithIds.put(R.id.accountCurrencySelectionRecyclerView, 3);
    }
    // views
    private final RelativeLayout mboundView0;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentGwAccountCurrencySelectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at index 0 plus the three id'd views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentGwAccountCurrencySelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones mask with 0x2L and schedules the first binding pass, so
        // hasPendingBindings is true right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 26 is accepted; any other id leaves the view model untouched and returns false,
        // so the caller knows the variable was not taken.
        if (26 == variableId) {
            setViewModel((GWAccountSelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(GWAccountSelectionViewModel ViewModel) {
        this.mViewModel = ViewModel;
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
