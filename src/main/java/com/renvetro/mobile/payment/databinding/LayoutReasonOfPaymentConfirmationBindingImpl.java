/*
 * Binds a layout of an icon, texts and buttons that has no variables and no observable fields. The
 * binding only locates the views that have ids and keeps a dirty flag, which executeBindings
 * clears without writing to any view. Callers reach the views through the base class's fields.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.AppResources;

public class LayoutReasonOfPaymentConfirmationBindingImpl extends LayoutReasonOfPaymentConfirmationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root ConstraintLayout, and the 11 views with ids take slots 1 to 11,
        // matching the casts passed to the base constructor.
        sViewsWithIds.put(AppResources.ViewIds.adScrollView, 1);
        sViewsWithIds.put(AppResources.ViewIds.imgIcon, 2);
        sViewsWithIds.put(AppResources.ViewIds.titleTextView, 3);
        sViewsWithIds.put(AppResources.ViewIds.descriptionTextView, 4);
        sViewsWithIds.put(AppResources.ViewIds.descriptionMoreTextView, 5);
        sViewsWithIds.put(AppResources.ViewIds.descriptionPhoneTextView, 6);
        sViewsWithIds.put(AppResources.ViewIds.secondaryButton, 7);
        sViewsWithIds.put(AppResources.ViewIds.primaryButton, 8);
        sViewsWithIds.put(AppResources.ViewIds.copTernaryButton, 9);
        sViewsWithIds.put(AppResources.ViewIds.copSecondaryButton, 10);
        sViewsWithIds.put(AppResources.ViewIds.copPrimaryButton, 11);
    }

    public LayoutReasonOfPaymentConfirmationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root plus the 11 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutReasonOfPaymentConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local observable fields, because nothing in this layout is observed.
        super(bindingComponent, root, 0
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[11]
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[10]
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[8]
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // Only the root carries a binding tag to clear; the other views are found by their ids.
        this.parentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there is nothing separate to track. It still keeps
                // hasPendingBindings true until the next pass.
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
        boolean variableSet = true;
            // Reports every id as set without storing anything, so callers get true even for a
            // variable this layout does not use.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, because no view here is driven by an
            // expression.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
