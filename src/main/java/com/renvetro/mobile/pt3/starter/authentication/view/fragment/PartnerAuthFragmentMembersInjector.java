/*
 * Static helpers that each assign one injected dependency directly to a PartnerAuthFragment field,
 * with no checks, so whatever is passed, null included, is what the fragment later reads.
 * Parameter types do not always match the method names, so the types each field receives are
 * listed below.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.pt3.starter.authentication.data.service.PartnerAuthService;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;

import auth.api.SessionState;

import app.interdiction.ApiService2;

import app.api.ServiceApi;

import app.bridge.StorageSession;

import app.analytics2.AnalyticsTracker;

import app.timer.CountdownTimer;

import app.mfa.MfaService;

import app.view.ContentScreen;

import app.auth.fingerprint.FingerprintAuthenticator;

public final class PartnerAuthFragmentMembersInjector implements b_2<PartnerAuthFragment> {

    /**
     * appSettings receives a FingerprintAuthenticator.
     */
    public static void injectAppSettings(PartnerAuthFragment instance, FingerprintAuthenticator appSettings) {
        instance.appSettings = appSettings;
    }

    public static void injectVisitorFlow(PartnerAuthFragment instance, ServiceApi visitorFlow) {
        instance.visitorFlow = visitorFlow;
    }

    public static void injectErrorHandler(PartnerAuthFragment instance, ErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    /**
     * coprFlowHelper receives a SessionState.
     */
    public static void injectCoprFlowHelper(PartnerAuthFragment instance, SessionState coprFlowHelper) {
        instance.coprFlowHelper = coprFlowHelper;
    }

    /**
     * userStateHelper receives an ApiService2.
     */
    public static void injectUserStateHelper(PartnerAuthFragment instance, ApiService2 userStateHelper) {
        instance.userStateHelper = userStateHelper;
    }

    /**
     * The session parameter is stored in the sessionManager field.
     */
    public static void injectSessionManager(PartnerAuthFragment instance, StorageSession session) {
        instance.sessionManager = session;
    }

    /**
     * eventLogger is the field that receives the AnalyticsTracker.
     */
    public static void injectEventLogger(PartnerAuthFragment instance, AnalyticsTracker eventLogger) {
        instance.eventLogger = eventLogger;
    }

    /**
     * analyticsTracker receives a CountdownTimer, not the AnalyticsTracker passed to
     * injectEventLogger.
     */
    public static void injectAnalyticsTracker(PartnerAuthFragment instance, CountdownTimer analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }

    public static void injectViewModelFactory(PartnerAuthFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * loginNavigator receives an MfaService.
     */
    public static void injectLoginNavigator(PartnerAuthFragment instance, MfaService loginNavigator) {
        instance.loginNavigator = loginNavigator;
    }

    public static void injectPartnerAuthService(PartnerAuthFragment instance,
                                                        PartnerAuthService partnerAuthService) {
        instance.partnerAuthService = partnerAuthService;
    }

    /**
     * mainNavigator receives a ContentScreen.
     */
    public static void injectMainNavigator(PartnerAuthFragment instance,
                                                        ContentScreen mainNavigator) {
        instance.mainNavigator = mainNavigator;
    }
}
