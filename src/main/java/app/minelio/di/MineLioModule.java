/*
 * Supplies Dagger bindings for a ForeignExchangeViewModel and for a ViewModelProvider.Factory
 * qualified as FRAGMENT. The factory binding takes the view model as a dependency, so each factory
 * Dagger builds here wraps the instance produced by provideEnrollmentService.
 */
package app.minelio.di;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import app.network.api.CitiMobileApi;

import auth.api.AuthService;

import exchangerate.ForeignExchangeViewModel;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import rules.RulesManager;

import javax.inject.Named;

@Module
public class MineLioModule {
    /**
     * Qualified as FRAGMENT so this ViewModelProvider.Factory binding stays apart from any unqualified one of the
     * same type.
     */
    @Named("FRAGMENT")
    @Provides
    ViewModelProvider.Factory provideFragmentFactory(ForeignExchangeViewModel enrollmentService) {
        // The factory receives a view model that is already built, not a way to build one.
        return new SingleInstanceViewModelFactory<>(enrollmentService);
    }

    @Provides
    ForeignExchangeViewModel provideEnrollmentService(
            AuthService authService,
            StorageSession sessionData,
            ContentApi contentApi,
            CitiMobileApi mobileApi,
            RulesManager rulesManager,
            Gson gson,
            IKeyValueStore keyValueStore) {

        // There is no scope annotation here, so each request for this binding builds a new view
        // model.
        return new ForeignExchangeViewModel(authService, sessionData, contentApi, gson);
    }
}
