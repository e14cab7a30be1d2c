/*
 * Builds LivebankFilesPresenter objects: each get() call takes a FilesInteractor from the held
 * provider and passes it to newInstance, which calls the presenter's constructor.
 */
package com.zennotor.vcc.android.feature.interactionView.files.presenter;

import app.di8.d_2;

import com.zennotor.vcc.android.feature.interactionView.files.interactor.FilesInteractor;

import javax.inject.Provider;

public final class LivebankFilesPresenter_Factory implements d_2<LivebankFilesPresenter> {
  private final Provider<FilesInteractor> interactorProvider;

  public LivebankFilesPresenter_Factory(Provider<FilesInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static LivebankFilesPresenter_Factory create(
      Provider<FilesInteractor> interactorProvider) {
    return new LivebankFilesPresenter_Factory(interactorProvider);
  }

  public static LivebankFilesPresenter newInstance(FilesInteractor interactor) {
    return new LivebankFilesPresenter(interactor);
  }

  @Override
  public LivebankFilesPresenter get() {
    // The provider is consulted afresh on every call, and each call returns a new presenter.
    return newInstance(interactorProvider.get());
  }
}
