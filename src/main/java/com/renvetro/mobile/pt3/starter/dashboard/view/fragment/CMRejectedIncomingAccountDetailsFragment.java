/*
 * Shows the rejected incoming transactions of one account as a list inside the shared
 * account-details screen, filling in this screen's parts through overrides of the base fragment.
 * newInstance puts the account info into the arguments bundle and sets the account-name and header
 * state on the base class. onActivityCreated reads the bundle back into productType, the cloaked
 * number and the display number. The overrides then turn a search response into rows, build a
 * details bundle for a tapped transaction, and choose between the empty text and the error state.
 * getViewModel must run before any method that reads viewModel, because it is the only place that
 * field is set.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import app.dashboard.IncomingProxyPaymentViewModel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMTransactionSearchResponse;
import com.renvetro.mobile.pt3.starter.dashboard.model.TxnRecyclerSearchItem;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Fragment that displays the rejected incoming transactions of an account.
 */
public class CMRejectedIncomingAccountDetailsFragment extends CMAccountDetailsFragment {

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory25;

    /**
     * Assigned only in getViewModel; every method below that reads it depends on that call having
     * happened first.
     */
    private IncomingProxyPaymentViewModel viewModel;

    /**
     * Cloaked account number, sent as clkAccNo; stays empty when the arguments hold no account
     * info.
     */
    private String accNum4 = "";
    private String displayAccNum = "";
    /**
     * Stays 0 when no account info was passed; sent as text under productType.
     */
    private int productType;

    public static CMRejectedIncomingAccountDetailsFragment newInstance(ObjAccountInfoTab objAccountInfoTab,
                                                                       String accountName,
                                                                       boolean isAdAccountsHeaderEmpty,
                                                                       boolean isAccountsHeaderEmpty){
        CMRejectedIncomingAccountDetailsFragment cmAccountDetailsFragment = new CMRejectedIncomingAccountDetailsFragment();

        //pass parameter to fragment
        Bundle args = new Bundle();
        args.putSerializable("ACCINFO", objAccountInfoTab);//pass the ObjAccountInfoTab object of the current fragment.
        // These assignments come from a static method, so they go to static state on the base
        // class and not into this fragment's bundle; each newInstance call overwrites them for all
        // instances, and accountNameKey is the key for every localized label in this class.
        accountNameKey = accountName;//pass the account name of the current fragment.
        isAdHeaderHidden = isAdAccountsHeaderEmpty;
        isHeaderHidden = isAccountsHeaderEmpty;
        isFirstLoad2 = true;
        cmAccountDetailsFragment.setArguments(args);
        return cmAccountDetailsFragment;
    }

