/*
 * Supplies ClientChannelFactory instances to the dependency-injection framework through its
 * Factory interface. It holds one Provider for each of the eleven constructor arguments and
 * resolves none of them until get() runs. Then it calls every provider once and passes the
 * results, in constructor order, to newInstance. The static create method builds the factory from
 * the providers, and newInstance lets callers that already hold the values skip the providers
 * entirely.
 */
package com.zennotor.vcc.business.communication;

import app.di8.Factory;

import com.zennotor.util.nio.NioClientProvider;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.webrtc.WebRtcController;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.communication.queueing.ITcpChannelModifierFactory;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ISessionObject;
import com.zennotor.vcc.shared.interaction.ITimeProvider;
import com.zennotor.vcc.shared.statistics.IVccStatisticsAggregator;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ClientChannelFactory_Factory implements Factory<ClientChannelFactory> {
  /**
   * Each field matches one ClientChannelFactory constructor parameter. Only the Provider wrappers
   * are stored, so dependency lookup is deferred until an instance is requested.
   */
  private final Provider<IInteractionObject> interactionObjectProvider;
  private final Provider<InteractionConfig> interactionConfigProvider;
  private final Provider<ITimeProvider> timeProvider;
  private final Provider<ISessionObject> sessionObjectProvider;
  private final Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider;
  private final Provider<NioClientProvider> nioClientProvider;
  private final Provider<IVccStatisticsAggregator> vccStatisticsAggregatorProvider;
  private final Provider<ITcpChannelModifierFactory> channelModifierFactoryProvider;
  private final Provider<ISafeThreadFactory> threadFactoryProvider;
  private final Provider<WebRtcController> webRtcControllerProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Keeps the providers without calling them, so building this factory does not create any
   * dependency.
   */
  public ClientChannelFactory_Factory(Provider<IInteractionObject> interactionObjectProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<ITimeProvider> timeProvider, Provider<ISessionObject> sessionObjectProvider,
      Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider,
      Provider<NioClientProvider> nioClientProvider,
      Provider<IVccStatisticsAggregator> vccStatisticsAggregatorProvider,
      Provider<ITcpChannelModifierFactory> channelModifierFactoryProvider,
      Provider<ISafeThreadFactory> threadFactoryProvider,
      Provider<WebRtcController> webRtcControllerProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.interactionObjectProvider = interactionObjectProvider;
    this.interactionConfigProvider = interactionConfigProvider;
    this.timeProvider = timeProvider;
    this.sessionObjectProvider = sessionObjectProvider;
    this.applicationConfigurationProvider = applicationConfigurationProvider;
    this.nioClientProvider = nioClientProvider;
    this.vccStatisticsAggregatorProvider = vccStatisticsAggregatorProvider;
    this.channelModifierFactoryProvider = channelModifierFactoryProvider;
    this.threadFactoryProvider = threadFactoryProvider;
    this.webRtcControllerProvider = webRtcControllerProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Takes exactly the same eleven providers, in the same order, as the constructor and simply
   * forwards them.
   */
  public static ClientChannelFactory_Factory create(
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<ITimeProvider> timeProvider, Provider<ISessionObject> sessionObjectProvider,
      Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider,
      Provider<NioClientProvider> nioClientProvider,
      Provider<IVccStatisticsAggregator> vccStatisticsAggregatorProvider,
      Provider<ITcpChannelModifierFactory> channelModifierFactoryProvider,
      Provider<ISafeThreadFactory> threadFactoryProvider,
      Provider<WebRtcController> webRtcControllerProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ClientChannelFactory_Factory(interactionObjectProvider, interactionConfigProvider,
        timeProvider, sessionObjectProvider, applicationConfigurationProvider, nioClientProvider,
        vccStatisticsAggregatorProvider, channelModifierFactoryProvider, threadFactoryProvider,
        webRtcControllerProvider, okHttpClientProvider);
  }

  /**
   * The parameter order mirrors the ClientChannelFactory constructor exactly. Swapping two
   * arguments of the same type, such as reordering providers, would wire the wrong object
   * silently.
   */
  public static ClientChannelFactory newInstance(IInteractionObject interactionObject,
      InteractionConfig interactionConfig, ITimeProvider timeProvider,
      ISessionObject sessionObject,
      IClientApplicationConfigurationProvider applicationConfigurationProvider,
      NioClientProvider nioClientProvider, IVccStatisticsAggregator statisticsAggregator,
      ITcpChannelModifierFactory channelModifierFactory, ISafeThreadFactory threadFactory,
      WebRtcController webRtcController, OkHttpClient okHttpClient) {
    return new ClientChannelFactory(interactionObject, interactionConfig, timeProvider,
        sessionObject, applicationConfigurationProvider, nioClientProvider, statisticsAggregator,
        channelModifierFactory, threadFactory, webRtcController, okHttpClient);
  }

  @Override
  public ClientChannelFactory get() {
    // Every call asks each provider for a value and constructs a new ClientChannelFactory. For
    // example, two get() calls create two factories, each with its own aggregator, unless the
    // framework caches the result.
    return newInstance(interactionObjectProvider.get(), interactionConfigProvider.get(),
        timeProvider.get(), sessionObjectProvider.get(), applicationConfigurationProvider.get(),
        nioClientProvider.get(), vccStatisticsAggregatorProvider.get(),
        channelModifierFactoryProvider.get(), threadFactoryProvider.get(),
        webRtcControllerProvider.get(), okHttpClientProvider.get());
  }
}
