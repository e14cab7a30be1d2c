package app.evnoren.di;

import androidx.lifecycle.ViewModelProvider;

import app.identity.IdentityServiceApi;
import app.security.api.EvnoRenService;
import app.identity2.IdentityCache;
import app.content.ContentApi;
import accessibility.AccessibilityManager2;
import auth.api.AuthService;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import rules.RulesManager;

import evnoren.EvnoRenViewModel;

import javax.inject.Named;

/**
 * Binds the same EvnoRenViewModel and "FRAGMENT" factory as EvnoRenModule, but
 * without the TemporaryPasswordViewModel bindings.
 */
public class EvnoRenFragmentModule {

    /**
     * This has the same type and qualifier as EvnoRenModule.provideFragment, so one graph
     * containing both modules would hold two bindings for one key.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragment(EvnoRenViewModel evnoRenViewModel) {
        return new SingleInstanceViewModelFactory<>(evnoRenViewModel);
    }


    /**
     * Builds a new view model on each call from the same seven dependencies as
     * EvnoRenModule.provideEvnoRenPresenter.
     */
    EvnoRenViewModel provideFragmentPresenter(final EvnoRenService evnoRenService,
                                                     final IdentityServiceApi identityService,
                                                     final ContentApi contentApi,
                                                     final RulesManager rulesManager,
                                                     AccessibilityManager2 accessibilityManager,
                                                     IdentityCache identityCache,
                                                     AuthService authService) {
        return new EvnoRenViewModel(evnoRenService, identityService, contentApi, rulesManager, accessibilityManager, identityCache, authService);
    }


}
