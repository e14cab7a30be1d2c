/*
 * Static setters that fill a CreateNewPasswordFragment's injected fields, one argument per method,
 * declared as the b_2 type for that fragment. Each setter assigns its argument directly with no
 * check, so a null is stored as given and a repeated call overwrites the earlier value. All twelve
 * setters write different fields, so they may run in any order. Several method names differ from
 * the field they fill, so read the assignment to see which field a setter sets.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.common.utils.PreLoginFlashErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.google.gson.Gson;

import auth.api.AuthService;
import auth.api.SessionState;

import app.login3.LoginNavigationControllerImpl;

import app.analytics4.PreLoginQuaviTroHelper;

import app.analytics2.AnalyticsTracker;

import rules.RulesManager;

import features.FeatureFlags;

public final class CreateNewPasswordFragment_MembersInjector implements b_2<CreateNewPasswordFragment> {
    public static void injectPerfLogger(CreateNewPasswordFragment instance, AppFlowPerfLogger perfLogger) {
        instance.perfLogger = perfLogger;
    }

    /**
     * Writes the AuthService into sessionManager.
     */
    public static void injectEventLogger(CreateNewPasswordFragment instance, AuthService sessionManager) {
        instance.sessionManager = sessionManager;
    }

    public static void injectErrorHandler(CreateNewPasswordFragment instance, ErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    public static void injectGson(CreateNewPasswordFragment instance, Gson gson) {
        instance.gson = gson;
    }

    /**
     * Writes the SessionState into progressController.
     */
    public static void injectStore(CreateNewPasswordFragment instance, SessionState progressController) {
        instance.progressController = progressController;
    }

    public static void injectNavigator(CreateNewPasswordFragment instance, LoginNavigationControllerImpl navigator) {
        instance.navigator = navigator;
    }

    /**
     * Fills flashErrorHandler.
     */
    public static void injectPreLoginErrorHandler(CreateNewPasswordFragment instance, PreLoginFlashErrorHandler preLoginErrorHandler) {
        instance.flashErrorHandler = preLoginErrorHandler;
    }

    /**
     * Writes the PreLoginQuaviTroHelper into configManager.
     */
    public static void injectJsonParser(CreateNewPasswordFragment instance, PreLoginQuaviTroHelper jsonParser) {
        instance.configManager = jsonParser;
    }

    /**
     * Writes the RulesManager into preloginConfig.
     */
    public static void injectConfigStore(CreateNewPasswordFragment instance, RulesManager configStore) {
        instance.preloginConfig = configStore;
    }

    public static void injectTracker(CreateNewPasswordFragment instance, AnalyticsTracker tracker) {
        instance.analytics = tracker;
    }

    public static void injectViewModelFactory(CreateNewPasswordFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * Writes the FeatureFlags into featureToggle.
     */
    public static void injectFeatureFlags(CreateNewPasswordFragment instance, FeatureFlags featureFlags) {
        instance.featureToggle = featureFlags;
    }
}
