/*
 * Confirm step of a cross-border transfer. getViewModel builds the CrbTransferViewModel from the
 * injected factory and keeps it in a field that createViewModel, getRuleConfig and applyRecurring
 * all read. Confirming runs applyRecurring, which requests an MFA code and, on success, submits a
 * control-flow request tied to the current FX quote.
 */
package com.renvetro.mobile.payment.transfer.crb.view;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringSelectionData;
import com.renvetro.mobile.payment.pay.view.fragment.PayBaseConfirmReviewFragment;
import com.renvetro.mobile.payment.transfer.crb.data.request.CRBFxResponse;

import javax.inject.Inject;
import javax.inject.Named;

import app.bridge.StorageSession;
import app.mfa.MfaPresenter;
import com.renvetro.mobile.payment.pay.paybills.data.request.ControlFlowRequest;
import app.payment.viewmodel.PaymentViewModel2;
import crb.viewmodel.CrbTransferViewModel;
import navigation2.DashboardView;

/**
 * Review and confirm of a cross-border transfer. The base screen shows the review; confirming
 * passes the MFA step and submits the transfer under the control flow of the last FX quote.
 */
public class CRBConfirmReviewScreen extends PayBaseConfirmReviewFragment<CrbTransferViewModel> {

    @Inject
    DashboardView navigator;

    @Inject
    MfaPresenter mfaPresenter;

    @Inject
    DashboardView backNavigator;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    StorageSession storageSession;

    private CrbTransferViewModel viewModel;

    public static CRBConfirmReviewScreen newInstance() {
        return new CRBConfirmReviewScreen();
    }

    @Override
    protected CrbTransferViewModel getViewModel() {
        // Must run before the other overrides, since they read the field this assignment sets;
        // createViewModel returns null until then.
        return viewModel = viewModelFactory.create(CrbTransferViewModel.class);
    }

    @Override
    protected PaymentViewModel2 createViewModel() {
        return viewModel;
    }

    @Override
    protected PaymentsRuleConfig getRuleConfig() {
        PaymentPreConfirmationData data = getPreConfirmationData();
        // Without pre-confirmation data there is no rule config; otherwise the config depends on
        // the payment type and the adhoc flag.
        return data != null ? viewModel.getConfig(data.getPaymentType(), data.isAdhocPayment()) : null;
    }

    @Override
    protected void applyRecurring(PaymentRecurringSelectionData recurringSelection, boolean isPending) {
        // Read once at confirm time, so a quote that changes during MFA does not affect this
        // submit.
        final CRBFxResponse quote = viewModel.getFxResponseLive().getValue();
        // Failure and the third callback only clear the loading flag; only the success callback
        // submits.
        mfaPresenter.sendCode("InternationalTransfer", () -> {
            ControlFlowRequest request = new ControlFlowRequest("payments", "InternationalTransfer",
                    "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/internationalTransfers");
            // With no quote, the request is sent without a control flow id.
            if (quote != null) {
                request.setControlFlowId(quote.getControlFlowId());
            }
            viewModel.submitPayment(request);
        }, throwable -> viewModel.setIsLoading(false), () -> viewModel.setIsLoading(false));
    }
}
