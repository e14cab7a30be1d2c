/*
 * Completes the auth-result binding by finding its six views by slot: the root RelativeLayout in
 * slot 0 and the five id-mapped views in slots 1 to 5. No variable is held and nothing is
 * observed. executeBindings therefore only clears the single dirty bit 0x1 that invalidateAll sets
 * in the constructor.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentImprovedAuthResultBindingImpl extends FragmentImprovedAuthResultBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.ivHeader, 1);
        sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.tvTitle, 2);
        sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.tvDesc1, 3);
        sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.tvDesc2, 4);
        sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.btnDone, 5);
    }

    /**
     * Returns true for any id and keeps no value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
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
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public FragmentImprovedAuthResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentImprovedAuthResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Constructor order differs from slot order; for example, btnDone is the first view
        // argument but comes from slot 5.
        super(bindingComponent, root, 0
            , (odyssey.citi.com.loading.CUCiruclarProgressButton) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the root's tag before setRootTag links this binding to it.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
