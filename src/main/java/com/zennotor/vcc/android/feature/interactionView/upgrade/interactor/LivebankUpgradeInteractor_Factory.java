/*
 * Builds LivebankUpgradeInteractor objects from an InteractionNavigatorProvider and an
 * UpgradeController, each obtained through a Provider. The constructor and create() store the
 * providers unqueried; get() resolves both in order and hands them to newInstance(), which calls
 * the interactor constructor.
 */
package com.zennotor.vcc.android.feature.interactionView.upgrade.interactor;

import app.di8.Factory;

import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider;
import com.zennotor.vcc.android.interaction.upgrade.UpgradeController;

import javax.inject.Provider;

public final class LivebankUpgradeInteractor_Factory
    implements Factory<LivebankUpgradeInteractor>
{
  private final Provider<InteractionNavigatorProvider> navigatorProvider;

  private final Provider<UpgradeController> upgradeControllerProvider;

  public LivebankUpgradeInteractor_Factory(Provider<InteractionNavigatorProvider> navigatorProvider,
      Provider<UpgradeController> upgradeControllerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.upgradeControllerProvider = upgradeControllerProvider;
  }

  public static LivebankUpgradeInteractor_Factory create(
      Provider<InteractionNavigatorProvider> navigatorProvider,
      Provider<UpgradeController> upgradeControllerProvider) {
    return new LivebankUpgradeInteractor_Factory(navigatorProvider, upgradeControllerProvider);
  }

  public static LivebankUpgradeInteractor newInstance(InteractionNavigatorProvider navigator,
      UpgradeController upgradeController) {
    return new LivebankUpgradeInteractor(navigator, upgradeController);
  }

  @Override
  public LivebankUpgradeInteractor get() {
    // The navigator is requested before the upgrade controller; a throwing or null provider stops
    // construction at that point, and a successful call always yields a new interactor.
    return newInstance(navigatorProvider.get(), upgradeControllerProvider.get());
  }
}
