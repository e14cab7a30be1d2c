/*
 * Builds the IVideoStreamer by handing fifteen collaborators to BaseCoreModule's
 * provideVideoStreamer$libcore_citiProdRelease method. They include the Android Context, camera
 * and preview-renderer sources, a DataContractSerializer, a VP8 configuration source, the
 * WebRtcController and the PermissionsComponent. Construction or create stores one Provider per
 * collaborator. get() resolves all of them in declaration order and passes the values to the
 * static provide method, which calls the module and returns its result through
 * Preconditions.ensureNotNull. No instance is kept, so each get() reaches the module again.
 */
package com.zennotor.util.di.module;

import android.content.Context;

import app.di8.Factory;
import app.di8.Preconditions;

import com.zennotor.vcc.android.components.permissions.PermissionsComponent;
import com.zennotor.vcc.android.encoding.video.encoder.IVp8ConfigurationProvider;
import com.zennotor.vcc.android.events.av.ScreenOrientationChangedEvent;
import com.zennotor.vcc.android.events.device.CameraChangedEvent;
import com.zennotor.vcc.android.webrtc.WebRtcController;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.communication.mediaChannels.MediaChannelsAggregator;
import com.zennotor.vcc.shared.helpers.DataContractSerializer;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.media.video.ICameraProvider;
import com.zennotor.vcc.shared.media.video.IVideoPreviewRenderer;
import com.zennotor.vcc.shared.media.video.IVideoStreamer;
import com.zennotor.vcc.shared.media.video.IVideoStreamingConfig;
import com.zennotor.vcc.shared.statistics.IVccStatisticsAggregator;

