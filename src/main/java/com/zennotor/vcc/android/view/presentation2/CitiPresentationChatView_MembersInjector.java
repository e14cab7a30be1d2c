/*
 * Fills both injected fields of a presentation chat view subclass: first the inherited presenter,
 * through the base view's static setter, then its own style provider. Each injectMembers call asks
 * both Providers again, so whether two views share the same objects depends on how those Providers
 * are scoped.
 */
package com.zennotor.vcc.android.view.presentation2;

import dagger.MembersInjector;

import com.zennotor.vcc.android.feature.interactionView.presentationchat.presenter.PresentationChatPresenter;
import com.zennotor.vcc.shared.configuration.IStyleProvider;

import javax.inject.Provider;

public final class CitiPresentationChatView_MembersInjector implements MembersInjector<CitiPresentationChatView> {
  private final Provider<PresentationChatPresenter> presenterProvider;

  private final Provider<IStyleProvider> styleProvider;

  public CitiPresentationChatView_MembersInjector(Provider<PresentationChatPresenter> presenterProvider,
      Provider<IStyleProvider> styleProvider) {
    this.presenterProvider = presenterProvider;
    this.styleProvider = styleProvider;
  }

  public static MembersInjector<CitiPresentationChatView> create(
      Provider<PresentationChatPresenter> presenterProvider, Provider<IStyleProvider> styleProvider) {
    return new CitiPresentationChatView_MembersInjector(presenterProvider, styleProvider);
  }

  public static void injectStyleProvider(CitiPresentationChatView instance,
      IStyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  @Override
  public void injectMembers(CitiPresentationChatView instance) {
    // Reuses the base injector's setter for the inherited presenter field, so both injectors set
    // that field the same way, and the presenter is assigned before the style provider.
    BasePresentationChatView_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectStyleProvider(instance, styleProvider.get());
  }
}
