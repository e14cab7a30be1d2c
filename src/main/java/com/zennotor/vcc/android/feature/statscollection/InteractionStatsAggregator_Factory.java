/*
 * Builds InteractionStatsAggregator objects from five providers: the histogram data collection
 * repository, the time provider, the client application configuration provider, the interaction
 * object and the channel reconnect events provider. The factory keeps the providers and defers
 * every lookup to get(), which reads one value from each. get() passes those values to
 * newInstance, which in turn calls the aggregator constructor. create is a static alternative to
 * the constructor, and newInstance serves callers that already hold all five dependencies.
 */
package com.zennotor.vcc.android.feature.statscollection;

import app.di8.d_2;

import com.zennotor.vcc.android.repository.HistogramDataCollectionRepository;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.events.ChannelsReconnectEventsProvider;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ITimeProvider;

import javax.inject.Provider;

public final class InteractionStatsAggregator_Factory implements d_2<InteractionStatsAggregator> {
  private final Provider<HistogramDataCollectionRepository> histogramDataCollectionRepositoryProvider;

  private final Provider<ITimeProvider> timeProvider;

  private final Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider;

  /**
   * Supplies the IInteractionObject given to each aggregator; it is read on each get() call, so
   * every aggregator receives whatever this provider returns at that time.
   */
  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<ChannelsReconnectEventsProvider> channelsReconnectEventsProvider;

  /**
   * Stores the five providers without calling any of them.
   */
  public InteractionStatsAggregator_Factory(
      Provider<HistogramDataCollectionRepository> histogramDataCollectionRepositoryProvider,
      Provider<ITimeProvider> timeProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<ChannelsReconnectEventsProvider> channelsReconnectEventsProvider) {
    this.histogramDataCollectionRepositoryProvider = histogramDataCollectionRepositoryProvider;
    this.timeProvider = timeProvider;
    this.clientApplicationConfigurationProvider = clientApplicationConfigurationProvider;
    this.interactionObjectProvider = interactionObjectProvider;
    this.channelsReconnectEventsProvider = channelsReconnectEventsProvider;
  }

  public static InteractionStatsAggregator_Factory create(
      Provider<HistogramDataCollectionRepository> histogramDataCollectionRepositoryProvider,
      Provider<ITimeProvider> timeProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<ChannelsReconnectEventsProvider> channelsReconnectEventsProvider) {
    return new InteractionStatsAggregator_Factory(histogramDataCollectionRepositoryProvider, timeProvider, clientApplicationConfigurationProvider, interactionObjectProvider, channelsReconnectEventsProvider);
  }

  /**
   * Builds the aggregator directly from ready values, bypassing the providers; each call creates a
   * new aggregator.
   */
  public static InteractionStatsAggregator newInstance(
      HistogramDataCollectionRepository histogramDataCollectionRepository,
      ITimeProvider timeProvider,
      IClientApplicationConfigurationProvider clientApplicationConfigurationProvider,
      IInteractionObject interactionObject,
      ChannelsReconnectEventsProvider channelsReconnectEventsProvider) {
    return new InteractionStatsAggregator(histogramDataCollectionRepository, timeProvider, clientApplicationConfigurationProvider, interactionObject, channelsReconnectEventsProvider);
  }

  @Override
  public InteractionStatsAggregator get() {
    // Provider values are fetched in field order and passed by position in the same order the
    // aggregator constructor receives them.
    return newInstance(histogramDataCollectionRepositoryProvider.get(), timeProvider.get(), clientApplicationConfigurationProvider.get(), interactionObjectProvider.get(), channelsReconnectEventsProvider.get());
  }
}
