/*
 * Concrete binding for the same layout. A static table gives each view id a slot number, and
 * mapBindings walks the inflated tree and fills an array by those numbers. The private constructor
 * then hands the slots to the abstract parent in its parameter order. The layout has no variables
 * or observed fields, so the dirty flag exists only for ViewDataBinding: invalidateAll sets one
 * bit, executeBindings clears it, and no view is ever written.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class BottomSheetNgaResetCipherBindingImpl extends BottomSheetNgaResetCipherBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 is the root view; ten ids plus the root give the
        // 11 slots passed to mapBindings, so adding an id here means raising that count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.tvHeader, 2);
        sViewsWithIds.put(R.id.tvDesc, 3);
        sViewsWithIds.put(R.id.userIdLayout, 4);
        sViewsWithIds.put(R.id.tvUserIdSubtitle, 5);
        sViewsWithIds.put(R.id.tvUserId, 6);
        sViewsWithIds.put(R.id.etPwd, 7);
        sViewsWithIds.put(R.id.etReenterPwd, 8);
        sViewsWithIds.put(R.id.tvValidation, 9);
        sViewsWithIds.put(R.id.btnContinue, 10);
    }

    public BottomSheetNgaResetCipherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
	    // The constructor chain runs mapBindings first so the array exists before the parent's
	    // final fields are assigned.
	    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private BottomSheetNgaResetCipherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot the table assigned, for example btnContinue from 10 and the
        // root LinearLayout from 0; a slot whose view has another type would throw
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (odyssey.citi.com.loading.CUCiruclarProgressButton) bindings[10]
            , (com.renvetro.mobile.framework.ui.views.OdysseyTextInputEditText) bindings[7]
            , (com.renvetro.mobile.framework.ui.views.OdysseyTextInputEditText) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Clears the tag the inflated root carried, then setRootTag stores this binding on the
        // root so a later bind on the same view can find it.
        this.root.setTag(null);
        setRootTag(root);
        // Runs last, after all views are set, so the first rebind sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because this binding has no variables to track
                // separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock that invalidateAll and executeBindings use to
            // write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable  Object variable)  {
        // The layout declares no variables, so nothing is stored and every id is reported as
        // accepted.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there are no observables, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; afterwards hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    /**
     * All ones until the constructor's invalidateAll sets it to 0x1; the initializer runs after
     * the super constructor returns, so it is still 0 while the parent is being built.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
