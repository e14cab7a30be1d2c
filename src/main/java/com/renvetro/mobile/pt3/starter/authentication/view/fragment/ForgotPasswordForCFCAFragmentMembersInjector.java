/*
 * Two static setters put a Gson and a SecurityManager into the gson and securityManager fields of
 * a ForgotPasswordForCFCAFragment, each stored as given. Unlike most setters in this package, none
 * here sets a ViewModelProvider.Factory.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import app.di.MembersInjector;

import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.google.gson.Gson;

public final class ForgotPasswordForCFCAFragmentMembersInjector implements MembersInjector<ForgotPasswordForCFCAFragment> {
  public static void injectGson(ForgotPasswordForCFCAFragment instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectSecurityManager(ForgotPasswordForCFCAFragment instance,
      SecurityManager securityManager) {
    instance.securityManager = securityManager;
  }
}
