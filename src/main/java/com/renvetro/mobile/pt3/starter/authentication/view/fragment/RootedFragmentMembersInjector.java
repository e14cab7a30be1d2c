/*
 * Static setters that write a RootedFragment's rules manager, storage session and view-model
 * factory straight into its fields. Each takes the target instance and one value and does nothing
 * else, so the caller chooses when each runs.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import rules.RulesManager;

import Yn.b_2;

import app.bridge.StorageSession;

import androidx.lifecycle.ViewModelProvider;

public final class RootedFragmentMembersInjector implements b_2<RootedFragment> {
    public static void injectRuleConfig(RootedFragment instance, RulesManager ruleConfig) {
        instance.ruleConfig = ruleConfig;
    }

    public static void injectPreferenceManager(RootedFragment instance, StorageSession preferenceManager) {
        instance.preferenceManager = preferenceManager;
    }

    public static void injectViewModelFactory(RootedFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
