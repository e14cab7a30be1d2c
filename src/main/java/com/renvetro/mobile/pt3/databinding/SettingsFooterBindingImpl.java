/*
 * Fills the text views of the settings footer layout with strings looked up in a view model's
 * nested observable map, and keeps them current as that map changes. The constructor resolves the
 * layout's views into a 54-slot array, passes the id-looked-up ones to the superclass, keeps the
 * rest in mboundView fields, and schedules a first pass. setViewModel and the two map-change
 * handlers only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits, re-registers listeners on the outer map and its "Profile_100" entry, reads 27
 * strings and writes them to 27 text views.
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
 * Concrete binding for the footer. The Lbl*, Txt* and layout fields it fills belong to
 * SettingsFooterBinding, while the mboundView* fields below are reached only through their slot
 * number in the bindings array.
 */
public class SettingsFooterBindingImpl extends SettingsFooterBinding  {

    /**
     * No layouts are included here, so mapBindings receives null for included-layout data.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slots 28 to 53 are filled by looking
     * views up by id, and slots 0 to 27 come from the views' binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Set once in this static block and shared by every instance of the binding.
        sIncludes = null;
        // Each put pairs an R.id with a slot, and the constructor casts bindings[slot] to a fixed
        // class. The view at each id must therefore match that class; for example,
        // R.id.LayoutDigitaleSignature at slot 50 is read as a RelativeLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.LayoutDebitCardSettings, 28);
        sViewsWithIds.put(R.id.LayoutSettingsActivationOverseasUsage, 29);
        sViewsWithIds.put(R.id.LayoutSettingsResetPIN, 30);
        sViewsWithIds.put(R.id.LayoutSettingsAccountLinkage, 31);
        // Slot 32 is handed to the superclass as a plain View, not as a layout.
        sViewsWithIds.put(R.id.view, 32);
        sViewsWithIds.put(R.id.LayoutSettingsPaymentsPayees, 33);
        sViewsWithIds.put(R.id.LayoutSettingsType2AccountMgmt, 34);
        sViewsWithIds.put(R.id.LayoutSettingsOpenType2, 35);
        sViewsWithIds.put(R.id.LayoutSettingsOpenType3, 36);
        sViewsWithIds.put(R.id.LayoutSettingsViewType2, 37);
        sViewsWithIds.put(R.id.LayoutSettingsRebindType1, 38);
        sViewsWithIds.put(R.id.LayoutSettingsAccountReactivation, 39);
        sViewsWithIds.put(R.id.LayoutSettingsInvestmentDeclarations, 40);
        sViewsWithIds.put(R.id.LayoutSettingsInvestmentProfile, 41);
        sViewsWithIds.put(R.id.LayoutSettingsUpdateRiskProfile, 42);
        sViewsWithIds.put(R.id.LayoutSettingsKnowledgeAssessment, 43);
        sViewsWithIds.put(R.id.LayoutSettingsInvestmentknowledge, 44);
        sViewsWithIds.put(R.id.LayoutGenMobileToken, 45);
        sViewsWithIds.put(R.id.llSettingsGenOTP, 46);
        sViewsWithIds.put(R.id.imgSettingsGenOTP, 47);
        sViewsWithIds.put(R.id.LayoutSettingsManageMobileToken, 48);
        sViewsWithIds.put(R.id.LayoutSettingsFingerprint, 49);
        sViewsWithIds.put(R.id.LayoutDigitaleSignature, 50);
        sViewsWithIds.put(R.id.LayoutSettingsAlertsNotification, 51);
        sViewsWithIds.put(R.id.LayoutSettingsAppDiagnostics, 52);
        // Slot 53 is the highest, which is why the constructor asks mapBindings for 54 entries.
        sViewsWithIds.put(R.id.TxtSettingsLastLogin, 53);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Text views filled only by executeBindings. Each field number matches its slot; for example,
     * mboundView10 is bindings[10] and shows Txt_Setting_ViewType2.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final android.widget.TextView mboundView23;
    @NonNull
    private final android.widget.TextView mboundView24;
    @NonNull
    private final android.widget.TextView mboundView26;
    @NonNull
    private final android.widget.TextView mboundView27;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * Collects every view of root into a 54-element array (slots 0 to 53) and hands it to the
     * private constructor.
     */
    public SettingsFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The id table and the null include data must stay in step with the slot numbers used by
        // the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array. The cast order in the super call must follow the superclass
     * constructor's parameters; a mismatch appears only at runtime, as a ClassCastException or as
     * the wrong view in a field.
     */
    private SettingsFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding listens to: slot 0 for the
        // Profile_100 map and slot 1 for the outer content map, matching updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[51]
            , (android.widget.RelativeLayout) bindings[52]
            , (android.widget.RelativeLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.LinearLayout) bindings[46]
            , (android.view.View) bindings[32]
            );
        // The binding tags were needed only for the lookup in mapBindings, so clearing them leaves
        // each view's tag free for other uses.
        this.LblDebitCardSettings.setTag(null);
        this.LblSettingsAccountManagement.setTag(null);
        this.LblSettingsActivationOverseasUsage.setTag(null);
        this.LblSettingsApp.setTag(null);
        this.LblSettingsGenOTP.setTag(null);
        this.LblSettingsInvestmentDeclarations.setTag(null);
        this.LblSettingsPaymentManagement.setTag(null);
        this.LblSettingsSecurity.setTag(null);
        this.LblSettingsType2AccountMgmt.setTag(null);
        this.TxtSettingsSetUpOTPGenDesc.setTag(null);
        // The root LinearLayout and the text views that have no superclass field are taken from
        // their slots here and kept in this class.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Tags the root with this binding so that a later lookup of the binding from the same root
        // view finds this instance.
        setRootTag(root);
        // Must come after every field is assigned, because it schedules the first pass, which
        // reads those fields.
        invalidateAll();
    }

    /**
     * Marks everything stale using bit 0x10 alone. That bit lies inside the 0x1b mask tested by
     * both blocks of executeBindings, so the next pass rewrites all 27 texts.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so pending bits are replaced; nothing is lost,
                // because 0x10 alone already forces a full pass.
                mDirtyFlags = 0x10L;
        }
        // Schedules executeBindings instead of running it now, so several changes in a row
        // collapse into one pass.
        requestRebind();
    }

    /**
     * Reports whether a pass is still owed. The lock keeps this read consistent with writers that
     * set bits under the same monitor.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the all-ones starting value before invalidateAll replaces
            // it, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter the library calls with a variable id: 12 goes to setLoginResponse and 26 to
     * setViewModel. Each path casts the object, which throws ClassCastException for an object of
     * another type, while null passes the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids 12 and 26 must match the ids used by setViewModel's notifyPropertyChanged and by
        // the superclass's bindable fields.
        if (12 == variableId) {
            setLoginResponse((com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse) variable);
        }
        else if (26 == variableId) {
            setViewModel((ProfileSettingsViewModel) variable);
        }
        else {
            // An unknown id changes nothing and reports false, so the caller can tell that the
            // variable doesn't belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the response. It sets no dirty bit, requests no rebind, and executeBindings
     * never reads mLoginResponse, so setting it changes no view.
     */
    public void setLoginResponse(@Nullable com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse LoginResponse) {
        this.mLoginResponse = LoginResponse;
    }
    /**
     * Replacing the view model sets bit 0x8, so the next pass re-reads the whole map chain from
     * the new object. A null view model is accepted and blanks every bound text.
     */
    public void setViewModel(@Nullable ProfileSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding that variable 26 changed, the same id that
        // setVariable routes to this method.
        notifyPropertyChanged(26);
        // Only queues the pass; the views change later, in executeBindings.
        super.requestRebind();
    }

    /**
     * Called when an observable registered through updateRegistration reports a change.
     * localFieldId is the slot it was registered under, so this switch must agree with the
     * updateRegistration calls in executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the inner Profile_100 map, registered by updateRegistration(0,
                // ...).
                return onChangeViewModelContentProfile100((ObservableMap<String, String>) object, fieldId);
            case 1 :
                return onChangeViewModelContent((ObservableMap<String, ObservableMap<String, String>>) object, fieldId);
        }
        return false;
    }
    /**
     * A change to any key of the Profile_100 map sets bit 0x1 and returns true, which makes the
     * library request a rebind. Because 0x1 & 0x1b is 0x1, all 27 texts are rewritten, not just
     * the one whose key changed.
     */
    private boolean onChangeViewModelContentProfile100(ObservableMap<String, String> viewModelContentProfile100, int fieldId) {
        // Map listeners report with field id 0, and any other id is not treated as a change.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    /**
     * A change in the outer map, such as Profile_100 being replaced by a new map, sets bit 0x2.
     * The next pass then reads the new inner map and moves the slot 0 listener onto it.
     */
    private boolean onChangeViewModelContent(ObservableMap<String, ObservableMap<String, String>> viewModelContent, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * Runs on the pass scheduled by requestRebind. It walks from profileContent to its
     * "Profile_100" entry and then to 27 keys in that entry, writing each string into its view; a
     * null at any link leaves the later strings null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A change that arrives while views are
        // being written therefore sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one view model, even if setViewModel runs
        // meanwhile.
        ProfileSettingsViewModel viewModel = mViewModel;
        // Every string starts out null, so any key the map doesn't supply leaves its view with no
        // text.
        java.lang.String viewModelContentProfile100SubHdrSettingPaymentMgmt = null;
        java.lang.String viewModelContentProfile100TxtSettingUpdateRiskProfile = null;
        java.lang.String viewModelContentProfile100SubHdrSettingDCSettings = null;
        java.lang.String viewModelContentProfile100TxtSettingPaymentPayee = null;
        java.lang.String viewModelContentProfile100TxtSettingAlertsNotification = null;
        java.lang.String viewModelContentProfile100TxtSettingGenMobileToken = null;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewModelContentProfile100 = null;
        java.lang.String viewModelContentProfile100TxtSettingAcctLinkage = null;
        java.lang.String viewModelContentProfile100SubHdrSettingAccountManagement = null;
        java.lang.String viewModelContentProfile100TxtSettingOpenType3 = null;
        java.lang.String viewModelContentProfile100TxtSettingDigitaleSignature = null;
        java.lang.String viewModelContentProfile100TxtSettingResetPIN = null;
        androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewModelContent = null;
        java.lang.String viewModelContentProfile100SubHdrSettingSecuritySettings = null;
        java.lang.String viewModelContentProfile100TxtSettingInvestmentProfile = null;
        java.lang.String viewModelContentProfile100TxtSettingFPFID = null;
        java.lang.String viewModelContentProfile100TxtSettingActOverseas = null;
        java.lang.String viewModelContentProfile100TxtSettingAccountReactivation = null;
        java.lang.String viewModelContentProfile100TxtSettingAppDiagnostics = null;
        java.lang.String viewModelContentProfile100TxtSettingRebindType1 = null;
        java.lang.String viewModelContentProfile100TxtSettingViewType2 = null;
        java.lang.String viewModelContentProfile100TxtSettingCKA = null;
        java.lang.String viewModelContentProfile100TxtSettingGetOTP = null;
        java.lang.String viewModelContentProfile100TxtSettingKnowledgeExperience = null;
        java.lang.String viewModelContentProfile100SubHdrSettingType2AccountMgmt = null;
        java.lang.String viewModelContentProfile100SubHdrSettingInvestmentDeclarations = null;
        java.lang.String viewModelContentProfile100TxtSettingManageMobileToken = null;
        java.lang.String viewModelContentProfile100TxtSettingOpenType2 = null;
        java.lang.String viewModelContentProfile100SubHdrSettingAppSettings = null;

        // The mask 0x1b covers 0x1, 0x2, 0x8 and 0x10, which is every bit this class sets, so any
        // change re-reads the full chain.
        if ((dirtyFlags & 0x1bL) != 0) {



                // The outer map comes from the field profileContent; with no view model it stays
                // null.
                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.profileContent;
                }


                // Registering under slot 1 on every pass moves the listener to the current outer
                // map and drops the listener on a map no longer read; passing null only removes
                // it.
                updateRegistration(1, viewModelContent);


                // A missing "Profile_100" key and a null outer map both leave the inner map null.
                if (viewModelContent != null) {
                    // read viewModel.content.get("Profile_100")
                    viewModelContentProfile100 = viewModelContent.get("Profile_100");
                }


                // This must follow the lookup above so that the slot 0 listener sits on the inner
                // map actually being shown.
                updateRegistration(0, viewModelContentProfile100);


                // Each get returns null for an absent key, and no default text is substituted.
                if (viewModelContentProfile100 != null) {
                    // read viewModel.content.get("Profile_100").get("SubHdr_Setting_PaymentMgmt")
                    viewModelContentProfile100SubHdrSettingPaymentMgmt = viewModelContentProfile100.get("SubHdr_Setting_PaymentMgmt");
                    // read viewModel.content.get("Profile_100").get("Txt_Setting_UpdateRiskProfile")
                    viewModelContentProfile100TxtSettingUpdateRiskProfile = viewModelContentProfile100.get("Txt_Setting_UpdateRiskProfile");
                    // read viewModel.content.get("Profile_100").get("SubHdr_Setting_DCSettings")
                    viewModelContentProfile100SubHdrSettingDCSettings = viewModelContentProfile100.get("SubHdr_Setting_DCSettings");
                    // read viewModel.content.get("Profile_100").get("Txt_Setting_PaymentPayee")
                    viewModelContentProfile100TxtSettingPaymentPayee = viewModelContentProfile100.get("Txt_Setting_PaymentPayee");
                    // read viewModel.content.get("Profile_100").get("Txt_Setting_AlertsNotification")
                    viewModelContentProfile100TxtSettingAlertsNotification = viewModelContentProfile100.get("Txt_Setting_AlertsNotification");
                    // read viewModel.content.get("Profile_100").get("Txt_Setting_GenMobileToken")
                    viewModelContentProfile100TxtSettingGenMobileToken = viewModelContentProfile100.get("Txt_Setting_GenMobileToken");
                    // read viewModel.content.get("Profile_100").get("Txt_Setting_AcctLinkage")
                    viewModelContentProfile100TxtSettingAcctLinkage = viewModelContentProfile100.get("Txt_Setting_AcctLinkage");
                    // read viewModel.content.get("Profile_100").get("SubHdr_Setting_AccountManagement")
                    viewModelContentProfile100SubHdrSettingAccountManagement = viewModelContentProfile100.get("SubHdr_Setting_AccountManagement");
                    // read viewModel.content.get("Profile_100").get("Txt_Setting_OpenType3")
                    viewModelContentProfile100TxtSettingOpenType3 = viewModelContentProfile100.get("Txt_Setting_OpenType3");
                    // read viewModel.content.get("Profile_100").get("Txt_Setting_DigitaleSignature")
                    viewModelContentProfile100TxtSettingDigitaleSignature = viewModelContentProfile100.get("Txt_Setting_DigitaleSignature");
                    // read viewModel.content.get("Profile_100").get("Txt_Setting_ResetPIN")
                    viewModelContentProfile100TxtSettingResetPIN = viewModelContentProfile100.get("Txt_Setting_ResetPIN");
                    // read viewModel.content.get("Profile_100").get("SubHdr_Setting_SecuritySettings")
                    viewModelContentProfile100SubHdrSettingSecuritySettings = viewModelContentProfile100.get("SubHdr_Setting_SecuritySettings");
                    // read viewModel.content.get("Profile_100").get("Txt_Setting_InvestmentProfile")
                    viewModelContentProfile100TxtSettingInvestmentProfile = viewModelContentProfile100.get("Txt_Setting_InvestmentProfile");
                    // read viewModel.content.get("Profile_100").get("Txt_Setting_FPFID")
                    viewModelContentProfile100TxtSettingFPFID = viewModelContentProfile100.get("Txt_Setting_FPFID");
                    // read viewModel.content.get("Profile_100").get("Txt_Setting_ActOverseas")
                    viewModelContentProfile100TxtSettingActOverseas = viewModelContentProfile100.get("Txt_Setting_ActOverseas");
                    // read viewModel.content.get("Profile_100").get("Txt_Setting_AccountReactivation")
                    viewModelContentProfile100TxtSettingAccountReactivation = viewModelContentProfile100.get("Txt_Setting_AccountReactivation");
                    // read viewModel.content.get("Profile_100").get("Txt_Setting_AppDiagnostics")
                    viewModelContentProfile100TxtSettingAppDiagnostics = viewModelContentProfile100.get("Txt_Setting_AppDiagnostics");
                    // read viewModel.content.get("Profile_100").get("Txt_Setting_RebindType1")
                    viewModelContentProfile100TxtSettingRebindType1 = viewModelContentProfile100.get("Txt_Setting_RebindType1");
                    // read viewModel.content.get("Profile_100").get("Txt_Setting_ViewType2")
                    viewModelContentProfile100TxtSettingViewType2 = viewModelContentProfile100.get("Txt_Setting_ViewType2");
                    // read viewModel.content.get("Profile_100").get("Txt_Setting_CKA")
                    viewModelContentProfile100TxtSettingCKA = viewModelContentProfile100.get("Txt_Setting_CKA");
                    // read viewModel.content.get("Profile_100").get("Txt_Setting_GetOTP")
                    viewModelContentProfile100TxtSettingGetOTP = viewModelContentProfile100.get("Txt_Setting_GetOTP");
                    // read viewModel.content.get("Profile_100").get("Txt_Setting_KnowledgeExperience")
                    viewModelContentProfile100TxtSettingKnowledgeExperience = viewModelContentProfile100.get("Txt_Setting_KnowledgeExperience");
                    // read viewModel.content.get("Profile_100").get("SubHdr_Setting_Type2AccountMgmt")
                    viewModelContentProfile100SubHdrSettingType2AccountMgmt = viewModelContentProfile100.get("SubHdr_Setting_Type2AccountMgmt");
                    // read viewModel.content.get("Profile_100").get("SubHdr_Setting_InvestmentDeclarations")
                    viewModelContentProfile100SubHdrSettingInvestmentDeclarations = viewModelContentProfile100.get("SubHdr_Setting_InvestmentDeclarations");
                    // read viewModel.content.get("Profile_100").get("Txt_Setting_ManageMobileToken")
                    viewModelContentProfile100TxtSettingManageMobileToken = viewModelContentProfile100.get("Txt_Setting_ManageMobileToken");
                    // read viewModel.content.get("Profile_100").get("Txt_Setting_OpenType2")
                    viewModelContentProfile100TxtSettingOpenType2 = viewModelContentProfile100.get("Txt_Setting_OpenType2");
                    // read viewModel.content.get("Profile_100").get("SubHdr_Setting_AppSettings")
                    viewModelContentProfile100SubHdrSettingAppSettings = viewModelContentProfile100.get("SubHdr_Setting_AppSettings");
                }
        }
        // Uses the same mask as the read block, so views are written exactly when the chain was
        // just read.
        if ((dirtyFlags & 0x1bL) != 0) {

            // TextViewBindingAdapter.setText returns early when a view's current text already
            // matches, so a full rewrite touches only views whose string changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.LblDebitCardSettings, viewModelContentProfile100SubHdrSettingDCSettings);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.LblSettingsAccountManagement, viewModelContentProfile100SubHdrSettingAccountManagement);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.LblSettingsActivationOverseasUsage, viewModelContentProfile100TxtSettingActOverseas);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.LblSettingsApp, viewModelContentProfile100SubHdrSettingAppSettings);
            // The GenOTP label shows the string stored under Txt_Setting_GenMobileToken.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.LblSettingsGenOTP, viewModelContentProfile100TxtSettingGenMobileToken);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.LblSettingsInvestmentDeclarations, viewModelContentProfile100SubHdrSettingInvestmentDeclarations);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.LblSettingsPaymentManagement, viewModelContentProfile100SubHdrSettingPaymentMgmt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.LblSettingsSecurity, viewModelContentProfile100SubHdrSettingSecuritySettings);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.LblSettingsType2AccountMgmt, viewModelContentProfile100SubHdrSettingType2AccountMgmt);
            // The OTP description view shows the string stored under Txt_Setting_GetOTP.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.TxtSettingsSetUpOTPGenDesc, viewModelContentProfile100TxtSettingGetOTP);
            // The mboundView writes are paired by slot; for example, slot 10 gets
            // Txt_Setting_ViewType2 and slot 11 gets Txt_Setting_RebindType1.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelContentProfile100TxtSettingViewType2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelContentProfile100TxtSettingRebindType1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelContentProfile100TxtSettingAccountReactivation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, viewModelContentProfile100TxtSettingInvestmentProfile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, viewModelContentProfile100TxtSettingUpdateRiskProfile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, viewModelContentProfile100TxtSettingCKA);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, viewModelContentProfile100TxtSettingKnowledgeExperience);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView22, viewModelContentProfile100TxtSettingManageMobileToken);
            // Slot 23 shows the string under Txt_Setting_FPFID.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView23, viewModelContentProfile100TxtSettingFPFID);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView24, viewModelContentProfile100TxtSettingDigitaleSignature);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView26, viewModelContentProfile100TxtSettingAlertsNotification);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView27, viewModelContentProfile100TxtSettingAppDiagnostics);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelContentProfile100TxtSettingResetPIN);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelContentProfile100TxtSettingAcctLinkage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelContentProfile100TxtSettingPaymentPayee);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelContentProfile100TxtSettingOpenType2);
            // This is the last write of the pass. The id-looked-up slots 28 to 53 are never given
            // data in this method.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelContentProfile100TxtSettingOpenType3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
