/*
 * Builds LivebankWebRtcInitializer objects for the dependency graph by implementing d_2 with
 * fourteen javax.inject Providers, one for each argument of the initializer's constructor. The
 * constructor and create only store the providers, so nothing is resolved until get. get asks each
 * provider for its value in a fixed order and passes the results to newInstance, which calls the
 * initializer's constructor directly. newInstance can also be called on its own with objects
 * already in hand, without any providers. The argument order is the same in the constructor,
 * create, newInstance and get, and it follows the initializer's constructor, so a new dependency
 * has to be added at the same place in all four.
 */
package com.zennotor.vcc.android.webrtc;

import android.content.Context;
import app.di8.d_2;
import com.zennotor.util.device.MemoryUtils;
import com.zennotor.vcc.android.events.webrtc.RoomActivePartiesCollectionChangedEvent;
import com.zennotor.vcc.android.interaction.upgrade.UpgradeController;
import com.zennotor.vcc.android.webrtc.connection.WebRtcSignalling;
import com.zennotor.vcc.android.webrtc.connection.WebRtcStreamReadinessHandler;
import com.zennotor.vcc.android.webrtc.turnurls.WebRtcTurnUrlManager;
import com.zennotor.vcc.shared.media.video.VideoStreamingConfig;
import javax.inject.Provider;
import io.reactivex.Observable;

/** Builds a LivebankWebRtcInitializer from the providers of its constructor's dependencies. */
public final class LivebankWebRtcInitializer_Factory implements d_2<LivebankWebRtcInitializer> {
  /**
   * Each provider is read only inside get, never here or in the constructor, so holding the
   * factory creates none of these dependencies.
   */
  private final Provider<IWebRtcProvider> webRtcProviderProvider;
  private final Provider<WebRtcSignalling> webRtcSignallingProvider;
  private final Provider<WebRtcVideoStateHelper> videoStateHelperProvider;
  private final Provider<WebRtcStreamReadinessHandler> webRtcStreamReadinessHandlerProvider;
  private final Provider<WebRtcObject> webRtcObjectProvider;
  /**
   * The Context comes through a Provider like the rest, so which Context the initializer receives
   * depends on how the graph binds it.
   */
  private final Provider<Context> contextProvider;
  private final Provider<VideoStreamingConfig> videoStreamingConfigProvider;
  private final Provider<WebRtcSenderCreator> webRtcSenderCreatorProvider;
  private final Provider<WebRtcReceiverCreator> webRtcReceiverCreatorProvider;
  /**
   * This provides the event stream itself, not single events: get hands the whole Observable to
   * the initializer, which subscribes to it or not as it sees fit.
   */
  private final Provider<Observable<RoomActivePartiesCollectionChangedEvent>> roomActivePartiesCollectionChangedEventStreamProvider;
  private final Provider<WebRtcTurnUrlManager> webRtcTurnUrlManagerProvider;
  private final Provider<UpgradeController> upgradeControllerProvider;
  private final Provider<ScreenSharingCapturer> screenSharingCapturerProvider;
  private final Provider<MemoryUtils> memoryUtilsProvider;

  /**
   * Stores the fourteen providers in parameter order without calling any of them, so building the
   * factory has no side effects on the graph.
   */
  public LivebankWebRtcInitializer_Factory(Provider<IWebRtcProvider> webRtcProviderProvider, Provider<WebRtcSignalling> webRtcSignallingProvider, Provider<WebRtcVideoStateHelper> videoStateHelperProvider, Provider<WebRtcStreamReadinessHandler> webRtcStreamReadinessHandlerProvider, Provider<WebRtcObject> webRtcObjectProvider, Provider<Context> contextProvider, Provider<VideoStreamingConfig> videoStreamingConfigProvider, Provider<WebRtcSenderCreator> webRtcSenderCreatorProvider, Provider<WebRtcReceiverCreator> webRtcReceiverCreatorProvider, Provider<Observable<RoomActivePartiesCollectionChangedEvent>> roomActivePartiesCollectionChangedEventStreamProvider, Provider<WebRtcTurnUrlManager> webRtcTurnUrlManagerProvider, Provider<UpgradeController> upgradeControllerProvider, Provider<ScreenSharingCapturer> screenSharingCapturerProvider, Provider<MemoryUtils> memoryUtilsProvider) {
    this.webRtcProviderProvider = webRtcProviderProvider;
    this.webRtcSignallingProvider = webRtcSignallingProvider;
    this.videoStateHelperProvider = videoStateHelperProvider;
    this.webRtcStreamReadinessHandlerProvider = webRtcStreamReadinessHandlerProvider;
    this.webRtcObjectProvider = webRtcObjectProvider;
    this.contextProvider = contextProvider;
    this.videoStreamingConfigProvider = videoStreamingConfigProvider;
    this.webRtcSenderCreatorProvider = webRtcSenderCreatorProvider;
    this.webRtcReceiverCreatorProvider = webRtcReceiverCreatorProvider;
    this.roomActivePartiesCollectionChangedEventStreamProvider = roomActivePartiesCollectionChangedEventStreamProvider;
    this.webRtcTurnUrlManagerProvider = webRtcTurnUrlManagerProvider;
    this.upgradeControllerProvider = upgradeControllerProvider;
    this.screenSharingCapturerProvider = screenSharingCapturerProvider;
    this.memoryUtilsProvider = memoryUtilsProvider;
  }

