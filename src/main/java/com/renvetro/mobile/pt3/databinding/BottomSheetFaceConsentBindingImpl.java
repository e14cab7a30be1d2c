/*
 * Concrete binding for bottom_sheet_face_consent with no variables. Its root is a
 * CoordinatorLayout held in a private field, while container is an inner view in slot 1. The
 * constructor maps a fourteen-slot array, passes thirteen typed views up, tags the root and queues
 * a bind pass that only clears the dirty flag.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

public class BottomSheetFaceConsentBindingImpl extends BottomSheetFaceConsentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so the thirteen ids take slots 1 to 13 and mapBindings is given a
        // size of 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.llFvErrorLayout, 3);
        sViewsWithIds.put(R.id.ivWarning, 4);
        sViewsWithIds.put(R.id.tvFvHeader, 5);
        sViewsWithIds.put(R.id.tvFvDesc, 6);
        sViewsWithIds.put(R.id.btnErrorClose, 7);
        sViewsWithIds.put(R.id.llContentLayout, 8);
        sViewsWithIds.put(R.id.tvHeader, 9);
        sViewsWithIds.put(R.id.tvDesc, 10);
        sViewsWithIds.put(R.id.llTwoButtons, 11);
        sViewsWithIds.put(R.id.btnFvClose, 12);
        sViewsWithIds.put(R.id.btnFvContinue, 13);
    }
    /**
     * This is the root view of the layout, in slot 0; no public field exposes it, and it is held
     * here so its tag can be cleared.
     */
    @NonNull
    private final CoordinatorLayout mboundView0;

    public BottomSheetFaceConsentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private BottomSheetFaceConsentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order: btnErrorClose is slot 7 and comes first,
        // while container is slot 1 and comes fourth.
        super(bindingComponent, root, 0
            , (CUCiruclarProgressButton) bindings[7]
            , (CUCiruclarProgressButton) bindings[12]
            , (CUCiruclarProgressButton) bindings[13]
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            );
        // Read after super returns, because the parent constructor has no parameter for the root.
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to one bit and schedules the first bind pass.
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
            // Stays true from construction, when the field starts as all ones, until
            // executeBindings sets it to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any id is accepted and its value dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass has no views to update; it only marks the binding as current.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
