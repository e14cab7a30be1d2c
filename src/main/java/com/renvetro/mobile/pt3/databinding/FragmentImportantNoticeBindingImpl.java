/*
 * Completes the important-notice binding by finding its views by slot: the root LinearLayout in
 * slot 0 and the four id-only views in slots 1 to 4. It observes nothing, so no view is ever
 * changed by binding. setViewmodel only stores the view model, onFieldChange returns false, and
 * executeBindings just clears the dirty flag. The single bit 0x2, set by invalidateAll, keeps
 * hasPendingBindings true until that first pass runs.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentImportantNoticeBindingImpl extends FragmentImportantNoticeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.header, 1);
        sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.headerText, 2);
        sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.importantNoticeBack, 3);
        sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.importantNoticeRecyclerView, 4);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 27 is accepted. Other ids return false and nothing is stored.
        if (27 == variableId) {
            setViewmodel((com.renvetro.mobile.pt3.starter.authentication.viewmodel.ImportantNoticeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.renvetro.mobile.pt3.starter.authentication.viewmodel.ImportantNoticeViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public FragmentImportantNoticeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentImportantNoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, as nothing is registered for observation.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // Clears the root layout's tag before setRootTag links this binding to the root.
        this.importantNoticeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags, after which hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
