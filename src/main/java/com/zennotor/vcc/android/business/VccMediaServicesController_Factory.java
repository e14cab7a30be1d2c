/*
 * Builds a VccMediaServicesController in two steps: a constructor call with nineteen dependencies,
 * then a field assignment for the incoming video bandwidth monitor. The factory holds twenty
 * Providers, one per dependency, and resolves them only inside get(). get() passes the first
 * nineteen in positional order to newInstance, then hands the twentieth to
 * VccMediaServicesController_MembersInjector's static setter before returning. Anything the
 * controller does in its own constructor therefore runs before the bandwidth monitor field is set.
 */
package com.zennotor.vcc.android.business;

import app.di8.d_2;

import com.zennotor.vcc.android.components.permissions.PermissionsComponent;
import com.zennotor.vcc.android.repository.ClientOperationRepository;
import com.zennotor.vcc.android.repository.MediaRepository;
import com.zennotor.vcc.android.webrtc.WebRtcController;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.communication.mediaChannels.MediaChannelsAggregator;
import com.zennotor.vcc.shared.configuration.IMediaConfiguration;
import com.zennotor.vcc.shared.events.ChannelsReconnectEventsProvider;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.helpers.DataContractSerializer;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.InteractionStateChangedEvent;
import com.zennotor.vcc.shared.interaction.clientWindowState.ClientWindowStateController;
import com.zennotor.vcc.shared.media.adaptation.IAdaptationStatisticsMonitor;
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.IRapidAdaptationStatistics;
import com.zennotor.vcc.shared.media.screen.IScreenSharingPlayer;
import com.zennotor.vcc.shared.media.video.incoming.IncomingVideoBandwidthMonitor;

