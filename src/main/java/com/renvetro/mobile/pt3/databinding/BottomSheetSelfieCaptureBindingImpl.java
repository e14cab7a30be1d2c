/*
 * Finds the selfie capture sheet's views once and keeps them, without ever updating their content.
 * The public constructor has mapBindings fill an 8-slot array, and the private one casts slots 1
 * to 7 into the parent's fields and keeps slot 0, the root, in a private field. The only mutable
 * state is mDirtyFlags, which is set by invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings, always under the object's lock.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

public class BottomSheetSelfieCaptureBindingImpl extends BottomSheetSelfieCaptureBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The values are array slots 1 to 7, and slot 0 is the root, so the array below needs 8
        // entries.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.ivAlert, 3);
        sViewsWithIds.put(R.id.tvHeader, 4);
        sViewsWithIds.put(R.id.tvDescription, 5);
        sViewsWithIds.put(R.id.btnSecondary, 6);
        sViewsWithIds.put(R.id.btnPrimary, 7);
    }
    /**
     * The root view, kept here because the parent class has no public root field for this layout.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public BottomSheetSelfieCaptureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BottomSheetSelfieCaptureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order: btnPrimary is read from bindings[7] and
        // btnSecondary from bindings[6].
        super(bindingComponent, root, 0
            , (odyssey.citi.com.loading.CUCiruclarProgressButton) bindings[7]
            , (odyssey.citi.com.loading.CUCiruclarProgressButton) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root's plain tag after mapBindings has used it; the binding itself is then
        // stored through setRootTag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means pending; here this replaces the all-ones starting value.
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
        // With no variables in the layout, every id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions, so a pass only resets the flags to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
