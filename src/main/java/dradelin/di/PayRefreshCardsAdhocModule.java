/*
 * Builds PayCard600ReviewViewModel from six services and wraps it in a ViewModelProvider.Factory
 * named "FRAGMENT".
 */
package dradelin.di;

import androidx.lifecycle.ViewModelProvider;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payments.api.PaymentsApi;
import app.payments.viewmodel.PayCard600ReviewViewModel;
import core.ApiConfig;
import app.viewmodel.ViewModelFactory;
import rules.RulesManager;

import com.google.gson.Gson;

import javax.inject.Named;

public class PayRefreshCardsAdhocModule {


    /**
     * The constructor takes contentApi before apiCfg, the reverse of this parameter list. Swapping
     * them here by mistake would still compile only if the types matched, so keep the mapping by
     * name.
     */
    PayCard600ReviewViewModel providePresenter(StorageSession storageSession, Gson gson2,
                                                                            RulesManager rulesManager,
                                                                            ApiConfig apiCfg,
                                                                            ContentApi contentApi,
                                                                            PaymentsApi papayCardi) {
        return new PayCard600ReviewViewModel(storageSession, gson2, rulesManager,
                contentApi, apiCfg, papayCardi);
    }

    /**
     * The factory is built from the view model passed in.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(PayCard600ReviewViewModel mPresenter) {
        return new ViewModelFactory<>(mPresenter);
    }

}
