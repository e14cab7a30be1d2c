/*
 * Supplies a new CardNumberVerifyViewModel built from eight collaborators, and a
 * "FRAGMENT"-qualified ViewModelProvider.Factory around a given CardNumberVerifyViewModel. The
 * module keeps no fields. Whether the factory holds the same instance the first method made
 * depends on what the caller passes.
 */
package app.odyssey.di;

import app.api.ServiceApi;
import app.bridge.StorageSession;
import app.content.ContentApi;
import auth.api.AuthService;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.odyssey.viewmodel.CardNumberVerifyViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.google.gson.Gson;
import rules.RulesManager;
import androidx.lifecycle.ViewModelProvider;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import javax.inject.Named;

public class OdysseyCardTypeViewModelModule {

        /**
         * Package-private and stateless: each call constructs a fresh view model, passing the
         * arguments in the order they arrive, with no null checks.
         */
        CardNumberVerifyViewModel createCardTypeViewModel(AuthService idpServer, StorageSession db, ContentApi commonActionsService,
                                                          RulesManager rulesManger, ServiceApi tokenExchange,
                                                          IKeyValueStore storage, Gson gson, ErrorHandler errorHandler) {
            return new CardNumberVerifyViewModel(idpServer, db, commonActionsService, rulesManger, tokenExchange, storage, gson, errorHandler);
        }

        @Named("FRAGMENT")
        ViewModelProvider.Factory provideFragmentViewModelFactory(CardNumberVerifyViewModel viewModel) {
            return new SingleInstanceViewModelFactory<>(viewModel);
        }
}
