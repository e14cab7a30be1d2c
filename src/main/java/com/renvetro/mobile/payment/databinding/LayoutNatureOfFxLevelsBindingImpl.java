/*
 * Wraps an inflated layout_nature_of_fx_levels view tree in its typed binding. The public
 * constructor runs mapBindings to collect the root and four id-tagged views into an array. The
 * private constructor casts those slots into the base-class fields, tags the root and calls
 * invalidateAll. That schedules one rebind whose executeBindings only zeroes mDirtyFlags, so
 * hasPendingBindings turns false after the first pass. setVariable accepts no id.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.R;

/**
 * Binding of layout_nature_of_fx_levels: no variables or expressions, so a pass only clears the
 * dirty flags.
 */
public class LayoutNatureOfFxLevelsBindingImpl extends LayoutNatureOfFxLevelsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * All bits are set until the constructor's invalidateAll narrows this to 0x1; any nonzero
     * value means a pass is pending.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot 0 is the root, found by its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.selectionHeader, 1);
        sViewsWithIds.put(R.id.titleTextView, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.headerLine, 4);
    }

    public LayoutNatureOfFxLevelsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 5 is slot 0 for the root plus slots 1 to 4 from sViewsWithIds. Each id must
        // exist in the layout with the type cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutNatureOfFxLevelsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
}
