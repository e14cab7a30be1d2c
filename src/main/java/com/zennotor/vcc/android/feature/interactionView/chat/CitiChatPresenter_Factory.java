/*
 * Builds chat presenters, each around one ChatInteractor obtained from the single stored provider
 * when get() runs.
 */
package com.zennotor.vcc.android.feature.interactionView.chat;

import app.di8.Factory;

import com.zennotor.vcc.android.feature.interactionView.chat.interactor.ChatInteractor;

import javax.inject.Provider;

public final class CitiChatPresenter_Factory implements Factory<CitiChatPresenter> {
  private final Provider<ChatInteractor> interactorProvider;

  public CitiChatPresenter_Factory(Provider<ChatInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public CitiChatPresenter get() {
    // Each call resolves the provider again and builds a new presenter. Which ChatInteractor
    // implementation arrives depends on the provider's binding, not on this factory.
    return newInstance(interactorProvider.get());
  }

  public static CitiChatPresenter_Factory create(Provider<ChatInteractor> interactorProvider) {
    return new CitiChatPresenter_Factory(interactorProvider);
  }

  public static CitiChatPresenter newInstance(ChatInteractor interactor) {
    return new CitiChatPresenter(interactor);
  }
}
