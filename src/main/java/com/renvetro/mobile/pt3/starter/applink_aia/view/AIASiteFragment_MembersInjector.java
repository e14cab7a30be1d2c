/*
 * Static setters assign the cookie settings, rules manager and named ViewModel factory directly to
 * AIASiteFragment's fields; onCreateView reads the first two and getViewModel reads the factory,
 * so they must run before either.
 */
package com.renvetro.mobile.pt3.starter.applink_aia.view;

import rules.RulesManager;

import androidx.lifecycle.ViewModelProvider;

import app.cookie2.CookieSettings;

public final class AIASiteFragment_MembersInjector implements Yn.b_2<AIASiteFragment> {
    public static void injectCookieProvider(AIASiteFragment instance,
                                      CookieSettings cookieProvider) {
        instance.cookieProvider = cookieProvider;
    }

    public static void injectRemoteConfig(AIASiteFragment instance,
                                            RulesManager remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }

  public static void injectViewModelFactory(AIASiteFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
