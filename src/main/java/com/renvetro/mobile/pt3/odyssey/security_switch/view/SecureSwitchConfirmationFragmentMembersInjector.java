/*
 * Static helpers that assign a ServicingEventRepository to sessionManager and a RulesManager to
 * ruleSource on a given SecureSwitchConfirmationFragment; these direct field writes need both
 * fields to be visible within this package.
 */
package com.renvetro.mobile.pt3.odyssey.security_switch.view;

import rules.RulesManager;

import app.servicing.ServicingEventRepository;

import Yn.b_2;

public final class SecureSwitchConfirmationFragmentMembersInjector implements b_2<SecureSwitchConfirmationFragment> {
  public static void injectSessionManager(SecureSwitchConfirmationFragment instance, ServicingEventRepository sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectRuleSource(SecureSwitchConfirmationFragment instance, RulesManager ruleSource) {
    instance.ruleSource = ruleSource;
  }
}
