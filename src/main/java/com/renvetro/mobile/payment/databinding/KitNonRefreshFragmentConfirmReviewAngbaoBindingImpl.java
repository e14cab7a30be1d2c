/*
 * Concrete binding for the Angbao review-and-confirm screen, wiring its own views together with
 * the included dashboard layout as a child binding. mapBindings fills nine slots from the include
 * table and the id table; slots 0 to 3 are views the binding keeps or passes up, and slot 5 is the
 * child binding, handled as local field 0. A full invalidation sets bit 0x8, and only that bit
 * makes executeBindings load the background and centre images through the country-based image
 * adapters. A whole-object change reported for the child sets 0x1, which keeps the binding pending
 * but leaves the images alone. Each pass ends by executing the child, and lifecycle owners are
 * forwarded to it.
 */
package com.renvetro.mobile.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import binding2.BindingAdaptersKt;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.BindingVariables;
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.AngbaoImageUiModel;

public class KitNonRefreshFragmentConfirmReviewAngbaoBindingImpl extends KitNonRefreshFragmentConfirmReviewAngbaoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine matches the slot count passed to mapBindings. setIncludes(1, ...) places the
        // include inside the view in slot 1 and puts its binding in slot 5, with the given layout
        // id.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"widget_review_confirm_dashboard_angbao"},
            new int[] {5},
            new int[] { AppResources.layout.widget_review_confirm_dashboard_angbao});
        sViewsWithIds = new SparseIntArray();
        // Ids for views that take no expressions. Slots 0 to 3 are not listed here; the
        // constructor reads them directly from the bindings array.
        sViewsWithIds.put(AppResources.ViewIds.transparent_overlay_loading, 4);
        sViewsWithIds.put(AppResources.ViewIds.header_confirm_review, 6);
        sViewsWithIds.put(AppResources.ViewIds.filler_view, 7);
        sViewsWithIds.put(AppResources.ViewIds.pay_button, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView3;

    /**
     * All bits start set, and invalidateAll in the constructor narrows them to 0x8.
     */
    private long mDirtyFlags = -1L;

    public KitNonRefreshFragmentConfirmReviewAngbaoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private KitNonRefreshFragmentConfirmReviewAngbaoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, covering the dashboard child binding that onFieldChange
        // handles as local field 0.
        super(bindingComponent, root, 1
            , (com.renvetro.mobile.payment.databinding.WidgetReviewConfirmDashboardAngbaoBinding) bindings[5]
            , (android.view.View) bindings[7]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[8]
            , (android.view.View) bindings[4]
            );
        // Links the child to this binding, so the child's rebind requests are handled through this
        // one.
        setContainedBinding(this.confirmReviewDashboard);
        this.llConfirmReviewBg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The centre image view has no public field, so it is kept here as the target of the src
        // image adapter.
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Invalidating the child as well means the next pass, which ends in
                // executeBindingsOn, also refreshes the included layout.
                mDirtyFlags = 0x8L;
        }
        confirmReviewDashboard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending work counts as pending here, because this binding's pass is what
        // executes it.
        if (confirmReviewDashboard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes by generated id, and false means the id belongs to neither variable of this
        // layout.
        if (BindingVariables.imageUiModel == variableId) {
            setImageUiModel((com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.AngbaoImageUiModel) variable);
        }
        else if (BindingVariables.ruleUiModel == variableId) {
            setRuleUiModel((com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.PKPayNowReviewConfirmRuleUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImageUiModel(@Nullable com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.AngbaoImageUiModel imageUiModel) {
        // Stores the value without raising a dirty bit or requesting a rebind.
        this.mImageUiModel = imageUiModel;
    }

    @Override
    public void setRuleUiModel(@Nullable com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.PKPayNowReviewConfirmRuleUiModel ruleUiModel) {
        // Likewise only stored; no expression in executeBindings reads it.
        this.mRuleUiModel = ruleUiModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the dashboard child, registered through the count of 1 passed
                // to the superclass.
                return onChangeConfirmReviewDashboard((com.renvetro.mobile.payment.databinding.WidgetReviewConfirmDashboardAngbaoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConfirmReviewDashboard(com.renvetro.mobile.payment.databinding.WidgetReviewConfirmDashboardAngbaoBinding ConfirmReviewDashboard, int fieldId) {
        // Only a whole-object change (BindingVariables._all) marks bit 0x1; any other field id is
        // ignored and reported as unhandled.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and zeroing the shared flags under the lock means a change that
            // arrives mid-pass sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String backgroundImage = null;
        java.lang.String centerImage = null;

        // Example: after invalidateAll the snapshot is 0x8, so both image names are read. After a
        // child change alone it is 0x1, and both names stay null and unused.
        if ((dirtyFlags & 0x8L) != 0) {
                // the images come from fixed model constants, not from the bound variable
                centerImage = AngbaoImageUiModel.CENTER_HIGHLIGHT_IMAGE.getImageName();
                backgroundImage = AngbaoImageUiModel.RNC_BACKGROUND_IMAGE.getImageName();
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The background is loaded onto the LinearLayout container, while the centre image is
            // set as the ImageView's source; both use the names chosen above.
            BindingAdaptersKt.loadCountryBasedImage(this.llConfirmReviewBg, backgroundImage);
            BindingAdaptersKt.loadCountryBasedImageAsSrc(this.mboundView3, centerImage);
        }
        // Runs after this binding's own views, so the included dashboard is brought up to date in
        // the same pass.
        executeBindingsOn(confirmReviewDashboard);
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarding keeps the child observing on the same lifecycle as this screen.
        super.setLifecycleOwner(lifecycleOwner);
        confirmReviewDashboard.setLifecycleOwner(lifecycleOwner);
    }
}
