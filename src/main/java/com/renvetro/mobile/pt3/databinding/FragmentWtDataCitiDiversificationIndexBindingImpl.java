/*
 * Builds the concrete binding for the diversification index layout: mapBindings fills a
 * fifteen-slot array, with the root LinearLayout in slot 0 and the fourteen id'd views in slots 1
 * to 14 in layout order. The private constructor reorders them into the base class's parameter
 * order, and the root is kept in mboundView0. As no layout expression reads the view model, the
 * only state that changes after construction is the dirty flag, which invalidateAll sets and
 * executeBindings clears.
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
 * Binds R.layout.fragment_wt_data_citi_diversification_index: each view found by its id; the variables are stored for the screen to read.
 */
public class FragmentWtDataCitiDiversificationIndexBindingImpl extends FragmentWtDataCitiDiversificationIndexBinding {

    /**
     * Null, because no other binding layouts are included.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots follow layout order: the header view first, then each header and its description
        // in turn, then the footer pairs.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerViewCdiDisclaimer, 1);
        sViewsWithIds.put(R.id.header1CdiDisclaimer, 2);
        sViewsWithIds.put(R.id.desc1CdiDisclaimer, 3);
        sViewsWithIds.put(R.id.header2CdiDisclaimer, 4);
        sViewsWithIds.put(R.id.desc2CdiDisclaimer, 5);
        sViewsWithIds.put(R.id.header3CdiDisclaimer, 6);
        sViewsWithIds.put(R.id.desc3CdiDisclaimer, 7);
        sViewsWithIds.put(R.id.header4CdiDisclaimer, 8);
        sViewsWithIds.put(R.id.desc4CdiDisclaimer, 9);
        sViewsWithIds.put(R.id.desc12CdiDisclaimer, 10);
        sViewsWithIds.put(R.id.footerHeader1CdiDisclaimer, 11);
        sViewsWithIds.put(R.id.footerDesc1CdiDisclaimer, 12);
        sViewsWithIds.put(R.id.footerHeader2CdiDisclaimer, 13);
        sViewsWithIds.put(R.id.footerDesc2CdiDisclaimer, 14);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentWtDataCitiDiversificationIndexBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root plus the fourteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentWtDataCitiDiversificationIndexBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameters, not slot order: desc12CdiDisclaimer
        // comes first from slot 10, desc1CdiDisclaimer second from slot 3, and the header view
        // last from slot 1. Since thirteen slots are cast to TextView, a mismatch among them would
        // not throw; it would only put the wrong view in a field.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty and schedules the first executeBindings pass.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // A value of another type fails this cast; an unknown id returns false with nothing
        // stored.
        if (BR.viewModel == variableId) {
            setViewModel((wealth.dashboard.WealthDashboard230ViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable wealth.dashboard.WealthDashboard230ViewModel viewModel) {
        // No expression in the layout reads it: storing it schedules no rebind.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Though declared after the constructors, its initializer runs before their bodies, so the 1
     * set by invalidateAll replaces it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
