/*
 * Sets the presenter field of an already built BaseAudioView. The constructor or create keeps the
 * Provider it is given. Each injectMembers call takes one AudioPresenter from that Provider and
 * hands it to injectPresenter, which writes the field directly.
 */
package com.zennotor.vcc.android.view.audio;

import Yn.b_2;

import com.zennotor.vcc.android.feature.interactionView.audio.presenter.AudioPresenter;

import javax.inject.Provider;

public final class BaseAudioView_MembersInjector implements b_2<BaseAudioView> {
  private final Provider<AudioPresenter> presenterProvider;

  public BaseAudioView_MembersInjector(Provider<AudioPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static b_2<BaseAudioView> create(Provider<AudioPresenter> presenterProvider) {
    return new BaseAudioView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BaseAudioView instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static and needs no Provider, so a presenter can be set by hand; nothing is checked, and
   * passing null leaves the field null.
   */
  public static void injectPresenter(BaseAudioView instance, AudioPresenter presenter) {
    instance.presenter = presenter;
  }
}
