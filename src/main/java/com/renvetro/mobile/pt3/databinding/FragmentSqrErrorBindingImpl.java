/*
 * Concrete binding for fragment_sqr_error that finds its four named views and the root
 * LinearLayout but never writes to them. mapBindings fills a five-slot array from the id-to-slot
 * table in sViewsWithIds. The private constructor passes slots 4 down to 1 in the base class's
 * parameter order, then untags the root, registers itself on it and invalidates. mDirtyFlags is
 * set by invalidateAll, read by hasPendingBindings and cleared by executeBindings, each under the
 * binding's lock.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

/**
 * No variables and no observed fields: a rebind only clears the dirty flag.
 */
public class FragmentSqrErrorBindingImpl extends FragmentSqrErrorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nothing is included in this layout, so no nested bindings are created.
        sIncludes = null;
        // Each id maps to a slot; for example, the view with id btnDone lands in bindings[4] and
        // is cast to the progress button type in the constructor. Slot 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvFail, 2);
        sViewsWithIds.put(R.id.tvDesc, 3);
        sViewsWithIds.put(R.id.btnDone, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentSqrErrorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSqrErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order bindings[4], [3], [2], [1] matches the base parameters btnDone, tvDesc,
        // tvFail, tvTitle. Editing the id table means editing these casts too.
        super(bindingComponent, root, 0
            , (CUCiruclarProgressButton) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root, before setRootTag attaches this
        // binding to the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value is enough. The rebind it triggers only resets this field.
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
        // Returns true for every id and stores nothing.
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
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll runs after this initialiser and
     * replaces the value with 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