    @Override
    protected IncomingProxyPaymentViewModel getViewModel() {
        // Creates a new view model on each call and registers that same object as the presenter,
        // so presenter and field stay in step.
        viewModel = viewModelFactory25.create(IncomingProxyPaymentViewModel.class);
        super.setPresenter(viewModel);
        return viewModel;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        binding.headerView.setVisibility(View.GONE);

        //get account details
        ObjAccountInfoTab objAccountInfoTab = null;
        Object accountInfoTabObject = getArguments().getSerializable("ACCINFO");
        // A missing or differently typed argument leaves objAccountInfoTab null, so all three
        // fields keep their defaults.
        if (accountInfoTabObject instanceof ObjAccountInfoTab) {
            objAccountInfoTab = (ObjAccountInfoTab) getArguments().getSerializable("ACCINFO");//get ObjAccountInfoTab object from prior fragment.
        }
        if (objAccountInfoTab != null) {
            // parseInt throws NumberFormatException if the product type string is not a decimal
            // integer.
            productType = Integer.parseInt(objAccountInfoTab.getProductType());
            accNum4 = objAccountInfoTab.getCloakedAccountNo();
            displayAccNum = objAccountInfoTab.getAccountNumber();
        }
    }
    @Override
    protected void showNoTransactions() {
        // Joins two localized lines, the rejected label and then the incoming label, and passes
        // the first line again as the part of the text to span.
        String noTxnText = viewModel.getLocalizedText(accountNameKey, "Lbl_rejected_no_txn") + System.lineSeparator() + viewModel.getLocalizedText(accountNameKey, "Lbl_incoming_no_txn");
        CMUtils.setTextWithSpan(binding.noTransTv, noTxnText, viewModel.getLocalizedText(accountNameKey, "Lbl_rejected_no_txn"));
        binding.transactionEmptyLayout.setVisibility(View.VISIBLE);
        binding.failureNestedScrollView.setVisibility(View.VISIBLE);
        // The footer and its scroll container are made visible only in this case; otherwise their
        // visibility is left as it was.
        if(isViewMoreVisible()){
            binding.nestedScrollView.setVisibility(View.VISIBLE);
            binding.tvViewMoreFooter.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void showApplyFilterDescription() {
        binding.citiSearchView.setVisibility(View.GONE);
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        CitiStatusBarUtil.setTranslucent(getActivity());
        CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(2131100936), false);
    }

    @Override
    public List<CitiRecyclerItem> buildTransactionItemsWithHeader(CMTransactionSearchResponse cmTransactionSearchResponse) {
        List<CitiRecyclerItem> items = new ArrayList<>();
        boolean eppEnabled = appConfig.isEppEnabled();
        if (cmTransactionSearchResponse != null && cmTransactionSearchResponse.getTransaction() != null) {
            for (CMTransactionSearchResponse.Transaction t : cmTransactionSearchResponse.getTransaction()) {
                String amount = amountOf(t);
                // The flag stays true only when both the view model and appConfig agree; for
                // example, an eligible transaction with EPP disabled gets -1 in its EPP slot.
                boolean isEPPEligible = viewModel.isEqualPaymentEligible(t);
                if (isEPPEligible && eppEnabled) {
                    isEPPEligible = true;
                } else {
                    isEPPEligible = false;
                }
                boolean isRecommendationEligible = viewModel.hasRecommendationForReference(referenceIdOf(t));
                String amountResult = CMUtils.getFormattedCurrencyValue(t.getTransactionCurrencyCode(), amount);
                // Row type 11 with the description, a day-month date, the amount with a "- "
                // prefix, and one drawable id used for both the recommendation and the EPP slot,
                // where -1 means no icon.
                TxnRecyclerSearchItem item = new TxnRecyclerSearchItem(
                        11,
                        buildDescription(t),
                        CMUtils.displayDateFormatDDMMM(t.getTransactionDate(), languageCode) + "",
                        null,
                        "- " + amountResult,
                        null,
                        null,
                        null,
                        isRecommendationEligible ? 2131231525 : -1,
                        null,
                        isEPPEligible ? 2131231525 : -1,
                        null,
                        t
                );
                // Every row gets the same amount color, whatever the transaction.
                item.setAmtFieldColor(2131100574);
                items.add(item);
            }
        }
        return items;
    }

    @Override
    protected String referenceIdOf(CMTransactionSearchResponse.Transaction transaction) {
        // A null transaction yields an empty string instead of throwing.
        return transaction != null ? transaction.getTransactionReferenceNo() : "";
    }

    @Override
    protected String currencyCodeOf(CMTransactionSearchResponse.Transaction transaction) {
        return transaction != null ? transaction.getTransactionCurrencyCode() : "";
    }

    @Override
    protected void handleLoadError(ApplicationException e) {
        // A resourceNotFound message code or an ERROR_200 code counts as an empty result and shows
        // the no-transactions text; any other failure shows error state 0.
        String errorCode = CMUtils.getErrorMessageCode(e);
        if(errorCode.equals("resourceNotFound")){
            showNoTransactions();
        } else if (e != null && TextUtils.equals(e.getCode(),"ERROR_200")){
            showNoTransactions();
        } else {
            showErrorState(0);
        }
    }

    @Override
    protected Bundle buildTransactionBundle(CMTransactionSearchResponse.Transaction t){
        Bundle args = new Bundle();
        // Changes the passed transaction in place before it is serialized under txnObj, so the
        // JSON carries the reference id, currency, display account number and description set
        // here; moving these setters after gson.toJson would leave them out.
        t.setTransactionReferenceId(t.getTransactionReferenceNo());
        t.setCurrencyCode(t.getTransactionCurrencyCode());
        t.setDisplayAccountNumber(displayAccNum);
        args.putString("desc", buildDescription(t));
        t.setTransactionDescription(buildDescription(t));
        args.putString("transRefId",t.getTransactionReferenceNo());
        args.putString("date", CMUtils.displayDateFormat(t.getTransactionDate(), languageCode));
        // The fixed transType and rejectedPDF values mark the details screen's input as a rejected
        // payment.
        args.putString("transType", "RejectedPayments");
        args.putString("productType", Integer.toString(productType));
        args.putString("clkAccNo", accNum4);
        args.putString("transCode",t.getTransactionCode());
        args.putString("rejectedPDF", "Y");
        String amount = amountOf(t);
        // amount holds the currency-formatted text, while transAmount holds the raw amount string.
        args.putString("amount",CMUtils.getFormattedCurrencyValue(currencyCodeOf(t), amount));
        args.putString("eppEligible",t.getEligibleForEqualPaymentPlan());
        args.putString("transAmount",amount);
        args.putString("transCurrency",currencyCodeOf(t));
        args.putString("txnObj",gson.toJson(t));
        return args;
    }

    String buildDescription(CMTransactionSearchResponse.Transaction t) {
        String remitterName = CMUtils.getTrimmedString(t.getRemitterName());
        // The localized unsuccessful label, a line separator, then the remitter name from
        // getTrimmedString.
        return viewModel.getLocalizedText(accountNameKey,"Lbl_incoming_unsuccessful") + System.lineSeparator() + remitterName;
    }
}
