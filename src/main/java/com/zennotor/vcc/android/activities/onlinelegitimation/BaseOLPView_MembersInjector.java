/*
 * Sets the presenter field of a BaseOLPView from an OLPPresenter provider. create builds the
 * injector, and injectMembers fetches one presenter per call and passes it to the static
 * injectPresenter.
 */
package com.zennotor.vcc.android.activities.onlinelegitimation;

import dagger.MembersInjector;

import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.OLPPresenter;

import javax.inject.Provider;

public final class BaseOLPView_MembersInjector implements MembersInjector<BaseOLPView> {
  private final Provider<OLPPresenter> presenterProvider;

  public BaseOLPView_MembersInjector(Provider<OLPPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BaseOLPView> create(Provider<OLPPresenter> presenterProvider) {
    return new BaseOLPView_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(BaseOLPView instance, OLPPresenter presenter) {
    // This is a plain field write with no null check, so a null presenter is stored as given.
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(BaseOLPView instance) {
    injectPresenter(instance, presenterProvider.get());
  }
}
