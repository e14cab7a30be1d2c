/*
 * Holds the provider methods that build two view models and wrap each in a qualified
 * ViewModelProvider.Factory. provideEvnoRenViewModel and provideEvnoRenPresenter construct fresh
 * instances from their arguments, while provideResetBottomSheet and provideFragment wrap such
 * instances under the "ResetBottomSheet" and "FRAGMENT" qualifiers. ProvideViewModelFactory,
 * ProvideResetBottomSheetFactory, ProvideFragmentFactory and ProvideEvnoRenPresenterFactory call
 * these methods. A parameter change here must be matched in that factory's providers and static
 * helper.
 */
package app.evnoren.di;

import androidx.lifecycle.ViewModelProvider;

import app.auth.api.MasAuthManager;
import app.api.ServiceApi;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import app.identity2.IdentityCache;
import app.imageloader.BnplFeatureChecker;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import app.security.api.EvnoRenService;
import auth.api.AuthService;
import accessibility.AccessibilityManager2;
import rules.RulesManager;
import evnoren.EvnoRenViewModel;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.odyssey.viewmodel.TemporaryPasswordViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.google.gson.Gson;

import javax.inject.Named;

/**
 * Declares no fields, so each provider's result depends only on its arguments, and one instance
 * can serve every factory it is passed to.
 */
public class EvnoRenModule {

    /**
     * Builds a new TemporaryPasswordViewModel on every call and is reached only through
     * ProvideViewModelFactory.provideViewModel among the shown classes.
     */
    TemporaryPasswordViewModel provideEvnoRenViewModel(AuthService authService,
                                                              StorageSession storageSession,
                                                              ContentApi contentApi,
                                                              RulesManager rulesManager,
                                                              ServiceApi serviceApi,
                                                              IKeyValueStore keyValueStore,
                                                              Gson gson,
                                                              ErrorHandler errorHandler,
                                                              IdentityServiceApi identityService,
                                                              AccessibilityManager2 accessibilityManager,
                                                              BnplFeatureChecker bnplFeatureChecker,
                                                              MasAuthManager masAuthManager) {

        // The twelve arguments go through in declared order, so reordering the constructor means
        // reordering this call and ProvideViewModelFactory's providers too.
        return new TemporaryPasswordViewModel(authService,
                storageSession,
                contentApi,
                rulesManager,
                serviceApi,
                keyValueStore,
                gson,
                errorHandler,
                identityService,
                accessibilityManager,
                bnplFeatureChecker,
                masAuthManager);

    }

    /**
     * This qualifier is what separates this factory from the "FRAGMENT" one, since both methods
     * return ViewModelProvider.Factory.
     */
    @Named("ResetBottomSheet")
    ViewModelProvider.Factory provideResetBottomSheet(TemporaryPasswordViewModel temporaryPasswordViewModel) {
        // The factory is constructed around the instance resolved for this call, so a later call
        // with another view model gets another factory.
        return new SingleInstanceViewModelFactory<>(temporaryPasswordViewModel);
    }

    /**
     * ProvideFragmentFactory calls this and resolves the EvnoRenViewModel argument again each time
     * it is asked for the factory.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragment(EvnoRenViewModel evnoRenViewModel) {
        return new SingleInstanceViewModelFactory<>(evnoRenViewModel);
    }

    /**
     * Takes the same seven dependencies as EvnoRenFragmentModule.provideFragmentPresenter.
     * Change both together when the EvnoRenViewModel constructor changes.
     */
    EvnoRenViewModel provideEvnoRenPresenter(EvnoRenService evnoRenService,
                                                           IdentityServiceApi identityService,
                                                           ContentApi contentApi,
                                                           RulesManager rulesManager,
                                                           AccessibilityManager2 accessibilityManager,
                                                           IdentityCache identityCache,
                                                           AuthService authService) {
        return new EvnoRenViewModel(evnoRenService,
                identityService,
                contentApi,
                rulesManager,
                accessibilityManager,
                identityCache,
                authService);
    }


}
