/*
 * Adds two rows, a remark and a message, to the base confirm-review screen and fills them from
 * events on the pre-confirmation view model. getViewModel creates that view model through the
 * injected factory and stores it in both view-model fields. onCreateView adds the rows and
 * subscribes to the events. After each refresh the view model is asked to post fresh values, and
 * the observers then show or hide each row. When the confirmation response arrives, FX credit and
 * debit summaries, the timestamp and the government ID details are copied into the shared
 * pre-confirmation data.
 */
package com.renvetro.mobile.payment.transfer.tboa.view.fragment.multitransactiontype;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.view.ui.CitiRefreshFieldLayout;
import com.renvetro.mobile.payment.transfer.tboa.data.request.CMTboaConfirmationResponse;
import com.renvetro.mobile.payment.transfer.tboa.data.request.CMTboaPreConfirmationResponse;
import com.renvetro.mobile.payment.transfer.tboa.view.fragment.CMTboaConfirmReviewFragment;
import com.renvetro.mobile.payment.transfer.tboa.view.fragment.CMTboaSummaryFragment;

import javax.inject.Inject;
import javax.inject.Named;

import ui.callback.OnRetryListener;
import taldavan.PreConfirmationViewModel;

public class CMTboaMultiTransTypeConfirmReviewFragment extends CMTboaConfirmReviewFragment {


    /**
     * Set only by getViewModel and null until then; observeViewModel and bindTransactionTypeHeader
     * do nothing while it is null.
     */
    private PreConfirmationViewModel preConfirmationViewModel;
    /**
     * Holds the same instance as preConfirmationViewModel and is read only by the two
     * row-visibility checks.
     */
    private PreConfirmationViewModel reviewViewModel;
    /** The remark and message rows this screen adds to the review card, and the rows hidden while loading. */
    private CitiRefreshFieldLayout remarkLayout;
    private CitiRefreshFieldLayout messageRowLayout;
    /**
     * Taken from the base binding in onCreateView, so onLoadingStateChanged depends on
     * onCreateView having run first.
     */
    private View hideWhileLoadingView;
    /**
     * Written by the members injector; getViewModel calls create on it, so it must be injected
     * before the view model is requested.
     */
    @Inject
    @Named("FRAGMENTMULTI")
    ViewModelProvider.Factory viewModelFactory;

    /**
     * The message event drives the second added row and the remark event drives the first, with
     * this fragment as lifecycle owner; onCreateView is its only caller in this class.
     */
    private void observeViewModel() {
        if (preConfirmationViewModel != null) {
            preConfirmationViewModel.getMessageEvent().observe(this, text -> updateSecondaryRow(text));
            preConfirmationViewModel.getRemarkEvent().observe(this, text -> updatePrimaryRow(text));
        }
    }