  /**
   * A static entry point that does the same as the constructor, with no caching or checks of its
   * own.
   */
  public static LivebankWebRtcInitializer_Factory create(Provider<IWebRtcProvider> webRtcProviderProvider, Provider<WebRtcSignalling> webRtcSignallingProvider, Provider<WebRtcVideoStateHelper> videoStateHelperProvider, Provider<WebRtcStreamReadinessHandler> webRtcStreamReadinessHandlerProvider, Provider<WebRtcObject> webRtcObjectProvider, Provider<Context> contextProvider, Provider<VideoStreamingConfig> videoStreamingConfigProvider, Provider<WebRtcSenderCreator> webRtcSenderCreatorProvider, Provider<WebRtcReceiverCreator> webRtcReceiverCreatorProvider, Provider<Observable<RoomActivePartiesCollectionChangedEvent>> roomActivePartiesCollectionChangedEventStreamProvider, Provider<WebRtcTurnUrlManager> webRtcTurnUrlManagerProvider, Provider<UpgradeController> upgradeControllerProvider, Provider<ScreenSharingCapturer> screenSharingCapturerProvider, Provider<MemoryUtils> memoryUtilsProvider) {
    return new LivebankWebRtcInitializer_Factory(webRtcProviderProvider, webRtcSignallingProvider, videoStateHelperProvider, webRtcStreamReadinessHandlerProvider, webRtcObjectProvider, contextProvider, videoStreamingConfigProvider, webRtcSenderCreatorProvider, webRtcReceiverCreatorProvider, roomActivePartiesCollectionChangedEventStreamProvider, webRtcTurnUrlManagerProvider, upgradeControllerProvider, screenSharingCapturerProvider, memoryUtilsProvider);
  }

  /**
   * Builds the initializer from objects already resolved; each call makes a new instance, and no
   * argument is checked for null here.
   */
  public static LivebankWebRtcInitializer newInstance(IWebRtcProvider webRtcProvider, WebRtcSignalling webRtcSignalling, WebRtcVideoStateHelper videoStateHelper, WebRtcStreamReadinessHandler webRtcStreamReadinessHandler, WebRtcObject webRtcObject, Context context, VideoStreamingConfig videoStreamingConfig, WebRtcSenderCreator webRtcSenderCreator, WebRtcReceiverCreator webRtcReceiverCreator, Observable<RoomActivePartiesCollectionChangedEvent> roomActivePartiesCollectionChangedEventStream, WebRtcTurnUrlManager webRtcTurnUrlManager, UpgradeController upgradeController, ScreenSharingCapturer screenSharingCapturer, MemoryUtils memoryUtils) {
    return new LivebankWebRtcInitializer(webRtcProvider, webRtcSignalling, videoStateHelper, webRtcStreamReadinessHandler, webRtcObject, context, videoStreamingConfig, webRtcSenderCreator, webRtcReceiverCreator, roomActivePartiesCollectionChangedEventStream, webRtcTurnUrlManager, upgradeController, screenSharingCapturer, memoryUtils);
  }

  @Override
  public LivebankWebRtcInitializer get() {
    // Calls get on all fourteen providers, left to right, on every call. Java evaluates all the
    // arguments before newInstance runs, so a provider that throws stops the build before the
    // initializer's constructor runs. Whether each provider hands back a fresh or a shared object
    // is up to that provider, but the initializer itself is new each time.
    return newInstance(webRtcProviderProvider.get(), webRtcSignallingProvider.get(), videoStateHelperProvider.get(), webRtcStreamReadinessHandlerProvider.get(), webRtcObjectProvider.get(), contextProvider.get(), videoStreamingConfigProvider.get(), webRtcSenderCreatorProvider.get(), webRtcReceiverCreatorProvider.get(), roomActivePartiesCollectionChangedEventStreamProvider.get(), webRtcTurnUrlManagerProvider.get(), upgradeControllerProvider.get(), screenSharingCapturerProvider.get(), memoryUtilsProvider.get());
  }
}
