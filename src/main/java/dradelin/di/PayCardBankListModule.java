/*
 * Builds DradeLinDefaultViewModel for the bank-list screen from five services. It also wraps that
 * view model in a ViewModelProvider.Factory named "FRAGMENT".
 */
package dradelin.di;

import androidx.lifecycle.ViewModelProvider;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payments.api.PaymentsApi;
import app.payments.viewmodel.DradeLinDefaultViewModel;
import app.viewmodel.ViewModelFactory;
import rules.RulesManager;

import com.google.gson.Gson;

import javax.inject.Named;

public class PayCardBankListModule {


    /**
     * The "FRAGMENT" name selects this factory over other ViewModelProvider.Factory bindings. The
     * factory is built from the view model passed in.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(DradeLinDefaultViewModel mPresenter) {
        return new ViewModelFactory<DradeLinDefaultViewModel>(mPresenter);
    }

    /**
     * The arguments reach the constructor in the order they are declared.
     * BankListPresenterProvider calls this method in the same order.
     */
    DradeLinDefaultViewModel providePresenter(RulesManager rulesManager,
                                      Gson gson2,
                                      StorageSession storageSession,
                                      ContentApi contentApi,
                                      PaymentsApi papayCardi) {
        return new DradeLinDefaultViewModel(rulesManager,
                gson2,
                storageSession,
                contentApi,
                papayCardi);
    }


}