import java.util.concurrent.ThreadFactory;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class VccMediaServicesController_Factory implements d_2<VccMediaServicesController> {
  /**
   * Providers are resolved only inside get(), so constructing the factory creates none of the
   * twenty dependencies.
   */
  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  /**
   * The interaction state stream is an RxJava Observable supplied whole. This factory never
   * subscribes to it and only passes the stream to the controller.
   */
  private final Provider<Observable<InteractionStateChangedEvent>> interactionStateChangedEventStreamProvider;

  /**
   * This field holds a Provider of ChannelsReconnectEventsProvider. In newInstance the same name
   * denotes the resolved object itself, so the two are not interchangeable.
   */
  private final Provider<ChannelsReconnectEventsProvider> channelsReconnectEventsProvider;

  private final Provider<MediaChannelsAggregator> mediaChannelsAggregatorProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<DataContractSerializer> dataContractSerializerProvider;

  /**
   * The ThreadFactory is passed through unchanged; this factory creates no threads itself.
   */
  private final Provider<ThreadFactory> threadFactoryProvider;

  private final Provider<IScreenSharingPlayer> screenSharingPlayerProvider;

  private final Provider<IMediaConfiguration> mediaConfigurationProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<IAdaptationStatisticsMonitor> adaptationStatisticsMonitorProvider;

  /**
   * This is a Provider whose value is itself an IClientApplicationConfigurationProvider. get()
   * passes that resolved value, not the Provider, to the controller.
   */
  private final Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider;

  private final Provider<IRapidAdaptationStatistics> rapidAdaptationStatisticsProvider;

  private final Provider<ClientOperationRepository> clientOperationRepositoryProvider;

  private final Provider<WebRtcController> webRtcControllerProvider;

  private final Provider<MediaServicesNotifier> mediaServicesNotifierProvider;

  private final Provider<ClientWindowStateController> clientWindowStateControllerProvider;

  /**
   * Unlike its siblings, this name lacks the Provider suffix, but it still holds a Provider of
   * IVccMediaProvider rather than the media provider itself.
   */
  private final Provider<IVccMediaProvider> mediaProvider;

  private final Provider<PermissionsComponent> permissionsComponentProvider;

  /**
   * Kept apart from the constructor arguments: its value is written into a field after
   * construction, not passed to newInstance.
   */
  private final Provider<IncomingVideoBandwidthMonitor> incomingVideoBandwidthMonitorProvider;

  /**
   * Each parameter has a distinct type, so a swapped pair fails to compile. Adding a dependency
   * still means editing create, this constructor, newInstance or the members injector, and get()
   * in matching positions.
   */
  public VccMediaServicesController_Factory(
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<Observable<InteractionStateChangedEvent>> interactionStateChangedEventStreamProvider,
      Provider<ChannelsReconnectEventsProvider> channelsReconnectEventsProvider,
      Provider<MediaChannelsAggregator> mediaChannelsAggregatorProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<DataContractSerializer> dataContractSerializerProvider,
      Provider<ThreadFactory> threadFactoryProvider,
      Provider<IScreenSharingPlayer> screenSharingPlayerProvider,
      Provider<IMediaConfiguration> mediaConfigurationProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<IAdaptationStatisticsMonitor> adaptationStatisticsMonitorProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider,
      Provider<IRapidAdaptationStatistics> rapidAdaptationStatisticsProvider,
      Provider<ClientOperationRepository> clientOperationRepositoryProvider,
      Provider<WebRtcController> webRtcControllerProvider,
      Provider<MediaServicesNotifier> mediaServicesNotifierProvider,
      Provider<ClientWindowStateController> clientWindowStateControllerProvider,
      Provider<IVccMediaProvider> mediaProvider,
      Provider<PermissionsComponent> permissionsComponentProvider,
      Provider<IncomingVideoBandwidthMonitor> incomingVideoBandwidthMonitorProvider) {
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
    this.interactionStateChangedEventStreamProvider = interactionStateChangedEventStreamProvider;
    this.channelsReconnectEventsProvider = channelsReconnectEventsProvider;
    this.mediaChannelsAggregatorProvider = mediaChannelsAggregatorProvider;
    this.interactionObjectProvider = interactionObjectProvider;
    this.dataContractSerializerProvider = dataContractSerializerProvider;
    this.threadFactoryProvider = threadFactoryProvider;
    this.screenSharingPlayerProvider = screenSharingPlayerProvider;
    this.mediaConfigurationProvider = mediaConfigurationProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.adaptationStatisticsMonitorProvider = adaptationStatisticsMonitorProvider;
    this.clientApplicationConfigurationProvider = clientApplicationConfigurationProvider;
    this.rapidAdaptationStatisticsProvider = rapidAdaptationStatisticsProvider;
    this.clientOperationRepositoryProvider = clientOperationRepositoryProvider;
    this.webRtcControllerProvider = webRtcControllerProvider;
    this.mediaServicesNotifierProvider = mediaServicesNotifierProvider;
    this.clientWindowStateControllerProvider = clientWindowStateControllerProvider;
    this.mediaProvider = mediaProvider;
    this.permissionsComponentProvider = permissionsComponentProvider;
    this.incomingVideoBandwidthMonitorProvider = incomingVideoBandwidthMonitorProvider;
  }

  /**
   * create mirrors the constructor one to one and adds no checks. A null provider is accepted here
   * and only fails when get() calls it.
   */
  public static VccMediaServicesController_Factory create(
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<Observable<InteractionStateChangedEvent>> interactionStateChangedEventStreamProvider,
      Provider<ChannelsReconnectEventsProvider> channelsReconnectEventsProvider,
      Provider<MediaChannelsAggregator> mediaChannelsAggregatorProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<DataContractSerializer> dataContractSerializerProvider,
      Provider<ThreadFactory> threadFactoryProvider,
      Provider<IScreenSharingPlayer> screenSharingPlayerProvider,
      Provider<IMediaConfiguration> mediaConfigurationProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<IAdaptationStatisticsMonitor> adaptationStatisticsMonitorProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider,
      Provider<IRapidAdaptationStatistics> rapidAdaptationStatisticsProvider,
      Provider<ClientOperationRepository> clientOperationRepositoryProvider,
      Provider<WebRtcController> webRtcControllerProvider,
      Provider<MediaServicesNotifier> mediaServicesNotifierProvider,
      Provider<ClientWindowStateController> clientWindowStateControllerProvider,
      Provider<IVccMediaProvider> mediaProvider,
      Provider<PermissionsComponent> permissionsComponentProvider,
      Provider<IncomingVideoBandwidthMonitor> incomingVideoBandwidthMonitorProvider) {
    return new VccMediaServicesController_Factory(interactionEventAggregatorProvider, interactionStateChangedEventStreamProvider, channelsReconnectEventsProvider, mediaChannelsAggregatorProvider, interactionObjectProvider, dataContractSerializerProvider, threadFactoryProvider, screenSharingPlayerProvider, mediaConfigurationProvider, mediaRepositoryProvider, adaptationStatisticsMonitorProvider, clientApplicationConfigurationProvider, rapidAdaptationStatisticsProvider, clientOperationRepositoryProvider, webRtcControllerProvider, mediaServicesNotifierProvider, clientWindowStateControllerProvider, mediaProvider, permissionsComponentProvider, incomingVideoBandwidthMonitorProvider);
  }

  /**
   * Takes nineteen arguments, one fewer than the factory holds providers, because the bandwidth
   * monitor is not a constructor parameter. A caller using this directly gets a controller whose
   * monitor this method does not set.
   */
  public static VccMediaServicesController newInstance(
      IInteractionEventAggregator interactionEventAggregator,
      Observable<InteractionStateChangedEvent> interactionStateChangedEventStream,
      ChannelsReconnectEventsProvider channelsReconnectEventsProvider,
      MediaChannelsAggregator mediaChannelsAggregator, IInteractionObject interactionObject,
      DataContractSerializer dataContractSerializer, ThreadFactory threadFactory,
      IScreenSharingPlayer screenSharingPlayer, IMediaConfiguration mediaConfiguration,
      MediaRepository mediaRepository,
      IAdaptationStatisticsMonitor adaptationStatisticsMonitor,
      IClientApplicationConfigurationProvider clientApplicationConfigurationProvider,
      IRapidAdaptationStatistics rapidAdaptationStatistics,
      ClientOperationRepository clientOperationRepository,
      WebRtcController webRtcController, MediaServicesNotifier mediaServicesNotifier,
      ClientWindowStateController clientWindowStateController, IVccMediaProvider mediaProvider,
      PermissionsComponent permissionsComponent) {
    return new VccMediaServicesController(interactionEventAggregator, interactionStateChangedEventStream, channelsReconnectEventsProvider, mediaChannelsAggregator, interactionObject, dataContractSerializer, threadFactory, screenSharingPlayer, mediaConfiguration, mediaRepository, adaptationStatisticsMonitor, clientApplicationConfigurationProvider, rapidAdaptationStatistics, clientOperationRepository, webRtcController, mediaServicesNotifier, clientWindowStateController, mediaProvider, permissionsComponent);
  }

  @Override
  public VccMediaServicesController get() {
    // Java evaluates the nineteen get() calls left to right, so providers are asked in declaration
    // order; the MediaServicesNotifier provider, for example, is resolved after the
    // WebRtcController one. If any of them throws, no controller is created and the bandwidth
    // monitor provider is never asked.
    VccMediaServicesController instance = newInstance(interactionEventAggregatorProvider.get(), interactionStateChangedEventStreamProvider.get(), channelsReconnectEventsProvider.get(), mediaChannelsAggregatorProvider.get(), interactionObjectProvider.get(), dataContractSerializerProvider.get(), threadFactoryProvider.get(), screenSharingPlayerProvider.get(), mediaConfigurationProvider.get(), mediaRepositoryProvider.get(), adaptationStatisticsMonitorProvider.get(), clientApplicationConfigurationProvider.get(), rapidAdaptationStatisticsProvider.get(), clientOperationRepositoryProvider.get(), webRtcControllerProvider.get(), mediaServicesNotifierProvider.get(), clientWindowStateControllerProvider.get(), mediaProvider.get(), permissionsComponentProvider.get());
    // The monitor is resolved last, after the controller is built. It is written through the
    // members injector's static setter, so this factory and injectMembers there share the same
    // field assignment.
    VccMediaServicesController_MembersInjector.injectIncomingVideoBandwidthMonitor(instance, incomingVideoBandwidthMonitorProvider.get());
    // A new controller is returned on every call.
    return instance;
  }
}
