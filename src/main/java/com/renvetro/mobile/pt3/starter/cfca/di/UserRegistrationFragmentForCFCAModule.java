/*
 * Supplies the objects for the CFCA user-registration fragment. One method builds a
 * UserRegistrationFragmentViewModel from fourteen dependencies, and another wraps a view model in
 * a SingleInstanceViewModelFactory exposed under the FRAGMENT name. The nested provider declares
 * which fragment receives an injector.
 */
package com.renvetro.mobile.pt3.starter.cfca.di;

import app.bridge.StorageSession;

import app.content.ContentApi;

import app.lifecycle.instance.SingleInstanceViewModelFactory;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.UserRegistrationFragmentViewModel;
import com.renvetro.mobile.pt3.starter.cfca.view.UserRegistrationForCFCAFragment;
import com.google.gson.Gson;

import app.auth.fingerprint.FingerprintAuthenticator;

import app.identity.IdentityServiceApi;

import app.identity2.IdentityCache;

import app.servicing.ServicingEventRepository;

import app.analytics2.AnalyticsTracker;

import login.service.LoginService;

import auth.api.AuthService;

import rules.RulesManager;

import events.EventBus;

import javax.inject.Named;

public class UserRegistrationFragmentForCFCAModule {

    public abstract static class UserRegistrationForCFCAFragmentProvider {

        abstract UserRegistrationForCFCAFragment provideUserRegistrationForCFCAFragment();
    }

    /**
     * The FRAGMENT qualifier separates this factory from other ViewModelProvider.Factory bindings.
     * This method only wraps the instance it is given and never constructs a view model.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideUserRegistrationForCFCAFragmentFactory(UserRegistrationFragmentViewModel mUserRegistrationFragmentViewModel) {
        return new SingleInstanceViewModelFactory<>(mUserRegistrationFragmentViewModel);
    }

    /**
     * Builds a new view model on each call, passing all fourteen arguments in the order received.
     * Changing this parameter list means changing the constructor call in step.
     */
    UserRegistrationFragmentViewModel userRegistrationFragmentViewModel(AuthService authServiceImpl, StorageSession sessionManager, ContentApi contentManager, IKeyValueStore encryptedStore, Gson gson, FingerprintAuthenticator fingerprintManager, RulesManager rulesManager, FingerprintDBHelper fingerprintDBHelper, LoginService loginService, AnalyticsTracker analyticsTracker, EventBus eventBus, IdentityServiceApi identityService, IdentityCache identityCache, ServicingEventRepository servicingEventRepository) {
        return new UserRegistrationFragmentViewModel(authServiceImpl, sessionManager, contentManager, encryptedStore, gson, fingerprintManager, rulesManager, fingerprintDBHelper, loginService, analyticsTracker, eventBus, identityService, identityCache, servicingEventRepository);
    }
}
