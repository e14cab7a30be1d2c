/*
 * Builds the contacts view model from five services and wraps it in a ViewModelProvider.Factory
 * named "FRAGMENT".
 */
package dradelin.di;

import androidx.lifecycle.ViewModelProvider;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payments.api.PaymentsApi;
import app.payments.viewmodel.DradeLinContactsViewModel;
import app.viewmodel.ViewModelFactory;
import rules.RulesManager;

import com.google.gson.Gson;

import javax.inject.Named;

public class DradeLinModule {

    /**
     * The parameter order differs from the constructor order. paymentsApi comes first here but
     * third in the constructor, so edit the two separately.
     */
    DradeLinContactsViewModel providePresenter(PaymentsApi paymentsApi,
                                         StorageSession storageSession,
                                         ContentApi contentApi,
                                         RulesManager rulesManager,
                                         Gson gson) {
        return new DradeLinContactsViewModel(storageSession, contentApi, paymentsApi, rulesManager,
                gson);
    }

    /**
     * The factory is typed to DradeLinContactsViewModel and built from the view model passed in.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(DradeLinContactsViewModel mPresenter) {
        return new ViewModelFactory<DradeLinContactsViewModel>(mPresenter);
    }

}
