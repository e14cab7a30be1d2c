/*
 * Writes two fields of a SelfieProfileFragment, a navigator and a ViewModel factory, by direct
 * assignment.
 */
package com.renvetro.mobile.pt3.odyssey4.telletro.ui;

import navigation2.DashboardNavigator;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

public final class SelfieProfileFragment_MembersInjector implements b_2<SelfieProfileFragment> {


    /**
     * injectTelletroRepository takes a DashboardNavigator and stores it in navigationController.
     */
    public static void injectTelletroRepository(SelfieProfileFragment instance,
      DashboardNavigator navigationController) {
        instance.navigationController = navigationController;
    }


    public static void injectViewModelFactory(SelfieProfileFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
