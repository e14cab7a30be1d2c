/*
 * Concrete binding for bottom_sheet_efr_fv that declares no variables, so its bind cycle only
 * tracks a dirty flag. Construction runs mapBindings over the inflated tree to fill a seven-slot
 * array and hands the typed views to the parent constructor. It then tags the root and requests a
 * first rebind, and executeBindings only clears the flag.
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

import odyssey.citi.com.loading.CUCiruclarProgressButton;

public class BottomSheetEfrFvBindingImpl extends BottomSheetEfrFvBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is reserved for the root, so
        // six ids fill slots 1 to 6 and mapBindings is given a size of 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.efrIntroAccordionImageView, 1);
        sViewsWithIds.put(R.id.scrllviewMain, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.efrIntroTitleTextView, 4);
        sViewsWithIds.put(R.id.efrIntroDescriptionTextView, 5);
        sViewsWithIds.put(R.id.efrIntroContinueButton, 6);
    }

    public BottomSheetEfrFvBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BottomSheetEfrFvBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order, not slot order:
        // efrIntroContinueButton is slot 6, so bindings[6] is cast to CUCiruclarProgressButton,
        // while root takes slot 0. Zero local fields means nothing observable is watched.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (ImageView) bindings[1]
            , (CUCiruclarProgressButton) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[0]
            , (NestedScrollView) bindings[2]
            );
        // Clears the tag the root view was inflated with; setRootTag then records this binding on
        // the root so it can be found from the view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks one bind pass as owed, and requestRebind schedules
                // executeBindings to run it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag starts with every bit set and the constructor narrows it to 1, so this stays
        // true until executeBindings has run.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are stored; every id and value is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so the pass only resets the flag, and hasPendingBindings then
        // returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
