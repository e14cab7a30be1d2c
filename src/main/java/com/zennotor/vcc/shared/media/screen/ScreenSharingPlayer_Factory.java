/*
 * Builds ScreenSharingPlayer instances for dependency injection, taking the event aggregator and
 * annotation handler from their providers on each get call. The static newInstance builds a player
 * from ready values, and create wraps two providers in a new factory.
 */
package com.zennotor.vcc.shared.media.screen;

import app.di8.Factory;

import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.media.screen.annotations.IAnnotationStreamHandler;

import javax.inject.Provider;

public final class ScreenSharingPlayer_Factory implements Factory<ScreenSharingPlayer> {
  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  private final Provider<IAnnotationStreamHandler> annotationStreamHandlerProvider;

  public ScreenSharingPlayer_Factory(
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<IAnnotationStreamHandler> annotationStreamHandlerProvider) {
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
    this.annotationStreamHandlerProvider = annotationStreamHandlerProvider;
  }

  @Override
  public ScreenSharingPlayer get() {
    // Nothing is cached here, so each call asks both providers again and returns a new player.
    return newInstance(
        interactionEventAggregatorProvider.get(), annotationStreamHandlerProvider.get());
  }

  public static ScreenSharingPlayer_Factory create(
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<IAnnotationStreamHandler> annotationStreamHandlerProvider) {
    return new ScreenSharingPlayer_Factory(
        interactionEventAggregatorProvider, annotationStreamHandlerProvider);
  }

  public static ScreenSharingPlayer newInstance(
      IInteractionEventAggregator interactionEventAggregator,
      IAnnotationStreamHandler annotationStreamHandler) {
    return new ScreenSharingPlayer(interactionEventAggregator, annotationStreamHandler);
  }
}
