/*
 * Gives the check scan screen its content, feature-rule and accessibility dependencies, which are
 * taken in the constructor and returned unchanged by the getters.
 */
package app.billing;

import rules.RulesManager;

import accessibility.AccessibilityManager2;

import app.content.ContentApi;

import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

public class CheckScanViewModel extends BaseViewModel {

  private ContentApi fieldRules;
  private RulesManager featureRules;
  private AccessibilityManager2 accessibilityHelper;

  public CheckScanViewModel(ContentApi fieldRules,
      RulesManager featureRules, AccessibilityManager2 accessibilityHelper) {
    this.fieldRules = fieldRules;
    this.featureRules = featureRules;
    this.accessibilityHelper = accessibilityHelper;
  }

  public AccessibilityManager2 getAccessibilityHelper() {
    return accessibilityHelper;
  }

  public ContentApi getFieldRules() {
    return fieldRules;
  }

  public RulesManager getFeatureRules() {
    return featureRules;
  }

  /**
   * Asks RuleUtils whether the feature rule named isViewEStatementsAccessibilityEnabled is on in
   * the injected RulesManager.
   */
  public boolean isViewEStatementsAccessibilityEnabled() {
    return RuleUtils.isFeatureRuleEnable(
        "isViewEStatementsAccessibilityEnabled", featureRules);
  }

}
