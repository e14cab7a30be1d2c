/*
 * Lets the user pick the account a payment is taken from, listed in savings, credit, loan and
 * drawee sections, then reports the pick and closes the screen. onCreateView inflates the layout.
 * readArguments copies the account groups, the preselected account and the screen texts out of the
 * arguments and logs analytics. initView builds the rows through buildRecyclerItems and
 * buildSectionItems and wires the tap, Done and back handlers. PaymentRulesProvider decides
 * section order, which payment types need the default account, and balance limits. Picks go to an
 * AccountSelectionListener that the host sets, and each exit goes through popBackStackOnce.
 */
package com.renvetro.mobile.payment.pay.view.fragment;

import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;

import app.payment.ui.CreditCardDisclaimerSheet;

import app.payment.viewmodel.PaymentRulesProvider;

import constants.PaymentConstants;

import listeners.ShareDialogListener;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerViewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerSectionItem;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PaymentAccountSelectionData;
import com.renvetro.mobile.payment.data.PaymentAccountSelectionViewData;
import com.renvetro.mobile.payment.databinding.FragmentAccountListBinding;
import com.renvetro.mobile.payment.pay.data.model.PayBaseEnterAmountViewData;
import com.renvetro.mobile.payment.pay.data.model.ObjectRecyclerDataItem;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import navigation2.DashboardView;

import app.analytics2.AnalyticsTracker;

/**
 * mAccessibilityManager is not declared here, so it comes from CommonBaseFragment; every
 * accessibility branch below reads it. The fields are filled during onCreateView and read later by
 * the click handlers.
 */
public class PaymentAccountSelectionFragment extends CommonBaseFragment {

    /**
     * Performs the one back-stack pop allowed in popBackStackOnce.
     */
    @Inject
    DashboardView navigator;

    /**
     * Receives the entry link events, the default-source-of-funds sheet load event and that
     * sheet's button events.
     */
    @Inject
    AnalyticsTracker analytics;

    private FragmentAccountListBinding binding;
    /**
     * Set by getViewModel and dereferenced without null checks in readArguments, in the row
     * builders and in the click handlers.
     */
    private PaymentRulesProvider viewModel;
    private RecyclerView recyclerView;
    private AccountSelectionListener listener;
    /**
     * Accounts keyed by section name: SAVINGS_HEADER, CREDIT_HEADER, LOAN_HEADER or DRAWEE_HEADER.
     * When it is null the list stays empty. Its key count decides whether section headers appear.
     */
    private Map<String, List<AccountData>> accountGroups;
    /**
     * Filled, together with hasMinAmount, from the minAmountCheck argument.
     */
    private double minAmount;

    /**
     * The account to show as preselected. Each row is compared with it by display number and
     * header, then by id, and optionally by currency.
     */
    private AccountData defaultAccount;

    /**
     * Supplies the header, masking, accessibility, error-sheet and disclaimer texts. It must be
     * non-null once rows are built, because every row reads its masking text without a check.
     */
    private PayBaseEnterAmountViewData enterAmountViewData;
    /**
     * isPaymentFlow comes from PaymentAccountSelectionData.isSelected(). isFromRefreshFlow
     * switches the list types, the header styling and the tap handling.
     */
    private boolean hasMinAmount,isPaymentFlow, isFromRefreshFlow;
    /**
     * Stays -1 when the paymentType argument is absent. readArguments reads it before initView
     * builds the rows that are filtered on it.
     */
    private int paymentType;
    /**
     * When set, foreign-currency savings rows format the balance together with its currency.
     */
    private boolean isIdqrDisplayAmountRequired;
    /**
     * Set on the first pop so that later taps, Done or sheet buttons do not pop a second screen.
     */
    private boolean isBackStackPopped = false;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Holds the section titles and the non-local-currency tag text. When null, every section title
     * falls back to FALLBACK_TEXT and no tag is set.
     */
    PaymentAccountSelectionViewData headerViewData;

    /**
     * The same Bundle as getArguments(), kept by readArguments.
     */
    Bundle arguments;

    /**
     * Sets no arguments, so the caller must attach a Bundle before the fragment is shown:
     * readArguments calls containsKey on it unconditionally.
     */
    public static PaymentAccountSelectionFragment newInstance(){
        return new PaymentAccountSelectionFragment();
    }

    /**
     * Keeps the created PaymentRulesProvider in viewModel. readArguments needs it, so this must
     * have run before onCreateView reaches readArguments.
     */
    @Override
    protected CommonBaseViewModel getViewModel() {
        viewModel = viewModelFactory.create(PaymentRulesProvider.class);
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated first because readArguments may call setHeaderTexts and show the description
        // row, and both touch binding.
        binding = FragmentAccountListBinding.inflate(inflater,container,false);
        // Any minAmountCheck argument, even 0.0, marks a minimum as present.
        if(getArguments()!=null&&getArguments().containsKey("minAmountCheck")){
            hasMinAmount = true;
            minAmount = getArguments().getDouble("minAmountCheck");
        }

        // recyclerView is set before initView configures it. readArguments must run before
        // initView, because the rows depend on accountGroups, defaultAccount, paymentType and the
        // flow flags it sets.
        recyclerView = binding.cardsList;
        readArguments();
        initView();
        return binding.getRoot();
    }

