/*
 * Connects the help and support screen layout to a HelpSupportViewModel2. The constructor takes
 * every view out of a 101-slot array built by mapBindings. After that, setViewmodel or a change in
 * one of four observables sets bits in mDirtyFlags and asks for a rebind. executeBindings takes
 * and clears those bits under the instance lock and reads only the inputs those bits call for. It
 * pushes strings from two inner maps of the view model's contentMap into text views and maps
 * rmEnabled onto the banner's visibility. Each observable it reads is registered under a fixed
 * local id from 0 to 3, so later changes return through onFieldChange and set the matching bit.
 * Click listeners are attached once, on the full bind that invalidateAll requests, and forward by
 * index to view model handlers through _internalCallbackOnClick.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.help.HelpSupportViewModel2;

import ui.listeners.IndexedClickListener;

/**
 * Dirty bits used throughout: 0x1 the HelpSupportMenu100 inner map, 0x2 contentMap itself, 0x4
 * rmEnabled, 0x8 the VRE_TNC_100 inner map, 0x10 a new view model, 0x20 a full rebind. The class
 * implements ClickCallback so the eight IndexedClickListener instances it creates can pass clicks
 * back to it.
 */
public class FragmentHelpSupportBindingImpl extends FragmentHelpSupportBinding implements IndexedClickListener.ClickCallback {

    /**
     * Null, so mapBindings resolves no included sub-layouts for this root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the layout id of each view that has no binding expression to its slot in the bindings
     * array, so mapBindings can place those views by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Filled once when the class loads. Each put fixes a slot, and the private constructor
        // reads those same indexes back out with casts.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 31 through 100 are assigned here, 70 entries in all. mapBindings fills the lower
        // slots from the views' binding tags.
        sViewsWithIds.put(R.id.header, 31);
        sViewsWithIds.put(R.id.helpQuestionSection, 32);
        sViewsWithIds.put(R.id.helpLiveChatNew, 33);
        sViewsWithIds.put(R.id.helpUserDetails, 34);
        sViewsWithIds.put(R.id.helpUserName, 35);
        sViewsWithIds.put(R.id.helpChatRmDetails, 36);
        sViewsWithIds.put(R.id.helpRmInfo, 37);
        sViewsWithIds.put(R.id.livebankRmDetails, 38);
        sViewsWithIds.put(R.id.helpRmDetails, 39);
        sViewsWithIds.put(R.id.helpRmName, 40);
        sViewsWithIds.put(R.id.helpRmStatus, 41);
        sViewsWithIds.put(R.id.helpRmIcon, 42);
        sViewsWithIds.put(R.id.helpLivechatRmFirstname, 43);
        sViewsWithIds.put(R.id.liveBankLongDivider, 44);
        sViewsWithIds.put(R.id.bookappointmentLayout, 45);
        sViewsWithIds.put(R.id.livebankBookappointmentIcon, 46);
        sViewsWithIds.put(R.id.helpLivechatBookappointmentView, 47);
        sViewsWithIds.put(R.id.helpLivechatIcon, 48);
        sViewsWithIds.put(R.id.helpLivechatNew, 49);
        sViewsWithIds.put(R.id.HelpQuestions1, 50);
        sViewsWithIds.put(R.id.HelpRCQuestions, 51);
        sViewsWithIds.put(R.id.viewallCategoryLL, 52);
        sViewsWithIds.put(R.id.helpSectionDivider, 53);
        sViewsWithIds.put(R.id.SubListLL, 54);
        sViewsWithIds.put(R.id.helpAuthorizationCorner, 55);
        sViewsWithIds.put(R.id.helpAuthorizationCornerView, 56);
        sViewsWithIds.put(R.id.liveChatArrow, 57);
        sViewsWithIds.put(R.id.helpLiveChatView, 58);
        sViewsWithIds.put(R.id.helpCashlessCardWithdrawal, 59);
        sViewsWithIds.put(R.id.helpCashlessCardWithdrawalView, 60);
        sViewsWithIds.put(R.id.helpEventBookingRL, 61);
        sViewsWithIds.put(R.id.helpEventBookingView, 62);
        sViewsWithIds.put(R.id.helpApplyCovidRL, 63);
        sViewsWithIds.put(R.id.helpApplyCovidView, 64);
        sViewsWithIds.put(R.id.helpLocatePrivacy, 65);
        sViewsWithIds.put(R.id.helpLocatePrivacyView, 66);
        sViewsWithIds.put(R.id.helpLocateAtm, 67);
        sViewsWithIds.put(R.id.helpLocateAtmView, 68);
        sViewsWithIds.put(R.id.helpEChat, 69);
        sViewsWithIds.put(R.id.helpEChatView, 70);
        sViewsWithIds.put(R.id.helpMarketInsight, 71);
        sViewsWithIds.put(R.id.helpMarketInsightTitle, 72);
        sViewsWithIds.put(R.id.helpMarketInsightView, 73);
        sViewsWithIds.put(R.id.helpPropertyValuation, 74);
        sViewsWithIds.put(R.id.helpPropertyValuationTitle, 75);
        sViewsWithIds.put(R.id.helpPropertyValuationView, 76);
        sViewsWithIds.put(R.id.helpMortgageCalculator, 77);
        sViewsWithIds.put(R.id.helpMortgageCalculatorTitle, 78);
        sViewsWithIds.put(R.id.helpMortgageCalculatorView, 79);
        sViewsWithIds.put(R.id.helpTravelInsurance, 80);
        sViewsWithIds.put(R.id.helpTravelInsuranceTitle, 81);
        sViewsWithIds.put(R.id.helpTravelInsuranceView, 82);
        sViewsWithIds.put(R.id.helpOrderForeignCurrencyBanknote, 83);
        sViewsWithIds.put(R.id.helpOrderForeignCurrencyBanknoteTitle, 84);
        sViewsWithIds.put(R.id.helpOrderForeignCurrencyBanknoteView, 85);
        sViewsWithIds.put(R.id.helpFxRates, 86);
        sViewsWithIds.put(R.id.helpFxRatesView, 87);
        sViewsWithIds.put(R.id.helpGetintouchView, 88);
        sViewsWithIds.put(R.id.helpEazypayEnquiry, 89);
        sViewsWithIds.put(R.id.helpEazypayEnquiryView, 90);
        sViewsWithIds.put(R.id.helpShareFeedback, 91);
        sViewsWithIds.put(R.id.feebackArrow, 92);
        sViewsWithIds.put(R.id.helpFeedBackView, 93);
        sViewsWithIds.put(R.id.llHelpRateApp, 94);
        sViewsWithIds.put(R.id.separatorAppVersion, 95);
        sViewsWithIds.put(R.id.appversionRL, 96);
        sViewsWithIds.put(R.id.appVersion, 97);
        sViewsWithIds.put(R.id.HelpLicensing, 98);
        sViewsWithIds.put(R.id.txtCitiService, 99);
        // Slot 100 is the highest index used anywhere, which is why the public constructor asks
        // mapBindings for 101 slots.
        sViewsWithIds.put(R.id.viewTopStackMenu, 100);
    }

    /**
     * The eight click listeners are created once in the constructor and never replaced. A new view
     * model therefore needs no reattachment, because the handlers read mViewmodel only when a
     * click happens.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    // views
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * Text views that show bound strings but have no field in the base binding are held here. Each
     * one is captured from its slot in the constructor.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView20;
    /**
     * mboundView7 shows the view-all-categories string and also carries the listener with index 2,
     * which leads to onHelpCategoryClick.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;

    /**
     * Pending-change bit set, read and written only inside synchronized(this). It starts with
     * every bit set, so hasPendingBindings reports true until invalidateAll narrows the value to
     * 0x20.
     */
    private long mDirtyFlags = -1L;

