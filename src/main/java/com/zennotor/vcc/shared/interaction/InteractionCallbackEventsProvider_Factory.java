/*
 * Builds InteractionCallbackEventsProvider instances for the dependency-injection framework from
 * seven providers: data serializer, channel factory, event aggregator, media state, participants
 * repository, channel monitoring and Gson. create and the constructor only store the providers and
 * resolve nothing. Resolution happens in get, which asks every provider for a value each time it
 * runs and passes the seven values in a fixed order to newInstance, which calls the constructor.
 * Whether two built objects share a dependency therefore depends only on what each Provider
 * returns.
 */
package com.zennotor.vcc.shared.interaction;

import app.di8.Factory;

import com.google.gson.Gson;
import com.zennotor.vcc.android.business.IMediaStateProvider;
import com.zennotor.vcc.android.repository.ParticipantsInfoRepository;
import com.zennotor.vcc.shared.communication.IChannelFactory;
import com.zennotor.vcc.shared.communication.IInteractionChannelsMonitoring;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.helpers.DataContractSerializer;

import javax.inject.Provider;

public final class InteractionCallbackEventsProvider_Factory
        implements Factory<InteractionCallbackEventsProvider> {
    /**
     * Each field keeps a provider unresolved until get runs, so building the factory has no cost
     * and needs none of the dependencies to exist yet.
     */
    private final Provider<DataContractSerializer> dataSerializerProvider;

    private final Provider<IChannelFactory> channelFactoryProvider;

    private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

    private final Provider<IMediaStateProvider> mediaStateProvider;

    private final Provider<ParticipantsInfoRepository> participantsInfoRepositoryProvider;

    private final Provider<IInteractionChannelsMonitoring>
            interactionChannelsMonitoringProvider;

    private final Provider<Gson> gsonProvider;

    public InteractionCallbackEventsProvider_Factory(
            Provider<DataContractSerializer> dataSerializerProvider,
            Provider<IChannelFactory> channelFactoryProvider,
            Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
            Provider<IMediaStateProvider> mediaStateProvider,
            Provider<ParticipantsInfoRepository> participantsInfoRepositoryProvider,
            Provider<IInteractionChannelsMonitoring> interactionChannelsMonitoringProvider,
            Provider<Gson> gsonProvider) {
        this.dataSerializerProvider = dataSerializerProvider;
        this.channelFactoryProvider = channelFactoryProvider;
        this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
        this.mediaStateProvider = mediaStateProvider;
        this.participantsInfoRepositoryProvider = participantsInfoRepositoryProvider;
        this.interactionChannelsMonitoringProvider = interactionChannelsMonitoringProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public InteractionCallbackEventsProvider get() {
        // The providers are asked in the same order as the constructor's parameters. The seven
        // parameter types all differ, so an argument moved to the wrong slot fails to compile
        // rather than wiring the wrong dependency.
        return newInstance(
                dataSerializerProvider.get(),
                channelFactoryProvider.get(),
                interactionEventAggregatorProvider.get(),
                mediaStateProvider.get(),
                participantsInfoRepositoryProvider.get(),
                interactionChannelsMonitoringProvider.get(),
                gsonProvider.get());
    }

    /**
     * Same as the constructor; it gives generated wiring code a static entry point that holds no
     * state of its own.
     */
    public static InteractionCallbackEventsProvider_Factory create(
            Provider<DataContractSerializer> dataSerializerProvider,
            Provider<IChannelFactory> channelFactoryProvider,
            Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
            Provider<IMediaStateProvider> mediaStateProvider,
            Provider<ParticipantsInfoRepository> participantsInfoRepositoryProvider,
            Provider<IInteractionChannelsMonitoring> interactionChannelsMonitoringProvider,
            Provider<Gson> gsonProvider) {
        return new InteractionCallbackEventsProvider_Factory(
                dataSerializerProvider,
                channelFactoryProvider,
                interactionEventAggregatorProvider,
                mediaStateProvider,
                participantsInfoRepositoryProvider,
                interactionChannelsMonitoringProvider,
                gsonProvider);
    }

    /**
     * Code that already holds all seven dependencies, for example one shared Gson, can call this
     * directly without any providers.
     */
    public static InteractionCallbackEventsProvider newInstance(
            DataContractSerializer serializer,
            IChannelFactory factory,
            IInteractionEventAggregator aggregator,
            IMediaStateProvider provider,
            ParticipantsInfoRepository repository,
            IInteractionChannelsMonitoring monitoring,
            Gson gson) {
        return new InteractionCallbackEventsProvider(
                serializer, factory, aggregator, provider, repository, monitoring, gson);
    }
}
