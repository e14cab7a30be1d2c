/*
 * Gives an OblavoErrorFragment an identity service and a ViewModel factory; since this class
 * shares the fragment's package, both fields must stay visible to it.
 */
package com.renvetro.mobile.pt3.odyssey4.transmit.ui;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import app.identity.IdentityServiceApi;

/**
 * Two independent field writes into OblavoErrorFragment, and neither checks for null.
 */
public final class OblavoErrorFragment_MembersInjector implements b_2<OblavoErrorFragment> {


    /**
     * Writes identityService, overwriting whatever the fragment held.
     */
    public static void injectIdentityService(OblavoErrorFragment instance,
      IdentityServiceApi identityService) {
        instance.identityService = identityService;
    }


    public static void injectViewModelFactory(OblavoErrorFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
