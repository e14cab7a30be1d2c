/*
 * Supplies the objects for the CFCA create-secure-text screen. One method builds a
 * CfcaPasswordRulesViewModel from nine dependencies, and another wraps that view model in a
 * SingleInstanceViewModelFactory under the FRAGMENT name. The nested provider class only declares
 * which fragment type gets an injector.
 */
package com.renvetro.mobile.pt3.starter.cfca.di;

import app.bridge.StorageSession;

import app.content.ContentApi;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.CfcaPasswordRulesViewModel;
import com.renvetro.mobile.pt3.starter.cfca.view.CreateNewSecureTxtForCFCAFragment;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.google.gson.Gson;

import app.api.ServiceApi;

import app.auth.api.MasAuthManager;

import app.identity.IdentityServiceApi;

import app.lifecycle.instance.SingleInstanceViewModelFactory;

import auth.api.AuthService;

import rules.RulesManager;

import javax.inject.Named;

public class CreateNewSecureTxtFragmentForCFCAModule {

    public abstract static class CreateNewPWordForCFCAFragmentProvider {

        abstract CreateNewSecureTxtForCFCAFragment provideCreateNewSecureTxtForCFCAFragment();
    }


    /**
     * Builds a new view model on every call, passing the arguments in the order received. A new
     * dependency must be added here and also to the matching factory's fields, constructor, create
     * and proxy methods.
     */
    CfcaPasswordRulesViewModel CreateNewPasswordFragmentForCFCAViewModel(Gson gson, AuthService authService, ServiceApi serviceApi, ContentApi contentApi, RulesManager rulesManager, StorageSession sessionManager, IdentityServiceApi identityService, MasAuthManager masManager, AppFlowPerfLogger mAppFlowPerfLogger) {
        return new CfcaPasswordRulesViewModel(gson, authService, serviceApi, contentApi, rulesManager, sessionManager, identityService, masManager, mAppFlowPerfLogger);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideCreateNewPasswordFragmentForCFCAViewModel(CfcaPasswordRulesViewModel mCfcaPasswordRulesViewModel) {
        return new SingleInstanceViewModelFactory<>(mCfcaPasswordRulesViewModel);
    }
}
