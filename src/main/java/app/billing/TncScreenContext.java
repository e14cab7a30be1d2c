/*
 * A BaseViewModel that holds a ContentApi, a RulesManager and an AccessibilityManager2 from its
 * constructor and exposes each through a getter. It also answers one feature-rule query against
 * the held RulesManager.
 */
package app.billing;

import app.content.ContentApi;

import rules.RulesManager;

import accessibility.AccessibilityManager2;

import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

public class TncScreenContext extends BaseViewModel {

    private ContentApi contentApi;
    private RulesManager rulesManager;
    private AccessibilityManager2 accessibilityManager;

    public TncScreenContext(ContentApi contentApi, RulesManager rulesManager, AccessibilityManager2 accessibilityManager) {
        this.contentApi = contentApi;
        this.rulesManager = rulesManager;
        this.accessibilityManager = accessibilityManager;
    }

    /**
     * Returns the accessibilityManager field; the getter name differs from the field name, and
     * both refer to the same object.
     */
    public AccessibilityManager2 getRuleSource() {
        return accessibilityManager;
    }

    public ContentApi getPrimaryDependency() {
        return contentApi;
    }

    public RulesManager getSecondaryDependency() {
        return rulesManager;
    }

    /**
     * Asks RuleUtils whether the rule keyed "isTncAccessibilityEnabled" is on for the held
     * RulesManager. The answer is looked up on every call and not stored.
     */
    public boolean isTncAccessibilityEnabled() {
        return RuleUtils.isFeatureRuleEnable("isTncAccessibilityEnabled", rulesManager);
    }
}
