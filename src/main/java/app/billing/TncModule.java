/*
 * Creates a CheckScanViewModel from a ContentApi, a RulesManager and an AccessibilityManager2. A
 * separate method wraps a given CheckScanViewModel in a SingleInstanceViewModelFactory for use
 * with ViewModelProvider.
 */
package app.billing;

import app.content.ContentApi;

import rules.RulesManager;

import accessibility.AccessibilityManager2;

import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.instance.SingleInstanceViewModelFactory;

public class TncModule {

    CheckScanViewModel createTncScreen(ContentApi contentApi, RulesManager rulesManager, AccessibilityManager2 ruleSource) {
        return new CheckScanViewModel(contentApi, rulesManager, ruleSource);
    }

    ViewModelProvider.Factory createTncBuilder(CheckScanViewModel context) {
        return new SingleInstanceViewModelFactory<>(context);
    }
}
