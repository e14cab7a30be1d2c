/*
 * Concrete binding for the review-selection layout, which has no variables or expressions. The
 * constructor scans the tree once with mapBindings, passes the views it found to the parent in
 * parameter order, stores itself on the root and marks itself dirty. When the scheduled rebind
 * runs, executeBindings just resets the dirty flags, since no view properties are bound.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvetro.mobile.payment.AppResources;

public class LayoutConfirmReviewSelectionBindingImpl extends LayoutConfirmReviewSelectionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(AppResources.id.header, 1);
        sViewsWithIds.put(AppResources.id.voCodeListSearchView, 2);
        sViewsWithIds.put(AppResources.id.recyclerView, 3);
        // Four ids take slots 1 to 4, and slot 0 holds the root, so mapBindings is asked for 5
        // slots.
        sViewsWithIds.put(AppResources.id.overlayLayout, 4);
    }

    public LayoutConfirmReviewSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutConfirmReviewSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are reordered to match the parent: for example the recycler view id maps to
        // slot 3, which is cast to RecyclerView and passed as the fourth view, while slot 0 is
        // passed as parentLayout.
        super(bindingComponent, root, 0
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.renvetro.mobile.framework.ui.views.search.CitiSearchView) bindings[2]
            );
        // Clearing the tag and then calling setRootTag makes the root carry this binding, so
        // getBinding on the root returns this instance.
        this.parentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the binding dirty under the lock shared with hasPendingBindings and
                // executeBindings, then requestRebind schedules the update rather than running it.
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
        // No variables are declared, so the call accepts any id, ignores the value and returns
        // true.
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
