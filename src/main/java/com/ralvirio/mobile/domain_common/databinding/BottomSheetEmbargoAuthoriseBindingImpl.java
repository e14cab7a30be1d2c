/*
 * The public constructor collects the inflated views into a five-slot array. It passes slots 1 to
 * 4 to the base fields, keeps slot 0 as the root LinearLayout and marks the binding dirty.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under this object's
 * lock. The layout has no variables or observed fields, so setVariable and onFieldChange always
 * return false.
 */
package com.ralvirio.mobile.domain_common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralvirio.mobile.domain_common.AppResources;

/**
 * Concrete binding for bottom_sheet_embargo_authorise. It has no expressions, so a binding pass
 * only clears the dirty state.
 */
public class BottomSheetEmbargoAuthoriseBindingImpl extends BottomSheetEmbargoAuthoriseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // view ids mapped to their index in the bindings array; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.id.tvHeader, 1);
        sViewsWithIds.put(AppResources.id.tvDesc1, 2);
        sViewsWithIds.put(AppResources.id.btnAuthorise, 3);
        sViewsWithIds.put(AppResources.id.btnSkip, 4);
    }

    private final android.widget.LinearLayout mboundView0;

    public BottomSheetEmbargoAuthoriseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 is the slot count: the root plus the four views in sViewsWithIds; adding an id'd view
        // needs both numbers changed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BottomSheetEmbargoAuthoriseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, since nothing is observed. Each cast takes the slot its id was mapped
        // to: 3 and 4 for the buttons, 2 for the description, 1 for the header.
        super(bindingComponent, root, 0
            , (odyssey.citi.com.loading.CUCiruclarProgressButton) bindings[3]
            , (odyssey.citi.com.loading.CUCiruclarProgressButton) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties this binding to the root view so that DataBindingUtil can find it from the view
        // later.
        setRootTag(root);
        // Sets the flags to 0x1 and schedules a rebind, so hasPendingBindings is true until the
        // first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is refused, because the layout declares no variables.
        return false;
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

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
