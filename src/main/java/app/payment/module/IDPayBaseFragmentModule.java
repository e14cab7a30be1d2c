/*
 * Builds the ID payments fragment's view model from five injected dependencies, then wraps that
 * instance in a ViewModelFactory so the fragment can obtain it through a
 * ViewModelProvider.Factory.
 */
package app.payment.module;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;

import app.viewmodel.ViewModelFactory;

import rules.RulesManager;

import com.renvetro.mobile.payment.id_payments.viewmodel.IDPayBaseFragmentViewModel;
import com.google.gson.Gson;

import idpay.bills.api.BillPayApi;

import javax.inject.Named;

public class IDPayBaseFragmentModule {

    IDPayBaseFragmentViewModel provideViewModel(
            StorageSession storageSession,
            ContentApi contentApi,
            RulesManager rulesManager,
            Gson gson,
            BillPayApi billPayApi
    ) {
        // Each call constructs a new view model, with arguments passed in the constructor's order.
        return new IDPayBaseFragmentViewModel(storageSession, contentApi, rulesManager, gson,billPayApi);
    }

    /**
     * Bound under the "FRAGMENT" name, so injection points must request this factory with the same
     * qualifier.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(IDPayBaseFragmentViewModel viewModel) {
        return new ViewModelFactory<>(viewModel);
    }


}