    /**
     * The order of steps matters: the source-of-funds description at the end needs paymentType and
     * enterAmountViewData to be read first.
     */
    private void readArguments(){
        arguments =  getArguments();
        // Without PaymentAccountSelectionData the groups stay null, so the list is empty, and
        // isFromRefreshFlow stays false.
        if(arguments.containsKey("PaymentAccountSelectionData")){
            PaymentAccountSelectionData paymentAccountSelectionData = (PaymentAccountSelectionData) arguments.getParcelable("PaymentAccountSelectionData");
            if(paymentAccountSelectionData!=null){
                accountGroups = paymentAccountSelectionData.getAccountsByGroup();
                defaultAccount = paymentAccountSelectionData.getAccountData();
                enterAmountViewData = paymentAccountSelectionData.getEnterAmountViewData();
                isPaymentFlow =  paymentAccountSelectionData.isSelected();
                // Dereferences enterAmountViewData, so the selection data must carry enter-amount
                // data.
                setHeaderTexts(enterAmountViewData.getAccountSelectionTitle(),enterAmountViewData.getDoneText());
            }

            // Read only when PaymentAccountSelectionData is present; otherwise the regular flow is
            // used.
            isFromRefreshFlow = arguments.getBoolean("isFromPaymentRefreshFlow",false);
        }
        // With bill payment on, logs whether the payee is new or existing, with the merchant name
        // appended to the prefix. Otherwise, card-bill and loan payments log the page type when
        // refreshed card bills are enabled. That else branch reads defaultAccount, so it must be
        // set whenever bill payment is off.
        if(arguments != null && viewModel.isBillPaymentEnabled()) {
            if (arguments.getBoolean("isAddNewPayee", false)) {
                analytics.trackLinkWithData("transfrom_account_state",
                        PaymentAnalytics.getSharedInstance().subServiceEvents(PaymentAnalytics.newPayeePrefix + arguments.getString("merchant_name")));
            } else {
                analytics.trackLinkWithData("transfrom_account_state",
                        PaymentAnalytics.getSharedInstance().subServiceEvents(PaymentAnalytics.existingPayeePrefix + arguments.getString("merchant_name")));
            }
        } else if(PaymentUtils.isCardBillOrLoanPayment(defaultAccount.getPaymentType()) && viewModel.isRefreshCardsBillsEnabled()){
            if(arguments != null) {
                String pageType = arguments.getString("page_type");
                analytics.trackLinkWithData("card_bill_loan_transfer_from_account_state",
                        PaymentAnalytics.getSharedInstance().recurringTransferEvents(pageType, null, null, null, null, null));
            }
        }
        if(arguments != null) {
            isIdqrDisplayAmountRequired = arguments.getBoolean("IS_IDQR_DISPLAY_AMOUNT_REQUIRE",false);
            paymentType = arguments.getInt("paymentType",-1);
        }
        // Uses the screen-level paymentType. The tap handler applies the same rule to the tapped
        // account's own payment type before it lets a non-default account through.
        if(viewModel.isSourceOfFundDefault(paymentType)) {
            binding.llParentDescriptionTxt.setVisibility(View.VISIBLE);
            binding.descriptionTxtView.setText(enterAmountViewData.getSourceOfFundDescription());
        }
    }

