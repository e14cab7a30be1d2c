/*
 * Concrete binding for the card verification sheet. It collects the root and the eight id-mapped
 * views in one pass over the tree and hands them to the base constructor. It keeps a single dirty
 * bit, because no variables or observables are bound; executeBindings only clears what
 * invalidateAll sets.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class BottomSheetVerifyCardInfoBindingImpl extends BottomSheetVerifyCardInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
        // ids take slots 1 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.tvHeader, 2);
        sViewsWithIds.put(R.id.etCardNumber, 3);
        sViewsWithIds.put(R.id.etPin, 4);
        sViewsWithIds.put(R.id.etCvv, 5);
        sViewsWithIds.put(R.id.etCardExpiryDate, 6);
        sViewsWithIds.put(R.id.etDob, 7);
        sViewsWithIds.put(R.id.btnPositive, 8);
    }

    public BottomSheetVerifyCardInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once into an array of 9 slots: the root plus the eight ids
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BottomSheetVerifyCardInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot given by the id map. For example, btnPositive is slot 8 and the
        // root LinearLayout is slot 0, so these indexes must stay in step with the map. The 0
        // means no observable fields.
        super(bindingComponent, root, 0
            , (odyssey.citi.com.loading.CUCiruclarProgressButton) bindings[8]
            , (com.renvetro.mobile.framework.ui.views.OdysseyTextInputEditText) bindings[6]
            , (com.renvetro.mobile.framework.ui.views.OdysseyTextInputEditText) bindings[3]
            , (com.renvetro.mobile.framework.ui.views.OdysseyTextInputEditText) bindings[5]
            , (com.renvetro.mobile.framework.ui.views.OdysseyTextInputEditText) bindings[7]
            , (com.renvetro.mobile.framework.ui.views.OdysseyTextInputEditText) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class sets; while it is set, hasPendingBindings reports
                // true.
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
        boolean variableSet = true;
            // Returns true for any id and stores nothing; this binding has no variable fields.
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
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x1 before any pass
     * runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
