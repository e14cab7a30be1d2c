/*
 * Builds the concrete binding for the sqr selection sheet. A static table gives each view id a
 * slot; mapBindings fills a 9-slot array from the view tree once, and the constructor passes those
 * slots to the parent's fields. No variables or observable fields exist, so the dirty flag is set
 * by invalidateAll and cleared by executeBindings without touching any view.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiButton;

public class BottomSheetSqrSelectionBindingImpl extends BottomSheetSqrSelectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 8; slot 0 is the root container, found through its layout tag
        // instead of an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.tvHeader, 2);
        sViewsWithIds.put(R.id.tvDesc, 3);
        sViewsWithIds.put(R.id.rvItems, 4);
        sViewsWithIds.put(R.id.llReturnLogin, 5);
        sViewsWithIds.put(R.id.tvReturnLogin, 6);
        sViewsWithIds.put(R.id.llCancelBtn, 7);
        sViewsWithIds.put(R.id.cancelBtn, 8);
    }

    public BottomSheetSqrSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 9 slots, one per view; for example the view with R.id.cancelBtn is
        // stored in slot 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BottomSheetSqrSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order here follows the parent's parameters, so slot 8 (cancelBtn) comes first and slot 0
        // (container) second.
        super(bindingComponent, root, 0
            , (CitiButton) bindings[8]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[5]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            );
        // Clears the layout tag read during lookup; setRootTag then marks the root with this
        // binding for later bind calls.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with one pending bit; requestRebind then
                // schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until executeBindings sets the flag back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, since no view takes a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
