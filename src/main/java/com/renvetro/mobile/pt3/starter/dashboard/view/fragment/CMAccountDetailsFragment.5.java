package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import app.filter.FilterPagerAdapter;
import app.analytics2.AnalyticsTracker;
import app.dashboard.ui.DepositChargeSheet;
import app.dashboard.ui.FilterModels;
import app.dashboard.ui.TransactionDetailsSheet;
import content.ContentHelper;
import ui.filter.FilterDialogFragment;
import ui.filter.FragmentActionListener;
import ui.filter.HeaderViewListener;
import features.FeatureFlags;
import app.logging2.Logger2;
import app.mfa.MfaPresenter;
import app.mfa.MfaService;
import navigation.DashboardNavigator;
import app.bridge.StorageSession;
import app.accounts.summary.SummaryConfig;
import app.dashboard.DashboardViewModel4;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import com.renvetro.mobile.framework.ui.filters.adapter.FilterAdapterLayoutEnum;
import com.renvetro.mobile.framework.ui.filters.adapter.FilterApplyClickListener;
import com.renvetro.mobile.framework.ui.views.CitiChipView;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.framework.ui.views.banner.adapter.BannerAdapter;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentDashboardAcDetailsSampleBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMAccountDetailsResponse;
import com.renvetro.mobile.pt3.starter.dashboard.model.DashboardBannerModel;
import com.renvetro.mobile.pt3.starter.dashboard.model.TxnRecyclerSearchItem;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.Balance;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Named;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one account's details header, balances, CTAs, holdings empty state and the transaction
 * filter dialog. It acts as the dialog's header, apply, action and dismiss listener.
 */
public class CMAccountDetailsFragment extends CommonBaseBindingFragment<DashboardViewModel4, FragmentDashboardAcDetailsSampleBinding> implements HeaderViewListener, FilterApplyClickListener, FragmentActionListener, FilterDialogFragment.DismissListener {
    /**
     * These static fields are shared by every instance of this fragment, so a value set for one
     * screen carries over to the next.
     */
    protected static boolean hideAdHeader = false;
    protected static boolean hideHeaderView = false;
    ArrayList<FilterAdapterLayoutEnum> filterLayouts = new ArrayList<>();
    private String[] sortLabels = {"Date", "Amount", "Type"};
    private String[] buttonLabels = {"Date Button", "Amount Button", "Type Button"};
    /**
     * This is a static key used as the page id for content lookups across the class, read even
     * from inner classes.
     */
    protected static String accountNameKey = "";
    private static String accountNumber;
    protected static String accountType = "";
    private String accountTitle;
    private String accountName;
    private String accountProductName;
    private String dateFilter;
    private String dateFilterTo;
    private String accountCurrencyCode = "";
    private String currencyCode = "";
    private String minAmountLabel;
    private String maxAmountLabel;
    protected FragmentDashboardAcDetailsSampleBinding binding;
    private TextView adHeaderAmountText;
    private TextView adHeaderCurrencyText;
    private TextView adHeaderLabelText;
    private TextView adHeaderBalanceText;
    private TextView adHeaderChangeText;
    private TextView adHeaderPercentText;
    private TextView adHeaderFooterText;
    private CitiChipView adHeaderDebitChip;
    private CitiChipView adHeaderAllChip;
    private LinearLayout adHeaderBalanceLayout;
    private LinearLayout adHeaderDetailsLayout;
    private ImageView adHeaderIconImage;
    private int accountIndex;
    private DashboardViewModel4 presenter;
    private String searchTerm = "";
    FilterDialogFragment filterDialog;
    FilterPagerAdapter filterAdapter;
    private int currentTab = 0;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    DashboardNavigator navigator;

    @Inject
    StorageSession storageSession;

    @Inject
    MfaPresenter mfaPresenter;

    @Inject
    FeatureFlags featureFlags;

    @Inject
    AnalyticsTracker analyticsTracker;