    /**
     * Builds the 101-slot view array from the inflated root through mapBindings, using
     * sViewsWithIds for views matched by id, and passes that array to the private constructor.
     */
    public FragmentHelpSupportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 101, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each slot to the type of the matching base class field. The argument order must line
     * up with the base constructor's parameters, and a view of another type in a slot fails here
     * with ClassCastException.
     */
    private FragmentHelpSupportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 4 is the number of local observable ids, matching cases 0 to 3 in onFieldChange and
        // the four updateRegistration ids in executeBindings.
        super(bindingComponent, root, 4
                , (android.widget.LinearLayout) bindings[98]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[30]
                , (android.widget.LinearLayout) bindings[50]
                , (androidx.recyclerview.widget.RecyclerView) bindings[51]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[26]
                , (android.widget.LinearLayout) bindings[54]
                , (android.widget.TextView) bindings[97]
                , (android.widget.RelativeLayout) bindings[96]
                , (android.widget.ImageView) bindings[25]
                , (android.widget.LinearLayout) bindings[45]
                , (com.renvetro.mobile.framework.ui.views.search.CitiSearchView) bindings[4]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.ImageView) bindings[92]
                , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[31]
                , (android.widget.RelativeLayout) bindings[63]
                , (android.view.View) bindings[64]
                , (android.widget.RelativeLayout) bindings[55]
                , (android.view.View) bindings[56]
                , (android.widget.RelativeLayout) bindings[59]
                , (android.view.View) bindings[60]
                , (androidx.cardview.widget.CardView) bindings[36]
                , (android.widget.RelativeLayout) bindings[69]
                , (android.view.View) bindings[70]
                , (android.widget.RelativeLayout) bindings[89]
                , (android.view.View) bindings[90]
                , (android.widget.RelativeLayout) bindings[61]
                , (android.view.View) bindings[62]
                , (android.widget.TextView) bindings[5]
                , (android.view.View) bindings[93]
                , (android.widget.RelativeLayout) bindings[86]
                , (android.view.View) bindings[87]
                , (android.widget.RelativeLayout) bindings[18]
                , (android.view.View) bindings[88]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.RelativeLayout) bindings[33]
                , (android.view.View) bindings[58]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[47]
                , (com.renvetro.mobile.framework.ui.views.notifications.CUNotificationBadgeView) bindings[48]
                , (android.widget.TextView) bindings[49]
                , (com.renvetro.mobile.framework.ui.views.contact.photo.CitiContactPhoto) bindings[43]
                , (android.widget.RelativeLayout) bindings[67]
                , (android.view.View) bindings[68]
                , (android.widget.RelativeLayout) bindings[65]
                , (android.view.View) bindings[66]
                , (android.widget.RelativeLayout) bindings[71]
                , (android.widget.TextView) bindings[72]
                , (android.view.View) bindings[73]
                , (android.widget.RelativeLayout) bindings[77]
                , (android.widget.TextView) bindings[78]
                , (android.view.View) bindings[79]
                , (android.widget.RelativeLayout) bindings[83]
                , (android.widget.TextView) bindings[84]
                , (android.view.View) bindings[85]
                , (android.widget.RelativeLayout) bindings[74]
                , (android.widget.TextView) bindings[75]
                , (android.view.View) bindings[76]
                , (androidx.core.widget.NestedScrollView) bindings[32]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[24]
                , (android.widget.RelativeLayout) bindings[39]
                , (android.widget.RelativeLayout) bindings[42]
                , (android.widget.RelativeLayout) bindings[37]
                , (android.widget.TextView) bindings[40]
                , (android.widget.TextView) bindings[41]
                , (android.view.View) bindings[53]
                , (android.widget.RelativeLayout) bindings[91]
                , (android.widget.TextView) bindings[22]
                , (android.widget.RelativeLayout) bindings[80]
                , (android.widget.TextView) bindings[81]
                , (android.view.View) bindings[82]
                , (android.widget.LinearLayout) bindings[34]
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[1]
                , (android.view.View) bindings[44]
                , (android.widget.ImageView) bindings[57]
                , (android.widget.ImageView) bindings[46]
                , (android.widget.RelativeLayout) bindings[38]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[94]
                , (android.view.View) bindings[95]
                , (android.widget.TextView) bindings[99]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[6]
                , (android.widget.LinearLayout) bindings[100]
                , (android.widget.LinearLayout) bindings[52]
        );
        // Once a tagged view has been captured, its tag is cleared to null.
        this.HelpPrivacy.setTag(null);
        this.HelpPrivacy1.setTag(null);
        this.HelpPrivacy2.setTag(null);
        this.LnkMobileSecurityNotice.setTag(null);
        this.LnkPersonalInfoProtect.setTag(null);
        this.bannerImage.setTag(null);
        // The search view ends up tagged "sticky" instead of cleared, so any code that reads this
        // view's tag sees that string.
        this.citiSearchViewHelpSupport.setTag("sticky");
        this.coordinator.setTag(null);
        this.helpFaqTitle.setTag(null);
        this.helpGetintouchRL.setTag(null);
        this.helpLiveChat.setTag(null);
        this.helpLivechatBookappointment.setTag(null);
        this.helpRateApp.setTag(null);
        this.helpRateAppCopyText.setTag(null);
        this.helpShareFeedbackCopyText.setTag(null);
        this.helpUserName1.setTag(null);
        this.livechatLayout.setTag(null);
        // Views with no base class field are taken from their slots and kept in the mboundView
        // fields before their tags are cleared.
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.txtHelpFeedback.setTag(null);
        this.txtHelpGetintouchRL.setTag(null);
        this.txtHelpLocateAtm.setTag(null);
        this.txtHelpLocatePrivacy.setTag(null);
        this.txtNoResult.setTag(null);
        // Stores this binding on the root view, so the binding can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback15 = new IndexedClickListener(this, 6);
        mCallback16 = new IndexedClickListener(this, 7);
        mCallback13 = new IndexedClickListener(this, 4);
        mCallback14 = new IndexedClickListener(this, 5);
        mCallback11 = new IndexedClickListener(this, 2);
        mCallback12 = new IndexedClickListener(this, 3);
        mCallback17 = new IndexedClickListener(this, 8);
        mCallback10 = new IndexedClickListener(this, 1);
        // Called last, so the first bind, flagged 0x20, finds every view and listener field
        // already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 0x20 instead of OR-ing it in. Every mask in
            // executeBindings includes 0x20, so one pass rereads all inputs, and it is the only
            // bit that attaches the click listeners.
            mDirtyFlags = 0x20L;
        }
        // Schedules executeBindings. The bit is set first, under the lock, so the pass that runs
        // sees it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the initial all-bits value. Reading under the same
        // lock the writers use keeps the answer consistent with them.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 27, the view model, is accepted. Any other id returns false, which
        // tells the caller this binding did not take the variable.
        boolean variableSet = true;
        if (27 == variableId) {
            setViewmodel((HelpSupportViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable HelpSupportViewModel2 Viewmodel) {
        // The field is written before the bit is set, so the rebind that follows reads the new
        // view model. A null view model leaves every string null and the banner GONE.
        this.mViewmodel = Viewmodel;
        synchronized (this) {
            // Bit 0x10 is in masks 0x3b, 0x33, 0x3a and 0x34. A new view model therefore rereads
            // contentMap, both inner maps and rmEnabled, and re-registers all four.
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that property id 27, the same id setVariable accepts,
        // has changed.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id the observable was registered under in executeBindings: 0 the
        // HelpSupportMenu100 map, 1 contentMap, 2 rmEnabled, 3 the VRE_TNC_100 map. An id outside
        // 0 to 3 returns false and starts no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewmodelContentHelpSupportMenu100((androidx.databinding.ObservableMap<String, String>) object, fieldId);
            case 1:
                return onChangeViewmodelContent((androidx.databinding.ObservableMap<String, androidx.databinding.ObservableMap<String, String>>) object, fieldId);
            case 2:
                return onChangeViewmodelShouldShowFSCSBanner((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewmodelContentVRETNC100((androidx.databinding.ObservableMap<String, String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewmodelContentHelpSupportMenu100(androidx.databinding.ObservableMap<String, String> ViewmodelContentHelpSupportMenu100, int fieldId) {
        // Only fieldId 0 marks bit 0x1; any other id is ignored. Returning true lets the base
        // class schedule a rebind, while false leaves the views untouched.
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 is in masks 0x3b and 0x33 but not 0x3a or 0x34, so only the
                // HelpSupportMenu100 texts are reread and rewritten.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewmodelContentVRETNC100(androidx.databinding.ObservableMap<String, String> ViewmodelContentVRETNC100, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x8 is in masks 0x3b and 0x3a only, so just the two texts from VRE_TNC_100
                // are rewritten.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewmodelContent(androidx.databinding.ObservableMap<String, androidx.databinding.ObservableMap<String, String>> Viewmodel_Content, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x2 is in both 0x33 and 0x3a, so a change to the outer map refetches and
                // re-registers both inner maps. That catches a new map placed under either key.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewmodelShouldShowFSCSBanner(androidx.databinding.ObservableBoolean ViewmodelShouldShowFSCSBanner, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x4 appears only in mask 0x34, so a change to rmEnabled updates the banner
                // visibility and nothing else.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Works from a local snapshot of the flags. Each section below runs only when its mask
        // shares a bit with that snapshot, and each read mask has a matching apply block further
        // down.
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a change that arrives during this
        // pass sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass uses one view model even if setViewmodel runs at the same
        // time.
        HelpSupportViewModel2 viewmodel = mViewmodel;
        // These null defaults remain when the view model or a map is null or a key is absent, and
        // the setters below then receive null.
        java.lang.String ViewmodelContentHelpSupportMenu100TxtSearchCancel = null;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewmodelContentHelpSupportMenu100 = null;
        java.lang.String ViewmodelContentVREVRETNC100Lbl_VRE_TNC_100_bookAppoinment = null;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewmodelContentVRETNC100 = null;
        java.lang.String ViewmodelContentHelpSupportMenu100TxtHelpFeedbackCopyText = null;
        java.lang.String ViewmodelContentHelpSupportMenu100LblHelpCashLessCardWithdrawal = null;
        java.lang.String ViewmodelContentHelpSupportMenu100BtnSLFXRateEnquiry = null;
        java.lang.String ViewmodelContentHelpSupportMenu100LblHelpSupportTransaction = null;
        // Left at 0 unless mask 0x34 matches, and the same mask guards the only place it is
        // applied.
        int viewmodelShouldShowFSCSBannerViewVISIBLEViewGONE = 0;
        java.lang.String ViewmodelContentHelpSupportMenu100TxtSearchNoResult = null;
        java.lang.String ViewmodelContentHelpSupportMenu100LblHelpSupportEChat = null;
        java.lang.String ViewmodelContentVREVRETNC100Lbl_VRE_TNC_100_helpText = null;
        java.lang.String ViewmodelContentHelpSupportMenu100TxtHelpSupportPrivacyDataControl = null;
        java.lang.String ViewmodelContentHelpSupportMenu100TxtHelpSupportCiti = null;
        java.lang.String ViewmodelContentHelpSupportMenu100TxtHelpSupportViewAllCategories = null;
        androidx.databinding.ObservableBoolean viewmodelShouldShowFSCSBanner = null;
        java.lang.String ViewmodelContentHelpSupportMenu100TxtHelpSupportCitiRegNo = null;
        java.lang.String ViewmodelContentHelpSupportMenu100TxtHelpSupportRateOurApp = null;
        java.lang.String ViewmodelContentHelpSupportMenu100TxtHelpSupportFeedback = null;
        java.lang.String ViewmodelContentHelpSupportMenu100LblHelpSupportChat = null;
        java.lang.String ViewmodelContentHelpSupportMenu100LblHelpSupportATM = null;
        androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewmodelContent = null;
        java.lang.String ViewmodelContentHelpSupportMenu100TxtHelpSupportNetworkingEvents = null;
        java.lang.String ViewmodelContentHelpSupportMenu100TxtHelpSupportCovid19 = null;
        java.lang.String ViewmodelContentHelpSupportMenu100TxtHelpSupportGetInTouch = null;
        java.lang.String ViewmodelContentHelpSupportMenu100BtnSLEazyPayEnquiry = null;
        java.lang.String ViewmodelContentHelpSupportMenu100TxtHelpSupportMostAskedQn = null;
        java.lang.String ViewmodelContentHelpSupportMenu100TxtHelpSupportPrivacy = null;

        // Mask 0x3f covers all six input bits. For example, a change to rmEnabled alone gives
        // flags 0x4: it passes here, fails 0x3b, and passes 0x34, so only the banner is touched.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Mask 0x3b is every input bit except 0x4. contentMap must be read whenever either
            // inner map, contentMap itself, the view model or a full rebind is pending.
            if ((dirtyFlags & 0x3bL) != 0) {
                if (viewmodel != null) {
                    // read Viewmodel.content
                    viewmodelContent = viewmodel.contentMap;
                }
                // Moves the local id 1 listener onto the current contentMap. With a null map the
                // old registration is dropped, so a replaced map stops reporting changes.
                updateRegistration(1, viewmodelContent);


                // Mask 0x33 is bits 0x1, 0x2, 0x10 and 0x20, the inputs the HelpSupportMenu100
                // texts depend on. A pending 0x8 alone skips this block.
                if ((dirtyFlags & 0x33L) != 0) {

                        if (viewmodelContent != null) {
                            // read Viewmodel.content.get(HelpSupportMenu100)
                            viewmodelContentHelpSupportMenu100 = viewmodelContent.get("HelpSupportMenu100");
                        }
                        // Registered even when null, so local id 0 always follows whichever map is
                        // currently stored under that key.
                        updateRegistration(0, viewmodelContentHelpSupportMenu100);


                        // If the inner map is null, every string below stays null. A key missing
                        // from a present map also yields null from get.
                        if (viewmodelContentHelpSupportMenu100 != null) {
                            // read Viewmodel.content.get(HelpSupportMenu100).get(Txt_Search_Cancel)
                            ViewmodelContentHelpSupportMenu100TxtSearchCancel = viewmodelContentHelpSupportMenu100.get("Txt_Search_Cancel");
                            // read Viewmodel.content.get(HelpSupportMenu100).get(Btn_FXRateEnquiry)
                            ViewmodelContentHelpSupportMenu100BtnSLFXRateEnquiry = viewmodelContentHelpSupportMenu100.get("Btn_FXRateEnquiry");
                            // read Viewmodel.content.get(HelpSupportMenu100).get(Lbl_EazyPayEnquiry)
                            ViewmodelContentHelpSupportMenu100BtnSLEazyPayEnquiry = viewmodelContentHelpSupportMenu100.get("Lbl_EazyPayEnquiry");
                            // read Viewmodel.content.get(HelpSupportMenu100).get(Txt_HelpSupport_Rate_Our_App)
                            ViewmodelContentHelpSupportMenu100TxtHelpSupportRateOurApp = viewmodelContentHelpSupportMenu100.get("Txt_HelpSupport_Rate_Our_App");
                            // read Viewmodel.content.get(HelpSupportMenu100).get(Txt_HelpSupport_PrivacyDataControl)
                            ViewmodelContentHelpSupportMenu100TxtHelpSupportPrivacyDataControl = viewmodelContentHelpSupportMenu100.get("Txt_HelpSupport_PrivacyDataControl");
                            // read Viewmodel.content.get(HelpSupportMenu100).get(Txt_HelpSupport_ViewAllCategories)
                            ViewmodelContentHelpSupportMenu100TxtHelpSupportViewAllCategories = viewmodelContentHelpSupportMenu100.get("Txt_HelpSupport_ViewAllCategories");
                            // read Viewmodel.content.get(HelpSupportMenu100).get(Txt_HelpSupport_MostAskedQn)
                            ViewmodelContentHelpSupportMenu100TxtHelpSupportMostAskedQn = viewmodelContentHelpSupportMenu100.get("Txt_HelpSupport_MostAskedQn");
                            // read Viewmodel.content.get(HelpSupportMenu100).get(Txt_HelpSupport_GetInTouch)
                            ViewmodelContentHelpSupportMenu100TxtHelpSupportGetInTouch = viewmodelContentHelpSupportMenu100.get("Txt_HelpSupport_GetInTouch");
                            // read Viewmodel.content.get(HelpSupportMenu100).get(Txt_HelpSupport_Privacy)
                            ViewmodelContentHelpSupportMenu100TxtHelpSupportPrivacy = viewmodelContentHelpSupportMenu100.get("Txt_HelpSupport_Privacy");
                            // read Viewmodel.content.get(HelpSupportMenu100).get(Txt_Search_NoResult)
                            ViewmodelContentHelpSupportMenu100TxtSearchNoResult = viewmodelContentHelpSupportMenu100.get("Txt_Search_NoResult");
                            // read Viewmodel.content.get(HelpSupportMenu100).get(Lbl_HelpSupport_ATM)
                            ViewmodelContentHelpSupportMenu100LblHelpSupportATM = viewmodelContentHelpSupportMenu100.get("Lbl_HelpSupport_ATM");
                            // read Viewmodel.content.get(HelpSupportMenu100).get(Lbl_HelpSupport_Transaction)
                            ViewmodelContentHelpSupportMenu100LblHelpSupportTransaction = viewmodelContentHelpSupportMenu100.get("Lbl_HelpSupport_Transaction");
                            // read Viewmodel.content.get(HelpSupportMenu100).get(Txt_HelpSupport_Citi)
                            ViewmodelContentHelpSupportMenu100TxtHelpSupportCiti = viewmodelContentHelpSupportMenu100.get("Txt_HelpSupport_Citi");
                            // read Viewmodel.content.get(HelpSupportMenu100).get(Lbl_HelpSupport_Chat)
                            ViewmodelContentHelpSupportMenu100LblHelpSupportChat = viewmodelContentHelpSupportMenu100.get("Lbl_HelpSupport_Chat");
                            // read Viewmodel.content.get(HelpSupportMenu100).get(Txt_HelpSupport_CitiRegNo)
                            ViewmodelContentHelpSupportMenu100TxtHelpSupportCitiRegNo = viewmodelContentHelpSupportMenu100.get("Txt_HelpSupport_CitiRegNo");
                            // read Viewmodel.content.get(HelpSupportMenu100).get(Txt_HelpSupport_NetworkingEvents)
                            ViewmodelContentHelpSupportMenu100TxtHelpSupportNetworkingEvents = viewmodelContentHelpSupportMenu100.get("Txt_HelpSupport_NetworkingEvents");
                            // read Viewmodel.content.get(HelpSupportMenu100).get(Txt_HelpSupport_eChat)
                            ViewmodelContentHelpSupportMenu100LblHelpSupportEChat = viewmodelContentHelpSupportMenu100.get("Txt_HelpSupport_eChat");
                            // read Viewmodel.content.get(HelpSupportMenu100).get(Txt_HelpSupport_Feedback_CopyText)
                            ViewmodelContentHelpSupportMenu100TxtHelpFeedbackCopyText = viewmodelContentHelpSupportMenu100.get("Txt_HelpSupport_Feedback_CopyText");
                            // read Viewmodel.content.get(HelpSupportMenu100).get(Txt_HelpSupport_Covid19)
                            ViewmodelContentHelpSupportMenu100TxtHelpSupportCovid19 = viewmodelContentHelpSupportMenu100.get("Txt_HelpSupport_Covid19");
                            // read Viewmodel.content.get(HelpSupportMenu100).get(Lbl_Cashless_Card_Withdrawal)
                            ViewmodelContentHelpSupportMenu100LblHelpCashLessCardWithdrawal = viewmodelContentHelpSupportMenu100.get("Lbl_Cashless_Card_Withdrawal");
                            // read Viewmodel.content.get(HelpSupportMenu100).get(Txt_HelpSupport_Feedback)
                            ViewmodelContentHelpSupportMenu100TxtHelpSupportFeedback = viewmodelContentHelpSupportMenu100.get("Txt_HelpSupport_Feedback");
                        }
                }


                // Mask 0x3a is bits 0x2, 0x8, 0x10 and 0x20. For example, flags 0x8 give 0x8 &
                // 0x3a = 0x8, so this runs, while 0x8 & 0x33 = 0 skips the menu texts.
                if ((dirtyFlags & 0x3aL) != 0) {

                        if (viewmodelContent != null) {
                            // read Viewmodel.content.get(VRE_TNC_100)
                            viewmodelContentVRETNC100 = viewmodelContent.get("VRE_TNC_100");
                        }
                        // Local id 3 follows the VRE_TNC_100 map, so later edits to it come back
                        // as bit 0x8.
                        updateRegistration(3, viewmodelContentVRETNC100);


                        if (viewmodelContentVRETNC100 != null) {
                            // read Viewmodel.content.get(VRE_TNC_100).get(Lbl_VRE_TNC_100_bookAppoinment)
                            ViewmodelContentVREVRETNC100Lbl_VRE_TNC_100_bookAppoinment = viewmodelContentVRETNC100.get("Lbl_VRE_TNC_100_bookAppoinment");
                            // read Viewmodel.content.get(VRE_TNC_100).get(Lbl_VRE_TNC_100_helpText)
                            ViewmodelContentVREVRETNC100Lbl_VRE_TNC_100_helpText = viewmodelContentVRETNC100.get("Lbl_VRE_TNC_100_helpText");
                        }
                }
            }


            // Mask 0x34 is bits 0x4, 0x10 and 0x20. rmEnabled comes straight from the view model,
            // so this block sits outside the 0x3b branch.
            if ((dirtyFlags & 0x34L) != 0) {
                    // Stays false when the view model or rmEnabled is null, and false maps to GONE
                    // below.
                    boolean viewmodelShouldShowFSCSBannerGet = false;


                    if (viewmodel != null) {
                        // read Viewmodel.rmEnabled
                        viewmodelShouldShowFSCSBanner = viewmodel.rmEnabled;
                    }
                    // Local id 2 follows rmEnabled, so each change to it reports back as bit 0x4.
                    updateRegistration(2, viewmodelShouldShowFSCSBanner);


                    if (viewmodelShouldShowFSCSBanner != null) {
                        // read Viewmodel.rmEnabled.get()
                        viewmodelShouldShowFSCSBannerGet = viewmodelShouldShowFSCSBanner.get();
                    }
                    // Records which branch applies only in the local copy of the flags;
                    // mDirtyFlags itself is left unchanged.
                    if((dirtyFlags & 0x34L) != 0) {
                        if(viewmodelShouldShowFSCSBannerGet) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                    // read Viewmodel.rmEnabled.get() ? View.VISIBLE : View.GONE
                    viewmodelShouldShowFSCSBannerViewVISIBLEViewGONE = ((viewmodelShouldShowFSCSBannerGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {
            // Listeners are attached only under 0x20, which only invalidateAll sets. They are
            // final and do not depend on the view model, so clicks do nothing until this first
            // full pass has run.
            this.HelpPrivacy.setOnClickListener(mCallback16);
            this.HelpPrivacy1.setOnClickListener(mCallback17);
            this.LnkMobileSecurityNotice.setOnClickListener(mCallback15);
            this.LnkPersonalInfoProtect.setOnClickListener(mCallback14);
            this.helpGetintouchRL.setOnClickListener(mCallback13);


            // helpLiveChat and livechatLayout, through indexes 3 and 1, both lead to
            // onLiveBankClick.
            this.helpLiveChat.setOnClickListener(mCallback12);
            this.livechatLayout.setOnClickListener(mCallback10);
            this.mboundView7.setOnClickListener(mCallback11);

        }
        // Every text in this block comes from the HelpSupportMenu100 map. A null string from a
        // missing map or key is passed to the adapter like any other value.
        if ((dirtyFlags & 0x33L) != 0) {

            // The adapter skips the update when the new text matches what the view already shows,
            // so rewriting unchanged strings during a rebind does little work.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.HelpPrivacy, ViewmodelContentHelpSupportMenu100TxtHelpSupportPrivacy);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.HelpPrivacy1, ViewmodelContentHelpSupportMenu100TxtHelpSupportCiti);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.HelpPrivacy2, ViewmodelContentHelpSupportMenu100TxtHelpSupportCitiRegNo);
            // The search view receives its cancel label through its own setter rather than the
            // text adapter.
            this.citiSearchViewHelpSupport.setCancelText(ViewmodelContentHelpSupportMenu100TxtSearchCancel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.helpFaqTitle, ViewmodelContentHelpSupportMenu100TxtHelpSupportMostAskedQn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.helpRateApp, ViewmodelContentHelpSupportMenu100TxtHelpSupportRateOurApp);
            // helpRateAppCopyText and helpShareFeedbackCopyText both receive the string stored
            // under Txt_HelpSupport_Feedback_CopyText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.helpRateAppCopyText, ViewmodelContentHelpSupportMenu100TxtHelpFeedbackCopyText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.helpShareFeedbackCopyText, ViewmodelContentHelpSupportMenu100TxtHelpFeedbackCopyText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, ViewmodelContentHelpSupportMenu100LblHelpSupportChat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, ViewmodelContentHelpSupportMenu100LblHelpCashLessCardWithdrawal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, ViewmodelContentHelpSupportMenu100TxtHelpSupportNetworkingEvents);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, ViewmodelContentHelpSupportMenu100TxtHelpSupportCovid19);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, ViewmodelContentHelpSupportMenu100LblHelpSupportEChat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, ViewmodelContentHelpSupportMenu100BtnSLFXRateEnquiry);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, ViewmodelContentHelpSupportMenu100BtnSLEazyPayEnquiry);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, ViewmodelContentHelpSupportMenu100TxtHelpSupportViewAllCategories);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, ViewmodelContentHelpSupportMenu100LblHelpSupportTransaction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtHelpFeedback, ViewmodelContentHelpSupportMenu100TxtHelpSupportFeedback);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtHelpGetintouchRL, ViewmodelContentHelpSupportMenu100TxtHelpSupportGetInTouch);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtHelpLocateAtm, ViewmodelContentHelpSupportMenu100LblHelpSupportATM);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtHelpLocatePrivacy, ViewmodelContentHelpSupportMenu100TxtHelpSupportPrivacyDataControl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtNoResult, ViewmodelContentHelpSupportMenu100TxtSearchNoResult);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The banner is VISIBLE only while rmEnabled is true. Otherwise it is GONE and takes
            // up no layout space.
            this.bannerImage.setVisibility(viewmodelShouldShowFSCSBannerViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3aL) != 0) {

            // These two views are the only ones fed from the VRE_TNC_100 map.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.helpLivechatBookappointment, ViewmodelContentVREVRETNC100Lbl_VRE_TNC_100_bookAppoinment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.helpUserName1, ViewmodelContentVREVRETNC100Lbl_VRE_TNC_100_helpText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Chooses a view model handler by the index the listener was built with and passes the
        // clicked view through. Each case reads mViewmodel at click time and does nothing when no
        // view model is set.
        switch(sourceId) {
            // Index 6, LnkMobileSecurityNotice.
            case 6: {
                // localize variables for thread safety
                // Viewmodel
                HelpSupportViewModel2 viewmodel = mViewmodel;


                // Holds true when a view model is present, so the handler runs only then.
                boolean viewmodelNull = viewmodel != null;
                if (viewmodelNull) {



                    viewmodel.onMobileSecurityClick(callbackArg_0);
                }
                break;
            }
            // Index 7, HelpPrivacy.
            case 7: {
                // localize variables for thread safety
                // Viewmodel
                HelpSupportViewModel2 viewmodel = mViewmodel;


                boolean viewmodelNull = viewmodel != null;
                if (viewmodelNull) {



                    viewmodel.onPrivacyClick(callbackArg_0);
                }
                break;
            }
            // Index 4, helpGetintouchRL.
            case 4: {
                // localize variables for thread safety
                // Viewmodel
                HelpSupportViewModel2 viewmodel = mViewmodel;


                boolean viewmodelNull = viewmodel != null;
                if (viewmodelNull) {



                    viewmodel.onGetInTouchClick(callbackArg_0);
                }
                break;
            }
            // Index 5, LnkPersonalInfoProtect.
            case 5: {
                // localize variables for thread safety
                // Viewmodel
                HelpSupportViewModel2 viewmodel = mViewmodel;


                boolean viewmodelNull = viewmodel != null;
                if (viewmodelNull) {



                    viewmodel.onPersonalInfoClick(callbackArg_0);
                }
                break;
            }
            // Index 2, mboundView7, the view-all-categories text.
            case 2: {
                // localize variables for thread safety
                // Viewmodel
                HelpSupportViewModel2 viewmodel = mViewmodel;


                boolean viewmodelNull = viewmodel != null;
                if (viewmodelNull) {



                    viewmodel.onHelpCategoryClick(callbackArg_0);
                }
                break;
            }
            // Index 3, helpLiveChat, which calls the same handler as index 1.
            case 3: {
                // localize variables for thread safety
                // Viewmodel
                HelpSupportViewModel2 viewmodel = mViewmodel;


                boolean viewmodelNull = viewmodel != null;
                if (viewmodelNull) {



                    viewmodel.onLiveBankClick(callbackArg_0);
                }
                break;
            }
            // Index 8, HelpPrivacy1.
            case 8: {
                // localize variables for thread safety
                // Viewmodel
                HelpSupportViewModel2 viewmodel = mViewmodel;


                boolean viewmodelNull = viewmodel != null;
                if (viewmodelNull) {



                    viewmodel.onLicenseClick(callbackArg_0);
                }
                break;
            }
            // Index 1, livechatLayout. It calls onLiveBankClick like index 3, so both views
            // trigger the same action.
            case 1: {
                // localize variables for thread safety
                // Viewmodel
                HelpSupportViewModel2 viewmodel = mViewmodel;


                boolean viewmodelNull = viewmodel != null;
                if (viewmodelNull) {



                    viewmodel.onLiveBankClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
