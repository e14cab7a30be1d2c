/*
 * Builds the binding for the disclaimer layout. The public constructor walks the view tree once
 * and collects views by id into an array, and the private constructor hands them to the superclass
 * fields. No view depends on a variable, so a rebind only clears mDirtyFlags, and a stored view
 * model leaves the views as they are.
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
 * Binds R.layout.fragment_wt_data_disclaimer: each view found by its id; the variables are stored for the screen to read.
 */
public class FragmentWtDataDisclaimerBindingImpl extends FragmentWtDataDisclaimerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is taken by the root, so the ids
     * use slots 1 to 9.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wealthDisclaimerHeaderView, 1);
        sViewsWithIds.put(R.id.header1Disclaimer, 2);
        sViewsWithIds.put(R.id.desc1Disclaimer, 3);
        sViewsWithIds.put(R.id.header2Disclaimer, 4);
        sViewsWithIds.put(R.id.desc2Disclaimer, 5);
        sViewsWithIds.put(R.id.header3Disclaimer, 6);
        sViewsWithIds.put(R.id.desc3Disclaimer, 7);
        sViewsWithIds.put(R.id.header4Disclaimer, 8);
        sViewsWithIds.put(R.id.desc4Disclaimer, 9);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentWtDataDisclaimerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot array by walking root; 10 is the largest slot in
        // sViewsWithIds, 9, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentWtDataDisclaimerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read by number, not by argument order: desc1Disclaimer gets bindings[3]
        // because sViewsWithIds puts R.id.desc1Disclaimer at 3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            );
        // The root LinearLayout has no id, so only this private field keeps it. Its plain tag is
        // cleared, and then setRootTag stores this binding on root so a later lookup on that view
        // finds it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag this class sets, so 0x1 marks everything dirty. requestRebind
            // then schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction or invalidateAll until executeBindings runs: 0x1
            // gives true and 0 gives false.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((wealth.dashboard.WealthDashboard200ViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable wealth.dashboard.WealthDashboard200ViewModel viewModel) {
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
     * Starts with all bits set, and the constructor's invalidateAll lowers it to 0x1 before any
     * rebind runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
