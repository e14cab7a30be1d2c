/*
 * Assigns an IdentityServiceApi to the currencyUpdateChecker field of a ChatBotFragment through
 * one static method, with no check on the argument.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import app.di.MembersInjector;

import app.identity.IdentityServiceApi;

public final class ChatBotFragmentInjector implements MembersInjector<ChatBotFragment> {
  public static void injectCurrencyUpdateChecker(ChatBotFragment instance,
      IdentityServiceApi currencyUpdateChecker) {
    instance.currencyUpdateChecker = currencyUpdateChecker;
  }
}
