/*
 * Builds the enter-amount view model from seven dependencies and wraps it in a ViewModelFactory
 * exposed under the FRAGMENT name, so the amount screen obtains its view model through that
 * factory.
 */
package app.paybills.di;

import app.billpay2.PayBillsEnterAmountViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import ixtenex.IxteNexManager;
import app.viewmodel.ViewModelFactory;
import paymentapi.TransferService;
import paybills.api.BillPaymentService;
import rules.RulesManager;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import javax.inject.Named;

public class EnterAmountRequestModule {

    /**
     * The only module needing IxteNexManager and TransferService; all parameters reach the
     * constructor in the same order.
     */
    PayBillsEnterAmountViewModel createEnterAmountRequest(
            StorageSession session, ContentApi api, BillPaymentService service,
            Gson gson, RulesManager mgr, IxteNexManager ddm, TransferService tService) {
        return new PayBillsEnterAmountViewModel(session, api,service, gson, mgr, ddm, tService);
    }

    /**
     * The FRAGMENT qualifier is required to receive this factory; it holds the enter-amount view
     * model passed in.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory createEnterAmountViewModelFactory(PayBillsEnterAmountViewModel vm) {
        return new ViewModelFactory<PayBillsEnterAmountViewModel>(vm);
    }
}
