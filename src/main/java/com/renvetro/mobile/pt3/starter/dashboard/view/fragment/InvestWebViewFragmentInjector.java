/*
 * Stores a CookieSettings instance in the cookieProvider field of a CMInvestWebViewFragment
 * through its single static setter.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import app.cookie2.CookieSettings;

import app.di.MembersInjector;

public final class InvestWebViewFragmentInjector implements MembersInjector<CMInvestWebViewFragment> {
  public static void injectCookieProvider(CMInvestWebViewFragment instance,
      CookieSettings cookieProvider) {
    instance.cookieProvider = cookieProvider;
  }
}
