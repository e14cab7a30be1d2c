/*
 * Writes a Gson instance and a SecurityManager into the matching fields of a
 * CardRegistrationForCFCAFragment, using static methods that store each argument as given and
 * overwrite any earlier value.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import Yn.b_2;

import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.google.gson.Gson;

public final class CardRegistrationForCFCAFragmentMembersInjector implements b_2<CardRegistrationForCFCAFragment> {
  public static void injectGson(CardRegistrationForCFCAFragment instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectSecurityManager(CardRegistrationForCFCAFragment instance,
      SecurityManager securityManager) {
    instance.securityManager = securityManager;
  }
}
