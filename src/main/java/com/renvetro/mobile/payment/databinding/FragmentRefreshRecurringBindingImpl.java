/*
 * Fills the view fields of FragmentRefreshRecurringBinding from a root view and runs a binding
 * cycle that evaluates no expressions. The static table assigns the 23 child view ids to slots 1
 * to 23. mapBindings returns a 24-slot array built from that table, and the private constructor
 * casts each slot to the type the superclass expects. Afterward the only state is mDirtyFlags:
 * invalidateAll sets it, the base class later calls executeBindings to zero it, and
 * hasPendingBindings reads it, all under the object's monitor.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Concrete binding for fragment_refresh_recurring; it holds the root view itself and passes every
 * other view up.
 */
public class FragmentRefreshRecurringBindingImpl extends FragmentRefreshRecurringBinding {

    /**
     * Null because the layout brings in no included layouts with their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids use the layout's own spelling while the fields use camel case; for example,
        // tv_start_date goes to slot 6, which the constructor casts into tvStartDate. Slot 0 is
        // missing on purpose, because the root is not found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.header1, 1);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.header, 2);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.cardView1, 3);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.linearLayout1, 4);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.tv_start_date_label, 5);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.tv_start_date, 6);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.iv_start_date_dropdown, 7);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.tv_earliest_start_date_disclaimer, 8);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.tv_frequency_header, 9);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.tv_frequency, 10);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.iv_frequency_dropdown, 11);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.tv_end_on_header, 12);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.cardView2, 13);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.linearLayout3, 14);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.tv_until_cancelled, 15);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.iv_until_cancelled, 16);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.linearLayout4, 17);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.tv_end_on_select_date, 18);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.iv_end_on_select_date, 19);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.tv_recurring_payment_disclaimer, 20);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.tv_transfer_disclaimer, 21);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.btn_cancel, 22);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.btn_save, 23);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentRefreshRecurringBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots: the root at 0 plus the 23 ids above. The highest slot used, 23 for btn_save,
        // must stay below this length.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentRefreshRecurringBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots are reserved, hence the 0. The first two casts read slots 22 and 23,
        // btn_cancel and btn_save, because the superclass takes its views in field order rather
        // than slot order. Any edit to the static table must be mirrored in these indices.
        super(bindingComponent, root, 0
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[22]
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[15]
            );
        // The root ConstraintLayout from slot 0 is kept here instead of in the superclass.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to identify the root.
        this.mboundView0.setTag(null);
        // Records this binding on the root so later binding lookups on the same view return it.
        setRootTag(root);
        // Requests the first pass; it overwrites the all-ones initial flags with the single bit
        // 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is only touched while holding this monitor, so a reset in executeBindings
        // cannot interleave with this write.
        synchronized(this) {
                // A plain assignment is enough because 0x1 is the only flag this binding defines.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after every
            // invalidateAll until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so there is nothing to dispatch; the method always
        // answers false, meaning no rebind.
        switch (localFieldId) {
        }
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
