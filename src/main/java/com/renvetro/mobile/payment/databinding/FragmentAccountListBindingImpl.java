/*
 * Collects the account picker's views into a five-slot array and hands them to the parent
 * constructor; slot 0, the root, also becomes the parent field. It tracks only whether a binding
 * pass is pending. The constructor schedules one pass and executeBindings clears the flag.
 * setVariable and onFieldChange reject everything, so only invalidateAll can mark the binding
 * dirty again.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.R;

/**
 * Binding of fragment_account_list: no variables or expressions, so a pass only clears the dirty flags.
 */
public class FragmentAccountListBindingImpl extends FragmentAccountListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Starts with all bits set, so the binding is dirty before the constructor's invalidateAll
     * narrows it to bit 0.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot 0 is the root, found by its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header1, 1);
        sViewsWithIds.put(R.id.ll_parent_description_txt, 2);
        sViewsWithIds.put(R.id.description_txt_view, 3);
        sViewsWithIds.put(R.id.cards_list, 4);
    }

    public FragmentAccountListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at 0, then header1, the description container, the description text
        // and cards_list at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentAccountListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root is cast to RelativeLayout. If the layout's root element were changed to another
        // type, this would throw ClassCastException during construction.
        super(bindingComponent, root, 0
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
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
}