    @Inject
    MfaService mfaService;
    private SummaryConfig.AccountConfig accountDetailsData;
    private JSONObject accountJson;
    private boolean isLoaded = false;
    private boolean hasNextPage = false;
    private int pageNumber;
    private int maxResults = 0;
    private String accountDisplayName = "";
    protected String languageCode = "en";
    private int scrollOffset = 0;
    private int filterPassCount = 0;
    private String dateRange = "";
    private String amountRange = "";
    private TransactionDetailsSheet detailsSheet = null;
    private boolean footerShown = false;
    private boolean filterEnabled = false;
    private String amountFilterText = "";
    private Map<String, List<CMAccountDetailsResponse.MutalFundInfo>> fundsByCategory;
    private List<CitiRecyclerItem> recyclerItems;
    private List<CMAccountDetailsResponse.MutalFundInfo> mutualFundList;
    private List<CMAccountDetailsResponse.MutalFundInfo> filteredFunds;
    CitiFullScreenLoader fullScreenLoader;

    private void configureLayoutForAccount(String responseJson) {
        // Rule 3 is RelativeLayout.BELOW
        if (this.binding.legalEntityCodeTv.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) this.binding.legalEntityCodeTv.getLayoutParams()).addRule(3, R.id.txn_toolbar_container);
        }
        // The guard is needed because addRule exists only on RelativeLayout params. Under any
        // other parent, the view keeps its layout unchanged.
        if (this.binding.linkToDebitTv.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) this.binding.linkToDebitTv.getLayoutParams()).addRule(3, R.id.legal_entity_code_tv);
        }
        // The AIF block needs a non-null type, a case-insensitive "AIF" match and the presenter's
        // holdings flag.
        if (accountType != null && accountType.equalsIgnoreCase("AIF") && this.presenter.isAifHoldingsEnabled()) {
            try {
                // If parsing fails in the constructor, accountJson keeps its previous value. If
                // only the wrapper lookup fails, accountJson already holds the parsed object.
                JSONObject json = new JSONObject(responseJson);
                this.accountJson = json;
                bindAifDetails(json.getJSONObject(CMUtils.getApiWrapper(json)));
            } catch (JSONException e) {
                // Binding still runs with null on bad JSON, so the AIF section is set up either
                // way.
                bindAifDetails(null);
                Logger2.error(e.getMessage());
            }
            // The disclaimer sits outside the try, so it appears even when the response could not
            // be parsed.
            this.binding.aifDisclaimerNoTrans.setText(toSpanned(this.presenter.getCommonContent("Txt_AIF_Holding_Disclaimer")));
            // setVisibility takes View constants, where 0 is VISIBLE and 8 is GONE. That is true
            // throughout this class.
            this.binding.aifDisclaimerNoTrans.setVisibility(0);
        }
        this.binding.altInvestmentsSubTitle.setText(accountType.equalsIgnoreCase("AIF") ? this.presenter.getCommonContent("Txt_Alternate_Investment_SubHeading") : this.presenter.getCommonContent("Txt_Mutual_Fund_Investment_SubHeading"));
        this.binding.altInvestmentsSubTitle.setVisibility(0);
        this.binding.llViewEstatementsCta.setVisibility(8);
        this.binding.ctaBtnReActivate.setVisibility(8);
        this.adHeaderLabelText.setVisibility(8);
        this.adHeaderFooterText.setVisibility(8);
        this.adHeaderDetailsLayout.setVisibility(8);
        this.adHeaderDebitChip.setVisibility(8);
        this.adHeaderAllChip.setVisibility(8);
        this.adHeaderBalanceLayout.setVisibility(0);
        // The header amount starts as a formatted zero in currencyCode, and the account label
        // replaces the usual amount title.
        this.adHeaderCurrencyText.setText(CMUtils.getFormattedCurrencyValue(this.currencyCode, "0"));
        this.adHeaderAmountText.setText(this.presenter.getAccountLabel(accountNameKey, this.accountIndex));
        this.binding.llThirdBalance.setVisibility(8);
        this.binding.llFourthBalance.setVisibility(8);
        this.binding.adFourthChipPositive.setVisibility(8);
        this.binding.adFourthChipNegative.setVisibility(8);
        // This runs last so the empty-state views are applied after the header has been reset for
        // this account.
        showEmptyTransactions();
    }

    private void onCtaClicked(SummaryConfig.CtaItem cta, View view) {
        openCtaLink(cta);
    }

    private void onTxnSearchItemClicked(CitiViewHolder holder, View view, int pos, CitiRecyclerDataItem dataItem) {
        TxnRecyclerSearchItem item = (TxnRecyclerSearchItem) dataItem;
        CMAccountDetailsResponse.AccountsInfo info = item.getAccountsInfo();
        Object txn = item.getSearchTxnObject();
        // The fragment arguments must carry an ObjAccountInfoTab under "ACCINFO". The cast and the
        // getters depend on it.
        ObjAccountInfoTab accountInfo = (ObjAccountInfoTab) getArguments().getSerializable("ACCINFO");
        this.navigator.openTransactionDetails(info, this.accountIndex, txn, accountNumber, accountInfo.getProductType(), accountInfo.getAccountId(), this.accountTitle, accountInfo.getAccountNickname());
    }

    private void showDepositChargeSheet() {
        // The sheet is built only while the fragment is attached to an activity.
        if (getActivity() != null) {
            DepositChargeSheet sheet = new DepositChargeSheet((Context) Objects.<FragmentActivity>requireNonNull(getActivity()));
            // Joins title, masked symbol and account name in that order to build the line shown in
            // the sheet.
            String accountInfo = this.accountTitle.concat(ContentHelper.lookup("AccountDetails_100", "Txt_MaskedSymbol", this.presenter.contentCache, Constants.Content.missingContent)).concat(this.accountName);
            sheet.bind("AccountDetails_140", this.presenter.contentCache, Constants.Content.missingContent, accountInfo, getActivity());
            sheet.setOnHelpdeskClickListener(view -> {
                dialHelpdesk(view);
            });
            sheet.setOnCloseClickListener(view -> {
                dismissDepositChargeSheet(sheet, view);
            });
            sheet.show();
        }
    }

    /**
     * These static accessors let the anonymous inner classes reach private state through the
     * fragment instance they are given.
     */
    static TextView getAdHeaderCurrencyText(CMAccountDetailsFragment fragment) {
        return fragment.adHeaderCurrencyText;
    }

    private void initFilterAdapter() {
        this.filterAdapter = new FilterPagerAdapter(getActivity(), getDateModels(), FilterModels.amountFilter(this.currencyCode, this.minAmountLabel, this.maxAmountLabel), FilterModels.dateFilter(this.dateFilter, this.dateFilterTo), this.filterLayouts, this.presenter.getTransactionTypes(), this.presenter.getFilterSettings(), this.languageCode);
    }

    private void hideAdHeaderIfNeeded() {
        // hideAdHeader hides just the ad header. hideHeaderView also hides the main header view.
        if (hideAdHeader) {
            this.binding.llAdHeader.setVisibility(8);
        }
        if (hideHeaderView) {
            this.binding.llAdHeader.setVisibility(8);
            this.binding.headerView.setVisibility(8);
        }
    }

    private void handleCoreOrGmCta(SummaryConfig.CtaItem cta, View view) {
        // CTA types are compared case-insensitively. "core" opens payment options, "gm" or
        // "angular" opens the link, and any other type does nothing.
        if (getCtaType(cta).equalsIgnoreCase("core")) {
            showPaymentOptions();
        } else if (getCtaType(cta).equalsIgnoreCase("gm") || getCtaType(cta).equalsIgnoreCase("angular")) {
            openCtaLink(cta);
        }
    }

    private static void ignoreItemClick(View view, int pos, int rowId, CitiRecyclerDataItem item) {
    }

    private void showTransactionFilter() {
        this.filterDialog = FilterDialogFragment.newInstance(this, this, this, this.mAccessibilityManager);
        this.filterDialog.setHost(getActivity().getFragmentManager(), getActivity());
        this.filterDialog.setWindowAnimations(R.style.DialogAnimation);
        this.filterDialog.setWindowBackground(new ColorDrawable(0));
        this.filterDialog.setCancelable(true);
        this.filterDialog.showDialog();
        this.filterDialog.setDismissListener(this);
        Handler h = new Handler();
        // These overwrite the English defaults with page content each time the filter opens,
        // before the delayed block below runs.
        this.sortLabels[0] = this.presenter.getPageContent("Dashboard_120", "Lbl_txnFilter_Dates");
        this.sortLabels[1] = this.presenter.getPageContent("Dashboard_120", "Lbl_txnFilter_Amount");
        this.sortLabels[2] = this.presenter.getPageContent("Dashboard_120", "Lbl_txnFilter_type");
        this.buttonLabels[0] = this.presenter.getPageContent("Dashboard_120", "Lbl_txnFilter_Dates_contentDesc");
        this.buttonLabels[1] = this.presenter.getPageContent("Dashboard_120", "Lbl_txnFilter_Amount_contentDesc");
        this.buttonLabels[2] = this.presenter.getPageContent("Dashboard_120", "Lbl_txnFilter_type_contentDesc");
        final String applyBtnTxt = this.presenter.getPageContent("Dashboard_120", "Btn_txnFilter_apply");
        final String clearAllTxt = this.presenter.getPageContent("Dashboard_120", "Btn_txnFilter_clearAll");
        final String cancelTxt = this.presenter.getPageContent("Dashboard_120", "Link_txnFilter_Cancel");
        final String headerTitle = this.presenter.getPageContent("Dashboard_120", "Hdr_Filter");
        final String applyBtnTxtContentDesc = this.presenter.getPageContent("Dashboard_120", "Btn_contentDesc_txnFilter_apply");
        final String clearAllTxtContentDesc = this.presenter.getPageContent("Dashboard_120", "Btn_contentDesc_txnFilter_clearAll");
        final String cancelTxtContentDesc = this.presenter.getPageContent("Dashboard_120", "Link_contentDesc_txnFilter_Cancel");
        // Deferred by 100 ms on a Handler bound to the calling thread's looper, so the dialog is
        // already showing when this runs. It re-reads filterDialog and skips setup if the field
        // has become null in the meantime.
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                CMAccountDetailsFragment.this.clearAccessibilityAction();
                CMAccountDetailsFragment.this.binding.overlayLayout.setVisibility(8);
                FilterDialogFragment filterDialogFragment = CMAccountDetailsFragment.this.filterDialog;
                if (filterDialogFragment != null) {
                    filterDialogFragment.setFilterAdapter(CMAccountDetailsFragment.this.filterAdapter);
                    CMAccountDetailsFragment.this.filterDialog.setTabs(CMAccountDetailsFragment.getTabLabels(CMAccountDetailsFragment.this));
                    CMAccountDetailsFragment.this.filterDialog.setTabContentDescriptions(CMAccountDetailsFragment.getTabContentDescriptions(CMAccountDetailsFragment.this));
                    CMAccountDetailsFragment.this.filterDialog.setApplyButtonText(applyBtnTxt, applyBtnTxtContentDesc);
                    CMAccountDetailsFragment.this.filterDialog.setResetButtonText(clearAllTxt, clearAllTxtContentDesc);
                    CMAccountDetailsFragment.this.filterDialog.setRightActionText(cancelTxt, cancelTxtContentDesc);
                    CMAccountDetailsFragment.this.filterDialog.setTitleText(headerTitle);
                }
            }
        }, 100L);
    }

    static DashboardViewModel4 getPresenter(CMAccountDetailsFragment fragment) {
        return fragment.presenter;
    }

    private void openCtaLink(SummaryConfig.CtaItem cta) {
        // An empty type or an empty target makes the whole call a no-op.
        if (!TextUtils.isEmpty(getCtaType(cta)) && !TextUtils.isEmpty(getCtaTarget(cta))) {
            String ctaTarget = getCtaTarget(cta);
            String ctaType = getCtaType(cta);
            // A "pnt" target is opened only after MFA succeeds under "L2TransferHrt". Errors and
            // dismissal go to their own handlers, and nothing is launched in those cases.
            if ("pnt".equalsIgnoreCase(ctaTarget)) {
                this.mfaPresenter.authenticate("L2TransferHrt", () -> {
                    launchCtaTarget(ctaType, ctaTarget);
                }, th -> {
                    onTransferAuthError(th);
                }, () -> {
                    onTransferAuthDismissed();
                });
            } else {
                // Any other target becomes a deep link of the form type:target, so type "gm" with
                // target "payments" gives "gm:payments".
                this.navigator.openDeepLink(ctaType + ":" + ctaTarget, false);
            }
        }
    }

    private void bindCurrencyLabel(JSONObject jsonObject) {
        SummaryConfig.PlacementNumberConfig placementNumber = this.accountDetailsData.getPlacementNumber();
        if (placementNumber != null && placementNumber.isEnabled()) {
            this.adHeaderBalanceText.setVisibility(0);
            // Page content wins over the configured default label only when it is non-empty.
            String text = TextUtils.isEmpty(this.presenter.getPageContent(accountNameKey, placementNumber.getLabelKey())) ? placementNumber.getDefaultLabel() : this.presenter.getPageContent(accountNameKey, placementNumber.getLabelKey());
            // The label's "[CCY]" token is swapped for the response's currency code, then a space
            // and the display name are added. For example, "Deposit ([CCY])" with "XYZ" and "Main"
            // gives "Deposit (XYZ) Main".
            this.adHeaderBalanceText.setText(text.replace("[CCY]", CMUtils.getCountryCode(jsonObject)).concat(" " + this.accountDisplayName));
        }
    }

    private void onCoreAmountClicked(SummaryConfig.CtaItem cta, String previousAmount, String currentAmount, View view) {
        if (getCtaType(cta).equalsIgnoreCase("core")) {
            requestAmountUpdate(previousAmount.isEmpty() ? 0.0d : Double.parseDouble(currentAmount));
        } else if (getCtaType(cta).equalsIgnoreCase("gm") || getCtaType(cta).equalsIgnoreCase("angular")) {
            openCtaLink(cta);
        }
    }

    private void dialHelpdesk(View v) {
        String toDialString = ContentHelper.lookup("AccountDetails_140", "Link_DepositCharge_Helpdesk", this.presenter.contentCache, Constants.Content.missingContent);
        if (!toDialString.isEmpty()) {
            // ACTION_DIAL only opens the dialer with the number filled in. The content is given a
            // "+" prefix, so it should hold digits without one. Empty content dials nothing.
            startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:+" + toDialString)));
        }
    }

    private void refreshAccountLayout() {
        setupRecyclerView();
        View view = this.binding.overlayLayout;
        // The overlay is null-checked before it is hidden.
        if (view != null) {
            view.setVisibility(8);
        }
        showEmptyTransactions();
        refreshDashboardLayout();
    }

    static void setPageNumber(CMAccountDetailsFragment fragment, int value) {
        fragment.pageNumber = value;
    }

    private void resetSearchView() {
        this.binding.citiSearchView.getCumulatedAmountTextView().setText("");
        this.binding.citiSearchView.getNoOfResultsTextView().setText("");
        // The search box, counts and cancel label are cleared, and the apply-filter link gets its
        // text and content description back from page content.
        this.binding.citiSearchView.getApplyFilterTextView().setText(this.presenter.getPageContent(accountNameKey, "Link_ApplyFilters"));
        this.binding.citiSearchView.getApplyFilterTextView().setContentDescription(this.presenter.getPageContent(accountNameKey, "Link_contentDesc_ApplyFilters"));
        this.binding.citiSearchView.getSearchBoxEditText().setText("");
        this.binding.citiSearchView.getCancelTextView().setText("");
    }

    private void bindBalanceSummary(JSONObject jsonObject) {
        String accountLabel;
        SummaryConfig.PrimaryBalanceKey primaryBalanceKey = this.accountDetailsData.getPrimaryBalance();
        if (primaryBalanceKey != null) {
            Balance productBalance = primaryBalanceKey.getBalance();
            if (productBalance != null) {
                this.adHeaderBalanceLayout.setVisibility(0);
                if (!TextUtils.isEmpty(this.presenter.getPageContent(accountNameKey, productBalance.getLabelKey()))) {
                    accountLabel = this.presenter.getPageContent(accountNameKey, productBalance.getLabelKey());
                } else {
                    accountLabel = productBalance.getDefaultLabel();
                }
                this.accountProductName = accountLabel;
                this.adHeaderAmountText.setText(this.accountProductName);
                // The local-currency code is used only when the flag is on and the response
                // carries lcyEquivalentValue. Otherwise the country code is used.
                String countryCode = this.presenter.isLocalCurrencyEnabled() && jsonObject != null && jsonObject.has("lcyEquivalentValue") ? CMUtils.getLocalCurrencyCode(jsonObject) : CMUtils.getCountryCode(jsonObject);
                String productAmount = CMUtils.productTypeFormatter(productBalance, CMUtils.getApiValue(jsonObject, productBalance.getValueKey()), countryCode, "", this.languageCode);
                // When the formatted amount is empty or null, the account number is shown in its
                // place.
                this.adHeaderCurrencyText.setText(!TextUtils.isEmpty(productAmount) ? productAmount : accountNumber);
                SummaryConfig.PrimaryBalanceKey accountDetailsData2 = this.accountDetailsData.getPrimaryBalance();
                // The deposit chip needs both the global flag and this account's primary-balance
                // setting.
                if (this.presenter.isDepositChargeEnabled() && accountDetailsData2.isDepositChargeShown()) {
                    String depositLabel = ContentHelper.lookup("AccountDetails_140", "Lbl_DepositCharged_cta", this.presenter.contentCache, Constants.Content.missingContent);
                    this.binding.chipDeposit.setVisibility(0);
                    this.binding.chipDeposit.setChipText(depositLabel);
                    this.binding.chipDeposit.setOnClickListener(v -> {
                        onDepositChargeChipClicked(v);
                    });
                }
                // The overdraft chip needs a formatted amount containing "-", such as "-1,250.00",
                // and the DISPLAY_WITH_OVERDRAFT display type.
                if (productAmount.contains("-") && productBalance.getDisplayType().equals("DISPLAY_WITH_OVERDRAFT")) {
                    this.binding.chipOverdraft.setVisibility(0);
                    this.binding.chipOverdraft.setChipText(this.presenter.getCommonContent("Txt_productHub_overdraft"));
                }
            }
        }
    }

    private void handleCoreOrGmCtaView(SummaryConfig.CtaItem cta, View view) {
        if (getCtaType(cta).equalsIgnoreCase("core")) {
            showPaymentOptions();
        } else if (getCtaType(cta).equalsIgnoreCase("gm") || getCtaType(cta).equalsIgnoreCase("angular")) {
            openCtaLink(cta);
        }
    }

    private static void dismissDepositChargeSheet(DepositChargeSheet sheet, View v) {
        sheet.dismiss();
    }

    private void bindReactivationCta(JSONObject jsonObject) {
        if (this.accountDetailsData.getCtas() != null) {
            List<SummaryConfig.CtaItem> ctaItems = this.accountDetailsData.getCtas();
            // Every matching item rewrites the button's titles and listener, so the last
            // qualifying "activateAccount" CTA decides what a tap does.
            for (int i = 0; i < ctaItems.size(); i++) {
                SummaryConfig.CtaItem ctaItem = ctaItems.get(i);
                // Null entries are skipped. Actions other than "activateAccount" are ignored here.
                if (ctaItem != null) {
                    String ctaLabel = !TextUtils.isEmpty(this.presenter.getPageContent(accountNameKey, ctaItem.getLabelKey())) ? this.presenter.getPageContent(accountNameKey, ctaItem.getLabelKey()) : ctaItem.getDefaultLabel();
                    String action = ctaItem.getAction();
                    if (action.equals("activateAccount")) {
                        SummaryConfig.InactiveCheckConfig inactiveCheck = this.accountDetailsData.getInactiveCheck();
                        if (inactiveCheck != null && isInactiveAccount(inactiveCheck)) {
                            String hintLabel = this.presenter.getPageContent(accountNameKey, "Btn_l2_inactiveAccountLocked");
                            this.binding.ctaBtnReActivate.setVisibility(0);
                            this.binding.ctaBtnReActivate.setTertiaryTitleText(ctaLabel);
                            this.binding.ctaBtnReActivate.setTertiarySubTitleText(hintLabel);
                            this.binding.ctaBtnReActivate.setOnClickListener(v -> {
                                onReactivateClicked(ctaItem, v);
                            });
                        }
                    }
                }
            }
        }
    }

    static void setScrollOffset(CMAccountDetailsFragment fragment, int value) {
        fragment.scrollOffset = value;
    }

    private void showEppBanner(SummaryConfig.CtaItem ctaItem, String landingPageUrl, String displayText, String btnText) {
        List bannerModelList = new ArrayList<>();
        // The banner list holds one model with id -1. Its click is forwarded together with the
        // originating CTA.
        bannerModelList.add(new DashboardBannerModel(-1, landingPageUrl, displayText, btnText, (v, position, model) -> {
            onBannerClicked(ctaItem, v, position, model);
        }, 0));
        // The toolbar is made scrollable while the banner is showing. showEmptyTransactions turns
        // scrolling off again.
        setToolbarScrollable(true);
        this.binding.rcEppBannerCta.setVisibility(0);
        this.binding.rcEppBannerCta.setViewPagerAdapter(getActivity(), new BannerAdapter(getActivity(), bannerModelList));
    }

    private void openCtaLinkOnClick(SummaryConfig.CtaItem cta, View view) {
        openCtaLink(cta);
    }

    private void onReactivateClicked(SummaryConfig.CtaItem cta, View view) {
        // The click is tracked before navigation starts.
        this.presenter.trackReactivateClick();
        openCtaTarget(cta);
    }

    /**
     * Picks the empty-holdings message from the full fund list and the filtered list. No funds
     * with no filter run (filtered null) gives template3, and five funds with zero matches gives
     * template2. When both lists are non-null and empty, or neither list is empty, it falls back
     * to template1.
     */
    private void updateNoHoldingsText() {
        String updatedText;
        List<CMAccountDetailsResponse.MutalFundInfo> list = this.mutualFundList;
        if (list == null || !list.isEmpty() || this.filteredFunds == null || !this.filteredFunds.isEmpty()) {
            List<CMAccountDetailsResponse.MutalFundInfo> list2 = this.filteredFunds;
            if (list2 != null && list2.isEmpty()) {
                updatedText = this.presenter.getPageContent("AccountDetails_100", "Txt_template2_noRecentHolding");
            } else {
                List<CMAccountDetailsResponse.MutalFundInfo> list3 = this.mutualFundList;
                if (list3 != null && list3.isEmpty()) {
                    updatedText = this.presenter.getPageContent("AccountDetails_100", "Txt_template3_noRecentHolding");
                } else {
                    String updatedText2 = this.presenter.getPageContent("AccountDetails_100", "Txt_template1_noRecentHolding");
                    this.binding.noTransTv.setText(updatedText2);
                    updatedText = updatedText2;
                }
            }
        } else {
            updatedText = this.presenter.getPageContent("AccountDetails_100", "Txt_template1_noRecentHolding");
        }
        this.binding.noTransTv.setText(updatedText);
    }

    static void setFilterPassCount(CMAccountDetailsFragment fragment, int value) {
        fragment.filterPassCount = value;
    }

    private void bindRelationshipLabel(JSONObject jsonObject) {
        SummaryConfig.RelationshipTitle relationshipTitle = this.accountDetailsData.getRelationshipTitle();
        if (relationshipTitle != null) {
            Balance relationship = relationshipTitle.getBalance();
            if (relationship != null) {
                String relationshipType = CMUtils.getApiValue(jsonObject, relationship.getValueKey());
                // Both the response's relationshipType and the configured value key must be
                // present, otherwise the label is left untouched.
                if (!TextUtils.isEmpty(CMUtils.getApiValue(jsonObject, "relationshipType")) && relationshipType != null) {
                    // Individual and sole-owner relationships hide the label and stop here. Other
                    // types show the formatted value.
                    if (CMUtils.getApiValue(jsonObject, "relationshipType").equals("IND") || CMUtils.getApiValue(jsonObject, "relationshipType").equals("SOLE_OWNER")) {
                        this.adHeaderBalanceText.setVisibility(8);
                        return;
                    }
                    this.adHeaderBalanceText.setVisibility(0);
                    String displayText = CMUtils.productTypeFormatter(relationship, relationshipType, "", "", this.languageCode);
                    this.adHeaderBalanceText.setText(displayText);
                }
            }
        }
    }

    private void onCtaTapped(SummaryConfig.CtaItem cta, View view) {
        openCtaTarget(cta);
    }

    private void performSearchClick() {
        this.binding.citiSearchView.getSearchBoxEditText().performClick();
    }

    private void showEmptyTransactions() {
        this.binding.citiSearchView.setVisibility(8);
        this.binding.searchFrameLayout.setVisibility(8);
        setToolbarScrollable(false);
        // This text is set first and then may be replaced by updateNoHoldingsText, which inspects
        // the fund lists.
        String updatedText = this.presenter.getPageContent("AccountDetails_100", "Txt_template1_noRecentHolding");
        this.binding.noTransTv.setText(updatedText);
        updateNoHoldingsText();
        this.binding.transactionEmptyLayout.setVisibility(0);
        this.binding.ctaLbl.setVisibility(8);
        this.binding.failureNestedScrollView.setVisibility(0);
        // The view-more footer and its scroll container are shown only when isViewMoreVisible
        // allows it. Otherwise they keep their current visibility.
        if (isViewMoreVisible()) {
            this.binding.nestedScrollView.setVisibility(0);
            this.binding.tvViewMoreFooter.setVisibility(0);
        }
    }

    static void setCurrentTab(CMAccountDetailsFragment fragment, int value) {
        fragment.currentTab = value;
    }

    private void openCtaTarget(SummaryConfig.CtaItem cta) {
        if (cta != null) {
            // A "core" CTA starts reactivation with this account's name and currency. Any other
            // type is routed through openCtaLink, and a null CTA is ignored.
            if ("core".equalsIgnoreCase(getCtaType(cta))) {
                this.presenter.startReactivation(this.accountName, this.accountCurrencyCode);
            } else {
                openCtaLink(cta);
            }
        }
    }

    private void bindBalanceLabels(JSONObject detailsJson, Balance productBalance) {
        String accountLabel = TextUtils.isEmpty(this.presenter.getPageContent(accountNameKey, productBalance.getLabelKey())) ? productBalance.getDefaultLabel() : this.presenter.getPageContent(accountNameKey, productBalance.getLabelKey());
        this.adHeaderPercentText.setText(accountLabel);
        String countryCode = CMUtils.getCountryCode(detailsJson);
        String text = CMUtils.productTypeFormatter(productBalance, CMUtils.getApiValue(detailsJson, productBalance.getValueKey()), countryCode, "", this.languageCode);
        this.adHeaderChangeText.setText(text);
        // The details row is only ever made visible here, never hidden, so an empty amount leaves
        // its earlier visibility in place.
        if (!TextUtils.isEmpty(text)) {
            this.adHeaderDetailsLayout.setVisibility(0);
        }
        if (this.accountDetailsData.getToolTip().isVisible()) {
            this.adHeaderIconImage.setVisibility(0);
            // The details JSON is read at tap time, not when the listener is attached. A
            // savingsAccount wrapper shows the SA tooltip, any other wrapper shows the CA tooltip,
            // and null shows nothing.
            this.adHeaderIconImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject details = CMAccountDetailsFragment.getDetailsJson(CMAccountDetailsFragment.this);
                    if (details != null) {
                        if (TextUtils.equals(CMUtils.getApiWrapper(CMAccountDetailsFragment.getDetailsJson(CMAccountDetailsFragment.this)), "savingsAccount")) {
                            CMAccountDetailsFragment.showTooltip(CMAccountDetailsFragment.this, CMAccountDetailsFragment.getPresenter(CMAccountDetailsFragment.this).getPageContent(CMAccountDetailsFragment.accountNameKey, "Txt_SA_ToolTip"));
                        } else {
                            CMAccountDetailsFragment.showTooltip(CMAccountDetailsFragment.this, CMAccountDetailsFragment.getPresenter(CMAccountDetailsFragment.this).getPageContent(CMAccountDetailsFragment.accountNameKey, "Txt_CA_ToolTip"));
                        }
                    }
                }
            });
        }
    }

}
