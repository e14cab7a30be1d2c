/*
 * Finds the views of the Oblavo Sfv warning sheet once, then has nothing to update. The public
 * constructor has mapBindings fill a 12-slot array from the view tree, and the private constructor
 * casts each slot into the parent's fields. With no variables or observed fields, the only state
 * is mDirtyFlags. invalidateAll sets it, executeBindings clears it and hasPendingBindings tests
 * it, all inside synchronized blocks on this object.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

public class BottomSheetOblavoSfvWarningBindingImpl extends BottomSheetOblavoSfvWarningBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 11 come from these ids, and slot 0 is reserved for the root. For example,
        // dialogIcon is later read from bindings[4].
        sViewsWithIds.put(R.id.eduIntroAccordionImageView, 1);
        sViewsWithIds.put(R.id.scrllviewMain, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.dialogIcon, 4);
        sViewsWithIds.put(R.id.eduIntroTitleTextView, 5);
        sViewsWithIds.put(R.id.eduIntroDescriptionTextView, 6);
        sViewsWithIds.put(R.id.llEmbargoMain, 7);
        sViewsWithIds.put(R.id.tvRecyclerHeaderEmbargo, 8);
        sViewsWithIds.put(R.id.rvEmbargo, 9);
        sViewsWithIds.put(R.id.eduIntroSkipButton, 10);
        sViewsWithIds.put(R.id.eduIntroContinueButton, 11);
    }

    public BottomSheetOblavoSfvWarningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the eleven mapped ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private BottomSheetOblavoSfvWarningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order: the skip button is read from bindings[10] and
        // the continue button from bindings[11], matching the ids mapped above.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (odyssey.citi.com.loading.CUCiruclarProgressButton) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (odyssey.citi.com.loading.CUCiruclarProgressButton) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.TextView) bindings[8]
            );
        this.root.setTag(null);
        // Puts this binding on the root view so that later lookups of that view return this
        // object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // When called from the constructor this overwrites the all-ones starting value;
                // any nonzero value counts as pending.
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
        // No variables exist here, so every call is reported as handled without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field count passed up was 0, so no observed change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is evaluated; clearing the flags is what makes hasPendingBindings return
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
