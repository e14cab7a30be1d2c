/*
 * Concrete binding for the reset layout. A static table assigns sixteen ids to slots 1 to 16, and
 * mapBindings fills a seventeen-entry array by walking the inflated tree. The constructor casts
 * each slot to its view type and passes the slots in the parent's parameter order. The layout has
 * no variables, so the dirty flag is set by invalidateAll, cleared by executeBindings, and no view
 * is ever written.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class BottomSheetResetCipherBindingImpl extends BottomSheetResetCipherBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so ids start at 1; sixteen ids plus the root give the 17 passed to
        // mapBindings, and adding an id requires raising that count.
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.tvHeader, 2);
        sViewsWithIds.put(R.id.tvDesc, 3);
        sViewsWithIds.put(R.id.etPwd, 4);
        sViewsWithIds.put(R.id.etReenterPwd, 5);
        sViewsWithIds.put(R.id.tvInfo1, 6);
        sViewsWithIds.put(R.id.tvInfo2, 7);
        sViewsWithIds.put(R.id.tvInfo3, 8);
        sViewsWithIds.put(R.id.tvInfo4, 9);
        sViewsWithIds.put(R.id.tvInfo5, 10);
        sViewsWithIds.put(R.id.tvInfo6, 11);
        sViewsWithIds.put(R.id.tvInfo7, 12);
        sViewsWithIds.put(R.id.tvInfo8, 13);
        sViewsWithIds.put(R.id.tvInfo9, 14);
        sViewsWithIds.put(R.id.tvImportantInfo, 15);
        sViewsWithIds.put(R.id.btnPositive, 16);
    }

    public BottomSheetResetCipherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
	    // The array comes from mapBindings before the parent's final fields are set, since the
	    // private constructor needs it as an argument.
	    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private BottomSheetResetCipherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order: btnPositive from slot 16, etPwd from 4,
        // tvImportantInfo from 15, then tvInfo1 to tvInfo9 from 6 to 14; a mismatched type fails
        // with ClassCastException here.
        super(bindingComponent, root, 0
            , (odyssey.citi.com.loading.CUCiruclarProgressButton) bindings[16]
            , (com.renvetro.mobile.framework.ui.views.OdysseyTextInputEditText) bindings[4]
            , (com.renvetro.mobile.framework.ui.views.OdysseyTextInputEditText) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the root's inflation tag before setRootTag stores this binding on the root for
        // later lookup by bind.
        this.root.setTag(null);
        setRootTag(root);
        // Runs after every view is assigned, so the first rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because no variables need separate tracking.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings use for writing.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable  Object variable)  {
        // No variables exist, so nothing is stored and every id is reported as accepted.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observables registered, changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag makes hasPendingBindings return false until invalidateAll runs
            // again.
            mDirtyFlags = 0;
        }
    }
    /**
     * All ones until the constructor's invalidateAll sets it to 0x1; while the parent constructor
     * runs, it is still 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
