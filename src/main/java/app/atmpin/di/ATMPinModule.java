/*
 * Builds a LoginViewModel directly from nine injected services and offers a
 * ViewModelProvider.Factory, qualified ATMPINFragment, that is built around a LoginViewModel
 * handed to it rather than creating one. When the injector feeds the first method's result into
 * the second, the screen asking for that factory gets the object constructed here.
 */
package app.atmpin.di;

import auth.api.AuthService;
import auth.login.LoginViewModel;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.common.model.ItemInfo;
import app.content.ContentApi;
import app.context2.LoggerSink;
import app.identity.IdentityServiceApi;
import app.interdiction.ApiService2;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import app.mfa.MfaService;

import com.google.gson.Gson;

import javax.inject.Named;

/**
 * Supplies LoginViewModel and an ATMPINFragment-qualified factory for it (the ATM PIN screens and sheets).
 */
public class ATMPinModule {

    LoginViewModel provideLoginViewModel(StorageSession sessionStore,
                                  ContentApi contentService,
                                  AuthService loginService,
                                  ApiService2 taskRunner,
                                  MfaService settingsService,
                                  Gson gson,
                                  LoggerSink logger,
                                  ItemInfo deviceInfo,
                                  IdentityServiceApi featureFlagApi) {
        // Arguments go by position, so this order has to follow the LoginViewModel constructor;
        // the parameter names play no part.
        return new LoginViewModel(sessionStore, contentService, loginService, taskRunner, settingsService, gson,
                logger, deviceInfo, featureFlagApi);
    }

    @Named("ATMPINFragment")
    ViewModelProvider.Factory provideFragmentFactory(LoginViewModel viewModel) {
        // The factory receives an existing instance; it does not build a view model of its own.
        return new SingleInstanceViewModelFactory<>(viewModel);
    }

}
