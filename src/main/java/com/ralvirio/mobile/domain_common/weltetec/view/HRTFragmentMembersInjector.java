/*
 * Static helpers that each write one dependency (view-model factory, rules manager or event bus)
 * straight into a field of an HRTFragment instance.
 */
package com.ralvirio.mobile.domain_common.weltetec.view;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import rules.RulesManager;
import events.EventBus;

public final class HRTFragmentMembersInjector implements b_2<HRTFragment> {

    public static void injectViewModelFactory(HRTFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }


    public static void injectFeatureRules(HRTFragment instance, RulesManager featureRules) {
        instance.featureRules = featureRules;
    }


    /**
     * The EventBus passed in is stored in the field named rxBus.
     */
    public static void injectRxBus(HRTFragment instance, EventBus rxBus) {
        instance.rxBus = rxBus;
    }
}
