/*
 * Builds PayCard700ViewModel for the summary screen and wraps it in a ViewModelProvider.Factory
 * named "FRAGMENT".
 */
package dradelin.di;

import androidx.lifecycle.ViewModelProvider;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payments.viewmodel.PayCard700ViewModel;
import app.viewmodel.ViewModelFactory;
import paybills.api.BillPaymentService;
import rules.RulesManager;

import com.google.gson.Gson;

import javax.inject.Named;

public class PayCardSummaryModule {

    /**
     * Only four of the five parameters reach the constructor, in the order storageSession,
     * contentApi, rulesManager, gson.
     */
    PayCard700ViewModel providePresenter(StorageSession storageSession,
                                              ContentApi contentApi,
                                              BillPaymentService billPayApi,
                                              RulesManager rulesManager,
                                              Gson gson) {
        return new PayCard700ViewModel(storageSession, contentApi, rulesManager, gson);
    }

    /**
     * The factory is built from the view model handed in.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(PayCard700ViewModel mPresenter) {
        return new ViewModelFactory<>(mPresenter);
    }

}
