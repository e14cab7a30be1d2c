/*
 * Creates a TncScreenContext from a ContentApi, a RulesManager and an AccessibilityManager2. A
 * separate method wraps a given TncScreenContext in a SingleInstanceViewModelFactory for use with
 * ViewModelProvider.
 */
package app.billing;

import app.content.ContentApi;

import rules.RulesManager;

import accessibility.AccessibilityManager2;

import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.instance.SingleInstanceViewModelFactory;

public class RuleScreenModule {

    TncScreenContext createRuleScreen(ContentApi contentApi, RulesManager rulesManager, AccessibilityManager2 ruleSource) {
        return new TncScreenContext(contentApi, rulesManager, ruleSource);
    }

    ViewModelProvider.Factory createRuleBuilder(TncScreenContext context) {
        return new SingleInstanceViewModelFactory<>(context);
    }
}
