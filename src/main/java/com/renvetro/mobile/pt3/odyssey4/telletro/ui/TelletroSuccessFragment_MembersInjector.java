/*
 * Hands a TelletroSuccessFragment four dependencies, each through a static setter that writes one
 * distinct field, so the calls share no state and their order does not matter.
 */
package com.renvetro.mobile.pt3.odyssey4.telletro.ui;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import guard.FragmentStateGuard;
import app.identity.IdentityServiceApi;
import navigation2.DashboardNavigator;

/**
 * Assigns fields of TelletroSuccessFragment directly, and a null argument is stored as given.
 */
public final class TelletroSuccessFragment_MembersInjector implements b_2<TelletroSuccessFragment> {


    /**
     * The FragmentStateGuard goes into cordovaBackStackManager.
     */
    public static void injectTelletroHelper(TelletroSuccessFragment instance,
      FragmentStateGuard cordovaBackStackManager) {
        instance.cordovaBackStackManager = cordovaBackStackManager;
    }


    public static void injectIdentityService(TelletroSuccessFragment instance,
      IdentityServiceApi identityService) {
        instance.identityService = identityService;
    }


    /**
     * The DashboardNavigator passed as eventLogger is stored in dashboardNavigator, despite the
     * setter's repository name.
     */
    public static void injectTelletroRepository(TelletroSuccessFragment instance,
      DashboardNavigator eventLogger) {
        instance.dashboardNavigator = eventLogger;
    }


    public static void injectViewModelFactory(TelletroSuccessFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
