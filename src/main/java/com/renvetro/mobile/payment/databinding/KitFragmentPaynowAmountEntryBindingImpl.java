/*
 * Concrete binding for the amount-entry layout. A static table places ten view ids in slots 1 to
 * 10 of an eleven-slot array, with the root constraint layout in slot 0. The private constructor
 * casts each slot and forwards it to the parent. The uiModel variable is accepted by id or through
 * setUiModel, yet executeBindings pushes nothing to the views. mDirtyFlags only tracks whether the
 * rebind queued in the constructor has run.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.BindingVariables;

public class KitFragmentPaynowAmountEntryBindingImpl extends KitFragmentPaynowAmountEntryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id's slot must match the index cast in the private constructor. For example,
     * kit_widget_manage_limit maps to 9, and bindings[9] becomes kitWidgetManageLimit.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(AppResources.id.transparent_overlay_loading, 1);
        sViewsWithIds.put(AppResources.id.shimmer_layout, 2);
        sViewsWithIds.put(AppResources.id.kit_widget_non_refresh_header_account, 3);
        sViewsWithIds.put(AppResources.id.scrollview, 4);
        sViewsWithIds.put(AppResources.id.kit_widget_non_refresh_lcy_amount_input, 5);
        sViewsWithIds.put(AppResources.id.kit_widget_non_refresh_amount_input, 6);
        sViewsWithIds.put(AppResources.id.barrier, 7);
        sViewsWithIds.put(AppResources.id.util_error_view, 8);
        sViewsWithIds.put(AppResources.id.kit_widget_manage_limit, 9);
        sViewsWithIds.put(AppResources.id.kit_widget_non_refresh_next_arrow_button, 10);
    }
    /**
     * All bits are set until invalidateAll in the constructor sets the value to 2. Nonzero means a
     * rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public KitFragmentPaynowAmountEntryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: slot 0 for the root, 1 to 10 for the mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private KitFragmentPaynowAmountEntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order rather than slot order, so bindings[7]
        // goes first.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            , (com.renvetro.mobile.paymentkit.presentation.widgets.WidgetManageLimit) bindings[9]
            , (com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshFXAmountEntry) bindings[6]
            , (com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshAmountEntryHeader) bindings[3]
            , (com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshLcyAmountEntry) bindings[5]
            , (com.renvetro.mobile.framework.ui.views.CitiNextButton) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            , (com.renvetro.mobile.payment.pay.view.ui.CitiErrorView) bindings[8]
            );
        // The root arrives as kitWidgetNonRefreshParent from slot 0, and its tag is cleared once
        // mapping is done.
        this.kitWidgetNonRefreshParent.setTag(null);

        // Records this binding on the root view for later lookup from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // hasPendingBindings compares only against 0, so this single bit is enough to mark
                // the binding pending.
                mDirtyFlags = 0x2L;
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
        // Accepts only the uiModel id. Other ids return false and leave mUiModel untouched.
        if (BindingVariables.uiModel == variableId) {
            setUiModel((com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel.FPSAmountEntryUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiModel(@Nullable com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel.FPSAmountEntryUiModel UiModel) {
        // Just assigns the field. It sets no flag and requests no rebind, so the views are not
        // refreshed from the model.
        this.mUiModel = UiModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, since the local field count is 0, so this never reports a
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the pending state, so hasPendingBindings returns false until invalidateAll
            // runs again.
            mDirtyFlags = 0;
        }
    }
}
