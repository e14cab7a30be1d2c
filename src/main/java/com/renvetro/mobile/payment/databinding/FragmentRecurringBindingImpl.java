/*
 * Binds the views of the layout behind FragmentRecurringBinding to that class's fields, with no
 * data variables or expressions involved. The static block gives each child view id a slot number.
 * The public constructor asks mapBindings to fill a 21-slot array from the root view, and the
 * private constructor casts those slots into the superclass fields. After that the only state is
 * mDirtyFlags: invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports
 * whether it is still set.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Adds the root view and the rebinding cycle to FragmentRecurringBinding, whose constructor
 * receives the twenty child views cast below.
 */
public class FragmentRecurringBindingImpl extends FragmentRecurringBinding {

    /**
     * Stays null because no included layouts need bindings of their own here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array. Slots 1 to 20 each appear
        // once. Slot 0 is absent because the root ConstraintLayout is not looked up by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.header1, 1);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.header, 2);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.linearLayout2, 3);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.weekly, 4);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.biWeekly, 5);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.first_row, 6);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.monthly, 7);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.quarterly, 8);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.third_row, 9);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.semiAnnually, 10);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.annually, 11);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.header2, 12);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.selectableItems, 13);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.optionOne, 14);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.endOptionOne, 15);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.endOptionOneImg, 16);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.optionTwo, 17);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.endOptionTwo, 18);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.endOptionTwoImg, 19);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.setRecurringBtn, 20);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentRecurringBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array length: slot 0 for the root plus the twenty ids registered above. A
        // smaller value would leave the highest slot, 20, outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentRecurringBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are reserved, since nothing here is observed.
        // Each cast reads the slot its id got in sViewsWithIds; for example, bindings[11] is the
        // view with id annually and bindings[20] is setRecurringBtn. A mismatch between this list
        // and the static block would bind the wrong view or throw ClassCastException.
        super(bindingComponent, root, 0
            , (com.renvetro.mobile.framework.ui.views.CitiSelectionButton) bindings[11]
            , (com.renvetro.mobile.framework.ui.views.CitiSelectionButton) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            , (com.renvetro.mobile.framework.ui.views.CitiSelectionButton) bindings[7]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[17]
            , (com.renvetro.mobile.framework.ui.views.CitiSelectionButton) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (com.renvetro.mobile.framework.ui.views.CitiSelectionButton) bindings[10]
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[20]
            , (android.widget.LinearLayout) bindings[9]
            , (com.renvetro.mobile.framework.ui.views.CitiSelectionButton) bindings[4]
            );
        // Slot 0 holds the root ConstraintLayout, which this class keeps itself rather than
        // passing to the superclass.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to recognise the root view.
        this.mboundView0.setTag(null);
        // Marks the root view as belonging to this binding, so later lookups on the same view find
        // it.
        setRootTag(root);
        // Schedules the first binding pass. The field initializer has already run by now, so this
        // replaces the all-ones starting value of mDirtyFlags with 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The monitor guards mDirtyFlags, which executeBindings resets under the same lock.
        synchronized(this) {
                // Assigns instead of ORing because 0x1 is the only flag this binding defines, so
                // overwriting loses nothing.
                mDirtyFlags = 0x1L;
        }
        // Leaves it to the base class to run executeBindings later, rather than binding inline
        // here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including the initial all-ones value, means no binding pass has
            // run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * This layout declares no variables, so nothing is stored and true is returned for whatever id
     * arrives.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because no observable fields are registered, so every change
        // notification returns false and causes no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a pass only zeroes the flags. After that,
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
