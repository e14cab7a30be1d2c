/*
 * Concrete binding for the onboarding summary layout that finds every identified view in one pass,
 * stores each in the parent's final fields, and keeps the dirty flags that drive rebinding. A
 * static table gives each view id a slot in the array that mapBindings fills, with slot 0 holding
 * the root. The stored view model is never read here, and executeBindings only clears the flags.
 * Every read and write of the flags locks on this instance.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import app.onboarding2.OnboardingViewModel2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentOnboardSummaryBindingImpl extends FragmentOnboardSummaryBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps R.id values to array slots; each slot number must be unique and below the array size
     * given to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvOnboardingTitle, 1);
        sViewsWithIds.put(R.id.tvOnboardingSubTitle, 2);
        sViewsWithIds.put(R.id.svOnboardingItems, 3);
        sViewsWithIds.put(R.id.llScrollMain, 4);
        sViewsWithIds.put(R.id.tvOnboardingPending, 5);
        sViewsWithIds.put(R.id.itemCardActivation, 6);
        sViewsWithIds.put(R.id.llImgCardActivation, 7);
        sViewsWithIds.put(R.id.imgCardActivation, 8);
        sViewsWithIds.put(R.id.txtCardActivation, 9);
        sViewsWithIds.put(R.id.itemAndroidFp, 10);
        sViewsWithIds.put(R.id.llImgAndroidfp, 11);
        sViewsWithIds.put(R.id.imgAndroidfp, 12);
        sViewsWithIds.put(R.id.txtAndroidfp, 13);
        sViewsWithIds.put(R.id.itemNotification, 14);
        sViewsWithIds.put(R.id.llImgNotification, 15);
        sViewsWithIds.put(R.id.imgNotifications, 16);
        sViewsWithIds.put(R.id.txtNotifications, 17);
        sViewsWithIds.put(R.id.itemMobileToken, 18);
        sViewsWithIds.put(R.id.llImgCmt, 19);
        sViewsWithIds.put(R.id.imgCmt, 20);
        sViewsWithIds.put(R.id.txtCmt, 21);
        sViewsWithIds.put(R.id.btnProceedLayout, 22);
        sViewsWithIds.put(R.id.btnProceed, 23);
    }

    public FragmentOnboardSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 24 slots: slot 0 for the root plus the 23 ids in the table, so adding an id
        // also means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentOnboardSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields. R.id.btnProceed was put at 23, so bindings[23] is the
        // first view argument and becomes btnProceed. The order follows the parent constructor's
        // parameters, not the slot numbers.
        super(bindingComponent, root, 0
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[17]
            );
        // Clears the root view's inflation tag; setRootTag then records this binding on the root
        // for later lookups.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initializers have set the flags to all ones; this call replaces them with 0x2 and
        // schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Called after the lock is released, so scheduling does not happen while this instance's
        // monitor is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true from construction or invalidateAll until executeBindings resets the
            // flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this variable id is accepted, and any other id returns false. An object of the
        // wrong type for this id fails with a ClassCastException.
        if (27 == variableId) {
            setViewmodel((OnboardingViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable OnboardingViewModel2 Viewmodel) {
        // Only stores the model; no flag is set and no rebind is requested.
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags to zero is the whole rebind pass.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
