/*
 * Supplies the shared review-and-confirm base with its view model, rule config, option rows and
 * submit step. Static accessors let other classes in this package read and set the picked option
 * values and labels on a given fragment and rebuild its review. getViewModel must run before
 * createViewModel, which only returns the instance getViewModel stored. Submitting reads the FX
 * quote before the MFA code step and, once that step succeeds, posts a control-flow request
 * carrying the quote's control flow id.
 */
package com.renvetro.mobile.payment.transfer.p2p.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringSelectionData;
import com.renvetro.mobile.payment.pay.paybills.data.request.ControlFlowRequest;
import com.renvetro.mobile.payment.pay.view.fragment.PayBaseConfirmReviewFragment;
import com.renvetro.mobile.payment.pay.view.ui.CitiRefreshFieldLayout;
import com.renvetro.mobile.payment.transfer.p2p.data.request.P2PFxResponse;

import javax.inject.Inject;
import javax.inject.Named;

import app.mfa.MfaPresenter;
import app.payment.p2p.P2PReviewViewModel;
import app.payment.viewmodel.PaymentViewModel2;
import navigation2.DashboardView;
import rules.RulesManager;

/**
 * Review and confirm of a domestic transfer to a payee. Two option rows (primary and secondary)
 * are picked from bottom sheets (ReviewFieldListener, ReviewFieldListenerAlt); confirming passes
 * the MFA step and submits under the control flow of the last FX quote.
 */
public class P2PReviewConfirmFragment extends PayBaseConfirmReviewFragment<P2PReviewViewModel> {

    @Inject
    DashboardView navigator;

    @Inject
    MfaPresenter summaryHelper;

    @Inject
    DashboardView primaryNavigator;

    @Inject
    RulesManager rulesManager;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Set only by getViewModel; createViewModel and getReviewViewModel both return this field.
     */
    private P2PReviewViewModel viewModel;

    /** Set when a picked option changes the quote, so the review is rebuilt after each pick. */
    boolean refreshOnSelection;

    private String primarySelection;
    private String primarySelectionLabel;
    private String secondarySelection;
    private String secondarySelectionLabel;

    public static P2PReviewConfirmFragment newInstance() {
        return new P2PReviewConfirmFragment();
    }

    @Override
    protected P2PReviewViewModel getViewModel() {
        // Factory.create builds a new instance on every call rather than taking one from a
        // ViewModelStore.
        return viewModel = viewModelFactory.create(P2PReviewViewModel.class);
    }

    @Override
    protected PaymentViewModel2 createViewModel() {
        return viewModel;
    }

    @Override
    protected PaymentsRuleConfig getRuleConfig() {
        PaymentPreConfirmationData data = getPreConfirmationData();
        // No pre-confirmation data gives a null config; otherwise the view model picks the config
        // by payment type and by whether the payment is adhoc.
        return data != null ? viewModel.getConfig(data.getPaymentType(), data.isAdhocPayment()) : null;
    }

    @Override
    protected void applyRecurring(PaymentRecurringSelectionData recurringSelection, boolean isPending) {
        // A recurring selection uses the recurring FX quote, and no selection uses the
        // future-dated one. The quote is read here, before the MFA step, so a quote update that
        // arrives during that step is not used by the submit.
        final P2PFxResponse quote = recurringSelection != null ? viewModel.getRecurringFxResponse().getValue()
                : viewModel.getFutureFxResponse().getValue();
        // The request is built and submitted only in the success callback; both other callbacks
        // just clear the loading state.
        summaryHelper.sendCode("PersonalDomesticTransfer", () -> {
            ControlFlowRequest request = new ControlFlowRequest("payments", "PersonalDomesticTransfer",
                    "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/personalDomesticTransfers");
            // Without a quote, the request goes out with no control flow id.
            if (quote != null) {
                request.setControlFlowId(quote.getControlFlowId());
            }
            viewModel.submitPayBillConfirmation(request);
        }, throwable -> viewModel.setIsLoading(false), () -> viewModel.setIsLoading(false));
    }

    /**
     * The base class's first field row serves as the primary option row, and its schedule row as
     * the secondary one.
     */
    CitiRefreshFieldLayout getPrimarySelectionRow() {
        return firstField;
    }

    CitiRefreshFieldLayout getSecondarySelectionRow() {
        return scheduleField;
    }

    /** Rebuilds the review with the options picked so far. */
    void refreshReview() {
        refreshAfterUpdate();
    }

    /**
     * These static accessors take the fragment as an argument, so other classes in this package
     * can reach its view model and picked options.
     */
    static P2PReviewViewModel getReviewViewModel(P2PReviewConfirmFragment owner) {
        return owner.viewModel;
    }

    static void setPrimarySelection(P2PReviewConfirmFragment owner, String selection) {
        owner.primarySelection = selection;
    }

    static String getPrimarySelection(P2PReviewConfirmFragment owner) {
        return owner.primarySelection;
    }

    static void setPrimarySelectionLabel(P2PReviewConfirmFragment owner, String label) {
        owner.primarySelectionLabel = label;
    }

    static String getPrimarySelectionLabel(P2PReviewConfirmFragment owner) {
        return owner.primarySelectionLabel;
    }

    static void setSecondarySelection(P2PReviewConfirmFragment owner, String selection) {
        owner.secondarySelection = selection;
    }

    static String getSecondarySelection(P2PReviewConfirmFragment owner) {
        return owner.secondarySelection;
    }

    static void setSecondarySelectionLabel(P2PReviewConfirmFragment owner, String label) {
        owner.secondarySelectionLabel = label;
    }

    static String getSecondarySelectionLabel(P2PReviewConfirmFragment owner) {
        return owner.secondarySelectionLabel;
    }

    /** A secondary option whose rule carries its own values changes the quote: rebuild after picks. */
    static void applySecondaryRule(P2PReviewConfirmFragment owner, PaymentsRuleConfig.FieldDefinition rule) {
        // Example: a rule with display values ["A","B"] sets the flag, while a null rule, null
        // values or an empty list clears it.
        owner.refreshOnSelection = rule != null && rule.getDisplayValues() != null && !rule.getDisplayValues().isEmpty();
    }
}
