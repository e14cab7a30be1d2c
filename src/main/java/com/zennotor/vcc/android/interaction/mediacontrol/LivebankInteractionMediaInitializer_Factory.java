/*
 * Builds LivebankInteractionMediaInitializer objects from nine injected javax.inject.Provider
 * sources, one per constructor dependency. The factory is created with the providers, through the
 * constructor or the static create method, and stores them without resolving anything. Each get()
 * call then asks every provider for its current value and passes the results to newInstance, which
 * runs the initializer's constructor. Callers that already hold the dependencies can call
 * newInstance directly and skip the providers.
 */
package com.zennotor.vcc.android.interaction.mediacontrol;

import app.di8.d_2;

import com.zennotor.vcc.android.business.IMediaStateProvider;
import com.zennotor.vcc.android.business.VccMediaServicesController;
import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializedEvent;
import com.zennotor.vcc.shared.communication.ICallbackEventsProvider;
import com.zennotor.vcc.shared.communication.cryptoKey.CryptoKeyProvider;
import com.zennotor.vcc.shared.communication.mediaChannels.MediaChannelsAggregator;
import com.zennotor.vcc.shared.communication.timeSynchronization.TimeSynchronizer;
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider;
import com.zennotor.vcc.shared.statistics.IVccStatisticsAggregator;

import javax.inject.Provider;

import io.reactivex.Observable;

/**
 * Holds one provider per constructor argument of LivebankInteractionMediaInitializer. The fields
 * are final, so the set of sources is fixed when the factory is built.
 */
public final class LivebankInteractionMediaInitializer_Factory implements d_2<LivebankInteractionMediaInitializer> {
  private final Provider<TimeSynchronizer> timeSynchronizerProvider;

  private final Provider<CryptoKeyProvider> cryptoKeyProvider;

  private final Provider<ICallbackEventsProvider> interactionCallbackEventsProvider;

  private final Provider<MediaChannelsAggregator> mediaChannelsAggregatorProvider;

  /**
   * Supplies the Observable of InteractionInitializedEvent itself rather than a single event, so
   * the initializer receives whatever stream object this provider returns at the moment get()
   * runs.
   */
  private final Provider<Observable<InteractionInitializedEvent>> interactionInitializedEventStreamProvider;

  private final Provider<VccMediaServicesController> mediaServicesControllerProvider;

  private final Provider<AvatarProvider> avatarProvider;

  private final Provider<IMediaStateProvider> mediaStateProvider;

  private final Provider<IVccStatisticsAggregator> vccStatisticsAggregatorProvider;

  /**
   * Only assigns fields and calls no provider, so a dependency that is not yet available does not
   * fail until get() is invoked.
   */
  public LivebankInteractionMediaInitializer_Factory(Provider<TimeSynchronizer> timeSynchronizerProvider,
      Provider<CryptoKeyProvider> cryptoKeyProvider,
      Provider<ICallbackEventsProvider> interactionCallbackEventsProvider,
      Provider<MediaChannelsAggregator> mediaChannelsAggregatorProvider,
      Provider<Observable<InteractionInitializedEvent>> interactionInitializedEventStreamProvider,
      Provider<VccMediaServicesController> mediaServicesControllerProvider,
      Provider<AvatarProvider> avatarProvider, Provider<IMediaStateProvider> mediaStateProvider,
      Provider<IVccStatisticsAggregator> vccStatisticsAggregatorProvider) {
    this.timeSynchronizerProvider = timeSynchronizerProvider;
    this.cryptoKeyProvider = cryptoKeyProvider;
    this.interactionCallbackEventsProvider = interactionCallbackEventsProvider;
    this.mediaChannelsAggregatorProvider = mediaChannelsAggregatorProvider;
    this.interactionInitializedEventStreamProvider = interactionInitializedEventStreamProvider;
    this.mediaServicesControllerProvider = mediaServicesControllerProvider;
    this.avatarProvider = avatarProvider;
    this.mediaStateProvider = mediaStateProvider;
    this.vccStatisticsAggregatorProvider = vccStatisticsAggregatorProvider;
  }

  /**
   * Static equivalent of the constructor, with the same parameter order. Every call returns a new
   * factory, and no null checks are made, so a null provider only surfaces when get() dereferences
   * it.
   */
  public static LivebankInteractionMediaInitializer_Factory create(
      Provider<TimeSynchronizer> timeSynchronizerProvider,
      Provider<CryptoKeyProvider> cryptoKeyProvider,
      Provider<ICallbackEventsProvider> interactionCallbackEventsProvider,
      Provider<MediaChannelsAggregator> mediaChannelsAggregatorProvider,
      Provider<Observable<InteractionInitializedEvent>> interactionInitializedEventStreamProvider,
      Provider<VccMediaServicesController> mediaServicesControllerProvider,
      Provider<AvatarProvider> avatarProvider, Provider<IMediaStateProvider> mediaStateProvider,
      Provider<IVccStatisticsAggregator> vccStatisticsAggregatorProvider) {
    return new LivebankInteractionMediaInitializer_Factory(timeSynchronizerProvider, cryptoKeyProvider, interactionCallbackEventsProvider, mediaChannelsAggregatorProvider, interactionInitializedEventStreamProvider, mediaServicesControllerProvider, avatarProvider, mediaStateProvider, vccStatisticsAggregatorProvider);
  }

  /**
   * Constructs the initializer straight from resolved values. The argument order must stay in step
   * with the LivebankInteractionMediaInitializer constructor, because get() relies on this method
   * for every instance it produces.
   */
  public static LivebankInteractionMediaInitializer newInstance(
      TimeSynchronizer timeSynchronizer, CryptoKeyProvider cryptoKeyProvider,
      ICallbackEventsProvider interactionCallbackEvents,
      MediaChannelsAggregator mediaChannelsAggregator,
      Observable<InteractionInitializedEvent> interactionInitialized,
      VccMediaServicesController mediaServicesController, AvatarProvider avatarProvider,
      IMediaStateProvider mediaStateProvider,
      IVccStatisticsAggregator vccStatisticsAggregator) {
    return new LivebankInteractionMediaInitializer(timeSynchronizer, cryptoKeyProvider, interactionCallbackEvents, mediaChannelsAggregator, interactionInitialized, mediaServicesController, avatarProvider, mediaStateProvider, vccStatisticsAggregator);
  }

  /**
   * Java evaluates arguments left to right, so the providers are queried in field order, from the
   * time synchronizer to the statistics aggregator. If one throws, the later ones are not called
   * and no initializer is built. Each successful call returns a new initializer object.
   */
  @Override
  public LivebankInteractionMediaInitializer get() {
    return newInstance(timeSynchronizerProvider.get(), cryptoKeyProvider.get(), interactionCallbackEventsProvider.get(), mediaChannelsAggregatorProvider.get(), interactionInitializedEventStreamProvider.get(), mediaServicesControllerProvider.get(), avatarProvider.get(), mediaStateProvider.get(), vccStatisticsAggregatorProvider.get());
  }
}
