/*
 * Sets the presenter field of a BaseKycView from a KycPresenter provider, so the view receives its
 * presenter after it is constructed rather than through its constructor.
 */
package com.zennotor.vcc.android.activities.kyc;

import dagger.MembersInjector;

import com.zennotor.vcc.android.feature.kyc.KycPresenter;

import javax.inject.Provider;

public final class BaseKycView_MembersInjector implements MembersInjector<BaseKycView> {
  private final Provider<KycPresenter> presenterProvider;

  public BaseKycView_MembersInjector(Provider<KycPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BaseKycView> create(Provider<KycPresenter> presenterProvider) {
    return new BaseKycView_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(BaseKycView instance, KycPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(BaseKycView instance) {
    // The provider is asked again on each call, so whether two views share one presenter depends
    // on how that provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }
}
