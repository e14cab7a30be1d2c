/*
 * Static setter that assigns a rules manager to a BasePdfActivity's field without any check.
 */
package com.renvetro.mobile.pt3.starter.common.ui.base;

import rules.RulesManager;

import Yn.b_2;

public final class BasePdfActivityMembersInjector implements b_2<BasePdfActivity> {
  public static void injectRulesManager(BasePdfActivity instance, RulesManager rulesManager) {
    instance.rulesManager = rulesManager;
  }
}
