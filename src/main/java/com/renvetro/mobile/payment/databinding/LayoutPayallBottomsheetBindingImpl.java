/*
 * Binds an inflated layout_payall_bottomsheet. mapBindings fills an eight-slot array, and the
 * private constructor casts slots 1 to 7 into the base fields and starts one rebind via
 * invalidateAll. The only variable it takes is viewModel, which setVariable routes to
 * setViewModel. That setter stores the value without marking anything dirty, so no rebind follows
 * and executeBindings just clears mDirtyFlags.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.R;

/**
 * Binding of layout_payall_bottomsheet: no variables or expressions, so a pass only clears the dirty flags.
 */
public class LayoutPayallBottomsheetBindingImpl extends LayoutPayallBottomsheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Starts with all bits set, so the binding counts as pending even before invalidateAll sets it
     * to 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot 0 is the root, found by its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.right_arrow_header, 1);
        sViewsWithIds.put(R.id.scrollview, 2);
        sViewsWithIds.put(R.id.inner_layout, 3);
        sViewsWithIds.put(R.id.layout_content, 4);
        sViewsWithIds.put(R.id.txt_recive, 5);
        sViewsWithIds.put(R.id.txt_tnc, 6);
        sViewsWithIds.put(R.id.pay_button, 7);
    }

    public LayoutPayallBottomsheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 for the root and 1 to 7 for the ids above. For example, pay_button lands
        // in bindings[7] and becomes payButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LayoutPayallBottomsheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[7]
            );
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so that a later bind or lookup on that view can
        // find it.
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
        // Any other id returns false, telling the caller this layout has no such variable. A value
        // of the wrong type throws ClassCastException at the cast.
        if (com.renvetro.mobile.payment.BR.viewModel == variableId) {
            setViewModel((app.payment.viewmodel.PayAllViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable app.payment.viewmodel.PayAllViewModel viewModel) {
        // Nothing in the layout reads it; it is kept for getters.
        this.mViewModel = viewModel;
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
