/*
 * Builds DashboardViewModel from content, session and rules, then wraps that one instance in a
 * FRAGMENT-named factory, so every request the upgrade intro, benefit and card screens make to it
 * returns that instance.
 */
package app.segmentupgrade.di;

import dashboard.DashboardViewModel;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import rules.RulesManager;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import javax.inject.Named;

/**
 * Supplies DashboardViewModel and a FRAGMENT-qualified factory for it (SegmentUpgradeIntro, SegmentUpgradeBenefit, SegmentUpgradeCard).
 */
public class SegmentUpgradeModule {

    DashboardViewModel provideDashboardViewModel(ContentApi contentApi, StorageSession storageSession, RulesManager rulesManager) {
        return new DashboardViewModel(contentApi, storageSession, rulesManager);
    }

    /**
     * The fragments' injection points must use the same FRAGMENT name to get this factory.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(DashboardViewModel viewModel) {
        return new SingleInstanceViewModelFactory<>(viewModel);
    }

}
