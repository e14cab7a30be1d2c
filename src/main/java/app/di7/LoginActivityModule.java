package app.di7;

import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.instance.SingleInstanceViewModelFactory;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.PreLoginViewModel;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;

import app.analytics2.AnalyticsTracker;
import app.content.ContentApi;
import app.content3.ContentViewModel;
import app.login3.LoginNavigationControllerImpl;

import ixtenex.IxteNexManager;

import loginfeatures.LoginFeatureFlags;


import features.FeatureFlags;

import rules.RulesManager;

import app.bridge.StorageSession;
import app.remote.Readiness;

/**
 * Bindings of the login screen's subcomponent: the navigation controller belongs to the one
 * LoginActivity it drives, and is shared by that activity and its fragments.
 */
public class LoginActivityModule {

    /** LoginActivity's view models come from this factory: the one PreLoginViewModel of the screen. */
    ViewModelProvider.Factory provideViewModelFactory(PreLoginViewModel viewModel) {
        return new SingleInstanceViewModelFactory<>(viewModel);
    }

    LoginNavigationControllerImpl provideLoginNavigationController(LoginActivity activity,
                                                                   IxteNexManager navigationState,
                                                                   ErrorHandler errorHandler,
                                                                   IKeyValueStore keyValueStore,
                                                                   RulesManager rulesManager,
                                                                   Gson gson,
                                                                   StorageSession storageManager,
                                                                   FeatureFlags appConfig,
                                                                   Readiness ixteNexManager,
                                                                   AppFlowPerfLogger perfLogger,
                                                                   LoginFeatureFlags loginFeatureFlags,
                                                                   SharedPreferences sharedPreferences) {
        return new LoginNavigationControllerImpl(activity, navigationState, errorHandler, keyValueStore,
                rulesManager, gson, storageManager, appConfig, ixteNexManager, perfLogger, loginFeatureFlags,
                sharedPreferences);
    }

    /** The content view model PreLoginViewModel builds on, made as the dashboard's module makes it. */
    ContentViewModel provideContentViewModel(ContentApi contentApi, AnalyticsTracker analyticsTracker) {
        return new ContentViewModel(contentApi, analyticsTracker);
    }

    /** The pre-login screens reach the same navigation controller as their FragmentHost. */
    navigation2.FragmentHost provideFragmentHost(LoginNavigationControllerImpl controller) {
        return controller;
    }
}
