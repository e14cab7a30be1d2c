/*
 * Static setters, one per field, that put a deep-link handler, a URL action resolver, a
 * HandiCapManager, a RulesManager and a view-model factory into a WebviewFragment. Each method
 * only assigns its argument and checks nothing.
 */
package com.renvetro.mobile.pt3.starter.rewards.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import managers.HandiCapManager;
import deeplink.DeepLinkParserContract;
import app.deeplink.DeepLinkParser;
import rules.RulesManager;

public final class WebviewFragmentMembersInjector implements Yn.b_2<WebviewFragment> {
  public static void injectDeepLinkHandler(WebviewFragment instance, DeepLinkParserContract deepLinkHandler) {
    instance.deepLinkHandler = deepLinkHandler;
  }

  /**
   * The DeepLinkParser goes to its own field, separate from the DeepLinkParserContract handler
   * above.
   */
  public static void injectUrlActionResolver(WebviewFragment instance, DeepLinkParser urlActionResolver) {
    instance.urlActionResolver = urlActionResolver;
  }

  /**
   * The HandiCapManager argument is stored in the field named featureToggle.
   */
  public static void injectFeatureToggle(WebviewFragment instance, HandiCapManager handiCapManager) {
    instance.featureToggle = handiCapManager;
  }

  public static void injectRulesManager(WebviewFragment instance, RulesManager rulesManager) {
    instance.rulesManager = rulesManager;
  }

  public static void injectViewModelFactory(WebviewFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
