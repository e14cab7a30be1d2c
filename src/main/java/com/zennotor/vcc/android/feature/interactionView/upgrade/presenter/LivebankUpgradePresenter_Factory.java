/*
 * Builds LivebankUpgradePresenter objects: the stored UpgradeInteractor provider is queried in
 * get(), and the result goes through newInstance() to the presenter constructor.
 */
package com.zennotor.vcc.android.feature.interactionView.upgrade.presenter;

import app.di8.Factory;

import com.zennotor.vcc.android.feature.interactionView.upgrade.interactor.UpgradeInteractor;

import javax.inject.Provider;

public final class LivebankUpgradePresenter_Factory
    implements Factory<LivebankUpgradePresenter>
{
  private final Provider<UpgradeInteractor> interactorProvider;

  public LivebankUpgradePresenter_Factory(Provider<UpgradeInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static LivebankUpgradePresenter_Factory create(
      Provider<UpgradeInteractor> interactorProvider) {
    return new LivebankUpgradePresenter_Factory(interactorProvider);
  }

  public static LivebankUpgradePresenter newInstance(UpgradeInteractor interactor) {
    return new LivebankUpgradePresenter(interactor);
  }

  @Override
  public LivebankUpgradePresenter get() {
    // Nothing is cached, so every get() builds a new presenter; whether the interactor is shared
    // between presenters depends on the provider.
    return newInstance(interactorProvider.get());
  }
}
