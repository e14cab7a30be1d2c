/*
 * Concrete binding for the add-currency layout. The constructor runs one mapBindings pass into a
 * fifteen-slot array and casts each slot to the view type the parent expects. It then resets the
 * tags on the root and the addTopUpMain container and marks the binding dirty. Dirty state lives
 * in one long guarded by the instance lock: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports whether it is nonzero, and executeBindings zeroes it without updating
 * any view. setViewModel stores the reference and does nothing else.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.melmevel.GWAddCurrencyViewModel;

public class FragmentGwAddCurrencyBindingImpl extends FragmentGwAddCurrencyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The id table covers slots 2 to 14. Slot 0 is the root, and slot 1 (addTopUpMain) has no
        // entry here, so mapBindings fills it by other means than this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.addTopUpMainHeader, 2);
        sViewsWithIds.put(R.id.addTopUpMainTitle, 3);
        sViewsWithIds.put(R.id.addTopUpMainDescription, 4);
        sViewsWithIds.put(R.id.addTopUpMainHyperlinktxt, 5);
        sViewsWithIds.put(R.id.addTopUpMainRecyclerView, 6);
        sViewsWithIds.put(R.id.addTopUpEmpty, 7);
        sViewsWithIds.put(R.id.addTopUpEmptyHeader, 8);
        sViewsWithIds.put(R.id.addTopUpEmptyRelative, 9);
        sViewsWithIds.put(R.id.addTopUpEmptyTitle, 10);
        sViewsWithIds.put(R.id.addTopUpEmptyDescriptionStart, 11);
        sViewsWithIds.put(R.id.addTopUpEmptyMarketingMessage, 12);
        sViewsWithIds.put(R.id.addTopUpEmptyDescriptionEnd, 13);
        sViewsWithIds.put(R.id.addTopUpEmptyFlags, 14);
    }
    // views
    private final RelativeLayout mboundView0;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentGwAddCurrencyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fifteen slots, indexes 0 to 14, one more than the highest slot number in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentGwAddCurrencyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: the first parent parameter, addTopUpEmpty, takes bindings[7], matching the
        // table entry for R.id.addTopUpEmpty. A wrong index would fail the cast or wire the wrong
        // view into the field.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (com.renvetro.mobile.framework.ui.views.CitiFlowLayout) bindings[14]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // addTopUpMain and the root are the two views whose tags are reset to null after mapping.
        this.addTopUpMain.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly one bit whatever was there before; on the constructor's call this
                // replaces the all-ones start value.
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
        // Only id 26 is accepted; any other id is ignored and reported as false.
        if (26 == variableId) {
            setViewModel((GWAddCurrencyViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(GWAddCurrencyViewModel ViewModel) {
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
