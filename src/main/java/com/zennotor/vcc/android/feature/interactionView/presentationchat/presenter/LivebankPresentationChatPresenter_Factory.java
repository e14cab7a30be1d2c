/*
 * Builds LivebankPresentationChatPresenter objects from two providers, one for a
 * PresentationChatInteractor and one for the model-to-state mapper. create() and the constructor
 * only store the providers; get() resolves both and passes them to newInstance(), which calls the
 * presenter constructor.
 */
package com.zennotor.vcc.android.feature.interactionView.presentationchat.presenter;

import app.di8.Factory;

import com.zennotor.vcc.android.feature.interactionView.presentationchat.interactor.PresentationChatInteractor;
import com.zennotor.vcc.android.feature.interactionView.presentationchat.mapper.LivebankPresentationChatModelToStateMapper;

import javax.inject.Provider;

public final class LivebankPresentationChatPresenter_Factory
    implements Factory<LivebankPresentationChatPresenter>
{
  private final Provider<PresentationChatInteractor> interactorProvider;

  private final Provider<LivebankPresentationChatModelToStateMapper> modelToStateMapperProvider;

  public LivebankPresentationChatPresenter_Factory(
      Provider<PresentationChatInteractor> interactorProvider,
      Provider<LivebankPresentationChatModelToStateMapper> modelToStateMapperProvider) {
    this.interactorProvider = interactorProvider;
    this.modelToStateMapperProvider = modelToStateMapperProvider;
  }

  public static LivebankPresentationChatPresenter_Factory create(
      Provider<PresentationChatInteractor> interactorProvider,
      Provider<LivebankPresentationChatModelToStateMapper> modelToStateMapperProvider) {
    return new LivebankPresentationChatPresenter_Factory(interactorProvider, modelToStateMapperProvider);
  }

  /**
   * Interactor comes first and mapper second; the two types differ, so swapped arguments in get()
   * fail to compile.
   */
  public static LivebankPresentationChatPresenter newInstance(
      PresentationChatInteractor interactor,
      LivebankPresentationChatModelToStateMapper modelToStateMapper) {
    return new LivebankPresentationChatPresenter(interactor, modelToStateMapper);
  }

  @Override
  public LivebankPresentationChatPresenter get() {
    // The interactor provider is asked before the mapper provider; if it throws, the mapper is
    // never requested. Each call returns a new presenter.
    return newInstance(interactorProvider.get(), modelToStateMapperProvider.get());
  }
}