import java.util.concurrent.ThreadFactory;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class BaseCoreModule_ProvideVideoStreamer$libcore_citiProdReleaseFactory
        implements Factory<IVideoStreamer>
{
  private final BaseCoreModule module;
  /**
   * The Context is the first positional argument and the only Android framework type among the
   * fifteen; it is fetched again on each get().
   */
  private final Provider<Context> contextProvider;
  private final Provider<MediaChannelsAggregator> mediaChannelsAggregatorProvider;
  private final Provider<IVideoStreamingConfig> videoStreamingConfigProvider;
  private final Provider<DataContractSerializer> dataContractSerializerProvider;
  private final Provider<IVccStatisticsAggregator> statisticsAggregatorProvider;
  /**
   * Despite the field name, this is a Provider of ICameraProvider: get() returns the
   * ICameraProvider object, which the module receives as it is.
   */
  private final Provider<ICameraProvider> cameraProvider;
  private final Provider<IVideoPreviewRenderer> videoPreviewRendererProvider;
  private final Provider<ThreadFactory> threadFactoryProvider;
  /**
   * This provider and the next hold the same Observable type with different event types, so keep
   * them apart when reordering.
   */
  private final Provider<Observable<CameraChangedEvent>> cameraChangedEventStreamProvider;
  /**
   * The two stream types differ only in their type argument, so the compiler keeps them apart, but
   * after erasure both are plain Observable at run time, and raw casts or reflection would not
   * catch a mix-up.
   */
  private final Provider<Observable<ScreenOrientationChangedEvent>> screenOrientationChangedEventStreamProvider;
  /**
   * Like cameraProvider, get() yields a provider-type object, here an IVp8ConfigurationProvider,
   * and not a configuration value.
   */
  private final Provider<IVp8ConfigurationProvider> vp8ConfigurationProvider;
  private final Provider<IInteractionObject> interactionObjectProvider;
  private final Provider<WebRtcController> webRtcControllerProvider;
  private final Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider;
  private final Provider<PermissionsComponent> permissionsComponentProvider;

  /**
   * Sixteen parameters assigned one to one; the same sequence is used in create, in the static
   * method and in get(), and the four must stay in step.
   */
  public BaseCoreModule_ProvideVideoStreamer$libcore_citiProdReleaseFactory(BaseCoreModule module,
      Provider<Context> contextProvider,
      Provider<MediaChannelsAggregator> mediaChannelsAggregatorProvider,
      Provider<IVideoStreamingConfig> videoStreamingConfigProvider,
      Provider<DataContractSerializer> dataContractSerializerProvider,
      Provider<IVccStatisticsAggregator> statisticsAggregatorProvider,
      Provider<ICameraProvider> cameraProvider,
      Provider<IVideoPreviewRenderer> videoPreviewRendererProvider,
      Provider<ThreadFactory> threadFactoryProvider,
      Provider<Observable<CameraChangedEvent>> cameraChangedEventStreamProvider,
      Provider<Observable<ScreenOrientationChangedEvent>> screenOrientationChangedEventStreamProvider,
      Provider<IVp8ConfigurationProvider> vp8ConfigurationProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<WebRtcController> webRtcControllerProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider,
      Provider<PermissionsComponent> permissionsComponentProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.mediaChannelsAggregatorProvider = mediaChannelsAggregatorProvider;
    this.videoStreamingConfigProvider = videoStreamingConfigProvider;
    this.dataContractSerializerProvider = dataContractSerializerProvider;
    this.statisticsAggregatorProvider = statisticsAggregatorProvider;
    this.cameraProvider = cameraProvider;
    this.videoPreviewRendererProvider = videoPreviewRendererProvider;
    this.threadFactoryProvider = threadFactoryProvider;
    this.cameraChangedEventStreamProvider = cameraChangedEventStreamProvider;
    this.screenOrientationChangedEventStreamProvider = screenOrientationChangedEventStreamProvider;
    this.vp8ConfigurationProvider = vp8ConfigurationProvider;
    this.interactionObjectProvider = interactionObjectProvider;
    this.webRtcControllerProvider = webRtcControllerProvider;
    this.clientApplicationConfigurationProvider = clientApplicationConfigurationProvider;
    this.permissionsComponentProvider = permissionsComponentProvider;
  }

  /**
   * Static entry used in place of the constructor; it only forwards its arguments.
   */
  public static BaseCoreModule_ProvideVideoStreamer$libcore_citiProdReleaseFactory create(
      BaseCoreModule module, Provider<Context> contextProvider,
      Provider<MediaChannelsAggregator> mediaChannelsAggregatorProvider,
      Provider<IVideoStreamingConfig> videoStreamingConfigProvider,
      Provider<DataContractSerializer> dataContractSerializerProvider,
      Provider<IVccStatisticsAggregator> statisticsAggregatorProvider,
      Provider<ICameraProvider> cameraProvider,
      Provider<IVideoPreviewRenderer> videoPreviewRendererProvider,
      Provider<ThreadFactory> threadFactoryProvider,
      Provider<Observable<CameraChangedEvent>> cameraChangedEventStreamProvider,
      Provider<Observable<ScreenOrientationChangedEvent>> screenOrientationChangedEventStreamProvider,
      Provider<IVp8ConfigurationProvider> vp8ConfigurationProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<WebRtcController> webRtcControllerProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider,
      Provider<PermissionsComponent> permissionsComponentProvider) {
    return new BaseCoreModule_ProvideVideoStreamer$libcore_citiProdReleaseFactory(module, contextProvider, mediaChannelsAggregatorProvider, videoStreamingConfigProvider, dataContractSerializerProvider, statisticsAggregatorProvider, cameraProvider, videoPreviewRendererProvider, threadFactoryProvider, cameraChangedEventStreamProvider, screenOrientationChangedEventStreamProvider, vp8ConfigurationProvider, interactionObjectProvider, webRtcControllerProvider, clientApplicationConfigurationProvider, permissionsComponentProvider);
  }

  /**
   * Lets callers with already-resolved values build a streamer directly. The fifteen values go to
   * the module method by position, and since all their types are distinct, including the two
   * Observables with different event types, a misplaced argument is rejected at compile time.
   */
  public static IVideoStreamer provideVideoStreamer$libcore_citiProdRelease(BaseCoreModule instance,
      Context context, MediaChannelsAggregator mediaChannelsAggregator,
      IVideoStreamingConfig videoStreamingConfig,
      DataContractSerializer dataContractSerializer,
      IVccStatisticsAggregator statisticsAggregator, ICameraProvider cameraProvider,
      IVideoPreviewRenderer videoPreviewRenderer, ThreadFactory threadFactory,
      Observable<CameraChangedEvent> cameraChangedEventStream,
      Observable<ScreenOrientationChangedEvent> screenOrientationChangedEventStream,
      IVp8ConfigurationProvider vp8ConfigurationProvider, IInteractionObject interactionObject,
      WebRtcController webRtcController,
      IClientApplicationConfigurationProvider clientApplicationConfigurationProvider,
      PermissionsComponent permissionsComponent) {
    return Preconditions.ensureNotNull(instance.provideVideoStreamer$libcore_citiProdRelease(context, mediaChannelsAggregator, videoStreamingConfig, dataContractSerializer, statisticsAggregator, cameraProvider, videoPreviewRenderer, threadFactory, cameraChangedEventStream, screenOrientationChangedEventStream, vp8ConfigurationProvider, interactionObject, webRtcController, clientApplicationConfigurationProvider, permissionsComponent));
  }

  @Override
  public IVideoStreamer get() {
    // Resolves the fifteen Providers left to right, starting with the Context and ending with the
    // PermissionsComponent; an exception from any of them aborts the call before the module runs,
    // and no value already obtained is kept for the next call.
    return provideVideoStreamer$libcore_citiProdRelease(module, contextProvider.get(), mediaChannelsAggregatorProvider.get(), videoStreamingConfigProvider.get(), dataContractSerializerProvider.get(), statisticsAggregatorProvider.get(), cameraProvider.get(), videoPreviewRendererProvider.get(), threadFactoryProvider.get(), cameraChangedEventStreamProvider.get(), screenOrientationChangedEventStreamProvider.get(), vp8ConfigurationProvider.get(), interactionObjectProvider.get(), webRtcControllerProvider.get(), clientApplicationConfigurationProvider.get(), permissionsComponentProvider.get());
  }
}