    /**
     * headerViewData is read before the adapter is created, because the section titles built
     * inside the constructor call depend on it. All rows are built once, at that point.
     */
    private void initView(){
        // Hidden here. setPaymentRefreshChanges shows it again as a back chevron in the refresh
        // flow, which is why that call comes last.
        binding.header1.getHeaderLeftActionIcon().setVisibility(View.GONE);
        if(getArguments()!=null && (getArguments().getParcelable("PAYMENT_ACCOUNT_SELECTION_VIEW_DATA")!= null)) {
            headerViewData = ((PaymentAccountSelectionViewData) getArguments().getParcelable("PAYMENT_ACCOUNT_SELECTION_VIEW_DATA"));
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Turning off change animations stops the tick-icon update on a tapped row from running
        // the default cross-fade.
        if (itemAnimator instanceof SimpleItemAnimator){
            ((SimpleItemAnimator)itemAnimator).setSupportsChangeAnimations(false);
        }
        recyclerView.setLayoutManager(layoutManager);
        CitiRecyclerAdaptor citiRecyclerAdaptor =  new CitiRecyclerAdaptor(getContext(), buildRecyclerItems(getContext()), new CitiRecyclerViewClickListener() {
            @Override
            public void onCellClicked(CitiViewHolder holder, View view, int position, CitiRecyclerDataItem item) {
                // Refresh flow: a credit-header account that is eligible for payment needs the
                // disclaimer sheet first, so the handler returns without popping. Any other
                // account is reported at once and the screen closes.
                if(isFromRefreshFlow){
                    holder.showTickeIcon();
                    if(item instanceof ObjectRecyclerDataItem && ((ObjectRecyclerDataItem)item).getObject() instanceof AccountData){
                        ObjectRecyclerDataItem dataItem = (ObjectRecyclerDataItem) item;
                        AccountData accountData = (AccountData) dataItem.getObject();

                        // Both conditions are needed: the view model must find the account's
                        // payment type eligible in this flow, and the account must belong to the
                        // CREDIT_HEADER group.
                        boolean isCreditCardBilling = viewModel.isEligibleForPayment(accountData.getPaymentType(), isPaymentFlow) && "CREDIT_HEADER".equals(accountData.getHeaderType());
                        if (isCreditCardBilling) {
                            showConfirmDialog(holder, item);
                            return;
                        } else {
                            if (listener != null) {
                                listener.onAccountSelected((AccountData) ((ObjectRecyclerDataItem)item).getObject());
                            }
                        }
                    }
                    // Also reached when the item carries no AccountData, which closes the screen
                    // without reporting a selection.
                    popBackStackOnce();
                }else{
                    // Regular flow: if the payment type requires the default source of funds and
                    // the tapped account is not flagged isDefaultAC, the error sheet decides and
                    // the screen stays open. With no listener set, that check is skipped and the
                    // screen just closes.
                    holder.showTickeIcon();
                    if(item instanceof ObjectRecyclerDataItem){
                        if (listener != null) {
                            ObjectRecyclerDataItem dataItem = (ObjectRecyclerDataItem)item;
                            // Casts without the instanceof check used in the refresh branch; every
                            // row that buildSectionItems creates wraps an AccountData.
                            AccountData accountData = (AccountData)dataItem.getObject();
                            if(viewModel.isSourceOfFundDefault(accountData.getPaymentType()) && !accountData.isDefaultAC()){
                                showErrorSheet(item);
                                return;
                            }else {
                                listener.onAccountSelected((AccountData) ((ObjectRecyclerDataItem) item).getObject());
                            }
                        }
                    }
                    popBackStackOnce();
                }
            }
        });

        // Done pops first and then calls onDone. The listener must already be set, because it is
        // not null-checked.
        binding.header1.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popBackStackOnce();
                listener.onDone();

            }
        });

        recyclerView.setAdapter(citiRecyclerAdaptor);
        if (isFromRefreshFlow){
            setPaymentRefreshChanges();
        }
    }


    /**
     * Restyles the header for the refresh flow with the refresh colours and a down chevron on the
     * left, and hides the Done text. Skipped when the fragment has no context.
     */
    private void setPaymentRefreshChanges() {
        Context context = getContext();
        if (context != null) {
            binding.parent.setBackgroundColor(ContextCompat.getColor(context, R.color.refresh_bg_color));
            binding.header1.setBackgroundColor(ContextCompat.getColor(context, R.color.refresh_bg_color));
            binding.header1.setHeaderLeftActionIconID(R.drawable.ic_down_chevron);
            binding.header1.setChangeIconColor(true);
            binding.header1.setHeaderIconColor(ContextCompat.getColor(context, R.color.refresh_text_color));
            binding.header1.setHeaderTextColor(ContextCompat.getColor(context, R.color.refresh_text_color));
            binding.header1.getHeaderRightActionTextView().setVisibility(View.GONE);
            binding.header1.getHeaderLeftActionIcon().setVisibility(View.VISIBLE);
            // The chevron closes the screen the same way Done would; it takes the place of the
            // hidden Done text.
            binding.header1.setLeftIconOnClickListener(v -> {
                onBackClicked(v);
            });
        }

    }

    /**
     * The same exit as Done: pop once, then onDone.
     */
    private void onBackClicked(View v){
        popBackStackOnce();
        listener.onDone();
    }

    /**
     * The -1 matches what the row builders pass when a row has no image. Outside bill payment,
     * UIUtils picks the image from the currency code.
     */
    private int getCardImageRes(String accountCurrency){
        // No currency icon in the bill payment flow
        if(viewModel.isBillPaymentEnabled()){
            return -1;
        }
        return UIUtils.getCardImage(accountCurrency);
    }


    /**
     * Card artwork for credit rows, resolved by UIUtils from the org code and the card logo.
     */
    private int getCardViewImageRes(AccountData accountData){
        return UIUtils.getCardViewImage(accountData.getOrgCode(),accountData.getCardLogo(), false, "payments",getActivity());
    }

    /**
     * When hasRequiredCurrency holds, sections follow the order the rules give; otherwise the
     * order is savings, credit, loan, drawee. Keys other than these four are never listed.
     * Example: groups {CREDIT_HEADER, SAVINGS_HEADER} without the rule give savings, then credit.
     */
    private List<CitiRecyclerItem> buildRecyclerItems(Context context) {
        List<CitiRecyclerItem> recyclerItems = new ArrayList<>();
        if (accountGroups == null) {
            return recyclerItems;
        }

        if(viewModel.hasRequiredCurrency(paymentType, isPaymentFlow)) {
            addFilteredSections(context, paymentType, isPaymentFlow, recyclerItems);
        } else {
            if (accountGroups.containsKey("SAVINGS_HEADER")) {
                List<CitiRecyclerItem> savingHeaders = buildSectionItems(context, "SAVINGS_HEADER");
                recyclerItems.addAll(savingHeaders);
            }
            if (accountGroups.containsKey("CREDIT_HEADER")) {
                List<CitiRecyclerItem> creditHeaders = buildSectionItems(context, "CREDIT_HEADER");
                recyclerItems.addAll(creditHeaders);
            }
            if (accountGroups.containsKey("LOAN_HEADER")) {
                List<CitiRecyclerItem> loanHeaders = buildSectionItems(context, "LOAN_HEADER");
                recyclerItems.addAll(loanHeaders);
            }
            if (accountGroups.containsKey("DRAWEE_HEADER")) {
                List<CitiRecyclerItem> draweeHeaders = buildSectionItems(context, "DRAWEE_HEADER");
                recyclerItems.addAll(draweeHeaders);
            }
        }

        return recyclerItems;
    }

    /**
     * Appends one section per entry of the view model's currency list, in list order. Unknown
     * names and absent groups are skipped, and a repeated name adds its section again. Example:
     * ["loan", "savings"] with only a SAVINGS_HEADER group yields just savings. A null or empty
     * list adds nothing, so no accounts are shown.
     */
    private void addFilteredSections(Context context, int paymentType, boolean isPaymentFlow, List<CitiRecyclerItem> recyclerItems) {
        if(viewModel == null || viewModel.getCurrencyList(paymentType, isPaymentFlow) == null || viewModel.getCurrencyList(paymentType, isPaymentFlow).isEmpty()) {
            return;
        }
        List<String> currencyList =  viewModel.getCurrencyList(paymentType, isPaymentFlow);
        for (String currency : currencyList) {
            switch (currency) {
                case "credit":
                    if (accountGroups.containsKey("CREDIT_HEADER")) {
                        List<CitiRecyclerItem> creditHeaders = buildSectionItems(context, "CREDIT_HEADER");
                        recyclerItems.addAll(creditHeaders);
                    }
                    break;

                case "savings":
                    if (accountGroups.containsKey("SAVINGS_HEADER")) {
                        List<CitiRecyclerItem> savingHeaders = buildSectionItems(context, "SAVINGS_HEADER");
                        recyclerItems.addAll(savingHeaders);
                    }
                    break;

                case "loan":
                    if (accountGroups.containsKey("LOAN_HEADER")) {
                        List<CitiRecyclerItem> loanHeaders = buildSectionItems(context, "LOAN_HEADER");
                        recyclerItems.addAll(loanHeaders);
                    }
                    break;

                case "drawee":
                    if (accountGroups.containsKey("DRAWEE_HEADER")) {
                        List<CitiRecyclerItem> draweeHeaders = buildSectionItems(context, "DRAWEE_HEADER");
                        recyclerItems.addAll(draweeHeaders);
                    }
            }
        }
    }

    /**
     * Unknown keys take the savings title. With no headerViewData the result is null, which
     * buildSectionItems replaces with FALLBACK_TEXT.
     */
    private String getSectionTitle(String section) {
        String title = null;
        if(headerViewData != null) {
            switch (section) {
                case "SAVINGS_HEADER":
                    title = headerViewData.getSavingsTitle();
                    break;

                case "CREDIT_HEADER":
                    title = headerViewData.getCreditTitle();
                    break;

                case "LOAN_HEADER":
                    title = headerViewData.getLoanTitle();
                    break;

                case "DRAWEE_HEADER":
                    title = headerViewData.getDraweeTitle();
                    break;

                default:
                    title = headerViewData.getSavingsTitle();
                    break;
            }
        }
        return title;
    }

    /**
     * Builds an optional header item, then one row per account in the group. A LOCAL_CURRENCY
     * account shows LOCAL_CURRENCY_LABEL in place of its code. Every non-drawee row calls
     * getCurrencyCode().equals, so those accounts need a currency code.
     */
    private List<CitiRecyclerItem> buildSectionItems(Context context, String section) {
        List<CitiRecyclerItem> sectionItems = new ArrayList<>();

        if (accountGroups == null) {
            return sectionItems;
        }
        String sectionTitle;
        // The transfer text, used by savings, loan and other rows, and the default-account title,
        // used by credit rows, each fall back to FALLBACK_TEXT when missing or empty.
        String sectionTransferType = enterAmountViewData != null && !TextUtils.isEmpty(enterAmountViewData.getTransferTypeText()) ? enterAmountViewData.getTransferTypeText() : PaymentConstants.DefaultStrings.FALLBACK_TEXT;
        String defaultAccountTitle = enterAmountViewData != null && !TextUtils.isEmpty(enterAmountViewData.getDefaultAccountTitle()) ? enterAmountViewData.getDefaultAccountTitle() : PaymentConstants.DefaultStrings.FALLBACK_TEXT;
        String title = getSectionTitle(section);
        String headerTitle = TextUtils.isEmpty(title) ? PaymentConstants.DefaultStrings.FALLBACK_TEXT : title;
        CitiRecyclerItem citiRecyclerSectionItem = new CitiRecyclerSectionItem(headerTitle);
        // The refresh flow gives the header its own list type, as the row getters below do for
        // rows.
        if (this.isFromRefreshFlow) {
            citiRecyclerSectionItem.setListType(50);
        }

        // Section header is shown for several groups, or for a single group when QR payment is enabled
        if (viewModel.isQrPaymentEnabled() && accountGroups.keySet().size() == 1 || accountGroups.keySet().size() > 1) {
            sectionItems.add(citiRecyclerSectionItem);
        }

        // A section key whose list is null contributes only its header, if there is one.
        List<AccountData> accounts = accountGroups.get(section);
        if (accounts == null) {
            return sectionItems;
        }

        // Fill accounts into sections
        int i = 0;
        for (Object object : accounts) {

            if (object instanceof AccountData) {
                AccountData account = (AccountData) object;
                // Rows are built only when defaultAccount is set; without it, each section
                // contributes at most its header.
                if (defaultAccount != null) {
                    // Matching needs both the display number and the account header. Example: a
                    // default of 1234 / SAV against a row of 1234 / SAV matches, while 1234 / LOAN
                    // does not.
                    boolean isDefaultAccount = (defaultAccount.getAccountDisplayNumber() != null && defaultAccount.getAccountDisplayNumber().equals(account.getAccountDisplayNumber()))
                            && (defaultAccount.getAccountHeader() != null && defaultAccount.getAccountHeader().equals(account.getAccountHeader()));

                    // When both sides have non-empty ids, the id comparison decides instead.
                    // Example: same number and header but ids A1 and A2 gives false.
                    if (isDefaultAccount && defaultAccount.getAccountId() != null && !TextUtils.isEmpty(defaultAccount.getAccountId())
                            && account.getAccountId() != null && !TextUtils.isEmpty(account.getAccountId())) {
                        isDefaultAccount = defaultAccount.getAccountId().equals(account.getAccountId());
                    }

                    // With HKD VP payment enabled, a match also needs equal currency codes. Two
                    // accounts that share a number and id but differ in currency are then not both
                    // preselected.
                    if(viewModel.isHkdVpPaymentEnabled()) {
                        if (isDefaultAccount && defaultAccount.getCurrencyCode() != null && defaultAccount.getCurrencyCode().equals(account.getCurrencyCode())) {
                            isDefaultAccount = true;
                        } else {
                            isDefaultAccount = false;
                        }
                    }

                    CitiRecyclerItem recyclerItem;
                    switch (section) {
                        // Savings rows: local-currency rows show the currency image only when
                        // isLocalCurrencyFlagDisplayed holds, otherwise -1. Foreign-currency rows
                        // always ask getCardImageRes, and use the currency-aware balance when
                        // isIdqrDisplayAmountRequired is set.
                        case "SAVINGS_HEADER":
                            if (account.getCurrencyCode().equals(PaymentConstants.AccountCurrencyStrings.LOCAL_CURRENCY)) {
                                if (viewModel.isLocalCurrencyFlagDisplayed()) {
                                    sectionTitle = buildAccessibilityDescription(context, account.getAccountName(), account.getAccountDisplayNumber(),
                                            sectionTransferType,
                                            (account.getCurrencyCode().equals(PaymentConstants.AccountCurrencyStrings.LOCAL_CURRENCY) ? PaymentConstants.AccountCurrencyStrings.LOCAL_CURRENCY_LABEL : account.getCurrencyCode()),
                                            getAccountSubtitle(account));
                                    recyclerItem = new ObjectRecyclerDataItem(
                                            sectionTitle,
                                            getGeneralListType(),
                                            String.format(context.getString(R.string.enter_amount_account_name_masking),
                                                    CMUtils.getSpannedString(account.getAccountName()),
                                                    PaymentUtils.maskIfEmpty(enterAmountViewData.getMaskingText()),
                                                    account.getAccountDisplayNumber()),
                                            sectionTransferType,
                                            String.format(context.getString(R.string.acc_amount),
                                                    account.getCurrencyCode().equals(PaymentConstants.AccountCurrencyStrings.LOCAL_CURRENCY) ? PaymentConstants.AccountCurrencyStrings.LOCAL_CURRENCY_LABEL : account.getCurrencyCode(),
                                                    getAccountSubtitle(account)),
                                            PaymentConstants.DefaultStrings.DEFAULT_LABEL,
                                            null,
                                            -1,
                                            getCardImageRes(account.getCurrencyCode()),
                                            isDefaultAccount,
                                            false,
                                            account);
                                } else {
                                    sectionTitle = buildAccessibilityDescription(context, account.getAccountName(), account.getAccountDisplayNumber(),
                                            sectionTransferType,
                                            (account.getCurrencyCode().equals(PaymentConstants.AccountCurrencyStrings.LOCAL_CURRENCY) ? PaymentConstants.AccountCurrencyStrings.LOCAL_CURRENCY_LABEL : account.getCurrencyCode()),
                                            getAccountSubtitle(account));
                                    recyclerItem = new ObjectRecyclerDataItem(
                                            sectionTitle,
                                            getGeneralListType(),
                                            String.format(context.getString(R.string.enter_amount_account_name_masking),
                                                    CMUtils.getSpannedString(account.getAccountName()),
                                                    PaymentUtils.maskIfEmpty(enterAmountViewData.getMaskingText()),
                                                    account.getAccountDisplayNumber()),
                                            sectionTransferType,
                                            String.format(context.getString(R.string.acc_amount),
                                                    account.getCurrencyCode().equals(PaymentConstants.AccountCurrencyStrings.LOCAL_CURRENCY) ? PaymentConstants.AccountCurrencyStrings.LOCAL_CURRENCY_LABEL : account.getCurrencyCode(),
                                                    getAccountSubtitle(account)),
                                            PaymentConstants.DefaultStrings.DEFAULT_LABEL,
                                            null,
                                            -1,
                                            -1,
                                            isDefaultAccount,
                                            false,
                                            account);
                                }
                            } else {
                                sectionTitle = buildAccessibilityDescription(context, account.getAccountName(), account.getAccountDisplayNumber(),
                                        sectionTransferType,
                                        account.getCurrencyCode(),
                                        this.isIdqrDisplayAmountRequired ? getTypedAccountSubtitle(account) :  getAccountSubtitle(account));
                                recyclerItem = new ObjectRecyclerDataItem(
                                        sectionTitle,
                                        getGeneralListType(),
                                        String.format(context.getString(R.string.enter_amount_account_name_masking),
                                                CMUtils.getSpannedString(account.getAccountName()),
                                                PaymentUtils.maskIfEmpty(enterAmountViewData.getMaskingText()),
                                                account.getAccountDisplayNumber()),
                                        sectionTransferType,
                                        String.format(context.getString(R.string.acc_amount), account.getCurrencyCode(),
                                                this.isIdqrDisplayAmountRequired ? getTypedAccountSubtitle(account) :  getAccountSubtitle(account)),
                                        PaymentConstants.DefaultStrings.DEFAULT_LABEL,
                                        null,
                                        -1,
                                        getCardImageRes(account.getCurrencyCode()),
                                        isDefaultAccount,
                                        false,
                                        account);
                            }
                            break;

                        // Credit rows carry the card artwork and use defaultAccountTitle instead
                        // of the transfer text. Local-currency cards get an empty label and no
                        // currency image; foreign cards get DEFAULT_LABEL and the currency image.
                        case "CREDIT_HEADER":
                            int drawableImageId = getCardViewImageRes(account);
                            if (account.getCurrencyCode().equals(PaymentConstants.AccountCurrencyStrings.LOCAL_CURRENCY)) {
                                sectionTitle = buildAccessibilityDescription(context, account.getAccountName(), account.getAccountDisplayNumber(),
                                        defaultAccountTitle,
                                        account.getCurrencyCode().equals(PaymentConstants.AccountCurrencyStrings.LOCAL_CURRENCY) ? PaymentConstants.AccountCurrencyStrings.LOCAL_CURRENCY_LABEL : account.getCurrencyCode(),
                                        getAccountSubtitle(account));
                                recyclerItem = new ObjectRecyclerDataItem(
                                        sectionTitle,
                                        getCreditListType(),
                                        String.format(context.getString(R.string.enter_amount_account_name_masking),
                                                CMUtils.getSpannedString(account.getAccountName()),
                                                PaymentUtils.maskIfEmpty(enterAmountViewData.getMaskingText()),
                                                account.getAccountDisplayNumber()),
                                        defaultAccountTitle,
                                        String.format(context.getString(R.string.acc_amount),
                                                account.getCurrencyCode().equals(PaymentConstants.AccountCurrencyStrings.LOCAL_CURRENCY) ? PaymentConstants.AccountCurrencyStrings.LOCAL_CURRENCY_LABEL : account.getCurrencyCode(),
                                                getAccountSubtitle(account)),
                                        "",
                                        null,
                                        drawableImageId,
                                        -1,
                                        isDefaultAccount,
                                        false,
                                        account);
                            } else {
                                sectionTitle = buildAccessibilityDescription(context, account.getAccountName(), account.getAccountDisplayNumber(),
                                        defaultAccountTitle,
                                        account.getCurrencyCode(),
                                        getAccountSubtitle(account));
                                recyclerItem = new ObjectRecyclerDataItem(
                                        sectionTitle,
                                        getCreditListType(),
                                        String.format(context.getString(R.string.enter_amount_account_name_masking),
                                                CMUtils.getSpannedString(account.getAccountName()),
                                                PaymentUtils.maskIfEmpty(enterAmountViewData.getMaskingText()),
                                                account.getAccountDisplayNumber()),
                                        defaultAccountTitle,
                                        String.format(context.getString(R.string.acc_amount),
                                                account.getCurrencyCode(),
                                                getAccountSubtitle(account)),
                                        PaymentConstants.DefaultStrings.DEFAULT_LABEL,
                                        null,
                                        drawableImageId,
                                        getCardImageRes(account.getCurrencyCode()),
                                        isDefaultAccount,
                                        false,
                                        account);
                            }
                            break;

                        // Loan rows pass the raw account name instead of CMUtils.getSpannedString.
                        // They get DEFAULT_LABEL and the currency image only for foreign currency.
                        case "LOAN_HEADER":
                            if (account.getCurrencyCode().equals(PaymentConstants.AccountCurrencyStrings.LOCAL_CURRENCY)) {
                                sectionTitle = buildAccessibilityDescription(context, account.getAccountName(), account.getAccountDisplayNumber(),
                                        sectionTransferType,
                                        (account.getCurrencyCode().equals(PaymentConstants.AccountCurrencyStrings.LOCAL_CURRENCY) ? PaymentConstants.AccountCurrencyStrings.LOCAL_CURRENCY_LABEL : account.getCurrencyCode()),
                                        getAccountSubtitle(account));
                                recyclerItem = new ObjectRecyclerDataItem(
                                        sectionTitle,
                                        getGeneralListType(),
                                        String.format(context.getString(R.string.enter_amount_account_name_masking),
                                                account.getAccountName(),
                                                PaymentUtils.maskIfEmpty(enterAmountViewData.getMaskingText()),
                                                account.getAccountDisplayNumber()),
                                        sectionTransferType,
                                        String.format(context.getString(R.string.acc_amount),
                                                (account.getCurrencyCode().equals(PaymentConstants.AccountCurrencyStrings.LOCAL_CURRENCY) ? PaymentConstants.AccountCurrencyStrings.LOCAL_CURRENCY_LABEL : account.getCurrencyCode()),
                                                getAccountSubtitle(account)),
                                        "",
                                        null,
                                        -1,
                                        -1,
                                        isDefaultAccount,
                                        false,
                                        account);
                            } else {
                                sectionTitle = buildAccessibilityDescription(context, account.getAccountName(), account.getAccountDisplayNumber(),
                                        sectionTransferType,
                                        account.getCurrencyCode(),
                                        getAccountSubtitle(account));
                                recyclerItem = new ObjectRecyclerDataItem(
                                        sectionTitle,
                                        getGeneralListType(),
                                        String.format(context.getString(R.string.enter_amount_account_name_masking),
                                                account.getAccountName(),
                                                PaymentUtils.maskIfEmpty(enterAmountViewData.getMaskingText()),
                                                account.getAccountDisplayNumber()),
                                        sectionTransferType,
                                        String.format(context.getString(R.string.acc_amount),
                                                account.getCurrencyCode(),
                                                getAccountSubtitle(account)),
                                        PaymentConstants.DefaultStrings.DEFAULT_LABEL,
                                        null,
                                        -1,
                                        getCardImageRes(account.getCurrencyCode()),
                                        isDefaultAccount,
                                        false,
                                        account);
                            }
                            break;
                        // Drawee rows prefer a non-empty nickname and skip the currency check.
                        // They pass empty transfer, currency and balance text to the accessibility
                        // builder, so only the filled template is read out.
                        case "DRAWEE_HEADER":
                            sectionTitle = buildAccessibilityDescription(context, (account.getAccountNickName() != null && !TextUtils.isEmpty(account.getAccountNickName()) ? account.getAccountNickName() : account.getAccountName()),
                                    account.getAccountDisplayNumber(),
                                    "",
                                    "",
                                    "");
                            recyclerItem = new ObjectRecyclerDataItem(
                                    sectionTitle,
                                    getDraweeListType(),
                                    String.format(context.getString(R.string.enter_amount_account_name_masking),
                                            ((account.getAccountNickName() != null && !TextUtils.isEmpty(account.getAccountNickName())) ? account.getAccountNickName() : account.getAccountName()),
                                            PaymentUtils.maskIfEmpty(enterAmountViewData.getMaskingText()),
                                            account.getAccountDisplayNumber()),
                                    "",
                                    PaymentConstants.DefaultStrings.DEFAULT_LABEL,
                                    PaymentConstants.DefaultStrings.DEFAULT_LABEL,
                                    null,
                                    -1,
                                    -1,
                                    isDefaultAccount,
                                    false,
                                    account);
                            break;
                        // Any other section key gets the loan-style layout with the general list
                        // type.
                        default:
                            if (account.getCurrencyCode().equals(PaymentConstants.AccountCurrencyStrings.LOCAL_CURRENCY)) {
                                sectionTitle = buildAccessibilityDescription(context, account.getAccountName(), account.getAccountDisplayNumber(),
                                        sectionTransferType,
                                        account.getCurrencyCode().equals(PaymentConstants.AccountCurrencyStrings.LOCAL_CURRENCY) ? PaymentConstants.AccountCurrencyStrings.LOCAL_CURRENCY_LABEL : account.getCurrencyCode(),
                                        getAccountSubtitle(account));
                                recyclerItem = new ObjectRecyclerDataItem(
                                        sectionTitle,
                                        getGeneralListType(),
                                        String.format(context.getString(R.string.enter_amount_account_name_masking),
                                                account.getAccountName(),
                                                PaymentUtils.maskIfEmpty(enterAmountViewData.getMaskingText()),
                                                account.getAccountDisplayNumber()),
                                        sectionTransferType,
                                        String.format(context.getString(R.string.acc_amount),
                                                account.getCurrencyCode().equals(PaymentConstants.AccountCurrencyStrings.LOCAL_CURRENCY) ? PaymentConstants.AccountCurrencyStrings.LOCAL_CURRENCY_LABEL : account.getCurrencyCode(),
                                                getAccountSubtitle(account)),
                                        "",
                                        null,
                                        -1,
                                        -1,
                                        isDefaultAccount,
                                        false,
                                        account);
                            } else {
                                sectionTitle = buildAccessibilityDescription(context, account.getAccountName(), account.getAccountDisplayNumber(),
                                        sectionTransferType,
                                        account.getCurrencyCode(),
                                        getAccountSubtitle(account));
                                recyclerItem = new ObjectRecyclerDataItem(
                                        sectionTitle,
                                        getGeneralListType(),
                                        String.format(context.getString(R.string.enter_amount_account_name_masking),
                                                account.getAccountName(),
                                                PaymentUtils.maskIfEmpty(enterAmountViewData.getMaskingText()),
                                                account.getAccountDisplayNumber()),
                                        sectionTransferType,
                                        String.format(context.getString(R.string.acc_amount),
                                                account.getCurrencyCode(),
                                                getAccountSubtitle(account)),
                                        PaymentConstants.DefaultStrings.DEFAULT_LABEL,
                                        null,
                                        -1,
                                        getCardImageRes(account.getCurrencyCode()),
                                        isDefaultAccount,
                                        false,
                                        account);
                            }
                            break;
                    }
                    // The refresh flow marks the right icon type with Y and asks PaymentUtils for
                    // a corner shape from the row position i and the group size; -1 keeps the
                    // item's default shape.
                    if (this.isFromRefreshFlow) {
                        recyclerItem.setRightIconType("Y");
                        int cardRadius = PaymentUtils.getListItemBackground(i, accounts.size());
                        if (cardRadius != -1) {
                            recyclerItem.setCornerRaduis(cardRadius);
                        }
                    }
                    // Accounts the view model treats as non-local currency get the tag text from
                    // headerViewData. With accessibility on, that text is prefixed to the spoken
                    // description.
                    if(viewModel.isNonLocalCurrencyAccount(account.getAccountId(), account.getCurrencyCode()) && headerViewData != null && !TextUtils.isEmpty(headerViewData.getMelmeVelText()))
                    {
                        recyclerItem.setMelmeVelText(headerViewData.getMelmeVelText());
                        if(mAccessibilityManager.isAccessibilityEnabled()) {
                            recyclerItem.setContentDescpText(!TextUtils.isEmpty(headerViewData.getMelmeVelText()) ? headerViewData.getMelmeVelText() + " " + recyclerItem.getContentDescpText() : recyclerItem.getContentDescpText());
                        }
                    }
                    // isDefaultAC is the account's own flag, separate from isDefaultAccount, which
                    // only marks the preselected row. Accounts with the flag get the
                    // default-account tag.
                    if(account.isDefaultAC() && enterAmountViewData != null && enterAmountViewData.getDefaultAccountTagText() != null){
                        String tag = enterAmountViewData.getDefaultAccountTagText();
                        recyclerItem.setAccountsTagProperties(new CitiRecyclerDataItem.AccountsTagProperties(tag));
                    }

                    sectionItems.add(recyclerItem);
                }
            }
            i++;
        }
        return sectionItems;
    }

    /**
     * Formats the balance through PaymentUtils together with the view model's payment limit for
     * the account's payment type, flow and currency.
     */
    private String getAccountSubtitle(AccountData account) {
        return PaymentUtils.formatAmountForDisplay(account.getBalance(), viewModel.getPaymentLimit(account.getPaymentType(),isPaymentFlow, account.getCurrencyCode()));
    }

    /**
     * Like getAccountSubtitle, but also passes the account's currency to the formatter.
     */
    private String getTypedAccountSubtitle(AccountData account) {
        return PaymentUtils.formatAmountForCurrency(account.getBalance(), viewModel.getPaymentLimit(account.getPaymentType(),isPaymentFlow, account.getCurrencyCode()), account.getCurrencyCode());
    }

    /**
     * Returns an empty string unless accessibility is on and a non-empty template exists. [a]
     * becomes the name and [n] the number formatted for speech. five_str_format then receives the
     * template, a comma-prefixed transfer type, the balance prefix (only with a transfer type),
     * the spoken currency text and the balance. Example: name Savings, transfer From, currency
     * USD, balance 100.00 fill all five; drawee rows fill only the first.
     */
    private String buildAccessibilityDescription(Context context, String fromName, String maskedAccountNumber, String transferType, String currencyCode , String balance) {
        String description = "";
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            if (enterAmountViewData != null && enterAmountViewData.getAccessibilityData() != null) {
                String accessibilityDescription = enterAmountViewData.getAccessibilityData().getAccountDescriptionTemplate();
                String availBalPrefix = enterAmountViewData.getAccessibilityData().getAvailableBalancePrefix();
                if (!TextUtils.isEmpty(accessibilityDescription)) {
                    accessibilityDescription = accessibilityDescription.replace("[a]", !TextUtils.isEmpty(fromName) ? CMUtils.getSpannedString(fromName) : "")
                            .replace("[n]", !TextUtils.isEmpty(maskedAccountNumber) ? PaymentUtils.formatAccountNumberForAccessibility(maskedAccountNumber) : "");
                    description = String.format(context.getString(R.string.five_str_format),
                            accessibilityDescription,
                            !TextUtils.isEmpty(transferType) ? "," + transferType : "",
                            !TextUtils.isEmpty(transferType) && !TextUtils.isEmpty(availBalPrefix) ? availBalPrefix : "",
                            !TextUtils.isEmpty(currencyCode) ? PaymentUtils.getCurrencyAccessibilityText(currencyCode) : "",
                            !TextUtils.isEmpty(balance) ? balance : "");
                }
            }
        }

        return description;
    }

    /**
     * The refresh flow uses a separate view type for general rows; credit and drawee rows have
     * their own pairs below.
     */
    private int getGeneralListType(){
        if(isFromRefreshFlow){
            return 44;
        }else{
            return 6;
        }

    }

    private int getDraweeListType(){
        if(isFromRefreshFlow){
            return 45;
        }else{
            return 4;
        }

    }

    private int getCreditListType(){
        if(isFromRefreshFlow){
            return 49;
        }else{
            return 2;
        }
    }

    /**
     * Public, but it touches binding, so it only works after onCreateView has inflated the layout.
     * readArguments calls it with the enter-amount title and the Done text.
     */
    public void setHeaderTexts(String title , String rightHeadString){
        binding.header1.setHeaderTitleText(title);
        binding.header1.setHeaderRightActionText(rightHeadString);
        binding.header1.getHeaderTitleTextView().setTypeface(binding.header1.getHeaderTitleTextView().getTypeface(), Typeface.BOLD);
        setAccessibilityHeader();
    }

    /**
     * Must be set before any interaction: Done, back and the sheet buttons call the listener
     * without a null check.
     */
    public void setListener(AccountSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * onDone follows Done or back. onAccountSelected follows a row tap or a sheet button, and the
     * screen is popped around each call.
     */
    public interface AccountSelectionListener {
        void onDone();
        void onAccountSelected(AccountData account);
    }

    /**
     * Clears updateDefaultSOFAccount first, so only the primary button sends true; both buttons
     * still select the account and close the screen. With no context nothing is shown, and the
     * screen stays open with the tick showing.
     */
    protected void showErrorSheet(CitiRecyclerDataItem item) {
        AccountData accountData = (AccountData)((ObjectRecyclerDataItem)item).getObject();
        accountData.setUpdateDefaultSOFAccount(false);
        if (getContext() != null) {
            CitiBottomSheet errorBottomSheet = new CitiBottomSheet(getContext());
            errorBottomSheet.createBottomSheet("ERROR",
                    enterAmountViewData.getDefaultSofErrorTitle(),
                    enterAmountViewData.getDefaultSofErrorMessage(),
                    R.drawable.ic_blue_exclamation_big,
                    enterAmountViewData.getDefaultSofPrimaryButtonText(),
                    enterAmountViewData.getDefaultSofSecondaryButtonText());

            errorBottomSheet.setCanceledOnTouchOutside(true);
            errorBottomSheet.setPrimaryButtonClickListener(v -> onPrimaryButtonClicked(accountData, errorBottomSheet, v));
            errorBottomSheet.setSecondaryButtonClickListener(v -> onSecondaryButtonClicked(errorBottomSheet, accountData, v));
            errorBottomSheet.show();
            analytics.trackLinkWithData("default_sof_account_overlay_on_load",null);
        }
    }

    /**
     * Leaves updateDefaultSOFAccount false, reports the account, logs the secondary button text
     * and closes.
     */
    private void onSecondaryButtonClicked(CitiBottomSheet errorBottomSheet, AccountData accountData, View v) {
        errorBottomSheet.dismiss();
        listener.onAccountSelected(accountData);
        analytics.trackStateWithData("default_sof_account_overlay_action", PaymentAnalytics.getSharedInstance().sourceAccountOverlayEvents(enterAmountViewData.getDefaultSofSecondaryButtonText()));
        popBackStackOnce();
    }

    /**
     * Sets the flag before calling the listener, so the listener sees true; then logs the primary
     * button text and closes.
     */
    private void onPrimaryButtonClicked(AccountData accountData, CitiBottomSheet errorBottomSheet, View v) {
        accountData.setUpdateDefaultSOFAccount(true);
        errorBottomSheet.dismiss();
        listener.onAccountSelected(accountData);
        analytics.trackStateWithData("default_sof_account_overlay_action",PaymentAnalytics.getSharedInstance().sourceAccountOverlayEvents(enterAmountViewData.getDefaultSofPrimaryButtonText()));
        popBackStackOnce();
    }

    /**
     * With accessibility on, gives the Done text view the role description from the accessibility
     * data when one is present.
     */
    private void setAccessibilityHeader(){
        if(mAccessibilityManager.isAccessibilityEnabled()) {
            if (enterAmountViewData != null && enterAmountViewData.getAccessibilityData() != null && enterAmountViewData.getAccessibilityData().getDoneRoleDescription() != null) {
                AccessibilityManager.addAccessInfoRoleDesc(binding.header1.getHeaderRightActionTextView(), enterAmountViewData.getAccessibilityData().getDoneRoleDescription());
            }
        }
    }

    /**
     * onCancel goes ahead with the selection and closes the screen. onConfirm clears the tick and
     * keeps the list open. onDismiss only closes the sheet. Without a context or disclaimer data
     * nothing is shown and the tick stays.
     */
    private void showConfirmDialog(CitiViewHolder holder, CitiRecyclerDataItem item){
        if (getContext() != null && enterAmountViewData.getCreditCardDisclaimer() != null) {
            CreditCardDisclaimerSheet creditCardDisclaimerSheet = new CreditCardDisclaimerSheet(
                    getContext(),
                    enterAmountViewData.getCreditCardDisclaimer().getTitle(),
                    enterAmountViewData.getCreditCardDisclaimer().getMessage(),
                    enterAmountViewData.getCreditCardDisclaimer().getPrimaryButtonText(),
                    enterAmountViewData.getCreditCardDisclaimer().getSecondaryButtonText(),
                    enterAmountViewData.getCreditCardDisclaimer().getIcon());

            creditCardDisclaimerSheet.setActionListener(new ShareDialogListener() {
                @Override
                public void onCancel() {
                    creditCardDisclaimerSheet.dismiss();
                    if (item instanceof ObjectRecyclerDataItem && ((ObjectRecyclerDataItem) item).getObject() instanceof AccountData) {
                        listener.onAccountSelected((AccountData) ((ObjectRecyclerDataItem) item).getObject());
                    }
                    popBackStackOnce();
                }

                @Override
                public void onConfirm() {
                    creditCardDisclaimerSheet.dismiss();
                    holder.showUnselectedIcon();
                }

                @Override
                public void onDismiss() {
                    creditCardDisclaimerSheet.dismiss();
                }
            });

            // Touches outside the sheet cannot close it, so one of its actions has to be chosen.
            creditCardDisclaimerSheet.setCanceledOnTouchOutside(false);
            creditCardDisclaimerSheet.show();
        }
    }

    /**
     * The flag is never reset, so only the first call in this fragment's life pops. A row tap
     * followed by Done cannot pop two screens.
     */
    private void popBackStackOnce() {
        if(!isBackStackPopped) {
            isBackStackPopped = true;
            navigator.popBackStack();
        }
    }

    /**
     * Runs only in bill payment. isAdded guards getResources, which throws on a fragment that is
     * not attached.
     */
    @Override
    protected void setStatusBarColorWhenEnter() {
        if (viewModel.isBillPaymentEnabled() && getActivity() != null && isAdded()) {
            CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.refresh_bg_color), false);
        }
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        // Sets the same refresh background colour as on enter, under the same conditions.
        if (viewModel.isBillPaymentEnabled() && getActivity() != null && isAdded()) {
            CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.refresh_bg_color), false);
        }
    }

}
