/*
 * Login logging helpers: one reads the login-instrumentation feature rule, and another appends the
 * login context's current date-time and Unix epoch seconds to a message.
 */
package com.renvetro.mobile.pt3;

import rules.RulesManager;
import auth2.LoginContext;

import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

public class LogUtil {

  public static void debug(String string1) {
  }

  public static void debug(String string1, String string2) {
  }

  public static boolean isLoginIntrumentationEnabled(RulesManager rManager) {
    return RuleUtils.isFeatureRuleEnable("isLoginLogInstrumentationEnabled", rManager);
  }

  public static String logMsg(String string1) {
    // Integer division drops the milliseconds, so 5999 ms gives 5.
    long epochTime = System.currentTimeMillis() / 1000L;
    return string1 + " TIME: " + LoginContext.currentDateTime() + " UNIX EPOCH: " + epochTime;
  }
}
