/*
 * Builds MediaServicesNotifier objects from a MediaRepository and a Handler, each taken from its
 * own Provider when get() runs.
 */
package com.zennotor.vcc.android.business;

import android.os.Handler;

import app.di8.d_2;

import com.zennotor.vcc.android.repository.MediaRepository;

import javax.inject.Provider;

public final class MediaServicesNotifier_Factory implements d_2<MediaServicesNotifier> {
  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<Handler> handlerProvider;

  public MediaServicesNotifier_Factory(Provider<MediaRepository> mediaRepositoryProvider,
      Provider<Handler> handlerProvider) {
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.handlerProvider = handlerProvider;
  }

  public static MediaServicesNotifier_Factory create(Provider<MediaRepository> mediaRepositoryProvider,
      Provider<Handler> handlerProvider) {
    return new MediaServicesNotifier_Factory(mediaRepositoryProvider, handlerProvider);
  }

  /**
   * Callers that already hold both dependencies can use this and skip the providers.
   */
  public static MediaServicesNotifier newInstance(MediaRepository mediaRepository, Handler handler) {
    return new MediaServicesNotifier(mediaRepository, handler);
  }

  @Override
  public MediaServicesNotifier get() {
    // Each call constructs a fresh notifier. The repository is requested before the handler
    // because Java evaluates arguments left to right.
    return newInstance(mediaRepositoryProvider.get(), handlerProvider.get());
  }
}
