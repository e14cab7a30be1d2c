/*
 * Builds the concrete binding for the transmit edu intro sheet. A static table assigns slots 1 to
 * 10 to view ids, mapBindings fills an 11-slot array from the view tree once, and the constructor
 * hands those views to the parent's final fields. With no variables or observable fields,
 * invalidateAll only sets a dirty flag that executeBindings clears, leaving every view as
 * inflated.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

public class BottomSheetTransmitEduIntroBindingImpl extends BottomSheetTransmitEduIntroBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the top LinearLayout, found through its layout tag; container has an id here,
        // so it gets slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.scrollviewMain, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.eduIntroTitleTextView, 4);
        sViewsWithIds.put(R.id.eduIntroDescriptionTextView, 5);
        sViewsWithIds.put(R.id.llEmbargoMain, 6);
        sViewsWithIds.put(R.id.tvRecyclerHeaderEmbargo, 7);
        sViewsWithIds.put(R.id.rvEmbargo, 8);
        sViewsWithIds.put(R.id.btnSignpass, 9);
        sViewsWithIds.put(R.id.eduIntroContinueButton, 10);
    }

    public BottomSheetTransmitEduIntroBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, one per view; for example the view with R.id.btnSignpass is stored in slot
        // 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private BottomSheetTransmitEduIntroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the parent's parameter order: slot 9 (btnSignpass) first, slot 3 (container)
        // second, slot 0 (the root field) eighth.
        super(bindingComponent, root, 0
            , (CUCiruclarProgressButton) bindings[9]
            , (LinearLayout) bindings[3]
            , (CUCiruclarProgressButton) bindings[10]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[0]
            , (RecyclerView) bindings[8]
            , (NestedScrollView) bindings[2]
            , (TextView) bindings[7]
            );
        // this.root is the field filled from slot 0, while the bare root is the View passed in;
        // the field's layout tag is cleared, then setRootTag stores this binding on the passed
        // view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with one pending bit; requestRebind then
                // schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings sets the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the full rebind, since no view takes a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
