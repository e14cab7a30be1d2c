/*
 * Concrete binding for the onboarding setup layout that finds every identified view in one pass,
 * stores each in the parent class's final fields, and keeps the dirty flags that drive rebinding.
 * A static table gives each view id a slot in the array that mapBindings fills, with slot 0
 * holding the root. The view model can be stored and read back, but executeBindings writes no
 * values into any view, so a rebind only clears the flags. Every read and write of the flags locks
 * on this instance.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import app.onboarding2.OnboardingViewModel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentOnboardSetupBindingImpl extends FragmentOnboardSetupBinding  {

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
        sViewsWithIds.put(R.id.svOnboardingItems, 2);
        sViewsWithIds.put(R.id.llOnboardingItemsPending, 3);
        sViewsWithIds.put(R.id.itemAndroidFp, 4);
        sViewsWithIds.put(R.id.llImgAndroidfp, 5);
        sViewsWithIds.put(R.id.imgAndroidfp, 6);
        sViewsWithIds.put(R.id.txtAndroidfp, 7);
        sViewsWithIds.put(R.id.txtAndroidfpDesc, 8);
        sViewsWithIds.put(R.id.itemNotification, 9);
        sViewsWithIds.put(R.id.llImgNotifications, 10);
        sViewsWithIds.put(R.id.imgNotifications, 11);
        sViewsWithIds.put(R.id.txtNotifications, 12);
        sViewsWithIds.put(R.id.txtNotificationsDesc, 13);
        sViewsWithIds.put(R.id.txtNotificationsDisclaimer, 14);
        sViewsWithIds.put(R.id.itemMobileToken, 15);
        sViewsWithIds.put(R.id.llImgCmt, 16);
        sViewsWithIds.put(R.id.imgCmt, 17);
        sViewsWithIds.put(R.id.txtCmt, 18);
        sViewsWithIds.put(R.id.txtCmtDesc, 19);
        sViewsWithIds.put(R.id.btnProceedLayout, 20);
        sViewsWithIds.put(R.id.onBoardDesc, 21);
        sViewsWithIds.put(R.id.onboardingLearnMoreLink, 22);
        sViewsWithIds.put(R.id.onboardingtncLink, 23);
        sViewsWithIds.put(R.id.getstartedButton, 24);
    }

    public FragmentOnboardSetupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 25 slots: slot 0 for the root plus the 24 ids in the table, so adding an id
        // also means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentOnboardSetupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched. Each cast reads the slot the table
        // assigned, for example R.id.btnProceedLayout was put at 20, so bindings[20] becomes
        // btnProceedLayout. The argument order follows the parent constructor's parameters, not
        // the slot numbers.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[20]
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[24]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the tag the root view carried from inflation; setRootTag then records this
        // binding on the root so that looking up a binding from that view finds this one.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initializers have already run, so mDirtyFlags is all ones at this point; this call
        // replaces it with 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Called after the lock is released, so scheduling the rebind does not happen while this
        // instance's monitor is held.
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
        // Only this variable id is accepted. Any other id returns false, telling the caller this
        // layout has no such variable. An object of the wrong type for this id fails with a
        // ClassCastException.
        if (27 == variableId) {
            setViewmodel((OnboardingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable OnboardingViewModel Viewmodel) {
        // Only stores the model; no flag is set and no rebind is requested.
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags to zero is the whole rebind pass, after which hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
