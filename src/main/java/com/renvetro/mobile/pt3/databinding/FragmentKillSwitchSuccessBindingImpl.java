/*
 * Concrete binding for the kill switch success layout. It maps the five views into an array,
 * passes them to the base class and marks itself dirty once. It has no variables and no observed
 * fields, so executeBindings only zeroes the dirty flag, and the single pending pass after
 * construction writes nothing to the views.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentKillSwitchSuccessBindingImpl extends FragmentKillSwitchSuccessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is left for the root container, and these four views take slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivHeader, 1);
        sViewsWithIds.put(R.id.tvSuccess, 2);
        sViewsWithIds.put(R.id.tvDesc, 3);
        sViewsWithIds.put(R.id.btnDone, 4);
    }

    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentKillSwitchSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 covers the root plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentKillSwitchSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0], the root RelativeLayout, becomes the container field; the other views are
        // cast by slot in the base constructor's parameter order, for example slot 4 to btnDone
        // and slot 2 to tvSuccess.
        super(bindingComponent, root, 0
                , (odyssey.citi.com.loading.CUCiruclarProgressButton) bindings[4]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        // The container is the root, so its inflation tag is cleared here before setRootTag
        // attaches this binding to it.
        this.container.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and requests a rebind, so one empty pass is pending right after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings return true.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports true for any id and stores nothing, since the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this is never given a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag is reset; there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
}
