/*
 * Fills the four text views of the settings profile header with strings from the view model's
 * profileContent map under "Profile_100", and refreshes them when either map changes. The
 * constructor takes 9 slots, 0 to 4 from binding tags and 5 to 8 by id, and only the tagged text
 * views receive data. setViewModel and the two map-change handlers set bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears the bits, re-registers both map listeners and
 * writes all four texts.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import app.dashboard.ProfileSettingsViewModel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableMap;
import androidx.databinding.ViewDataBinding;

/**
 * Its listener slots are the reverse of the footer binding's: here 0 is the outer content map and
 * 1 is the Profile_100 map.
 */
public class SettingsProfileHeaderBindingImpl extends SettingsProfileHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 5 to 8 are looked up by id, and empInfoLayout plus the three containers after it never
     * receive text.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.empInfoLayout, 5);
        sViewsWithIds.put(R.id.LblSettingsEmploymentInformation, 6);
        sViewsWithIds.put(R.id.LblSettingsOffersForYou, 7);
        sViewsWithIds.put(R.id.LayoutCardSettings, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slots 2 and 3 show the Txt_Setting_EmpInfo and Txt_Setting_OffersForYou strings.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    /**
     * Collects the root's views into 9 slots, 0 to 8, then delegates to the private constructor.
     */
    public SettingsProfileHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SettingsProfileHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass parameter order: slot 4 becomes
        // LblSettingsCardSettings and slot 1 becomes LblSettingsMyProfile.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.LblSettingsCardSettings.setTag(null);
        this.LblSettingsMyProfile.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // The root is tagged with this binding before the first pass is scheduled.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x10 lies inside the 0x1b mask, so the pass it schedules rewrites all four texts.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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

    /**
     * Variable 12 goes to setLoginResponse and 26 to setViewModel; any other id returns false and
     * changes nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setLoginResponse((com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse) variable);
        }
        else if (26 == variableId) {
            setViewModel((ProfileSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value; nothing in this class reads mLoginResponse or rebinds when it
     * changes.
     */
    public void setLoginResponse(@Nullable com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse LoginResponse) {
        this.mLoginResponse = LoginResponse;
    }
    /**
     * Bit 0x8 makes the next pass re-read the chain from the new view model, and a null view model
     * blanks all four texts.
     */
    public void setViewModel(@Nullable ProfileSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    /**
     * Slot 0 is the outer content map and slot 1 the Profile_100 map, matching
     * updateRegistration(0, ...) and updateRegistration(1, ...) in executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContent((ObservableMap<String, ObservableMap<String, String>>) object, fieldId);
            case 1 :
                return onChangeViewModelContentProfile100((ObservableMap<String, String>) object, fieldId);
        }
        return false;
    }
    /**
     * A change to the outer map sets bit 0x1. For example, replacing Profile_100 gives 0x1 & 0x1b
     * = 0x1, a full pass that also moves the inner listener.
     */
    private boolean onChangeViewModelContent(ObservableMap<String, ObservableMap<String, String>> viewModelContent, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    /**
     * A change to any key in Profile_100 sets bit 0x2 and returns true, so the library requests a
     * rebind.
     */
    private boolean onChangeViewModelContentProfile100(ObservableMap<String, String> viewModelContentProfile100, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * Copies and clears the bits under the lock, then walks from profileContent to Profile_100 to
     * four keys. A null link leaves the later strings null and their views empty.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileSettingsViewModel viewModel = mViewModel;
        java.lang.String viewModelContentProfile100TxtSettingEmpInfo = null;
        java.lang.String viewModelContentProfile100SubHdrSettingMyProfile = null;
        java.lang.String viewModelContentProfile100TxtSettingOffersForYou = null;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewModelContentProfile100 = null;
        androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewModelContent = null;
        java.lang.String viewModelContentProfile100SubHdrSettingCardSettings = null;

        if ((dirtyFlags & 0x1bL) != 0) {



                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.profileContent;
                }


                // Registering on every pass keeps the listener on the current outer map; passing
                // null removes it.
                updateRegistration(0, viewModelContent);


                if (viewModelContent != null) {
                    // read viewModel.content.get("Profile_100")
                    viewModelContentProfile100 = viewModelContent.get("Profile_100");
                }


                // Must follow the lookup so that the listener watches the inner map actually read.
                updateRegistration(1, viewModelContentProfile100);


                if (viewModelContentProfile100 != null) {
                    // read viewModel.content.get("Profile_100").get("Txt_Setting_EmpInfo")
                    viewModelContentProfile100TxtSettingEmpInfo = viewModelContentProfile100.get("Txt_Setting_EmpInfo");
                    // read viewModel.content.get("Profile_100").get("SubHdr_Setting_MyProfile")
                    viewModelContentProfile100SubHdrSettingMyProfile = viewModelContentProfile100.get("SubHdr_Setting_MyProfile");
                    // read viewModel.content.get("Profile_100").get("Txt_Setting_OffersForYou")
                    viewModelContentProfile100TxtSettingOffersForYou = viewModelContentProfile100.get("Txt_Setting_OffersForYou");
                    // read viewModel.content.get("Profile_100").get("SubHdr_Setting_CardSettings")
                    viewModelContentProfile100SubHdrSettingCardSettings = viewModelContentProfile100.get("SubHdr_Setting_CardSettings");
                }
        }
        // The label views get SubHdr_Setting_CardSettings and SubHdr_Setting_MyProfile, and slots
        // 2 and 3 get Txt_Setting_EmpInfo and Txt_Setting_OffersForYou.
        if ((dirtyFlags & 0x1bL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.LblSettingsCardSettings, viewModelContentProfile100SubHdrSettingCardSettings);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.LblSettingsMyProfile, viewModelContentProfile100SubHdrSettingMyProfile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelContentProfile100TxtSettingEmpInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelContentProfile100TxtSettingOffersForYou);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