    /**
     * The arguments bundle is empty; this class reads no arguments of its own.
     */
    public static CMTboaMultiTransTypeConfirmReviewFragment newInstance() {

        Bundle args = new Bundle();

        CMTboaMultiTransTypeConfirmReviewFragment fragment = new CMTboaMultiTransTypeConfirmReviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The listener goes into the inherited static exitListener, so every instance shares it until
     * it is overwritten; construction then proceeds as in newInstance.
     */
    public static CMTboaMultiTransTypeConfirmReviewFragment newInstanceWithFxData(OnRetryListener onRetryListener) {
        exitListener = onRetryListener;
        return newInstance();
    }

    /**
     * Only asks the view model to post values. The rows themselves change only in the observers
     * registered by observeViewModel, so the two must stay paired.
     */
    private void bindTransactionTypeHeader() {
        if (preConfirmationViewModel != null) {
            preConfirmationViewModel.postMessage(getPreConfirmationData(),
                    getString(R.string.transaction_type_format));
            preConfirmationViewModel.postRemark(getPreConfirmationData());
        }
    }

    /**
     * Title comes from the payment data's remarks title, or a single space when there is no
     * payment data. For example, remark "Rent" with the field required shows the row with "Rent";
     * an empty remark hides it.
     */
    private void updatePrimaryRow(String remarkValue) {
        if (getPrimaryRowVisibility(remarkValue) == View.VISIBLE) {
            remarkLayout.setVisibility(View.VISIBLE);
            remarkLayout.setTitleText(
                    getPaymentData() != null ? getPaymentData().getRemarksTitle() : " "
            );
            remarkLayout.setDesc1Text(
                    TextUtils.isEmpty(remarkValue) ? " " : remarkValue
            );
        } else {
            remarkLayout.setVisibility(View.GONE);
        }
    }

    private void updateSecondaryRow(String messageValue) {
        if (getSecondaryRowVisibility(messageValue) == View.VISIBLE) {
            messageRowLayout.setVisibility(View.VISIBLE);
            messageRowLayout.setTitleText(
                    getPaymentData() != null ? getPaymentData().getMessageLabel() : " "
            );
            messageRowLayout.setDesc1Text(
                    TextUtils.isEmpty(messageValue) ? " " : messageValue
            );
        } else {
            messageRowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * GONE when the value is empty or null, when there is no review view model, or when the view
     * model reports the field as not required for the current pre-confirmation data; otherwise
     * VISIBLE.
     */
    private int getPrimaryRowVisibility(String remarkValue) {
        if (TextUtils.isEmpty(remarkValue) ||
                reviewViewModel == null ||
                !reviewViewModel.isFieldRequired(
                        getPreConfirmationData()
                )) {
            return View.GONE;
        } else {
            return View.VISIBLE;
        }
    }

    /**
     * Uses the same rule as the remark row, so both rows depend on the same isFieldRequired
     * result.
     */
    private int getSecondaryRowVisibility(String messageValue) {
        if (TextUtils.isEmpty(messageValue) ||
                reviewViewModel == null ||
                !reviewViewModel.isFieldRequired(
                        getPreConfirmationData()
                )) {
            return View.GONE;
        } else {
            return View.VISIBLE;
        }
    }

    @Override
    protected void onRefreshComplete() {
        // The base refresh runs first so the header values are posted against the refreshed
        // pre-confirmation data.
        super.onRefreshComplete();
        bindTransactionTypeHeader();
    }


    @Override
    protected String getExchangeRateLabel() {
        // A null or empty uni-directional rate for the rule config selects the standard
        // exchange-rate string; any other value selects the uni-directional one.
        String label = getString(TextUtils.isEmpty(preConfirmationViewModel.getUniDirectionalRate(getRuleConfig())) ? R.string.fxExchangeRateValue : R.string.fxExchangeRateValueUniDirectional);
        return label;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view and binding must exist before rows are added and before
        // llRefreshReviewConfirm is read.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        remarkLayout = addRefreshField();
        messageRowLayout = addRefreshField();
        hideWhileLoadingView = binding.llRefreshReviewConfirm;
        // Subscribes last, so both rows exist before any event value can reach updatePrimaryRow or
        // updateSecondaryRow.
        observeViewModel();
        return view;
    }

    @Override
    protected void navigateToSummary(Bundle bundle) {
        CMTboaSummaryFragment summary = CMTboaMultiTransTypeSummaryFragment.newInstance();
        // isTopUpFlow goes to setMelmeVel and isMelmeVelFlow goes to setAddCurrency, in that
        // pairing.
        summary.setMelmeVel(isTopUpFlow);
        summary.setAddCurrency(isMelmeVelFlow);
        navigator.pushFragment(bundle, summary, CMTboaMultiTransTypeSummaryFragment.class, "payTransfer");
    }

    @Override
    protected void onLoadingStateChanged(boolean isLoading) {
        super.onLoadingStateChanged(isLoading);
        // The review rows are hidden for the whole loading period and shown again when loading
        // ends.
        hideWhileLoadingView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onConfirmationLoaded(ApiResponseWrapperAlt<CMTboaConfirmationResponse> confirmationResponse) {
        super.onConfirmationLoaded(confirmationResponse);
        PaymentPreConfirmationData paymentPreConfirmationData = getPreConfirmationData();
        // A local alias for the inherited pre-confirmation result, which can be null here.
        ApiResponseWrapperAlt<CMTboaPreConfirmationResponse> preConfirmationResponse = preConfirmationResult;
        // The FX fields are filled only when the pre-confirmation result has data and the transfer
        // is FX.
        if (preConfirmationResponse != null && preConfirmationResponse.getResponseData() != null && paymentPreConfirmationData.isFxTransfer()) {
            CMTboaPreConfirmationResponse preConfirmation = preConfirmationResult.getResponseData();
            if (preConfirmation.getCreditDetails() != null) {
                // The amount is formatted with Double.toString, so 1500.5 becomes "1500.5" and
                // 1500.0 becomes "1500.0" inside summary_screen_body, after the currency code.
                paymentPreConfirmationData.setCreditSummary(String.format(getString(R.string.summary_screen_body), preConfirmation.getCreditDetails().getCurrencyCode(), Double.toString(preConfirmation.getCreditDetails().getTransactionCreditAmount())));
            }
            if (preConfirmation.getDebitDetails() != null) {
                paymentPreConfirmationData.setDebitSummary(String.format(getString(R.string.summary_screen_body), preConfirmation.getDebitDetails().getCurrencyCode(), Double.toString(preConfirmation.getDebitDetails().getTransactionDebitAmount())));
            }
            paymentPreConfirmationData.setTransactionTimestamp(confirmationResponse.getResponseData().getTransactionTimestamp());
        }
        // TextUtils.equals treats a null direction as different from "localToLocal", so a null
        // direction still copies the ID and sender name when the ID is non-empty.
        if (confirmationResponse.getResponseData() != null && !TextUtils.isEmpty(confirmationResponse.getResponseData().getGovernmentId()) && !TextUtils.equals(paymentPreConfirmationData.getTransferDirection(), "localToLocal")) {
            paymentPreConfirmationData.setGovernmentId(confirmationResponse.getResponseData().getGovernmentId());
            paymentPreConfirmationData.setSenderName(confirmationResponse.getResponseData().getSenderName());
        }

    }

    @Override
    protected PreConfirmationViewModel getViewModel() {
        // Each call replaces both fields with whatever the factory returns, so the observers and
        // visibility checks use the latest instance.
        preConfirmationViewModel = viewModelFactory.create(PreConfirmationViewModel.class);
        reviewViewModel = preConfirmationViewModel;
        return preConfirmationViewModel;
    }
}
