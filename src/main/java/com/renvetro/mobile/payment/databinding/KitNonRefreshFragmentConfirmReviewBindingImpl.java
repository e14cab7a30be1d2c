/*
 * Binds the confirm-and-review layout. The layout has a root ConstraintLayout holding two included
 * child layouts, a review dashboard and a bottom pay button, plus a header, scroll view, details
 * list and loading overlay found by view id. The constructor maps the inflated tree into an 8-slot
 * array, passes the typed views to the superclass and registers both children as contained
 * bindings. No expressions are bound here: invalidation, pending checks, the lifecycle owner and
 * each rebind pass are forwarded to the two children, and a change reported by either child only
 * sets a dirty bit under the object lock.
 */
package com.renvetro.mobile.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.BindingVariables;

public class KitNonRefreshFragmentConfirmReviewBindingImpl extends KitNonRefreshFragmentConfirmReviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots match the eight bound views. The includes put the pay button layout inside
        // slot 0 (the root) and store its binding in slot 4, and put the dashboard inside slot 1
        // and store it in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"widget_bottom_pay_button"},
            new int[] {4},
            new int[] {com.renvetro.mobile.payment.AppResources.layout.widget_bottom_pay_button});
        sIncludes.setIncludes(1, 
            new String[] {"widget_review_confirm_dashboard"},
            new int[] {3},
            new int[] {com.renvetro.mobile.payment.AppResources.layout.widget_review_confirm_dashboard});
        // Maps view ids to binding slots for views located by id; slots 0 and 1 are absent here
        // because those views are found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.transparent_overlay_loading, 2);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.header_confirm_review, 5);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.scrollView_confirm_review, 6);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.ll_confirm_review_details, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public KitNonRefreshFragmentConfirmReviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private KitNonRefreshFragmentConfirmReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count: one observed slot per included child, matching the two
        // cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.renvetro.mobile.payment.databinding.WidgetReviewConfirmDashboardBinding) bindings[3]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (com.renvetro.mobile.payment.databinding.WidgetBottomPayButtonBinding) bindings[4]
            , (android.widget.ScrollView) bindings[6]
            , (android.view.View) bindings[2]
            );
        // Attaching each child makes its rebinding run as part of this binding's pass instead of
        // scheduling a pass of its own.
        setContainedBinding(this.confirmReviewDashboard);
        setContainedBinding(this.llConfirmReviewPay);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that let mapping find these views; setRootTag then tags the root so the
        // binding can be looked up from its root view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets the whole-layout bit so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the whole-layout bit; assigning rather than OR-ing drops the two
                // child bits, since the children are invalidated directly below.
                mDirtyFlags = 0x4L;
        }
        confirmReviewDashboard.invalidateAll();
        llConfirmReviewPay.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has any dirty bit or either child still has work, checked in
            // that order.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (confirmReviewDashboard.hasPendingBindings()) {
            return true;
        }
        if (llConfirmReviewPay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        confirmReviewDashboard.setLifecycleOwner(lifecycleOwner);
        llConfirmReviewPay.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the pay button and 1 the dashboard; any other id returns false and
        // schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeLlConfirmReviewPay((com.renvetro.mobile.payment.databinding.WidgetBottomPayButtonBinding) object, fieldId);
            case 1 :
                return onChangeConfirmReviewDashboard((com.renvetro.mobile.payment.databinding.WidgetReviewConfirmDashboardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConfirmReviewDashboard(com.renvetro.mobile.payment.databinding.WidgetReviewConfirmDashboardBinding ConfirmReviewDashboard, int fieldId) {
        // Only the all-fields notification sets the dashboard bit 0x2; any other field id returns
        // false.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlConfirmReviewPay(com.renvetro.mobile.payment.databinding.WidgetBottomPayButtonBinding LlConfirmReviewPay, int fieldId) {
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
        synchronized(this) {
            // Clearing the bits before running the children means a change reported during their
            // pass sets a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(confirmReviewDashboard);
        executeBindingsOn(llConfirmReviewPay);
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x4 before any pass
     * runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llConfirmReviewPay
        flag 1 (0x2L): confirmReviewDashboard
        flag 2 (0x4L): null
    flag mapping end*/
}
