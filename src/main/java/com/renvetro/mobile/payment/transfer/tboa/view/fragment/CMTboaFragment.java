/*
 * Shows the destination accounts a user can transfer to, as a list built from the view model's
 * last source-account check, and pushes the enter-amount screen when one is chosen. The view model
 * drives the screen through LiveData: the loading flag enables or disables the host callback,
 * errors turn into a dialog or inline error/empty views, and each new account check rebuilds the
 * whole adapter from sections. A tap on an account row goes to the amount screen, or first to a
 * payment-info bottom sheet for credit cards in the refresh-only mode. A tap on a currency card
 * resolves matching destinations, using a selection sheet when there are several. Before
 * navigating, the source account list is saved as JSON in the key-value store, and the destination
 * and prefill amount go into the shared arguments bundle. Two boolean arguments,
 * isFromPaymentRefreshFlow and isShowOnlyTBOA, switch layout, row view types, section styling and
 * type filtering.
 */
package com.renvetro.mobile.payment.transfer.tboa.view.fragment;

import app.analytics2.AnalyticsTracker;
import ui.callback.ActionCallback;
import ui.callback.OnItemActionListener;
import ui.callback.OnRetryListener;
import constants.PaymentConstants;
import app.list.model.ObjectDataItem;
import app.mfa.MfaPresenter;
import navigation2.DashboardView;
import app.payment.qr.ErrorDialogHandler;
import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;
import app.payment.di2.RefreshCallback;
import app.payment.sheet.PaymentInfoBottomSheet;
import app.payments.tboa.TboaContactsViewModel;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerSectionItem;
import com.renvetro.mobile.framework.ui.views.shimmer.ShimmerAdapter;
import com.renvetro.mobile.payment.PaymentBaseFragment;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.databinding.FragmentTboaBinding;
import com.renvetro.mobile.payment.pay.data.model.TaggedRecyclerDataItem;
import com.renvetro.mobile.payment.transfer.tboa.data.request.CMRsSourceAccountCheck;
import com.renvetro.mobile.payment.transfer.tboa.data.request.TransferSummary;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import com.ralvirio.mobile.domain_common.common.utils.WTMenuCTABottomSheet;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Serves as a RefreshCallback through onRefresh, which refetches, and as an OnRetryListener
 * through onRetry2, which only redraws the current adapter.
 */
public class CMTboaFragment extends PaymentBaseFragment<TboaContactsViewModel, FragmentTboaBinding> implements RefreshCallback, OnRetryListener {

    /**
     * Set by getViewModel, which onCreateView calls before binding, so every observer and list
     * builder that runs later can use it.
     */
    protected TboaContactsViewModel viewModel;
    /**
     * The fragment's own arguments, later reused as the payload for the enter-amount screen.
     * prepareTransferBundle creates it when null and overwrites its transfer keys on each
     * selection.
     */
    protected Bundle arguments;

    private FragmentTboaBinding binding;
    private Context context;
    private CitiRecyclerAdaptor adaptor;
    /**
     * Holds the elapsedRealtime of the last tap that was accepted, for the one-second debounce in
     * onAccountItemClick.
     */
    private long lastClickTime;
    /**
     * Read once in onCreateView. It is false when there are no arguments or the key is absent.
     */
    private boolean isFromPaymentRefreshFlow;
    private boolean isShowOnlyTboa;

    @Inject
    @Named("FRAGMENT")
    protected ViewModelProvider.Factory fragmentViewModelFactory;
    @Inject
    protected DashboardView navigator;
    @Inject
    protected ErrorDialogHandler dialogManager;
    @Inject
    protected MfaPresenter accountRepository;
    @Inject
    AnalyticsTracker analytics;
    @Inject
    IKeyValueStore keyValueStore;
    /**
     * Holds the destinations for the currency card tapped last. The bottom sheet's positions index
     * into this list, so it must not change while the sheet is open.
     */
    private List<CMRsSourceAccountCheck.DestinationSourceAcctCombinationsItem> destinationAccounts = new ArrayList<>();


    /**
     * Stores whatever the injected factory's create returns in the field as well as returning it,
     * so later calls replace the instance the rest of the fragment uses.
     */
    @Override
    protected TboaContactsViewModel getViewModel() {
        viewModel = fragmentViewModelFactory.create(TboaContactsViewModel.class);
        return viewModel;
    }

    /**
     * Passes the same arguments bundle that prepareTransferBundle has just filled, and registers
     * this fragment as the new screen's listener.
     */
    protected void navigateToEnterAmount() {

        navigator.pushFragment(arguments,
                CMTboaEnterAmountFragment.newInstanceWithListener(this),
                CMTboaEnterAmountFragment.class,
                "payTransfer");
    }

