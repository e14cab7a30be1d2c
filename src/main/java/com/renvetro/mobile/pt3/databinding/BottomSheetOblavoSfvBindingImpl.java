/*
 * Finds the views of the Oblavo Sfv sheet once, then has nothing left to update. The public
 * constructor walks the view tree with mapBindings into a 10-slot array, and the private one casts
 * each slot into the matching parent field. There are no variables or observed fields, so the only
 * state is mDirtyFlags. invalidateAll sets it, executeBindings clears it and hasPendingBindings
 * reads it, each under the object's lock.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

public class BottomSheetOblavoSfvBindingImpl extends BottomSheetOblavoSfvBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is the array slot that mapBindings fills for that id. Slots 1 to 9 are used,
        // and slot 0 is the layout root, which needs no entry here.
        sViewsWithIds.put(R.id.eduIntroAccordionImageView, 1);
        sViewsWithIds.put(R.id.scrllviewMain, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.eduIntroTitleTextView, 4);
        sViewsWithIds.put(R.id.eduIntroDescriptionTextView, 5);
        sViewsWithIds.put(R.id.llEmbargoMain, 6);
        sViewsWithIds.put(R.id.tvRecyclerHeaderEmbargo, 7);
        sViewsWithIds.put(R.id.rvEmbargo, 8);
        sViewsWithIds.put(R.id.eduIntroContinueButton, 9);
    }

    public BottomSheetOblavoSfvBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 is the nine mapped ids plus the root slot. The array must exist before this
        // object does, which is why it is passed to a second constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private BottomSheetOblavoSfvBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in parameter order, not slot order: container comes from bindings[3]
        // because R.id.container maps to 3, and root comes from bindings[0].
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (odyssey.citi.com.loading.CUCiruclarProgressButton) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        this.root.setTag(null);
        // Stores this binding on the root view so that later lookups of that view return this
        // object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // In the constructor this replaces the all-ones starting value. Any nonzero value
                // makes hasPendingBindings true until executeBindings runs.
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
        // The layout declares no variables, so any id is accepted, nothing is stored and true is
        // returned.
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
            // With no expressions to evaluate, a binding pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
