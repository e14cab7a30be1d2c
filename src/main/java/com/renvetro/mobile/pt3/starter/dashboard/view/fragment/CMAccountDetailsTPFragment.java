/*
 * Shows one grouped account: a header with name and masked number, a primary balance, optional
 * buttons and links, a deposit-charge chip and a list of sub-accounts with maturity data.
 * onCreateView inflates the binding, getViewModel caches the view model, and onActivityCreated
 * reads the account from the arguments, wires listeners and observes contentStatus. Each emission
 * runs renderAccountDetails, which fills the balance from the per-product config or a fallback,
 * binds buttons and rebuilds the list adaptor through buildRecyclerItems. Two scroll listeners
 * share scrollOffset and the balance fields to swap the header text once the balance scrolls under
 * it.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import navigation.DashboardNavigator;

import app.accounts.summary.SummaryConfig;

import app.dashboard.ui.DepositChargeSheet;

import rules.RulesManager;

import app.dashboard.DashboardViewModel7;

import features.FeatureFlags;

import app.payment.qr.PaymentUtils;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentDashboardAcTpBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.BalInfo;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.Balance;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class CMAccountDetailsTPFragment extends BaseBindingFragment<DashboardViewModel7, FragmentDashboardAcTpBinding> {
    /**
     * Package-private so AccountCellClickListener can compare the product's template with it;
     * showCallRmDialog also reads the masked-symbol text from this content section.
     */
    static final String ACCOUNT_DETAILS_100 = "AccountDetails_100";
    private static final String ACCOUNT_DETAILS_125 = "AccountDetails_125";
    /**
     * Same text as Intent.ACTION_DIAL, which opens the dialer with the number filled in rather
     * than placing the call.
     */
    private static final String ACTION_DIAL = "android.intent.action.DIAL";
    /**
     * Read from the arguments Bundle in onActivityCreated, so each instance keeps its own screen
     * name.
     */
    private String screenName = "";
    /**
     * Set in onCreateView; every listener reads it through getBinding, so none of them may run
     * before the view is inflated.
     */
    private FragmentDashboardAcTpBinding binding;
    /**
     * balanceTitle and balancePrice are written by renderAccountDetails or bindFirstBalance and
     * read by the scroll-view listener, which shows them in the header once the balance has
     * scrolled under it; until written they stay null.
     */
    String balancePrice;
    String balanceTitle;
    CitiFullScreenLoader loader;
    /**
     * Per-product layout config from findAccountItem; null sends renderAccountDetails down the
     * fallback balance path and skips the buttons and the statement link.
     */
    private SummaryConfig.AccountConfig accountDetails;
    /**
     * Source of the dashboard isViewEStatementsSupported value read by isEStatementsSupported.
     */
    @Inject
    RulesManager featureConfig;
    @Inject
    FeatureFlags eventTracker;
    private String languageKey;
    String maskedAccountNumber;
    /**
     * Package-private so AccountCellClickListener can open detail screens with it.
     */
    @Inject
    DashboardNavigator navigator;
    String title;
    /**
     * Assigned only in getViewModel; onActivityCreated passes it to the binding, so getViewModel
     * has to have run first.
     */
    private DashboardViewModel7 viewModel;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Parsed from the account's product type in onActivityCreated and 0 until then;
     * buildRecyclerItems and the cell listener both branch on it.
     */
    int productCode = 0;
    /**
     * Shared by every row buildRecyclerItems builds: a row whose product code sets no label reuses
     * the text left by the previous row or call.
     */
    String maturityLabel = "";
    /**
     * adBalanceLayout's Y plus the balance title's top margin, refreshed on each layout scroll;
     * the scroll-view listener adds it to the header's bottom to get the point where the header
     * text switches.
     */
    private float scrollOffset = 0.0f;

    // Accessors for listeners declared outside this class.
    static FragmentDashboardAcTpBinding getBinding(CMAccountDetailsTPFragment fragment) {
        return fragment.binding;
    }

    /**
     * Gives AccountCellClickListener the cached view model for its template lookup.
     */
    static DashboardViewModel7 getBoundViewModel(CMAccountDetailsTPFragment fragment) {
        return fragment.viewModel;
    }

    static void animateBackOutFromView(CMAccountDetailsTPFragment fragment, View view) {
        fragment.animateOut(view);
    }

    /**
     * Passed as the adaptor's second listener; the empty body drops those events.
     */
    private static void onRecyclerItemNoop(View view, int dataListPos, int adapterPos, CitiRecyclerDataItem citiRecyclerDataItem) {
    }

    @Override
    protected DashboardViewModel7 getViewModel() {
        // Asks the injected factory directly rather than going through a ViewModelProvider, and
        // caches the result for every other method; each call replaces the cached instance.
        this.viewModel = this.viewModelFactory.create(DashboardViewModel7.class);
        return this.viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the returned root is attached by the fragment manager
        // itself.
        this.binding = FragmentDashboardAcTpBinding.inflate(inflater, container, false);
        animateIn(this.binding.getRoot());
        return this.binding.getRoot();
    }

    private void animateIn(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(getContext(), 2130771986));
    }

    private void animateOut(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(getContext(), 2130771989));
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter();
        // The status bar is made translucent first, then tinted with the color resolved from the
        // current theme's attribute.
        CitiStatusBarUtil.setTranslucent(getActivity());
        CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColorForStatusBar(getContext().getTheme(), 2130969114), true);
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenEnter();
        CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColorForStatusBar(getContext().getTheme(), 2130969114), true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is non-null here because onCreateView has already returned the root.
        this.loader = (CitiFullScreenLoader) getView().findViewById(R.id.citiSpinner);
        this.binding.setViewModel(this.viewModel);
        observeLanguageSelection();
        eventListeners();
        // ACCINFO must hold the ObjAccountInfoTab that newInstance stored; a missing entry makes
        // the next line throw.
        ObjAccountInfoTab accountInfoTab = (ObjAccountInfoTab) getArguments().getSerializable("ACCINFO");
        // parseInt throws NumberFormatException for a product type that isn't a plain integer;
        // "22" gives 22, a code for which buildRecyclerItems prefixes each row with a currency.
        this.productCode = Integer.parseInt(accountInfoTab.getProductType());
        this.title = CMUtils.getSpannedString(accountInfoTab.getAccountName());
        this.maskedAccountNumber = accountInfoTab.getAccountNumber();
        this.screenName = getArguments().getString("SCREEN_NAME", "");
        // Looked up by product code and screen name; a null result selects the fallback rendering
        // path.
        this.accountDetails = this.viewModel.findAccountItem(this.productCode, screenName);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        RecyclerView.ItemAnimator itemAnimator = this.binding.dashboardRecyclerView.getItemAnimator();
        if (itemAnimator instanceof androidx.recyclerview.widget.g_2) {
            ((androidx.recyclerview.widget.g_2) itemAnimator).S(false);
        }
        this.binding.dashboardRecyclerView.setLayoutManager(layoutManager);
        // Each contentStatus emission re-renders the whole screen from the account captured here,
        // rebuilding header, balances, buttons and the list adaptor.
        this.viewModel.contentStatus.observe(this, status -> renderAccountDetails(accountInfoTab, status));
        this.binding.adBalanceLayout.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Recomputed on every scroll in adBalanceLayout's tree; a Y of 300 px with a 16 px
                // top margin gives an offset of 316.
                CMAccountDetailsTPFragment.this.scrollOffset = CMAccountDetailsTPFragment.getBinding(CMAccountDetailsTPFragment.this).adBalanceLayout.getY();
                CMAccountDetailsTPFragment.this.scrollOffset = CMAccountDetailsTPFragment.this.scrollOffset + ((float) ((LinearLayout.LayoutParams) CMAccountDetailsTPFragment.getBinding(CMAccountDetailsTPFragment.this).txtFirstBalTitleTp.getLayoutParams()).topMargin);
            }
        });
        this.binding.adScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // isAdded guards against callbacks after the fragment is detached, when getString
                // would throw.
                if (CMAccountDetailsTPFragment.this.isAdded()) {
                    // With the header bottom at 120 and an offset of 316, a scrollY above 436
                    // shows the balance title and amount in the header; 436 or less restores the
                    // account name and masked number.
                    if (((float) CMAccountDetailsTPFragment.getBinding(CMAccountDetailsTPFragment.this).adScrollView.getScrollY()) > ((float) CMAccountDetailsTPFragment.getBinding(CMAccountDetailsTPFragment.this).headerView.getBottom()) + CMAccountDetailsTPFragment.this.scrollOffset) {
                        CMAccountDetailsTPFragment.getBinding(CMAccountDetailsTPFragment.this).headerView.setHeaderTitleText(CMAccountDetailsTPFragment.this.balanceTitle);
                        CMAccountDetailsTPFragment.getBinding(CMAccountDetailsTPFragment.this).headerView.setHeaderSubTitleText(CMAccountDetailsTPFragment.this.balancePrice);
                        return;
                    }
                    CMAccountDetailsTPFragment.getBinding(CMAccountDetailsTPFragment.this).headerView.setHeaderTitleText(CMAccountDetailsTPFragment.this.title);
                    CMAccountDetailsTPFragment.getBinding(CMAccountDetailsTPFragment.this).headerView.setHeaderSubTitleText(CMAccountDetailsTPFragment.this.getString(2131952095) + " " + CMAccountDetailsTPFragment.this.maskedAccountNumber);
                }
            }
        });
    }

    private void renderAccountDetails(ObjAccountInfoTab accountInfoTab, String contentStatus) {
        // Chip text from the AccountDetails_140 content section, or the missing-content
        // placeholder when the key is absent.
        String depositChargeString = PaymentUtils.getMapValueOrDefault("AccountDetails_140", "Lbl_DepositCharged_cta", this.viewModel.content, Constants.UiStringConstants.missingContent);
        this.binding.headerView.setHeaderTitleText(this.title);
        this.binding.headerView.setHeaderSubTitleText(getString(2131952095) + " " + this.maskedAccountNumber);
        // The chip needs a primary balance key, so a null config or key leaves the chip in its
        // layout state.
        SummaryConfig.PrimaryBalanceKey primaryBalanceKey = this.accountDetails != null ? this.accountDetails.getPrimaryBalanceKey() : null;
        if (this.viewModel.isDashboardRuleEnabled() && primaryBalanceKey != null && primaryBalanceKey.isDepositDrawerSupported()) {
            // 0 is View.VISIBLE.
            this.binding.chipDeposit.setVisibility(0);
            this.binding.chipDeposit.setChipText(depositChargeString);
            // A tap starts the deposit-charge load and opens the sheet through
            // onChipDepositClicked.
            this.binding.chipDeposit.setOnClickListener(view -> onChipDepositClicked(accountInfoTab, view));
        }
        // With a config the balance title comes from content and buttons and links are bound;
        // without one the view model supplies the title and no buttons are bound. Both show the
        // total principal amount.
        if (this.accountDetails != null) {
            bindFirstBalance(accountInfoTab);
            bindCtaButtons();
            bindStatementLink();
        } else {
            this.balanceTitle = this.viewModel.getBalanceText(screenName, this.productCode);
            this.binding.txtFirstBalTitleTp.setText(this.balanceTitle);
            this.balancePrice = accountInfoTab.getTotalPrincipalAmt();
            this.binding.txtFirstBalPriceTp.setText(this.balancePrice);
        }
        // A new adaptor is built on every render from the grouped sub-accounts, whose list order
        // AccountCellClickListener relies on when it indexes by position.
        CitiRecyclerAdaptor adaptor = new CitiRecyclerAdaptor(getActivity(), buildRecyclerItems(accountInfoTab.getGroupAccInfo()), new AccountCellClickListener(this, accountInfoTab),
                (view, dataListPos, adapterPos, dataItem) -> onRecyclerItemNoop(view, dataListPos, adapterPos, dataItem));
        this.binding.dashboardRecyclerView.setAdapter(adaptor);
    }

    /**
     * Requires a non-null accountDetails; without a primary key or balance nothing is set and
     * balanceTitle and balancePrice keep their earlier values.
     */
    private void bindFirstBalance(ObjAccountInfoTab accountInfoTab) {
        SummaryConfig.PrimaryBalanceKey primaryBalanceKey = this.accountDetails.getPrimaryBalanceKey();
        if (primaryBalanceKey != null) {
            Balance balance = primaryBalanceKey.getBalance();
            if (balance != null) {
                // A non-empty content value for the balance's content id wins; otherwise the
                // config's default text is used.
                this.balanceTitle = !TextUtils.isEmpty(this.viewModel.getContentValue(screenName, balance.getContentId())) ? this.viewModel.getContentValue(screenName, balance.getContentId()) : balance.getDefaultContent();
                this.binding.txtFirstBalTitleTp.setText(this.balanceTitle);
                this.balancePrice = accountInfoTab.getTotalPrincipalAmt();
                this.binding.txtFirstBalPriceTp.setText(this.balancePrice);
            }
        }
    }

    private void bindStatementLink() {
        // The e-statement link appears only when link configs exist and the dashboard flag is
        // true.
        if (this.accountDetails.getLinkCtaConfig() != null && isEStatementsSupported()) {
            for (SummaryConfig.LinkCtaConfig linkCtaConfig : this.accountDetails.getLinkCtaConfig()) {
                if (linkCtaConfig != null) {
                    String ctaText;
                    // Each link's text prefers the content value and falls back to the link's
                    // default text.
                    if (TextUtils.isEmpty(this.viewModel.getContentValue(screenName, linkCtaConfig.getContentId()))) {
                        ctaText = linkCtaConfig.getDefaultContent();
                    } else {
                        ctaText = this.viewModel.getContentValue(screenName, linkCtaConfig.getContentId());
                    }
                    if (!TextUtils.isEmpty(linkCtaConfig.getKey())) {
                        String key = linkCtaConfig.getKey();
                        // Only the viewEStatement key is bound; other keys are skipped, and if
                        // several entries match, the last one's text is the one shown.
                        if (!key.equals("viewEStatement")) {
                            continue;
                        }
                        this.binding.llViewEstatementsCta.setVisibility(0);
                        this.binding.viewEstatementsCta.setText(ctaText);
                        this.binding.viewEstatementsCta.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CMAccountDetailsTPFragment.this.navigator.updateStatus("angular:BANKINGSTATEMENTS", false);
                            }
                        });
                    }
                }
            }
        }
    }

    private boolean isEStatementsSupported() {
        // Anything other than a Boolean, null included, counts as unsupported.
        Object varEStatementsSupported = this.featureConfig.getConfigValue("dashboard", "isViewEStatementsSupported");
        if (varEStatementsSupported instanceof Boolean) {
            return ((Boolean) varEStatementsSupported).booleanValue();
        }
        return false;
    }

    private void bindCtaButtons() {
        // Requires a non-null accountDetails. Only the speakToRM and openTD keys show anything;
        // other items still resolve an image but display nothing.
        if (this.accountDetails.getCtaConfig() != null) {
            List<SummaryConfig.CtaItem> ctaList = this.accountDetails.getCtaConfig();
            if (ctaList != null) {
                for (int i = 0; i < ctaList.size(); i++) {
                    SummaryConfig.CtaItem ctaItem = ctaList.get(i);
                    if (ctaItem != null) {
                        String imageName;
                        if (!TextUtils.isEmpty(ctaItem.getContentId())) {
                            this.viewModel.getContentValue(screenName, ctaItem.getContentId());
                        }
                        // An empty or null image name becomes "" before the lookup, so getCTAImage
                        // never receives null.
                        if (TextUtils.isEmpty(ctaItem.getImageName())) {
                            imageName = "";
                        } else {
                            imageName = ctaItem.getImageName();
                        }
                        Drawable dr = CMUtils.getCTAImage(getActivity(), imageName);
                        String key = ctaItem.getKey();
                        String ctaText;
                        // Every item must carry a non-null key, since equals is called on it.
                        if (key.equals("speakToRM")) {
                            if (TextUtils.isEmpty(this.viewModel.getContentValue(screenName, ctaItem.getContentId()))) {
                                ctaText = ctaItem.getDefaultContent();
                            } else {
                                ctaText = this.viewModel.getContentValue(screenName, ctaItem.getContentId());
                            }
                            // An enabled speakToRM item shows the button with the resolved image
                            // as its right icon; a disabled one shows only a text label with the
                            // same text.
                            if (!ctaItem.isDisabled()) {
                                this.binding.ctaSpokeToRM.setVisibility(0);
                                this.binding.ctaSpokeToRM.setPrimaryButtonLabel(ctaText);
                                this.binding.ctaSpokeToRM.setRightIcon(dr);
                            } else {
                                this.binding.ctaLbl.setVisibility(0);
                                this.binding.ctaLbl.setText(ctaText);
                            }
                        } else if (key.equals("openTD")) {
                            if (TextUtils.isEmpty(this.viewModel.getContentValue(screenName, ctaItem.getContentId()))) {
                                ctaText = ctaItem.getDefaultContent();
                            } else {
                                ctaText = this.viewModel.getContentValue(screenName, ctaItem.getContentId());
                            }
                            this.binding.ctaOpenTD.setVisibility(0);
                            this.binding.ctaOpenTD.setPrimaryButtonLabel(ctaText);
                            // Opening a deposit goes straight to the navigator's openOtd.
                            this.binding.ctaOpenTD.setOnClickListener(view -> onOpenTdClicked(view));
                        }
                    }
                }
            }
        }
    }

    private void observeLanguageSelection() {
        this.viewModel.loadSelectedLanguage();
        this.viewModel.getSupportedLanguages().observe(this, supportedLanguages -> onLanguagesChanged(supportedLanguages));
    }

    private void onLanguagesChanged(LanguageSelection.SupportedLanguages supportedLanguages) {
        // Null emissions are ignored, so languageKey keeps its last value.
        if (supportedLanguages != null) {
            this.languageKey = supportedLanguages.getKey();
        }
    }

    private void onOpenTdClicked(View view) {
        this.navigator.openOtd();
    }

    private void onChipDepositClicked(ObjAccountInfoTab accountInfoTab, View view) {
        // The charge load is only started; the sheet opens right away without waiting for its
        // result.
        this.viewModel.loadDepositCharge(accountInfoTab.getAccountNumber());
        showCallRmDialog();
    }

    private void onCallRmClicked(View view) {
        String number = PaymentUtils.getMapValueOrDefault("AccountDetails_125", "Lbl_DepositCharged_cta", this.viewModel.content, Constants.UiStringConstants.missingContent);
        // An empty content value dials nothing.
        if (!number.isEmpty()) {
            // The value is prefixed with "+", so a content value of 123 gives the URI tel:+123.
            Intent intent = new Intent(ACTION_DIAL, Uri.parse("tel:+" + number));
            startActivity(intent);
        }
    }

    /**
     * The account is passed through the arguments Bundle under "ACCINFO" and the screen name
     * under "SCREEN_NAME".
     */
    public static CMAccountDetailsTPFragment newInstance(ObjAccountInfoTab tab, String screenNameA) {
        Bundle args = new Bundle();
        args.putSerializable("ACCINFO", tab);
        args.putString("SCREEN_NAME", screenNameA);
        CMAccountDetailsTPFragment fragment = new CMAccountDetailsTPFragment();
        fragment.setArguments(args);
        // The field is set too so screenName is usable before onActivityCreated; the Bundle copy
        // is the one that survives recreation, since the system rebuilds the fragment with its
        // arguments but not its fields.
        fragment.screenName = screenNameA;
        return fragment;
    }

    private void showCallRmDialog() {
        // Needs an attached activity; when detached no sheet is shown.
        if (getActivity() != null) {
            DepositChargeSheet chargeSheet = new DepositChargeSheet(getActivity());
            // The sheet's subtitle joins the title, the masked-symbol text from AccountDetails_100
            // and the masked number; title Savings, symbol text ** and number 1234 give
            // Savings**1234.
            chargeSheet.bind(ACCOUNT_DETAILS_125, this.viewModel.content, Constants.UiStringConstants.missingContent, this.title.concat(PaymentUtils.getMapValueOrDefault(ACCOUNT_DETAILS_100, "Txt_MaskedSymbol", this.viewModel.content, Constants.UiStringConstants.missingContent)).concat(this.maskedAccountNumber), getActivity());
            // The second description line dials through onCallRmClicked; the icon only dismisses
            // the sheet.
            chargeSheet.setDescription2ClickListener(view -> onCallRmClicked(view));
            chargeSheet.setIconClickListener(view -> chargeSheet.dismiss());
            chargeSheet.show();
        }
    }

    private void eventListeners() {
        this.binding.headerView.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exit animation starts at once, and the pop waits 400 ms on the calling
                // thread's looper so the animation has time to play before navigation is disabled
                // and the back stack popped.
                CMAccountDetailsTPFragment.animateBackOutFromView(CMAccountDetailsTPFragment.this, CMAccountDetailsTPFragment.getBinding(CMAccountDetailsTPFragment.this).getRoot());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CMAccountDetailsTPFragment.this.navigator.disableNavigation();
                        CMAccountDetailsTPFragment.this.navigator.popBackStack();
                    }
                }, 400);
            }
        });
    }

    /**
     * Builds one row per grouped account in list order, so row positions match the list the cell
     * listener indexes; it also rewrites the shared maturityLabel field.
     */
    public List<CitiRecyclerItem> buildRecyclerItems(List<ObjAccountInfoTab> accountInfoTab) {
        List<CitiRecyclerItem> items = new ArrayList<>();
        // The balance id that holds each row's amount depends on the product code.
        String formatAmountKey = this.viewModel.getMaturityAmountKey(this.productCode);
        String maturityDate = "";
        String maturityAmount = "";
        for (int i = 0; i < accountInfoTab.size(); i++) {
            // Reset per row so one account's date and amount never carry into the next.
            maturityDate = "";
            maturityAmount = "";
            List<BalInfo> balInfoList = accountInfoTab.get(i).getBalInfo();
            for (int j = 0; j < balInfoList.size(); j++) {
                // Later matches overwrite earlier ones; the amount comes from getBalanceValue
                // while the date comes from getBalance, and if formatAmountKey is itself
                // MaturityDate the first branch takes it as the amount.
                if (balInfoList.get(j).getBalanceId().equals(formatAmountKey)) {
                    maturityAmount = balInfoList.get(j).getBalanceValue();
                } else if (balInfoList.get(j).getBalanceId().equals("MaturityDate")) {
                    maturityDate = balInfoList.get(j).getBalance();
                }
            }
            String currencyCode = accountInfoTab.get(i).getCurrency();
            String paddingSymbol;
            // Codes 22, 204 and 227 prefix the name with a currency and use the time-deposit
            // label; 228 and 229 use the premium-deposit label with no prefix; any other code gets
            // no prefix and keeps the previous label.
            if (this.productCode != 22 && this.productCode != 204 && this.productCode != 227) {
                if (this.productCode == 228 || this.productCode == 229) {
                    // The [Date] placeholder is removed because the formatted date is appended
                    // after the label when the row is built.
                    this.maturityLabel = this.viewModel.getAccountDetailText("Lbl_premiumDeposit_maturingOn").replace("[Date]", "");
                }
                paddingSymbol = "";
            } else {
                // The configured currency code maps to its symbol, any other code is shown as is,
                // then a space; a row in currency XYZ gets the prefix "XYZ ".
                paddingSymbol = (accountInfoTab.get(i).getCurrency().equalsIgnoreCase(Constants.OdysseyConstants.currencyCode) ? Constants.OdysseyConstants.currencySymbol : accountInfoTab.get(i).getCurrency()) + " ";
                this.maturityLabel = this.viewModel.getAccountDetailText("Lbl_timeDeposit_maturingOn").replace("[Date]", "");
            }
            // A row with an empty maturity date gets no label; a null date skips this branch and
            // keeps the label.
            if (maturityDate != null && maturityDate.equals("")) {
                this.maturityLabel = "";
            }
            // An empty index or the literal text "null" becomes "", leaving a trailing space in
            // the title; name Deposit with index 2 gives "Deposit 2".
            String index = !TextUtils.isEmpty(accountInfoTab.get(i).getIndex()) && !TextUtils.equals("null", accountInfoTab.get(i).getIndex())
                    ? accountInfoTab.get(i).getIndex() : "";
            // Title is prefix, name, space and index; subtitle is the label followed by the date
            // reformatted by signOnAPIDateFormat; the amount is shown with thousands separators
            // for the row's currency.
            CitiRecyclerDataItem item = new CitiRecyclerDataItem(11, paddingSymbol + accountInfoTab.get(i).getAccountName() + " " + index,
                    this.maturityLabel + CMUtils.signOnAPIDateFormat(maturityDate), "",
                    CMUtils.get1000SeparatorAmountWithCurrencyCode(currencyCode, maturityAmount), null, null, null, -1, null, -1);
            items.add(item);
        }
        return items;
    }
}
