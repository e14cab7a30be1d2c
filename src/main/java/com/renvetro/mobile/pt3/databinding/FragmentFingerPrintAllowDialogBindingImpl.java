/*
 * Binds four text views of a fingerprint-permission dialog to strings held in a two-level
 * observable map on OnboardingContentViewModel. The constructor captures the views and schedules a
 * first bind. setViewmodel and the map-change callbacks only set bits in mDirtyFlags, under a lock
 * on this, and then ask for a rebind. executeBindings takes and clears those bits, re-registers
 * observers on whichever maps are current, reads the four keys under "OnboardingAndroidFP_200" and
 * pushes them into the views. Any dirty bit refreshes all four texts.
 */
package com.renvetro.mobile.pt3.databinding;

import app.onboarding2.OnboardingContentViewModel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvetro.mobile.pt3.R;

public class FragmentFingerPrintAllowDialogBindingImpl extends FragmentFingerPrintAllowDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only dialog_icon is looked up by its resource id, landing in slot 5. mapBindings fills
        // the other slots from the layout's remaining bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dialog_icon, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentFingerPrintAllowDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array: the root LinearLayout at 0, the four bound text
        // views at 1–4 and the icon at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentFingerPrintAllowDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observable local fields: the outer map (id 0) and the inner map (id 1)
        // registered in executeBindings. The casts pass the views in the base constructor's order:
        // cancel 4, icon 5, message 1, sub-message 2, passcode 3.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[3]
            );
        // Clears the marker tags on the bound views once they have been captured into fields.
        this.cancelButton.setTag(null);
        this.dialogMessage.setTag(null);
        this.dialogSubMessage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.passcodeButton.setTag(null);
        setRootTag(root);
        // Sets flag 3 so that the first executeBindings fills every text, even if no view model is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 is flag 3 (the "null" entry in the flag mapping),
                // which on its own passes the 0xf mask test in executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is set, so a view model change or a map change still counts as
            // pending until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the viewmodel variable id. Any other id is rejected with false, so the caller
        // knows the value was not taken.
        if (27 == variableId) {
            setViewmodel((OnboardingContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable OnboardingContentViewModel Viewmodel) {
        // A null view model is accepted. The next bind then reads nothing and sets all four texts
        // to null.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Marks flag 2 (0x4), notifies property 27 to listeners and schedules executeBindings.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the first argument of updateRegistration: 0 is the outer content
        // map and 1 is the inner "OnboardingAndroidFP_200" map. Returning true tells the base
        // class to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelContent((androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>>) object, fieldId);
            case 1 :
                return onChangeViewmodelContentOnboardingAndroidFP200((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelContent(androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> ViewmodelContent, int fieldId) {
        // Only fieldId 0 marks the outer map dirty (flag 0, 0x1). Other ids are ignored and return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelContentOnboardingAndroidFP200(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewmodelContentOnboardingAndroidFP200, int fieldId) {
        // Only fieldId 0 marks the inner map dirty (flag 1, 0x2).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step, so a change that arrives during
            // binding sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelContentOnboardingAndroidFP200LblCancelViewm = null;
        java.lang.String viewmodelContentOnboardingAndroidFP200TxtOnboardingandroidfp200DescViewmodelContentOnboardingAndroidFP200 = null;
        java.lang.String viewmodelContentOnboardingAndroidFP200TxtOnboardingandroidfp200TitleViewmodelContentOnboardingAndroidFP200 = null;
        java.lang.String viewmodelContentOnboardingAndroidFP200LblYesViewmodelContentOnboardingAndroidFP200 = null;
            androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewmodelContentOnboardingAndroidFP200 = null;
            androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewmodelContent = null;
        OnboardingContentViewModel viewmodel = mViewmodel;

        // The mask covers flags 0–3. Any one of them re-reads the whole chain, so a change to the
        // outer map alone still refreshes all four texts.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.content
                    viewmodelContent = viewmodel.onboardingMap;
                }
                // Re-points observer slot 0 at the current outer map. With null the slot is left
                // without a map, so a replaced map no longer triggers rebinds.
                updateRegistration(0, viewmodelContent);


                if (viewmodelContent != null) {
                    // read viewmodel.content[OnboardingAndroidFP_200]
                    viewmodelContentOnboardingAndroidFP200 = viewmodelContent.get("OnboardingAndroidFP_200");
                }
                updateRegistration(1, viewmodelContentOnboardingAndroidFP200);


                // Each key is read independently. For example, if the inner map lacks "Lbl_Yes",
                // only passcodeButton gets null while the other three still show their strings.
                if (viewmodelContentOnboardingAndroidFP200 != null) {
                    // read viewmodel.content[OnboardingAndroidFP_200][Lbl_cancel]
                    viewmodelContentOnboardingAndroidFP200LblCancelViewm = viewmodelContentOnboardingAndroidFP200.get("Lbl_cancel");
                    // read viewmodel.content[OnboardingAndroidFP_200][Txt_Onboardingandroidfp_200_Desc]
                    viewmodelContentOnboardingAndroidFP200TxtOnboardingandroidfp200DescViewmodelContentOnboardingAndroidFP200 = viewmodelContentOnboardingAndroidFP200.get("Txt_Onboardingandroidfp_200_Desc");
                    // read viewmodel.content[OnboardingAndroidFP_200][Txt_Onboardingandroidfp_200_Title]
                    viewmodelContentOnboardingAndroidFP200TxtOnboardingandroidfp200TitleViewmodelContentOnboardingAndroidFP200 = viewmodelContentOnboardingAndroidFP200.get("Txt_Onboardingandroidfp_200_Title");
                    // read viewmodel.content[OnboardingAndroidFP_200][Lbl_Yes]
                    viewmodelContentOnboardingAndroidFP200LblYesViewmodelContentOnboardingAndroidFP200 = viewmodelContentOnboardingAndroidFP200.get("Lbl_Yes");
                }
        }
        // Same mask as the read block, so text is pushed exactly when the values were re-read,
        // including null values.
        if ((dirtyFlags & 0xfL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelButton, viewmodelContentOnboardingAndroidFP200LblCancelViewm);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogMessage, viewmodelContentOnboardingAndroidFP200TxtOnboardingandroidfp200TitleViewmodelContentOnboardingAndroidFP200);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogSubMessage, viewmodelContentOnboardingAndroidFP200TxtOnboardingandroidfp200DescViewmodelContentOnboardingAndroidFP200);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passcodeButton, viewmodelContentOnboardingAndroidFP200LblYesViewmodelContentOnboardingAndroidFP200);
        }
    }
    /**
     * All bits start set; the constructor's invalidateAll overwrites this with 0x8. Bits 0–3 are
     * the only ones tested or set in this class.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.content
        flag 1 (0x2L): viewmodel.content[OnboardingAndroidFP_200]
        flag 2 (0x4L): viewmodel
        flag 3 (0x8L): null
    flag mapping end*/
}