    /**
     * Shows the unable-to-load message with a single close button and no action callback.
     */
    protected void showLoadError() {
        this.dialogManager.showSingleButtonErrorMessage(this.getContext(),
                this.viewModel.getContentString("Lbl_Tboa_UnabletoLoad"),
                null,
                viewModel.getContentString("Txt_Tboa_CloseButton"),
                null, true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With ADJUST_PAN the window is panned to keep the focused field visible when the keyboard
        // opens, instead of being resized.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentTboaBinding.inflate(inflater, container, false);
        // The flags must be read before binding and before onViewCreated, because
        // setPaymentRefreshChanges and every list builder branch on them.
        arguments = getArguments();
        if (arguments != null) {
            isFromPaymentRefreshFlow = arguments.getBoolean("isFromPaymentRefreshFlow", false);
            isShowOnlyTboa = arguments.getBoolean("isShowOnlyTBOA", false);
        }
        binding.setViewModel(getViewModel());
        context = getActivity();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every observer uses the fragment as lifecycle owner, so updates stop once it is
        // destroyed.
        viewModel.accountsLiveData.observe(this, this::onAccountsUpdated);
        viewModel.getIsLoading().observe(this, this::onLoadingStateChanged);
        // The retry link inside the inline error layout runs a full onRefresh.
        binding.rlErrorMessage.findViewById(R.id.retryLink).setOnClickListener(this::onRetryClick);

        // The layout manager is attached first so the shimmer placeholder can render while the
        // first fetch is still running.
        setupRecyclerLayout();
        showShimmer();

        viewModel.getAccountCheckLiveData().observe(this, this::onSourceAccountCheck);
        viewModel.getErrorLiveData().observe(this, this::handleLoadError);

        // Refresh-flow padding, background and list margins are applied once, after the views
        // exist.
        if (isFromPaymentRefreshFlow) setPaymentRefreshChanges();

    }

    /**
     * Resets the screen to a loading state and asks the view model to fetch again. Any existing
     * adapter is swapped for an empty one, so stale rows are gone before the shimmer replaces it.
     */
    @Override
    public void onRefresh() {

        if (adaptor != null && getActivity() != null) {
            adaptor = new CitiRecyclerAdaptor(getActivity(),
                    new ArrayList<>(), null);
            binding.tboaList.setAdapter(adaptor);
        }
        binding.rlErrorMessage.setVisibility(View.GONE);
        showShimmer();
        // The fetch has three cases. A payee type of all fetches with no account and true.
        // Otherwise a cloakedAccountNumber argument is passed on. Otherwise the fetch uses no
        // account. The last two pass isTboaOnlyRefresh as the flag, for example false when only
        // the refresh flow is set.
        if (viewModel.isTboaDofPayeeTypeAll()) {
            viewModel.fetchSourceAccounts(null, true);
        } else if (getArguments() != null && getArguments().containsKey(
                "cloakedAccountNumber")) {
            viewModel.fetchSourceAccounts(
                    getArguments().getString("cloakedAccountNumber"), isTboaOnlyRefresh());
        } else {
            viewModel.fetchSourceAccounts(null, isTboaOnlyRefresh());
        }
    }

    /**
     * Redraws the current adapter without refetching, and only while the fragment is still
     * attached to an activity.
     */
    @Override
    public void onRetry2() {
        if (getActivity() != null && isAdded()) {
            refreshList();
        }
    }

    /**
     * The boolean payload is not read; any accounts update just refreshes the header text.
     */
    private void onAccountsUpdated(Boolean noAccountsLoaded) {

        updateListHeaderText();

    }

    /**
     * The header text is set only in the refresh-only mode. The string comes from the view model's
     * strings table and content, with defaultText passed as the fallback.
     */
    private void updateListHeaderText() {
        if (isTboaOnlyRefresh())
            binding.tboaListHeaderText
                    .setText(PaymentUtils.getMapValueOrDefault(viewModel.stringsTable, "Txt_TBOA_AccountListHeader", viewModel.content, PaymentConstants.Defaults.defaultText));
    }

    /**
     * Both flags are needed. For example, a refresh-flow screen without isShowOnlyTBOA returns
     * false and gets the full unfiltered list.
     */
    private boolean isTboaOnlyRefresh() {
        return isFromPaymentRefreshFlow && isShowOnlyTboa;
    }

    /**
     * The host callback is enabled only for a non-null true; a null value counts as false.
     */
    private void onLoadingStateChanged(Boolean isLoading) {
        if (getCallback() != null) {
            getCallback().setEnabledState(isLoading != null && isLoading);
        }
    }

    /**
     * Passes no include or exclude lists, so no account is filtered out. In the refresh-only mode
     * each account's type is still rewritten by buildAccountItemsFiltered.
     */
    public List<CitiRecyclerItem> buildAccountItems(List<CMRsSourceAccountCheck.DestinationSourceAcctCombinationsItem> accountList) {
        return buildAccountItemsFiltered(accountList, null, null);
    }

    private void onRetryClick(View view) {
        onRefresh();
    }

    /**
     * Builds a header row from a content key. In the refresh flow only list type 50 is set;
     * otherwise the header gets grey text, subheader style and a transparent background.
     */
    private CitiRecyclerSectionItem createSectionItem(String keyId) {
        CitiRecyclerSectionItem sectionItem = new CitiRecyclerSectionItem(viewModel.getContentString(keyId));
        if (isFromPaymentRefreshFlow) {
            sectionItem.setListType(50);
        } else {
            sectionItem.setTextColor(R.color.citiGreyLight);
            sectionItem.setHeadlineStyle(R.style.subheaderTextAppearence);
            sectionItem.setBgColor(android.R.color.transparent);
        }
        return sectionItem;
    }

    private void applyCornerRadius(CitiRecyclerItem item, int index, int totalSize) {
        // A value of -1 from getListItemBackground leaves the item's default corners unchanged.
        int cornerRadius = PaymentUtils.getListItemBackground(index, totalSize);

        if (cornerRadius != -1) {
            item.setCornerRaduis(cornerRadius);
        }

    }

    /**
     * State is read from viewModel.getLastAccountCheck(), not from the argument. Null leaves the
     * screen untouched.
     */
    private void onSourceAccountCheck(CMRsSourceAccountCheck accountCheck) {

        if (viewModel.getLastAccountCheck() != null) {
            // A successful check always hides the inline error. The empty message is shown only
            // when the combinations list is null, so an empty but non-null list keeps it hidden.
            binding.rlErrorMessage.setVisibility(View.GONE);
            if (viewModel.getLastAccountCheck().getDestinationSourceAcctCombinations() != null)
                binding.rlEmptyMessage.setVisibility(View.GONE);
            else
                binding.rlEmptyMessage.setVisibility(View.VISIBLE);
            // The layout manager is replaced and the whole adapter is rebuilt from the view model
            // state, replacing the shimmer placeholder.
            setupRecyclerLayout();
            reloadAccountList();
            // In the refresh-only mode the header is hidden when there are no destination
            // accounts, so no title sits above an empty list.
            if (isTboaOnlyRefresh())
                binding.tboaListHeaderText.setVisibility(CollectionUtils.isEmpty(viewModel.getDestinationAccounts()) ? View.GONE : View.VISIBLE);
        }

    }

    private void onRetryLoad() {

        onRefresh();
    }

    /**
     * Picks one of three displays. The refresh flow hides the list and shows a dialog whose button
     * runs onRefresh. A resourceNotFound code shows the empty message. Anything else shows the
     * inline error with its retry link. An analytics event is tracked in every case.
     */
    private void handleLoadError(ApplicationException e) {

        String errorCode = getErrorMessage(e);

        if (isFromPaymentRefreshFlow) {
            binding.tboaList.setVisibility(View.GONE);
            // Both the message and the retry label are looked up with "P2P_100" as the first
            // argument and defaultText as the fallback.
            String errMessage = PaymentUtils.getMapValueOrDefault("P2P_100", "Lbl_P2P_UnabletoLoad", viewModel.content, PaymentConstants.Defaults.defaultText);
            String errRetryLbl = PaymentUtils.getMapValueOrDefault("P2P_100",  "Lbl_P2P_PayeeLoadRetry", viewModel.content, PaymentConstants.Defaults.defaultText);

            dialogManager.showSingleButtonErrorMessage(getContext(), errMessage, null,
                    errRetryLbl, this::onRetryLoad, true);
        }
        else if(errorCode.equals("resourceNotFound"))
        {
            binding.rlEmptyMessage.setVisibility(View.VISIBLE);
            binding.rlErrorMessage.setVisibility(View.GONE);
        }
        else {
            binding.rlErrorMessage.setVisibility(View.VISIBLE);
            binding.rlEmptyMessage.setVisibility(View.GONE);
            setErrorAccessibility();
        }
        analytics.trackLinkWithData("transfer", PaymentAnalytics.getSharedInstance().customErrorDefaultEvents(7, "Unable To Load"));
    }

    /**
     * Ignores position -1 and positions past the end of destinationAccounts. The sheet is
     * dismissed before navigation, and the destination is added as a source id only when
     * isPaymentAllowed(5, false) holds.
     */
    private void onBottomSheetItemSelected(WTMenuCTABottomSheet sheet, String item, int position) {
        if (position != -1 && destinationAccounts.size() > position) {
            sheet.dismiss();
            if (viewModel.isPaymentAllowed(5, false))
                viewModel.addDestinationAsSourceId(destinationAccounts.get(position));
            selectAccount(destinationAccounts.get(position));
        }
    }

    /**
     * Target of the sheet's close button; the clicked view is not used.
     */
    private static void dismissSheet(WTMenuCTABottomSheet sheet, View v) {
        sheet.dismiss();
    }

    /**
     * Handles taps on list rows. Taps within one second are dropped: with the last accepted tap at
     * 10,000 ms, a tap at 10,600 ms is ignored and one at 11,000 ms is handled. The time is
     * updated only for accepted taps.
     */
    private void onAccountItemClick(CitiViewHolder viewHolder, View item, int position,
                                    CitiRecyclerDataItem data) {

        // Ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        analytics.trackStateWithData("transfer", PaymentAnalytics.getSharedInstance().payeeAccountClickEvents(5));
        // Account rows carry their destination item as the wrapped object; other row kinds fall
        // through to the currency-card branch.
        if (data instanceof ObjectDataItem && ((ObjectDataItem) data).getObject() instanceof CMRsSourceAccountCheck.DestinationSourceAcctCombinationsItem) {
            CMRsSourceAccountCheck.DestinationSourceAcctCombinationsItem destAcc = (CMRsSourceAccountCheck.DestinationSourceAcctCombinationsItem) ((ObjectDataItem) data).getObject();
            ArrayList<AccountData> actualAccList = viewModel.getSourceAccountsFor(destAcc);
            // Without any source account for this destination, the generic no-source dialog is
            // shown instead of navigating.
            if (actualAccList.isEmpty()) {
                showNoSourceAccountDialog(false);
                return;
            }
            // In the refresh-only mode a destination whose type is in the credit-card list asks
            // for an amount first. Every other row navigates at once with amount 0.
            if (isTboaOnlyRefresh() && viewModel.getCreditCardAccTypeList().contains(destAcc.getAccountType())) {
                //show payment info bottom sheet
                showAmountDialog(destAcc, actualAccList);
            }
            else {
                // The loading flag and row progress are set and cleared in the same pass around
                // prepareTransferBundle.
                data.setLoading(true);
                viewHolder.showProgress();
                prepareTransferBundle(destAcc, actualAccList, 0);
                viewHolder.hideProgress();
                data.setLoading(false);
            }
        } else if (data instanceof TaggedRecyclerDataItem) {
            // Currency cards carry a String tag, which is passed to getDestinationsForCurrency.
            if (((TaggedRecyclerDataItem) data).getObject() instanceof String) {
                destinationAccounts = viewModel.getDestinationsForCurrency(((TaggedRecyclerDataItem) data).getObject().toString());
                // One match selects that destination directly, several open the selection sheet,
                // and none shows the no-source dialog. That dialog uses its call-deposit wording
                // when isPaymentAllowed(5, false) is true.
                if (!destinationAccounts.isEmpty()) {
                    if (destinationAccounts.size() == 1) {
                        if (viewModel.isPaymentAllowed(5, false))
                            viewModel.addDestinationAsSourceId(destinationAccounts.get(0));
                        selectAccount(destinationAccounts.get(0));
                    } else showAccountSelectionSheet();
                } else
                    showNoSourceAccountDialog(viewModel.isPaymentAllowed(5, false));
            }
        }
    }

    /**
     * Fills a TransferSummary for the payment-info sheet, using its fields as display slots.
     * Transaction id holds the payment-information label, status code the payment-amount label,
     * and account number the any-amount label. Status message holds the formatted account title
     * and description the currency code. Amounts holds the balance rows.
     */
    private TransferSummary createPaymentSheetData(CMRsSourceAccountCheck.DestinationSourceAcctCombinationsItem destinationAccount) {
        String payInfo = viewModel.getContentString("Txt_Tboa_PaymentInformation");
        String payAmount = viewModel.getContentString("Txt_Tboa_PaymentAmount");
        String anyAmount = viewModel.getContentString("Txt_Tboa_AnyAmount");
        String maskedSymbol = viewModel.getContentString("Txt_MaskedSymbol");
        String currencyDisplayFormat = getString(R.string.acc_number_with_masked);
        TransferSummary destinationData = new TransferSummary();
        destinationData.setTransactionId(payInfo);
        destinationData.setStatusCode(payAmount);
        destinationData.setAccountNumber(anyAmount);
        destinationData.setStatusMessage(String.format(currencyDisplayFormat, CMUtils
                        .getSpannedString(viewModel.getDisplayAccountText(viewModel.getDestinationAccountId(destinationAccount),viewModel.getDestinationRoutingNumber(destinationAccount))),
                PaymentUtils.maskIfEmpty(maskedSymbol),
                viewModel.getDestinationCurrency(destinationAccount))

        );
        destinationData.setDescription(destinationAccount.getCurrencyCode());
        destinationData.setAmounts(buildBalanceItems(destinationAccount));
        // The card image and the minimum-due line need a context. The due line also needs a
        // non-empty due date, formatted in the app's selected language.
        if (context != null) {
            destinationData.setCount(viewModel.getCardImageResource(destinationAccount.getCardType(), context));
            if(!TextUtils.isEmpty(destinationAccount.getPaymentDueDate())){
                destinationData.setCurrencyCode(String.format(getString(R.string.dualStringSpacedFormat),
                        viewModel.getContentString("Txt_Tboa_MinimumPaymentDueBy"),
                        PaymentUtils.formatDateDisplay(destinationAccount.getPaymentDueDate(),CMUtils.getAppSelectedLangLocale(context))));
            }
        }
        return destinationData;
    }

    /**
     * Adds a row only for balances above zero, in the order minimum, current, statement. For
     * example, minimum 0, current 250.5 and statement 0 give a single current-balance row.
     */
    private ArrayList<TransferSummary.AmountDetail> buildBalanceItems(CMRsSourceAccountCheck.DestinationSourceAcctCombinationsItem account) {
        ArrayList<TransferSummary.AmountDetail> balanceItems = new ArrayList<>();
        if (account.getMinimumBalance() > 0.00)
            balanceItems.add(createBalanceItem("Txt_Tboa_MinimumBalance", account.getMinimumBalance(), account.getCurrencyCode()));
        if (account.getCurrentBalance() > 0.00)
            balanceItems.add(createBalanceItem("Txt_Tboa_CurrentBalance", account.getCurrentBalance(), account.getCurrencyCode()));
        if (account.getLastStatementBalance() > 0.00)
            balanceItems.add(createBalanceItem("Txt_Tboa_StatementBalance", account.getLastStatementBalance(), account.getCurrencyCode()));
        return balanceItems;
    }

    /**
     * The raw amount is kept in amount, while the currencyCode field holds the formatted display
     * string built by formatWithMaxAmount.
     */
    private TransferSummary.AmountDetail createBalanceItem(String labelKey, double rawAmount, String currencyCode) {
        TransferSummary.AmountDetail balanceData = new TransferSummary.AmountDetail();
        balanceData.setType(viewModel.getContentString(labelKey));
        balanceData.setAmount(rawAmount);
        balanceData.setCurrencyCode(viewModel.formatWithMaxAmount(rawAmount, currencyCode));
        return balanceData;
    }

    /**
     * Formats the destination's available balance in the destination's currency.
     */
    private String formatAmount(CMRsSourceAccountCheck.DestinationSourceAcctCombinationsItem destAcc) {
        return viewModel.formatWithMaxAmount(destAcc.getAvailableBalance(), viewModel.getDestinationCurrency(destAcc));
    }

    /**
     * Navigates with amount 0 when source accounts exist for the destination, and otherwise shows
     * the generic no-source dialog.
     */
    private void selectAccount(CMRsSourceAccountCheck.DestinationSourceAcctCombinationsItem destAcc) {
        ArrayList<AccountData> actualAccList = viewModel.getSourceAccountsFor(destAcc);
        if (actualAccList.isEmpty()) showNoSourceAccountDialog(false);
        else prepareTransferBundle(destAcc, actualAccList, 0);
    }

    /**
     * The source account list goes to the key-value store as JSON under payeeSourceAccountList,
     * not into the bundle. The destination parcelable and preFillAmount are put into the shared
     * arguments, overwriting values from an earlier selection.
     */
    private void prepareTransferBundle(CMRsSourceAccountCheck.DestinationSourceAcctCombinationsItem destAcc, ArrayList<AccountData> accountDataList,
                                       double amount) {
        if (arguments == null) arguments = new Bundle();
        keyValueStore.storeItem("payeeSourceAccountList", new Gson().toJson(
                accountDataList));
        arguments.putParcelable("payeeDescAccItem", viewModel.buildDestinationAccountData(destAcc));
        arguments.putDouble("preFillAmount", amount);
        navigateToEnterAmount();
    }

    /**
     * The given bundle becomes the fragment's arguments, which onCreateView reads for the two
     * flags and onRefresh reads for cloakedAccountNumber.
     */
    public static CMTboaFragment newInstance(Bundle arguments) {
        CMTboaFragment instance = new CMTboaFragment();
        instance.setArguments(arguments);
        return instance;
    }

    /**
     * Builds one line per destination as "currency label, masked symbol, display number". Line
     * positions match destinationAccounts indexes, which onBottomSheetItemSelected relies on.
     * Nothing is shown when the list is empty.
     */
    private void showAccountSelectionSheet() {
        if (!destinationAccounts.isEmpty()) {
            List<String> desAccSelectList = new ArrayList<>();
            String currencyManager = viewModel.getContentString("Txt_Tboa_CurrencyManager");
            String destinationFund = viewModel.getContentString("Txt_Tboa_DestinationFund");
            String maskedSymbol = viewModel.getContentString("Txt_MaskedSymbol");
            for (CMRsSourceAccountCheck.DestinationSourceAcctCombinationsItem destinationAccount :
                    destinationAccounts) {
                desAccSelectList.add(String.format("%s %s %s", currencyManager, maskedSymbol, destinationAccount.getDisplayDestinationAccountNumber()));
            }
            WTMenuCTABottomSheet<?> accountSheet = new WTMenuCTABottomSheet<>(context);
            accountSheet.constructCustomBottomSheet(getActivity(),
                    destinationFund,
                    desAccSelectList,
                    (item, position) -> onBottomSheetItemSelected(accountSheet, item, position));
            accountSheet.show();
            // The close listener is attached after show and only dismisses the sheet.
            accountSheet.setCloseButtonClickListener(v -> dismissSheet(accountSheet, v));
        }
    }

    /**
     * Re-attaches the current adapter and requests a redraw; no items are rebuilt or fetched.
     */
    private void refreshList() {
        adaptor.notifyDataSetChanged();
        binding.tboaList.setAdapter(adaptor);
        binding.tboaList.postInvalidate();
    }

    /**
     * Rebuilds every row. In the refresh-only mode the main list skips the view model's
     * ignore-list types, then Investment and Credit Cards sections follow; otherwise all
     * destinations are listed. A linked section may be appended. With linkage supported, a linked
     * block is prepended and currency cards appended; otherwise the existing-accounts layout is
     * applied.
     */
    private void reloadAccountList() {
        List<CitiRecyclerItem> itemList;
        if (isTboaOnlyRefresh()) {
            itemList = buildAccountItemsFiltered(
                    viewModel.getDestinationAccounts(),
                    null,
                    viewModel.getDestinationAccountsFilterIgnoreList());
            addInvestments(itemList);
            addCreditCards(itemList);
        } else
            itemList = buildAccountItems(viewModel.getDestinationAccounts());
        if (viewModel.isFeatureEnabled(5, false))
            addLinkedSection(itemList);
        if (viewModel.isLinkageSupported()) {
            addLinkedAccounts(itemList);
            addNewAccounts(itemList);
        } else addExistingAccounts(itemList);

        // A new adapter is created on each rebuild, so refreshList and onRetry2 later redraw this
        // instance.
        adaptor = new CitiRecyclerAdaptor(getActivity(), itemList,
                this::onAccountItemClick);
        binding.tboaList.setAdapter(adaptor);
        // Setting the view cache to the item count keeps every row's view cached once created, so
        // scrolling back does not rebind rows.
        binding.tboaList.setItemViewCacheSize(itemList.size());

        adaptor.notifyDataSetChanged();
    }

    /**
     * Runs when a call deposit is eligible and a check exists, or when payment is allowed. With at
     * least one card, it prepends the existing-account header at index 0 and appends a
     * new-call-deposit header followed by the currency cards.
     */
    private void addExistingAccounts(List<CitiRecyclerItem> itemList) {
        if ((viewModel.isCallDepositEligible() && viewModel.getLastAccountCheck() != null)
                || viewModel.isPaymentAllowed(5, false)) {
            List<CitiRecyclerItem> accountItemList = getCardItems(viewModel.getLastAccountCheck().getTotalLinkedCurrencyList());
            if (!accountItemList.isEmpty()) {
                itemList.add(0, createSectionItem("Txt_Tboa_ExistingAccount"));
                itemList.add(createSectionItem("Txt_Tboa_NewCallDeposit"));
                itemList.addAll(accountItemList);
            }
        }
    }

    /**
     * Appends the new-call-deposit header and the currency cards only when at least one card could
     * be built.
     */
    private void addNewAccounts(List<CitiRecyclerItem> itemList) {
        if (viewModel.getLastAccountCheck() != null) {
            List<CitiRecyclerItem> accountItemList = getCardItems(viewModel.getLastAccountCheck().getTotalLinkedCurrencyList());
            if (!accountItemList.isEmpty()) {
                itemList.add(createSectionItem("Txt_Tboa_NewCallDeposit"));
                itemList.addAll(accountItemList);
            }
        }
    }

    /**
     * Appends a Credit Cards header and rows when buildCreditCardItems returns any.
     */
    private void addCreditCards(List<CitiRecyclerItem> itemList) {
        List<CitiRecyclerItem> accountItemList = buildCreditCardItems(viewModel.getDestinationAccounts());
        if (!accountItemList.isEmpty()) {
            itemList.add(createSectionItem("Lbl_Tboa_CreditCards"));
            itemList.addAll(accountItemList);
        }
    }

    /**
     * Keeps only accounts whose type is in the investment type list, because that list is passed
     * as the include filter.
     */
    private void addInvestments(List<CitiRecyclerItem> itemList) {
        List<CitiRecyclerItem> accountItemList = buildAccountItemsFiltered(viewModel.getDestinationAccounts(),
                viewModel.getInvestmentAccTypeList(), null);
        if (!accountItemList.isEmpty()) {
            itemList.add(createSectionItem("Lbl_Tboa_Investment"));
            itemList.addAll(accountItemList);
        }
    }

    /**
     * Puts a block at the top of the list: the linked header, the linked rows with their first
     * subline blanked, then the existing-account header. With no linked combinations the block is
     * empty and the list is unchanged.
     */
    private void addLinkedAccounts(List<CitiRecyclerItem> itemList) {

        List<CitiRecyclerItem> bankingItemList = new ArrayList<>();
        if (viewModel.getLastAccountCheck() != null && !CollectionUtils.isEmpty(viewModel.getLastAccountCheck().getLinkedDestinationSourceAccountCombinations())) {
            List<CitiRecyclerItem> accountItemList = buildAccountItems(viewModel.getLastAccountCheck().getLinkedDestinationSourceAccountCombinations());
            if (!accountItemList.isEmpty()) {
                for (CitiRecyclerItem citiRecyclerItem : accountItemList) {
                    citiRecyclerItem.setSublineOne("");
                }
            }
            bankingItemList.add(createSectionItem("Hdr_Tboa_LinkedAcc"));
            bankingItemList.addAll(accountItemList);
            bankingItemList.add(createSectionItem("Txt_Tboa_ExistingAccount"));
        }
        itemList.addAll(0, bankingItemList);
    }

    /**
     * Unlike addLinkedAccounts, this appends the linked rows at the end and keeps their sublines.
     */
    private void addLinkedSection(List<CitiRecyclerItem> itemList) {
        if (viewModel.getLastAccountCheck() != null && !CollectionUtils.isEmpty(viewModel.getLastAccountCheck().getLinkedDestinationSourceAccountCombinations())) {
            List<CitiRecyclerItem> accountItemList = buildAccountItems(viewModel.getLastAccountCheck().getLinkedDestinationSourceAccountCombinations());
            if (!accountItemList.isEmpty()) {
                itemList.add(createSectionItem("Hdr_Tboa_LinkedAcc"));
                itemList.addAll(accountItemList);
            }
        }
    }

    private void setupRecyclerLayout() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        RecyclerView.ItemAnimator animator = (binding.tboaList.getItemAnimator());
        // Turning off change animations stops the default cross-fade when rows are updated in
        // place.
        if (animator instanceof SimpleItemAnimator)
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        binding.tboaList.setLayoutManager(layoutManager);
    }

