package com.renvetro.mobile.pt3.odyssey4.telletro.ui;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import guard.FragmentStateGuard;
import navigation2.DashboardNavigator;
import app.telletro.TelletroListener;

/**
 * Writes fields of TelleTroAuthFragment directly. It takes the same FragmentStateGuard and
 * DashboardNavigator types as the success screen, but the navigator field has a different name.
 */
public final class TelleTroAuthFragment_MembersInjector implements b_2<TelleTroAuthFragment> {


    public static void injectTelletroHelper(TelleTroAuthFragment instance,
      FragmentStateGuard cordovaBackStackManager) {
        instance.cordovaBackStackManager = cordovaBackStackManager;
    }


    public static void injectTelletroRepository(TelleTroAuthFragment instance,
      DashboardNavigator navigationController) {
        instance.navigationController = navigationController;
    }


    /**
     * A TelletroListener is kept in telletroSplunkLogManager.
     */
    public static void injectAuthProvider(TelleTroAuthFragment instance,
      TelletroListener telletroSplunkLogManager) {
        instance.telletroSplunkLogManager = telletroSplunkLogManager;
    }


    public static void injectViewModelFactory(TelleTroAuthFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
