/*
 * Binds the account-details dashboard layout by setting four text views from two string maps that
 * sit inside the view model's content map. Three observable slots are watched: the outer content
 * map and its AccountDetails_100 and AccountDetails_180 entries. A change in any of them sets a
 * bit in mDirtyFlags through onFieldChange, and a queued rebind later runs executeBindings. That
 * pass reads only the branches whose bits are set and re-registers the maps it reads. Setting the
 * view model or calling invalidateAll marks bits the same way, and every read or write of the
 * flags happens under the instance lock.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import app.dashboard.DashboardViewModel4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableMap;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.kotlin.ChipView;
import com.renvetro.mobile.framework.ui.views.CTAAmountButton;
import com.renvetro.mobile.framework.ui.views.CTAPrimaryButton;
import com.renvetro.mobile.framework.ui.views.CTATertiaryButton;
import com.renvetro.mobile.framework.ui.views.CitiChipView;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.CitiMoreButton;
import com.renvetro.mobile.framework.ui.views.CitiTabLayout;
import com.renvetro.mobile.framework.ui.views.banner.viewpager.CitiBanner;
import com.renvetro.mobile.framework.ui.views.exp.ExpansionLayout;
import com.renvetro.mobile.framework.ui.views.search.CitiSearchView;
import com.renvetro.mobile.payment.pay.viewmodel.PayViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class FragmentDashboardAcDetailsSampleBindingImpl extends FragmentDashboardAcDetailsSampleBinding {

    /**
     * No layouts are included, so mapBindings creates no nested bindings and hasPendingBindings
     * has only this class's own flags to check.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array, slots 5 through 93. Slots 0 to 4
        // are not listed; they hold the views that carry binding tags, which mapBindings finds by
        // tag instead of by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerView, 5);
        sViewsWithIds.put(R.id.coordinator, 6);
        sViewsWithIds.put(R.id.appBar2, 7);
        sViewsWithIds.put(R.id.toolbarLayout, 8);
        sViewsWithIds.put(R.id.llAdHeader, 9);
        sViewsWithIds.put(R.id.adIncHeader, 10);
        sViewsWithIds.put(R.id.altInvestmentsSubTitle, 11);
        sViewsWithIds.put(R.id.legalEntityCodeTv, 12);
        sViewsWithIds.put(R.id.linkToDebitTv, 13);
        sViewsWithIds.put(R.id.adCardLayout, 14);
        sViewsWithIds.put(R.id.adTxCardTitle, 15);
        sViewsWithIds.put(R.id.imgCardart, 16);
        sViewsWithIds.put(R.id.shimmerRootLayout, 17);
        sViewsWithIds.put(R.id.temp4LeftTitle, 18);
        sViewsWithIds.put(R.id.adBalanceLayout, 19);
        sViewsWithIds.put(R.id.txtAccdesc, 20);
        sViewsWithIds.put(R.id.llFirstBalance2, 21);
        sViewsWithIds.put(R.id.txtFirstBalTitle, 22);
        sViewsWithIds.put(R.id.txtFirstBalPrice, 23);
        sViewsWithIds.put(R.id.chipGwStatus, 24);
        sViewsWithIds.put(R.id.chipOverdraft, 25);
        sViewsWithIds.put(R.id.chipDeposit, 26);
        sViewsWithIds.put(R.id.llSecondBalance, 27);
        sViewsWithIds.put(R.id.txtSecBalTitle, 28);
        sViewsWithIds.put(R.id.toolTipIcon, 29);
        sViewsWithIds.put(R.id.txtSecBalPrice, 30);
        sViewsWithIds.put(R.id.adSecondChipPositive, 31);
        sViewsWithIds.put(R.id.adSecondChipNegative, 32);
        sViewsWithIds.put(R.id.llThirdBalance, 33);
        sViewsWithIds.put(R.id.txtThirdBalTitle, 34);
        sViewsWithIds.put(R.id.txtThirdBalPrice, 35);
        sViewsWithIds.put(R.id.llFourthBalance, 36);
        sViewsWithIds.put(R.id.txtFourthBalTitle, 37);
        sViewsWithIds.put(R.id.fourthToolTipIcon, 38);
        sViewsWithIds.put(R.id.txtFourthBalPrice, 39);
        sViewsWithIds.put(R.id.adFourthChipPositive, 40);
        sViewsWithIds.put(R.id.adFourthChipNegative, 41);
        sViewsWithIds.put(R.id.ctaLabelLayout, 42);
        sViewsWithIds.put(R.id.ctaDateLabel, 43);
        sViewsWithIds.put(R.id.ctaAmountLabel, 44);
        sViewsWithIds.put(R.id.ctaMinDuelabel, 45);
        sViewsWithIds.put(R.id.txtInProgress, 46);
        sViewsWithIds.put(R.id.txtAmount, 47);
        sViewsWithIds.put(R.id.txtDesc, 48);
        sViewsWithIds.put(R.id.adCtaButtonLayout, 49);
        sViewsWithIds.put(R.id.ctaQuickInvest, 50);
        sViewsWithIds.put(R.id.ctaBtnTopUpGwallet, 51);
        sViewsWithIds.put(R.id.ctaLbl, 52);
        sViewsWithIds.put(R.id.ctaBtnInvestInMac, 53);
        sViewsWithIds.put(R.id.ctaBtnMutualFundOrderDetail, 54);
        sViewsWithIds.put(R.id.ctaBtnTrade, 55);
        sViewsWithIds.put(R.id.ctaBtnExploreMoreFund, 56);
        sViewsWithIds.put(R.id.ctaBtnOpenTD, 57);
        sViewsWithIds.put(R.id.ctaTradeGoldNow, 58);
        sViewsWithIds.put(R.id.ctaBtnPnt, 59);
        sViewsWithIds.put(R.id.ctaBtnDebitRewards, 60);
        sViewsWithIds.put(R.id.ctaBtnPntPay, 61);
        sViewsWithIds.put(R.id.ctaBtnLink, 62);
        sViewsWithIds.put(R.id.ctaBtnWatchList, 63);
        sViewsWithIds.put(R.id.ctaBtnEFX, 64);
        sViewsWithIds.put(R.id.ctaBtnReActivate, 65);
        sViewsWithIds.put(R.id.ctaTopUp, 66);
        sViewsWithIds.put(R.id.offersBannerCta, 67);
        sViewsWithIds.put(R.id.rcEppBannerCta, 68);
        sViewsWithIds.put(R.id.moreBtnLayout, 69);
        sViewsWithIds.put(R.id.balanceListRecyclerView, 70);
        sViewsWithIds.put(R.id.moreBtn, 71);
        sViewsWithIds.put(R.id.aifDescLayout, 72);
        sViewsWithIds.put(R.id.txtAifTransactionDescription, 73);
        sViewsWithIds.put(R.id.llViewEstatementsCta, 74);
        sViewsWithIds.put(R.id.viewEstatementsCta, 75);
        sViewsWithIds.put(R.id.serviceMessageLayout, 76);
        sViewsWithIds.put(R.id.serviceMessage, 77);
        sViewsWithIds.put(R.id.citiTabLayoutFP, 78);
        sViewsWithIds.put(R.id.citiSearchView, 79);
        sViewsWithIds.put(R.id.failureNestedScrollView, 80);
        sViewsWithIds.put(R.id.citiErrorLayout, 81);
        sViewsWithIds.put(R.id.citiErrorImagview, 82);
        sViewsWithIds.put(R.id.transactionEmptyLayout, 83);
        sViewsWithIds.put(R.id.aifDisclaimerNoTrans, 84);
        sViewsWithIds.put(R.id.searchFrameLayout, 85);
        sViewsWithIds.put(R.id.overlayLayout, 86);
        sViewsWithIds.put(R.id.dashboardRecyclerView, 87);
        sViewsWithIds.put(R.id.aifDisclaimer, 88);
        sViewsWithIds.put(R.id.nestedScrollView, 89);
        sViewsWithIds.put(R.id.loaderLayout, 90);
        sViewsWithIds.put(R.id.llDateSearchResultFooter, 91);
        sViewsWithIds.put(R.id.tvResultsDate, 92);
        sViewsWithIds.put(R.id.tvTransLoaded, 93);
    }

    public FragmentDashboardAcDetailsSampleBindingImpl(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
        // The array size of 94 must stay one more than the highest slot, 93. mapBindings walks the
        // view tree once and fills every slot it can match.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 94, sIncludes, sViewsWithIds));
    }
    private FragmentDashboardAcDetailsSampleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots and matches registration ids 0, 1 and 2 used by
        // executeBindings and onFieldChange. Each cast must match the view type at that slot in
        // the layout, or construction fails with a ClassCastException.
        super(bindingComponent, root, 3
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[49]
            , (CitiChipView) bindings[41]
            , (CitiChipView) bindings[40]
            , (RelativeLayout) bindings[10]
            , (CitiChipView) bindings[32]
            , (CitiChipView) bindings[31]
            , (TextView) bindings[15]
            , (LinearLayout) bindings[72]
            , (TextView) bindings[88]
            , (TextView) bindings[84]
            , (TextView) bindings[11]
            , (AppBarLayout) bindings[7]
            , (RecyclerView) bindings[70]
            , (CitiChipView) bindings[26]
            , (ChipView) bindings[24]
            , (CitiChipView) bindings[25]
            , (ImageView) bindings[82]
            , (RelativeLayout) bindings[81]
            , (CitiSearchView) bindings[79]
            , (CitiTabLayout) bindings[78]
            , (CoordinatorLayout) bindings[6]
            , (TextView) bindings[44]
            , (CTAPrimaryButton) bindings[60]
            , (CTAPrimaryButton) bindings[64]
            , (CTAPrimaryButton) bindings[56]
            , (CTAPrimaryButton) bindings[53]
            , (CTATertiaryButton) bindings[62]
            , (CTAPrimaryButton) bindings[54]
            , (CTAPrimaryButton) bindings[57]
            , (CTAPrimaryButton) bindings[59]
            , (CTAAmountButton) bindings[61]
            , (CTATertiaryButton) bindings[65]
            , (CTAPrimaryButton) bindings[51]
            , (CTAPrimaryButton) bindings[55]
            , (CTAPrimaryButton) bindings[63]
            , (TextView) bindings[43]
            , (LinearLayout) bindings[42]
            , (TextView) bindings[52]
            , (TextView) bindings[45]
            , (CTATertiaryButton) bindings[50]
            , (CTAPrimaryButton) bindings[66]
            , (CTAPrimaryButton) bindings[58]
            , (RecyclerView) bindings[87]
            , (TextView) bindings[1]
            , (NestedScrollView) bindings[80]
            , (ImageView) bindings[38]
            , (CitiHeaderView) bindings[5]
            , (ImageView) bindings[16]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (ExpansionLayout) bindings[9]
            , (LinearLayout) bindings[91]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[36]
            , (LinearLayout) bindings[27]
            , (LinearLayout) bindings[33]
            , (LinearLayout) bindings[74]
            , (RelativeLayout) bindings[90]
            , (CitiMoreButton) bindings[71]
            , (LinearLayout) bindings[69]
            , (NestedScrollView) bindings[89]
            , (TextView) bindings[3]
            , (CitiBanner) bindings[67]
            , (RelativeLayout) bindings[86]
            , (CitiBanner) bindings[68]
            , (TextView) bindings[2]
            , (FrameLayout) bindings[85]
            , (TextView) bindings[77]
            , (LinearLayout) bindings[76]
            , (LinearLayout) bindings[17]
            , (TextView) bindings[18]
            , (ImageView) bindings[29]
            , (CollapsingToolbarLayout) bindings[8]
            , (RelativeLayout) bindings[83]
            , (TextView) bindings[92]
            , (TextView) bindings[93]
            , (TextView) bindings[4]
            , (TextView) bindings[20]
            , (TextView) bindings[73]
            , (TextView) bindings[47]
            , (TextView) bindings[48]
            , (TextView) bindings[23]
            , (TextView) bindings[22]
            , (TextView) bindings[39]
            , (TextView) bindings[37]
            , (TextView) bindings[46]
            , (TextView) bindings[30]
            , (TextView) bindings[28]
            , (TextView) bindings[35]
            , (TextView) bindings[34]
            , (TextView) bindings[75]
            );
        // Clears the binding tags that mapBindings used to locate these five views, then tags the
        // root with this binding so it can be looked up from the view.
        this.acDetailsRootLayout.setTag(null);
        this.errText.setTag(null);
        this.noTransTv.setTag(null);
        this.retryLink.setTag(null);
        this.tvViewMoreFooter.setTag(null);
        setRootTag(root);
        // Starts with everything stale so the first pass fills all four texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4, which only invalidateAll sets. It lies inside both 0x1b and
                // 0x1e, so the next pass rereads both maps. Plain assignment is enough because any
                // other bit would select nothing more.
                mDirtyFlags = 0x10L;
        }
        // Queues a rebind instead of binding at once, so several invalidations before the next
        // frame cost one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so this returns true from construction until the first
            // executeBindings pass clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 26 is the only variable id accepted, the same id setViewModel announces through
        // notifyPropertyChanged. Any other id leaves state untouched and returns false. A value
        // that is not a DashboardViewModel4 fails the cast, while null is accepted.
        if (26 == variableId) {
            setViewModel((DashboardViewModel4) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DashboardViewModel4 ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 3 (0x8) lies in both 0x1b and 0x1e, so a new view model refreshes all four
            // texts on the next pass.
            mDirtyFlags |= 0x8L;
        }
        // Listeners of this binding hear about variable 26 before the rebind is requested.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 for the AccountDetails_100 map,
        // 1 for the content map, 2 for the AccountDetails_180 map. Returning true tells the base
        // class a flag was set, so it requests a rebind; false leaves the views alone.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContentAccountDetails100((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelContent((androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>>) object, fieldId);
            case 2 :
                return onChangeViewModelContentAccountDetails180((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContentAccountDetails100(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewModelContentAccountDetails100, int fieldId) {
        // Only fieldId 0 is acted on; any other id sets nothing and returns false. Flag 0 (0x1) is
        // in 0x1b but not 0x1e, so only tvViewMoreFooter is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContent(androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> ViewModelContent, int fieldId) {
        // Flag 1 (0x2) is in both masks, because a change to content can replace either inner map.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentAccountDetails180(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewModelContentAccountDetails180, int fieldId) {
        // Flag 2 (0x4) is in 0x1e only, so errText, noTransTv and retryLink refresh while
        // tvViewMoreFooter keeps its text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change arriving while this pass
            // runs then sets fresh bits and gets its own pass, instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContentGetValueAccountDetailsTxtNoRecentTxn4 = null;
        ObservableMap<java.lang.String, java.lang.String> viewModelContentAccountDetails100 = null;
        ObservableMap<java.lang.String, java.lang.String> viewModelContentAccountDetails180 = null;
        java.lang.String viewModelContentAccountDetails180LinkTemplate5Retry1 = null;
        java.lang.String viewModelContentAccountDetails100LnkViewLink2 = null;
        java.lang.String viewModelContentAccountDetails180TxtTemplate5UnableToLoad2 = null;
        // The view model is read once into a local so the whole pass works from one reference.
        PayViewModel viewModel = mViewModel;
        ObservableMap<java.lang.String, ObservableMap<java.lang.String, java.lang.String>> viewModelContent = null;

        // 0x1f covers all five flags, so any set bit enters this block. Each string stays null
        // unless the view model, content and the inner map are all present. A null view model
        // therefore yields null for every text.
        if ((dirtyFlags & 0x1fL) != 0) {

                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.content;
                }
                // Moves slot 1's listener onto the current content map; with a null map the slot
                // ends up watching nothing.
                updateRegistration(1, viewModelContent);

                // 0x1b is flags 0, 1, 3 and 4. Example: with only 0x4 set, 0x4 & 0x1b is 0, so
                // AccountDetails_100 is neither read nor re-registered.
                if ((dirtyFlags & 0x1bL) != 0) {
                        // read viewModel.content[AccountDetails_100]
                        viewModelContentAccountDetails100 = viewModelContent != null ? viewModelContent.get("AccountDetails_100") : null;
                        // Slot 0 follows whatever map content holds under AccountDetails_100 now,
                        // so replacing that entry moves the listener.
                        updateRegistration(0, viewModelContentAccountDetails100);

                        // A missing AccountDetails_100 entry or missing Lnk_ViewLink key leaves
                        // the footer text null.
                        if (viewModelContentAccountDetails100 != null) {
                            // read viewModel.content[AccountDetails_100].get(Lnk_ViewLink)
                            viewModelContentAccountDetails100LnkViewLink2 = viewModelContentAccountDetails100.get("Lnk_ViewLink");
                        }
                }
                // 0x1e is flags 1 to 4. Example: with only 0x1 set, 0x1 & 0x1e is 0 and this
                // branch is skipped.
                if ((dirtyFlags & 0x1eL) != 0) {

                        // read viewModel.content[AccountDetails_180]
                        viewModelContentAccountDetails180 = viewModelContent != null ? viewModelContent.get("AccountDetails_180") : null;
                        // Slot 2 follows the current AccountDetails_180 entry in the same way slot
                        // 0 follows AccountDetails_100.
                        updateRegistration(2, viewModelContentAccountDetails180);

                        if (viewModelContentAccountDetails180 != null) {
                            // read viewModel.content[AccountDetails_180].get(Txt_Template5_noRecentTxn)
                            viewModelContentGetValueAccountDetailsTxtNoRecentTxn4 = viewModelContentAccountDetails180.get("Txt_Template5_noRecentTxn");
                            // read viewModel.content[AccountDetails_180].get(Link_Template5_retry)
                            viewModelContentAccountDetails180LinkTemplate5Retry1 = viewModelContentAccountDetails180.get("Link_Template5_retry");
                            // read viewModel.content[AccountDetails_180].get(Txt_Template5_unableToLoad)
                            viewModelContentAccountDetails180TxtTemplate5UnableToLoad2 = viewModelContentAccountDetails180.get("Txt_Template5_unableToLoad");
                        }
                }
        }
        // Uses the same mask as the read above, so these setters run only in passes where their
        // strings were just computed.
        if ((dirtyFlags & 0x1eL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errText, viewModelContentAccountDetails180TxtTemplate5UnableToLoad2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noTransTv, viewModelContentGetValueAccountDetailsTxtNoRecentTxn4);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.retryLink, viewModelContentAccountDetails180LinkTemplate5Retry1);
        }
        // Shares mask 0x1b with the AccountDetails_100 read, so the footer is set only after that
        // map was fetched in this pass.
        if ((dirtyFlags & 0x1bL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvViewMoreFooter, viewModelContentAccountDetails100LnkViewLink2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.content[AccountDetails_100]
        flag 1 (0x2L): viewModel.content
        flag 2 (0x4L): viewModel.content[AccountDetails_180]
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
