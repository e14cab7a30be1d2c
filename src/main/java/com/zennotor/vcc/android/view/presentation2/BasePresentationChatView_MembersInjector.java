/*
 * Fills a view's presenter field from a Provider. The injector holds one Provider, and each
 * injectMembers call asks it for a value and assigns that value through the static
 * injectPresenter.
 */
package com.zennotor.vcc.android.view.presentation2;

import dagger.MembersInjector;

import com.zennotor.vcc.android.feature.interactionView.presentationchat.presenter.PresentationChatPresenter;

import javax.inject.Provider;

public final class BasePresentationChatView_MembersInjector implements MembersInjector<BasePresentationChatView> {
  private final Provider<PresentationChatPresenter> presenterProvider;

  public BasePresentationChatView_MembersInjector(Provider<PresentationChatPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BasePresentationChatView> create(
      Provider<PresentationChatPresenter> presenterProvider) {
    return new BasePresentationChatView_MembersInjector(presenterProvider);
  }

  /**
   * Static and instance-free, so a subclass's injector can set this inherited field without
   * creating this injector.
   */
  public static void injectPresenter(BasePresentationChatView instance,
      PresentationChatPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(BasePresentationChatView instance) {
    injectPresenter(instance, presenterProvider.get());
  }
}