    /**
     * Hides both message views and shows a ShimmerAdapter placeholder until real data replaces the
     * adapter. Without an activity only the views are hidden.
     */
    private void showShimmer() {
        binding.rlEmptyMessage.setVisibility(View.GONE);
        binding.rlErrorMessage.setVisibility(View.GONE);
        if (getActivity() != null) {
            ShimmerAdapter shimmerAdapter = new ShimmerAdapter(getActivity(), 10, 5);
            binding.tboaList.setAdapter(shimmerAdapter);
        }
    }

    /**
     * Returns an empty string when accessibility is off. Otherwise it returns the item's
     * description, with the extra text in front when that text is non-empty.
     */
    private String buildContentDescription(CitiRecyclerDataItem item, String additionalDesc) {
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            return TextUtils.isEmpty(additionalDesc) ? item.getContentDescpText() : (additionalDesc + " " + item.getContentDescpText());

        }
        return "";
    }

    private void setErrorAccessibility() {
        // The container is made non-clickable and given the error description only while
        // accessibility is on.
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            binding.parentContainer.setClickable(false);
            AccessibilityManager.addAccessInfoRoleDesc(binding.parentContainer, viewModel.getContentString("A11y_TBOA110_Error"));
         }
    }

    /**
     * Builds a spoken row description by putting the account text into [a] and the spaced-out
     * currency into [n] of the content format. The isGlobal case, which callers pass for personal
     * domestic accounts, adds the nickname and omits the balance label and "is" word. appendStr
     * goes last; the result is empty when accessibility is off.
     */
    private String buildAccessibilityDescription(boolean isGlobal, CMRsSourceAccountCheck.DestinationSourceAcctCombinationsItem destAcc, String appendStr){

        if (mAccessibilityManager.isAccessibilityEnabled()) {
            String accountDescRaw = "";
            if(isGlobal){
                accountDescRaw =  String.format(context.getString(R.string.two_str_common), CMUtils
                        .getSpannedString(viewModel.getDisplayAccountText(viewModel.getDestinationAccountId(destAcc),viewModel.getDestinationRoutingNumber(destAcc))),
                        destAcc.getAccountNickName());
            }
            else {
               accountDescRaw = String.format(context.getString(R.string.stringWithRightSpacedFormat), CMUtils
                        .getSpannedString(viewModel.getDisplayAccountText(viewModel.getDestinationAccountId(destAcc), viewModel.getDestinationRoutingNumber(destAcc))));
            }

            String currency = viewModel.getDestinationCurrency(destAcc);
            String baseFormat = viewModel.getContentString("A11y_TBOA110_Account_Number_Format");

            String outstandingBalance = "";
            if(!isGlobal)
                outstandingBalance = String.format(context.getString(R.string.stringWithRightSpacedFormat), viewModel.getContentString("Lbl_Tboa_AvblBal"));

            return baseFormat.replace("[a]", accountDescRaw)
                    .replace("[n]",
                            PaymentUtils.spaceOutCharacters(currency))
            + " " + outstandingBalance + " " + (isGlobal? "" : viewModel.getContentString("A11y_TBOA110_IS"))
                    + " " + appendStr;
        }
        return "";
    }

    /**
     * Adds 10dp side padding and the refresh background to the container. The list gets a 10dp top
     * margin, wrap-content height and 10dp bottom padding, and clipToPadding false lets rows
     * scroll through that padding.
     */
    private void setPaymentRefreshChanges(){

        Context content = this.getContext();

       if(content != null){
        int width0 = (int) getResources().getDimension(R.dimen.size0dp);
        int width10 = (int) getResources().getDimension(R.dimen.size10dp);

        //rootholder padding and color
        binding.parentContainer.setPadding(width10,width0,width10, width0);
        binding.parentContainer.setBackgroundColor(ContextCompat.getColor(content, R.color.refresh_bg_color));

        //recycler
        RelativeLayout.LayoutParams tboaRecycler = (RelativeLayout.LayoutParams) binding.tboaList.getLayoutParams();
        tboaRecycler.setMargins(width0, width10, width0,width0);
        tboaRecycler.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        binding.tboaList.setLayoutParams(tboaRecycler);
        binding.tboaList.setPadding(width0, width0, width0, width10);
        binding.tboaList.setClipToPadding(false);

       }

    }


    /**
     * Nothing is shown without a context. The action callback closes the sheet and navigates with
     * the amount it reports; a plain dismiss only closes it.
     */
    private void showAmountDialog(CMRsSourceAccountCheck.DestinationSourceAcctCombinationsItem destAcc, ArrayList<AccountData> actualAccList) {

        if (context == null) return;

        TransferSummary dest = createPaymentSheetData(destAcc);
        PaymentInfoBottomSheet paymentInfoBottomSheet = new PaymentInfoBottomSheet(context, dest, viewModel.content);
        paymentInfoBottomSheet.setListener(new OnItemActionListener() {

            @Override
            public void onItemAction(int ViewType, double amount, CitiRecyclerDataItem dataItem) {

                paymentInfoBottomSheet.dismiss();
                continueWithAmount(CMTboaFragment.this, destAcc, actualAccList, amount);

            }

            @Override
            public void onDismiss() {

                paymentInfoBottomSheet.dismiss();
            }

        });
        paymentInfoBottomSheet.setCancelable(true);
        paymentInfoBottomSheet.show();
    }

    /**
     * The call-deposit case uses content strings for message, button and title. The default case
     * uses the no-source content message with resource strings for button and title.
     */
    private void showNoSourceAccountDialog(boolean isCallDeposit) {
        if (getActivity() == null) return;
        String message = isCallDeposit ? viewModel.getContentString("Txt_Tboa_CallDepositConflict")
                : viewModel.getContentString("Lbl_NoSourceAccnt");
        String negativeLabel = isCallDeposit ? viewModel.getContentString("Lbl_Tboa_CallDepositClose")
                : getString(R.string.ssl_close);
        String title = isCallDeposit ? viewModel.getContentString("Err_Tboa_Calldeposithdr")
                : context.getString(R.string.ssl_title);
        PaymentUtils.showErrorSheetWithAction(getActivity(),message,title,negativeLabel, new ActionCallback() {
            @Override
            public void onConfirm() { }

            @Override
            public void onClose() {
                // Closing redraws the list only if the fragment is still attached; confirming does
                // nothing.
                if (getActivity() == null || !isAdded()) return;
                refreshList();
            }
        });
    }

    /**
     * Static entry point that the anonymous sheet listener uses to reach the private
     * prepareTransferBundle.
     */
    static void continueWithAmount(CMTboaFragment cmTboaFragment, CMRsSourceAccountCheck.DestinationSourceAcctCombinationsItem destAcc, ArrayList actualAccList, double amount1) {
        cmTboaFragment.prepareTransferBundle(destAcc, actualAccList, amount1);
    }

    /**
     * Static wrapper around the private refreshList.
     */
    static void refreshAccountList(CMTboaFragment cmTboaFragment) {
        cmTboaFragment.refreshList();
    }


    /**
     * Returns null when the code has no card image, and callers skip such entries. The name is
     * looked up under "lbl_" plus the code; for code EUR the key is lbl_EUR and the title is "EUR"
     * followed by that name. The code is also passed as the item's last argument.
     */
    private TaggedRecyclerDataItem createCardItem(String cardKey) {
        int cardRes = UIUtils.getCardImage(cardKey);
        if (cardRes == 0) return null;

        String tag = cardKey;
        String displayName = PaymentUtils.getMapValueOrDefault(viewModel.stringsTable, "lbl_" + cardKey, viewModel.content, PaymentConstants.Defaults.defaultText);
        String title = String.format("%s %s", tag, displayName);

        return new TaggedRecyclerDataItem(
                getCardViewType(),
                title, " ", " ", " ", " ",  -1, cardRes, false, false, cardKey);
    }

    private List<CitiRecyclerItem> getCardItems(List<CMRsSourceAccountCheck.LinkedCurrency> accounts) {
        List<CitiRecyclerItem> itemList = new ArrayList<>();
        // A null or empty list gives an empty result, so callers add no header.
        if (accounts == null || accounts.isEmpty()) return itemList;

        for (int i = 0; i < accounts.size(); i++) {
            CMRsSourceAccountCheck.LinkedCurrency currency = accounts.get(i);
            TaggedRecyclerDataItem item = createCardItem(currency.getCurrencyCode());
            if (item != null) {
                // Corners are computed from the position and size of the input list, including
                // entries that were skipped.
                if (isFromPaymentRefreshFlow) applyCornerRadius(item, i, accounts.size());
                itemList.add(item);
            }
        }
        return itemList;
    }

    /**
     * The refresh flow uses a different row view type so the adapter can pick another layout; 705
     * does the same for currency cards.
     */
    private int getAccountViewType() {
        return isFromPaymentRefreshFlow ? 44 : 6;
    }

    private int getCardViewType() {
        return isFromPaymentRefreshFlow ? 47 : 3;
    }


    /**
     * Builds account rows. A null list gives none, and null entries are skipped. Filtering applies
     * only in the refresh-only mode: a non-empty exclude list drops its types, and a non-empty
     * include list keeps only its types. For example, include [A] drops an account of type B. Kept
     * accounts have their type overwritten on the input object.
     */
    public List<CitiRecyclerItem> buildAccountItemsFiltered(List<CMRsSourceAccountCheck.DestinationSourceAcctCombinationsItem> accountList,
                                                            List<String> includedTypes,
                                                            List<String> excludedTypes) {
        List<CitiRecyclerItem> items = new ArrayList<>();

        String symbol = viewModel.getContentString("Txt_MaskedSymbol");
        String melmeVelLabel = viewModel.getContentString("Txt_Tboa_MelmeVel");

        if (accountList == null) return items;
        int size = accountList.size();

        for (int i = 0; i < size; i++) {
            CMRsSourceAccountCheck.DestinationSourceAcctCombinationsItem account = accountList.get(i);
            if (account == null) continue;

            String currency = viewModel.getDestinationCurrency(account);
            boolean isLocalCurrency = PaymentConstants.Account.localCurrency.equals(currency);
            boolean isPersonalDomestic = viewModel.isPersonalDomesticType(account.getProductType());

            // Personal domestic accounts show no amount. Others show the local-currency label or
            // the destination currency, followed by the formatted available balance.
            String amount = isPersonalDomestic ? "" : String.format(
                    context.getString(R.string.acc_amount),
                    isLocalCurrency ? PaymentConstants.Account.localCurrencyLabel : viewModel.getDestinationCurrency(account),
                    formatAmount(account));

            if (isTboaOnlyRefresh()) {
                String accountType = viewModel.getDestinationAccountType(account);
                boolean isExclude = !CollectionUtils.isEmpty(excludedTypes) && excludedTypes.contains(accountType);
                boolean isIncludeViolation = !CollectionUtils.isEmpty(includedTypes) && !includedTypes.contains(accountType);

                if (isExclude || isIncludeViolation) continue;

                account.setAccountType(accountType);
            }

            ObjectDataItem item;

            // Refresh-flow personal domestic rows use the nickname format with no accessibility
            // text. Every other row gets a spoken description and a title with or without the
            // nickname.
            if (isFromPaymentRefreshFlow && isPersonalDomestic) {
                int accountViewType = getAccountViewType();
                String accountTitle = context.getString(R.string.acc_number_with_masked_refresh);
                String accountTitleFormatted = String.format(accountTitle,
                        CMUtils.getSpannedString(viewModel.getDisplayAccountText(viewModel.getDestinationAccountId(account), viewModel.getDestinationRoutingNumber(account))),
                        account.getAccountNickName(), PaymentUtils.maskIfEmpty(symbol), viewModel.getDestinationCurrency(account));
                String description = viewModel.getContentString("Txt_Tboa_COSLinkedExtAcc");
                // The flag image is -1 only when flag display is off and the currency is local;
                // otherwise the currency's card image is used.
                int flagImage = (!viewModel.isFlagImageDisplayed() && isLocalCurrency)
                        ? -1
                        : UIUtils.getCardImage(viewModel.getDestinationCurrency(account));
                item = new ObjectDataItem(accountViewType, accountTitleFormatted, description, amount, amount, null,
                        -1, flagImage, false, false, account);
            } else {
                String primary = buildAccessibilityDescription(isPersonalDomestic, account, PaymentUtils.formatAmountForAccessibility(amount));
                int accountViewType = getAccountViewType();
                String accountDesc;

                if (isPersonalDomestic) {
                    String accountDescRaw = context.getString(R.string.acc_number_with_masked_refresh);
                    accountDesc = String.format(accountDescRaw,
                            CMUtils.getSpannedString(viewModel.getDisplayAccountText(viewModel.getDestinationAccountId(account), viewModel.getDestinationRoutingNumber(account))),
                            account.getAccountNickName(), PaymentUtils.maskIfEmpty(symbol), viewModel.getDestinationCurrency(account));
                } else {
                    String accountDescRaw = context.getString(R.string.acc_number_with_masked);
                    accountDesc = String.format(accountDescRaw,
                            CMUtils.getSpannedString(viewModel.getDisplayAccountText(viewModel.getDestinationAccountId(account), viewModel.getDestinationRoutingNumber(account))),
                            PaymentUtils.maskIfEmpty(symbol), viewModel.getDestinationCurrency(account));
                }

                String available = isPersonalDomestic
                        ? account.getAccountNickName()
                        : String.format(context.getString(R.string.stringWithRightSpacedFormat),
                        viewModel.getContentString("Lbl_Tboa_AvblBal"));
                int flagImage = (!viewModel.isFlagImageDisplayed() && isLocalCurrency)
                        ? -1
                        : UIUtils.getCardImage(viewModel.getDestinationCurrency(account));
                item = new ObjectDataItem(primary, accountViewType, accountDesc, available, amount, amount, null,
                        -1, flagImage, false, false, account);
            }

            // Wallet-enabled destinations get the content label, or the view model's display label
            // when that is empty, and that label is put in front of the spoken description.
            if (viewModel.isWalletTransferEnabled(viewModel.getDestinationAccountId(account), viewModel.getDestinationCurrency(account))) {
                if (!TextUtils.isEmpty(melmeVelLabel)){
                    item.setMelmeVelText(melmeVelLabel);
                    item.setContentDescpText(buildContentDescription(item, melmeVelLabel));
                }
                else{
                    item.setMelmeVelText(viewModel.getDisplayLabel());
                    item.setContentDescpText(buildContentDescription(item, viewModel.getDisplayLabel()));
                }
            }

            items.add(item);
            // The corner index is the position among kept items and the total is the input size.
            // After the loop, a single kept item is re-rounded as the only item, 0 of 1.
            if (isFromPaymentRefreshFlow) applyCornerRadius(item, items.size() - 1, accountList.size());
        }

        if (isFromPaymentRefreshFlow && items.size() == 1) applyCornerRadius(items.get(0), 0, 1);

        return items;
    }

    /**
     * Builds credit-card rows with view type 52. It returns none without a context or for an empty
     * list. When the credit-card type list is non-empty, other types are skipped. Each kept
     * account's type is overwritten. The statement line shows the available balance, and the
     * minimum-due line adds the due date in the app's language.
     */
    public List<CitiRecyclerItem> buildCreditCardItems(List<CMRsSourceAccountCheck.DestinationSourceAcctCombinationsItem> accountList) {
        List<CitiRecyclerItem> items = new ArrayList<>();
        if (getContext() == null || CollectionUtils.isEmpty(accountList)) return items;

        String symbol = viewModel.getContentString("Txt_MaskedSymbol");

        for (int i = 0; i < accountList.size(); i++) {
            CMRsSourceAccountCheck.DestinationSourceAcctCombinationsItem account = accountList.get(i);
            if (account == null) continue;

            String sourceAccountType = viewModel.getDestinationAccountType(account);
            List<String> creditCardTypes = viewModel.getCreditCardAccTypeList();

            if (!CollectionUtils.isEmpty(creditCardTypes) && !creditCardTypes.contains(sourceAccountType)) continue;
            account.setAccountType(sourceAccountType); // Update the account type

            int imageResource = viewModel.getCardImageResource(account.getCardType(), getContext());

            String title = String.format(context.getString(R.string.acc_number_with_masked),
                    CMUtils.getSpannedString(viewModel.getDisplayAccountText(viewModel.getDestinationAccountId(account), viewModel.getDestinationRoutingNumber(account))),
                    PaymentUtils.maskIfEmpty(symbol),
                    viewModel.getDestinationCurrency(account));

            String statementAmountText = String.format(context.getString(R.string.refresh_card_statement_amount),
                    viewModel.getContentString("Txt_Tboa_StatementAmount"),
                    account.getCurrencyCode(),
                    viewModel.formatWithMaxAmount(account.getAvailableBalance(), account.getCurrencyCode()));

            String minDueText = String.format(context.getString(R.string.refresh_card_min_due),
                    viewModel.getContentString("Txt_Tboa_MinimumBalance"),
                    account.getCurrencyCode(),
                    viewModel.formatWithMaxAmount(account.getMinimumBalance(),account.getCurrencyCode()),
                    viewModel.getContentString("Txt_Tboa_DueBy"),
                    PaymentUtils.formatDateDisplay(account.getPaymentDueDate(),CMUtils.getAppSelectedLangLocale(context)));


            ObjectDataItem dataItem = new ObjectDataItem(
                    52,
                    imageResource,
                    title,
                    statementAmountText,
                    minDueText,
                    account
            );

            items.add(dataItem);
            if (isFromPaymentRefreshFlow) applyCornerRadius(dataItem, items.size() - 1, accountList.size());
        }

        if (isFromPaymentRefreshFlow && items.size() == 1) {
            applyCornerRadius(items.get(0), 0, 1);
        }

        return items;
    }
}
