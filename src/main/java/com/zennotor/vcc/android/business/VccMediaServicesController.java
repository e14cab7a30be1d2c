/*
 * Coordinates the client's outgoing audio and video streamers with the incoming agent players for
 * one interaction. createStreamersAndPlayers obtains streamers and host players from
 * IVccMediaProvider; init then wires streamer state callbacks, builds incoming handlers for the
 * screen, video and audio channels, optionally attaches a bandwidth monitor, and starts
 * publishing; dispose tears all of it down. Player maps are keyed by direction id, with "a" for
 * the agent host and "aII" for the agent guest. Streamer callbacks keep current and to-restore
 * client states, which hold and audio-focus handling read later. Methods that open or close
 * streams share one lock on servicesSyncObject.
 */
package com.zennotor.vcc.android.business;

import android.Manifest;
import android.view.SurfaceView;

import com.zennotor.util.Action0;
import com.zennotor.util.Action1;
import com.zennotor.util.Action2;
import com.zennotor.util.threading.CriticalSection;
import com.zennotor.util.threading.SyncObject;
import com.zennotor.vcc.android.RemoteVideoSurfaceRenderer;
import com.zennotor.vcc.android.components.permissions.PermissionsComponent;
import com.zennotor.vcc.android.events.av.GoodAudioVideoPlaybackRateEvent;
import com.zennotor.vcc.android.events.av.LowAudioVideoPlaybackRateEvent;
import com.zennotor.vcc.android.events.av.MediaAvailabilityEvent;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode;
import com.zennotor.vcc.android.repository.ClientOperationRepository;
import com.zennotor.vcc.android.repository.MediaRepository;
import com.zennotor.vcc.android.rest.BitRateChangeRequestDto;
import com.zennotor.vcc.android.rest.ClientPhoneCallStatus;
import com.zennotor.vcc.android.rest.InteractionType;
import com.zennotor.vcc.android.rest.NotifyClientPhoneCallDTO;
import com.zennotor.vcc.android.rest.StreamState;
import com.zennotor.vcc.android.webrtc.WebRtcController;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.communication.IChannel;
import com.zennotor.vcc.shared.communication.mediaChannels.MediaChannelsAggregator;
import com.zennotor.vcc.shared.configuration.IMediaConfiguration;
import com.zennotor.vcc.shared.events.ChannelsReconnectEventsProvider;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.helpers.DataContractSerializer;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.InteractionStateChangedEvent;
import com.zennotor.vcc.shared.interaction.clientWindowState.ClientWindowStateController;
import com.zennotor.vcc.shared.interaction.clientWindowState.LivebankAppVisibilityState;
import com.zennotor.vcc.shared.media.AvStreamPlayer;
import com.zennotor.vcc.shared.media.IStreamPlayer;
import com.zennotor.vcc.shared.media.IncomingMediaStreamFactory;
import com.zennotor.vcc.shared.media.IncomingMediaStreamHandler;
import com.zennotor.vcc.shared.media.adaptation.IAdaptationStatisticsMonitor;
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.IRapidAdaptationStatistics;
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.LastDownlinkChangeType;
import com.zennotor.vcc.shared.media.audio.IAudioPlayer;
import com.zennotor.vcc.shared.media.audio.IAudioStreamer;
import com.zennotor.vcc.shared.media.screen.IScreenSharingPlayer;
import com.zennotor.vcc.shared.media.video.IVideoPlayer;
import com.zennotor.vcc.shared.media.video.IVideoStreamer;
import com.zennotor.vcc.shared.media.video.incoming.ApplicationConfiguration;
import com.zennotor.vcc.shared.media.video.incoming.IncomingVideoBandwidthMonitor;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ThreadFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.Observer;

import kotlin.Unit;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

/**
 * Singleton scope gives every injector of this controller the same players, streamers and state
 * fields, so a state change made through one caller is seen by all others.
 */
@Singleton
public class VccMediaServicesController {

    private final IInteractionEventAggregator interactionEventAggregator;
    /**
     * Subscribed once per init; the resulting subscription is kept in disposable and cancelled in
     * dispose.
     */
    private final Observable<InteractionStateChangedEvent> interactionStateChangedEventStream;
    private final ChannelsReconnectEventsProvider channelsReconnectEventsProvider;

    /**
     * Supplies the screen, video and audio channels that the incoming stream handlers read from;
     * dispose closes it after all streams are closed.
     */
    private final MediaChannelsAggregator mediaChannelsAggregator;

    private final DataContractSerializer dataContractSerializer;
    private final ThreadFactory threadFactory;

    /**
     * Used only to send video bit rate change requests when the bandwidth monitor reports a
     * downlink change.
     */
    final MediaRepository mediaRepository;
    private final IAdaptationStatisticsMonitor adaptationStatisticsMonitor;
    private final IClientApplicationConfigurationProvider appConfigProvider;
    private final IRapidAdaptationStatistics rapidAdaptationStatistics;
    /**
     * Used to report the client's phone call status to the server whenever audio focus is lost or
     * regained.
     */
    private final ClientOperationRepository clientOperationRepository;
    /**
     * Receives every client audio and video state change while WebRTC is available, whatever the
     * sender mode.
     */
    private final WebRtcController webRtcController;
    
    /**
     * Holds the listener lists; all add and remove methods of this controller delegate here, and
     * state changes are fanned out through it.
     */
    private final MediaServicesNotifier mediaServicesNotifier;

    /**
     * Read during unhold so video is restarted only while the app is in the foreground.
     */
    private final ClientWindowStateController clientWindowStateController;

    /**
     * Source of streamers and players; createStreamersAndPlayers calls its initialize before
     * asking it for any of them.
     */
    private final IVccMediaProvider mediaProvider;
    /**
     * Gates recorder starts on RECORD_AUDIO and CAMERA permissions.
     */
    private final PermissionsComponent permissionsComponent;

    /**
     * Only stores dependencies; no streamer, player or handler exists until
     * createStreamersAndPlayers and init have run.
     */
    @Inject
    public VccMediaServicesController(
            IInteractionEventAggregator interactionEventAggregator,
            Observable<InteractionStateChangedEvent> interactionStateChangedEventStream,
            ChannelsReconnectEventsProvider channelsReconnectEventsProvider,
            MediaChannelsAggregator mediaChannelsAggregator,
            IInteractionObject interactionObject,
            DataContractSerializer dataContractSerializer,
            ThreadFactory threadFactory,
            IScreenSharingPlayer screenSharingPlayer,
            IMediaConfiguration mediaConfiguration,
            MediaRepository mediaRepository,
            IAdaptationStatisticsMonitor adaptationStatisticsMonitor,
            IClientApplicationConfigurationProvider appConfigProvider,
            IRapidAdaptationStatistics rapidAdaptationStatistics,
            ClientOperationRepository clientOperationRepository,
            WebRtcController webRtcController,
            MediaServicesNotifier mediaServicesNotifier,
            ClientWindowStateController clientWindowStateController,
            IVccMediaProvider mediaProvider,
            PermissionsComponent permissionsComponent) {
        
        this.interactionEventAggregator = interactionEventAggregator;
        this.interactionStateChangedEventStream = interactionStateChangedEventStream;
        this.channelsReconnectEventsProvider = channelsReconnectEventsProvider;
        this.screenSharingPlayer = screenSharingPlayer;
        this.mediaConfiguration = mediaConfiguration;
        this.interactionObject = interactionObject;
        this.mediaChannelsAggregator = mediaChannelsAggregator;
        this.dataContractSerializer = dataContractSerializer;
        this.threadFactory = threadFactory;
        this.mediaRepository = mediaRepository;
        this.adaptationStatisticsMonitor = adaptationStatisticsMonitor;
        this.appConfigProvider = appConfigProvider;
        this.rapidAdaptationStatistics = rapidAdaptationStatistics;
        this.clientOperationRepository = clientOperationRepository;
        this.webRtcController = webRtcController;
        this.mediaServicesNotifier = mediaServicesNotifier;
        this.clientWindowStateController = clientWindowStateController;
        this.mediaProvider = mediaProvider;
        this.permissionsComponent = permissionsComponent;

        Timber.d("constructor");
    }

    /**
     * Both maps use direction ids as keys: "a" is filled by createAgentHostPlayers, "aII" by
     * createAgentGuestPlayers and cleared by removeAgentGuestPlayers. Values are cast to
     * IAudioPlayer or IVideoPlayer when looked up, so stored players must implement those
     * interfaces.
     */
    private Map<String, AvStreamPlayer> audioPlayers = new HashMap<>();
    private Map<String, AvStreamPlayer> videoPlayers = new HashMap<>();

    /**
     * Created by createStreamHandlers during init and null before it; the video handler is also
     * exposed through getVideoHandler.
     */
    private IncomingMediaStreamHandler incomingScreenSharingStreamHandler;
    private IncomingMediaStreamHandler incomingAudioStreamHandler;
    private IncomingMediaStreamHandler incomingVideoStreamHandler;

    /**
     * Assigned by createStreamers and null before it, which is why nearly every method checks them
     * for null before use.
     */
    private IAudioStreamer audioStreamer;
    private IVideoStreamer videoStreamer;

    private final IScreenSharingPlayer screenSharingPlayer;

    private final IMediaConfiguration mediaConfiguration;

    final IInteractionObject interactionObject;

    /**
     * Monitor shared by closeAllStreams, closeClientStreams, init and the video stop/resume
     * methods; each wraps its work in a CriticalSection and unlocks in finally, so an exception
     * never leaves the lock held.
     */
    final SyncObject servicesSyncObject = new SyncObject("servicesSyncObject");

    /**
     * Set true only when the locked part of init finishes without an exception, and cleared by
     * dispose; it gates audio-focus handling and the immediate callback to late-registered
     * initialization listeners.
     */
    private boolean initialized = false;
    /**
     * While true, audio-focus changes still update flags and phone call status but neither pause
     * nor restart the audio streamer and players.
     */
    private boolean isOnHold = false;

    /**
     * Makes initializeIncomingMediaHandling run at most once; dispose does not clear it.
     */
    private boolean isIncomingMediaHandlingInitialized;
    /**
     * Holds the subscription of the most recent bit rate request only; each new request overwrites
     * it, and dispose cancels whichever is current.
     */
    private Disposable bitRateDisposable;

    /**
     * Field injection assigns this after the constructor has run, so the handler lambdas check it
     * for null before using it.
     */
    @Inject
    IncomingVideoBandwidthMonitor incomingVideoBandwidthMonitor;

    /**
     * Only logs which streamer is missing and never throws; each caller still does its own null
     * check before touching a streamer.
     */
    private void checkStreamersIsNull(String methodName) {
        boolean audioStreamerIsNull = audioStreamer == null;
        boolean videoStreamerIsNull = videoStreamer == null;

        if (audioStreamerIsNull) {
            Timber.w("checkStreamersIsNull error:" + methodName + ": audioStreamer is null");
        }
        if (videoStreamerIsNull) {
            Timber.w("checkStreamersIsNull error:" + methodName + ": videoStreamer is null");
        }
    }

    /**
     * Closes both client streamers and the screen-sharing player, then stops every player in both
     * maps before closing them, all under the services lock. An exception from any close skips the
     * remaining steps but is only logged. The maps keep their entries afterwards.
     */
    private void closeAllStreams() {
        Timber.w("closeAllStreams, clientCurrentAudioState: %s, clientCurrentVideoState: %s", clientCurrentAudioState, clientCurrentVideoState);
        CriticalSection lock = new CriticalSection(servicesSyncObject);

        try {
            lock.lock();

            checkStreamersIsNull("closeAllStreams");
            if (audioStreamer != null) {
                audioStreamer.close();
            }
            if (videoStreamer != null) {
                videoStreamer.close();
            }
            if (screenSharingPlayer != null) {
                screenSharingPlayer.close();
            }

            if (audioPlayers != null) {
                // Every player is stopped first and only then are all of them closed.
                stopPlayers(audioPlayers);
                closePlayers(audioPlayers);
            }

            if (videoPlayers != null) {
                stopPlayers(videoPlayers);
                closePlayers(videoPlayers);
            }
        } catch (Exception e) {
            Timber.e(e, "closing all streams error");
        } finally {
            lock.unlock();
        }
        Timber.w("closedAllStreams, clientCurrentAudioState: %s, clientCurrentVideoState: %s", clientCurrentAudioState, clientCurrentVideoState);
    }

    private void closePlayers(Map<String, AvStreamPlayer> players) {
        for (IStreamPlayer player : players.values()) {
            player.close();
        }
    }

    /**
     * Streamer state callbacks (ServicesState plus paused-manually flag and sender mode) go
     * through setClientCurrentAudioState or setClientCurrentVideoState, which keep the current and
     * restore states. Device state changes are forwarded to the notifier as the StreamState read
     * from the streamer at that moment. Each state lambda returns null because the callback's
     * functional type requires a return value.
     */
    private void createMediaStateCallbacks() {
        checkStreamersIsNull("createMediaStateCallbacks");
        if (audioStreamer != null) {
            audioStreamer.setAudioStateCallback((state, pausedManually, senderMode) -> {
                Timber.d("Audio state callback invoked. State:%s, pausedManually:%s, senderMode:%s", state, pausedManually, senderMode);
                setClientCurrentAudioState(state, pausedManually, senderMode);
                return null;
            });
            
            audioStreamer.registerToDeviceStateChange(() -> {
                // The state is read when the callback fires rather than captured earlier, so
                // listeners always get the streamer's latest StreamState.
                StreamState audioStreamerState = audioStreamer.getState();
                Timber.d("Audio stream state callback invoked. State:%s", audioStreamerState);
                mediaServicesNotifier.notifyClientAudioStreamStateListeners(audioStreamerState);
            });
        }

        if (videoStreamer != null) {
            videoStreamer.setVideoStateCallback((state, PausedManually, SenderMode) -> {
                Timber.d("Video state callback invoked. State:%s, PausedManually:%s, SenderMode:%s", state, PausedManually, SenderMode);
                setClientCurrentVideoState(state, PausedManually, SenderMode);
                return null;
            });
            
            videoStreamer.registerToDeviceStateChange(() -> {
                StreamState videoState = videoStreamer.getState();
                Timber.d("Video stream state callback invoked. State:%s", videoState);
                mediaServicesNotifier.notifyClientVideoStreamStateListeners(videoState);
            });
        }
    }

    /**
     * Builds the screen-sharing, host video and host audio handlers. A missing screen or video
     * channel makes requireNonNull throw NullPointerException, which propagates to init's catch
     * block and leaves initialized false; the audio channel is passed through without that check.
     */
    private void createStreamHandlers() {

        IChannel screenChannel = mediaChannelsAggregator.getScreenChannel();

        IChannel screenSharingChannel = (IChannel) Objects.requireNonNull(screenChannel);

        // While a presentation is running, video bandwidth monitoring is force-stopped, and it is
        // restarted when the presentation ends, before the screen-sharing player is stopped.
        Action0 screenSharingStartedAction = () -> {
            if (null != incomingVideoBandwidthMonitor) {
                incomingVideoBandwidthMonitor.forceStop();
            }

            Timber.d("Presentation stream running");
        };
        Action0 screenSharingStoppedAction = () -> {
            if (null != incomingVideoBandwidthMonitor) {
                incomingVideoBandwidthMonitor.restart();
            }

            Timber.d("Presentation stream stopped");

            if (null != screenSharingPlayer) {
                screenSharingPlayer.stop();
            }
        };

        // No per-state or insufficient-bandwidth reaction is wanted for screen sharing, so empty
        // actions fill those slots.
        incomingScreenSharingStreamHandler =
                IncomingMediaStreamFactory.createStreamHandler(
                        screenSharingChannel,
                        screenSharingPlayer,
                        dataContractSerializer,
                        mediaConfiguration,
                        screenSharingStartedAction,
                        screenSharingStoppedAction,
                        Action1.EMPTY,
                        Action0.EMPTY);

        IChannel videoChannel = mediaChannelsAggregator.getVideoChannel();

        IChannel videoOutputChannel = (IChannel) Objects.requireNonNull(videoChannel);

        // The host video handler plays into videoPlayers under "a", so its running and stopped
        // events are reported with direction "a".
        Action0 videoRunningAction = () -> {
            notifyConsultantMediaChangedListeners(ServicesType.VIDEO, ServicesState.RUNNING, "a");
        };

        Action0 videoStoppedAction = () -> {
            notifyConsultantMediaChangedListeners(ServicesType.VIDEO, ServicesState.STOPPED, "a");
        };

        // Relies on createAgentHostPlayers having stored the host player under "a"; otherwise get
        // returns null and the handler is created with no player.
        incomingVideoStreamHandler =
                IncomingMediaStreamFactory.createStreamHandler(
                        videoOutputChannel,
                        videoPlayers.get("a"),
                        dataContractSerializer,
                        mediaConfiguration,
                        videoRunningAction,
                        videoStoppedAction,
                        (state) -> {
                            // Any StreamState other than Streaming counts as stopped, so Paused is
                            // reported to listeners as STOPPED.
                            if (state == StreamState.Streaming) {
                                videoRunningAction.call();
                            } else {
                                videoStoppedAction.call();
                            }
                        },
                        this::onInsufficientBandwidthAvailableForVideoStream);

        IChannel audioChannel = mediaChannelsAggregator.getAudioChannel();

        IChannel audioOutputChannel = audioChannel;

        Action0 audioRunningAction = () -> {
            notifyConsultantMediaChangedListeners(ServicesType.AUDIO, ServicesState.RUNNING, "a");
        };

        Action0 audioStoppedAction = () -> {
            notifyConsultantMediaChangedListeners(ServicesType.AUDIO, ServicesState.STOPPED, "a");
        };

        // The audio handler uses the host audio player under "a", mirrors the video handler's
        // state mapping, and has no insufficient-bandwidth action.
        incomingAudioStreamHandler =
                IncomingMediaStreamFactory.createStreamHandler(
                        audioOutputChannel,
                        audioPlayers.get("a"),
                        dataContractSerializer,
                        mediaConfiguration,
                        audioRunningAction,
                        audioStoppedAction,
                        (state) -> {
                            if (state == StreamState.Streaming) {
                                audioRunningAction.call();
                            } else {
                                audioStoppedAction.call();
                            }
                        },
                        Action0.EMPTY);
    }

    /**
     * Replaces any existing streamers with the provider's current ones; the before and after logs
     * show whether the references changed.
     */
    private void createStreamers() {
        Timber.d("createStreamers before Audio:[%s],Video:[%s]", audioStreamer, videoStreamer);
        audioStreamer = mediaProvider.getAudioStreamer();

        videoStreamer = mediaProvider.getVideoStreamer();

        Timber.d("createStreamers after Audio:[%s],Video:[%s]", audioStreamer, videoStreamer);
    }

    /**
     * Returns null when no player is stored under directionId, for example "aII" before
     * createAgentGuestPlayers or after removeAgentGuestPlayers.
     */
    private IAudioPlayer findAudioPlayer(String directionId) {
        if (null == audioPlayers.get(directionId)) {
            return null;
        }
        return (IAudioPlayer) audioPlayers.get(directionId);
    }

    /**
     * Same lookup for video players; an unknown direction id yields null, which every caller
     * treats as nothing to do.
     */
    private IVideoPlayer findVideoPlayer(String directionId) {
        if (null == videoPlayers.get(directionId)) {
            return null;
        }
        return (IVideoPlayer) videoPlayers.get(directionId);
    }

    /**
     * Must run after createStreamHandlers because it attaches the monitor to
     * incomingVideoStreamHandler. When rapid bandwidth adaptation is enabled, the monitor is
     * initialized and downlinkChangedListener is registered, so each downlink change becomes a bit
     * rate request. The guard flag is set even when the feature is disabled, so later calls on
     * this instance do nothing either way.
     */
    private void initializeIncomingMediaHandling() {
        Timber.d("initializeIncomingMediaHandling");
        if (isIncomingMediaHandlingInitialized) {
            return;
        }

        Timber.i("Initializing incoming media handling. TCP connection: %s, HttpVideoBwAdaptationEnabled: %s",
                interactionObject.isRawTCPConnectionAvailable(),
                appConfigProvider.isEnabledHttpVideoBandwidthAdaptation());

        if (ApplicationConfiguration.INSTANCE.getEnableBandwidthRapidAdaptation()) {
            Timber.i("Bandwidth upgrade/downgrade enabled. Attaching monitor to video stream handler");
            incomingVideoBandwidthMonitor.initialize();
            incomingVideoBandwidthMonitor.addDownlinkChangeListener(downlinkChangedListener);
            incomingVideoStreamHandler.setMonitor(incomingVideoBandwidthMonitor);
        }
        isIncomingMediaHandlingInitialized = true;
    }

    /**
     * Routes the event to the host or guest BehaviorSubject by direction id and drops any other
     * id. For example ("aII", VIDEO, false) emits MediaAvailabilityEvent(VIDEO, false) on the
     * guest stream, and new subscribers to that stream receive it as the latest value.
     */
    private void notifyIncomingMediaAvailability(
            String directionId,
            ServicesType serviceType,
            boolean isRunning
    ) {
        Timber.d("notifyIncomingMediaAvailability directionId:%s, serviceType:%s, available:%s", directionId, serviceType, isRunning);

        MediaAvailabilityEvent mediaAvailabilityEvent = new MediaAvailabilityEvent(serviceType, isRunning);
        if (directionId.equals("a")) {
            this.incomingMediaAvailabilityAgentHostStream.onNext(mediaAvailabilityEvent);
        } else if (directionId.equals("aII")) {
            this.incomingMediaAvailabilityAgentGuestStream.onNext(mediaAvailabilityEvent);
        }
    }

    /**
     * Applies the focus flag to every player in the given map; both maps are updated on each focus
     * change.
     */
    private void notifyPlayersAudioFocusState(Map<String, AvStreamPlayer> playersMap, boolean audioFocusLost) {
        for (AvStreamPlayer player : playersMap.values()) {
            player.setAudioFocusLost(audioFocusLost);
        }
    }

    private void onInsufficientBandwidthAvailableForVideoStream() {
        Timber.w("onInsufficientBandwidthAvailableForVideoStream");
    }

    /**
     * Reacts only when the interaction is about to finish, by force-stopping the bandwidth
     * monitor; all other state transitions are logged and ignored.
     */
    private void onInteractionStateChanged(InteractionStateChangedEvent eventArgs) {
        Timber.d("onInteractionStateChanged: Current:%s, Old:%s", eventArgs.getCurrentState(), eventArgs.getOldState());

        if (interactionObject.isInteractionAboutFinishing()) {
            if(null != incomingVideoBandwidthMonitor) {
                incomingVideoBandwidthMonitor.forceStop();
            }
        }
    }

    private void pausePlayers(Map<String, AvStreamPlayer> players) {
        for (IStreamPlayer player : players.values()) {
            player.pause();
        }
    }

    /**
     * Casts each player to IAudioPlayer, so it is only meant for the audio player map.
     */
    private void pausePlayersByAudioFocusLost(Map<String, AvStreamPlayer> players) {
        for (IStreamPlayer player : players.values()) {
            ((IAudioPlayer)player).pauseByAudioFocusLost();
        }
    }

    /**
     * Adapts the monitor's two-argument callback to requestDownlinkChange; the Integer is unboxed
     * on that call, so the monitor must pass a non-null rate.
     */
    private final Action2<Integer, LastDownlinkChangeType> downlinkChangedListener = new Action2<Integer, LastDownlinkChangeType>() {
        @Override
        public void call(Integer newBitRateKbps, LastDownlinkChangeType lastDownlinkChangeType) {
            Timber.w("downlinkChangedListener call");
            requestDownlinkChange(newBitRateKbps, lastDownlinkChangeType);
        }
    };

    /**
     * Does nothing unless a call is in progress. UP publishes a good playback rate event and any
     * other change type a low one; then a request with the current time and the new rate is sent.
     * The monitor learns the new rate only when the server responds, and errors are only logged.
     * Example: (800, DOWN) on a call publishes LowAudioVideoPlaybackRateEvent and requests 800
     * kbps.
     */
    private void requestDownlinkChange(int newBitRateKbps, LastDownlinkChangeType lastDownlinkChangeType) {
        Timber.d("requestDownlinkChange: %skbps, type: %s", newBitRateKbps, lastDownlinkChangeType);

        if (interactionObject.isOnCall()) {
            if (lastDownlinkChangeType == LastDownlinkChangeType.UP) {
                Timber.d("Requested downlink change. Publishing goodAvPlaybackRate event");
                interactionEventAggregator.publish(new GoodAudioVideoPlaybackRateEvent());
            } else {
                Timber.w("Requested downlink change. Publishing lowAvPlaybackRate event");
                interactionEventAggregator.publish(new LowAudioVideoPlaybackRateEvent());
            }
            
            BitRateChangeRequestDto bitRateChangeRequestDto = new BitRateChangeRequestDto();
            bitRateChangeRequestDto.setRequestTimeStamp(new Date());
            bitRateChangeRequestDto.setRequestedBitRateKbps(newBitRateKbps);
            
            mediaRepository
                    .requestVideoBitRateChange(bitRateChangeRequestDto)
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Keeping the latest subscription lets dispose cancel a request still
                            // in flight.
                            bitRateDisposable = d;
                        }

                        @Override
                        public void onNext(Object response) {
                            // Updates the monitor on every response item, using the rate captured
                            // when the request was made.
                            incomingVideoBandwidthMonitor.notifyVideoBitRateChange(newBitRateKbps);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Timber.e(e, "requestVideoBitRateChange error");
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Wraps the phone call notification in a Completable subscribed on Schedulers.io(), so the
     * request is made off the caller's thread. The outer Completable completes on the inner
     * stream's first item and fails on its error; an inner stream that completes without an item
     * leaves it without a terminal event. The resulting subscription is not kept, so dispose
     * cannot cancel it.
     */
    private void sendClientPhoneCallStatus(ClientPhoneCallStatus status) {
        new io.reactivex.Completable() {
            @Override
            protected void subscribeActual(CompletableObserver observerSubscribeActual) {
                NotifyClientPhoneCallDTO notifyClientPhoneCallDTO = new NotifyClientPhoneCallDTO();
                notifyClientPhoneCallDTO.setPhoneCallStatus(status);

                clientOperationRepository
                    .notifyClientPhoneCall(notifyClientPhoneCallDTO).subscribe(new Observer<Unit>() {
                    
                    @Override
                    public void onComplete() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        observerSubscribeActual.onError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Unit response) {
                        observerSubscribeActual.onComplete();
                    }
                });
            }
        }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new CompletableObserver() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onComplete() {
                Timber.d("sendClientPhoneCallStatus %s completed", status);
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "sendClientPhoneCallStatus %s - sending request error", status);
            }
        });
    }

    /**
     * The restore state is what hold and audio-focus handling return to; only the current-state
     * setters change it.
     */
    private void setClientAudioStateToRestore(ServicesState state) {
        Timber.d("Setting audio state to restore from:%s to:%s", clientAudioStateToRestore, state);
        clientAudioStateToRestore = state;
    }

    /**
     * The state goes to WebRTC whenever it is available, but only DEFAULT and KYC sender modes
     * update the current state and notify listeners. The restore state follows unless the new
     * state is an automatic pause: RUNNING stores RUNNING, PAUSED with pausedManually false leaves
     * RUNNING for a later restart, and a manual PAUSED stores PAUSED. pausedManually is unboxed
     * when state is PAUSED, so it must be non-null then.
     */
    private void setClientCurrentAudioState(ServicesState state, Boolean pausedManually, SenderMode senderMode) {
        Timber.d("Setting audio state from:%s to:%s. PausedManually:%s, SenderMode:%s", clientCurrentAudioState, state, pausedManually, senderMode);
        if (webRtcController.isWebRtcAvailable()) {
            webRtcController.setClientAudioState(state);
        }
        
        if (senderMode == SenderMode.DEFAULT || senderMode == SenderMode.KYC) {
            clientCurrentAudioState = state;
            mediaServicesNotifier.notifyClientAudioStreamerListeners(state);
            if (state != ServicesState.PAUSED || pausedManually) {
                setClientAudioStateToRestore(state);
            }
        }
    }

    /**
     * Same rules as the audio setter: WebRTC always gets the state, only DEFAULT and KYC modes
     * update current state and listeners, and an automatic pause keeps the previous restore state.
     */
    private void setClientCurrentVideoState(ServicesState state, Boolean pausedManually, SenderMode senderMode) {
        Timber.d("Setting video state from:%s to:%s. PausedManually:%s, SenderMode:%s", clientCurrentVideoState, state, pausedManually, senderMode);
        if (webRtcController.isWebRtcAvailable()) {
            webRtcController.setClientVideoState(state);
        }
        if (senderMode == SenderMode.DEFAULT || senderMode == SenderMode.KYC) {
            clientCurrentVideoState = state;
            mediaServicesNotifier.notifyClientVideoStreamerListeners(state);
            if (state != ServicesState.PAUSED || pausedManually) {
                setClientVideoStateToRestore(state);
            }
        }
    }

    /**
     * Read by switchHold to decide whether video should come back after unhold.
     */
    private void setClientVideoStateToRestore(ServicesState state) {
        Timber.d("Setting video state to restore from:%s to:%s", clientVideoStateToRestore, state);
        clientVideoStateToRestore = state;
    }

    /**
     * Audio may start for Audio or Video interactions, and only while audio focus is held; it
     * reads the streamer's focus flag, so the audio streamer must already exist.
     */
    private boolean shouldAudioRecorderStart(InteractionType interactionType) {
        return (interactionType == InteractionType.Video || interactionType == InteractionType.Audio) && !audioStreamer.isAudioFocusLost();
    }

    /**
     * Video may start for Video interactions, or for any interaction type when the sender mode is
     * SCREENSHARING; for example an Audio interaction with SCREENSHARING yields true.
     */
    private boolean shouldVideoRecorderStart(InteractionType interactionType, SenderMode senderMode) {
        return interactionType == InteractionType.Video
                || senderMode == SenderMode.SCREENSHARING;
    }

    /**
     * Used by resumeVideoStreamsWithoutStoppingChannel to start every video player, host and guest
     * alike.
     */
    private void startPlayers(Map<String, AvStreamPlayer> players) {
        for (IStreamPlayer player : players.values()) {
            player.start();
        }
    }

    /**
     * Used by closeAllStreams before the players are closed.
     */
    private void stopPlayers(Map<String, AvStreamPlayer> players) {
        for (IStreamPlayer player : players.values()) {
            player.stop();
        }
    }

    /**
     * Casts each player to IAudioPlayer and is only called with the audio player map.
     */
    private void unpausePlayersByAudioFocusGained(Map<String, AvStreamPlayer> players) {
        for (IStreamPlayer player : players.values()) {
            ((IAudioPlayer)player).unpauseByAudioFocusGained();
        }
    }

    /**
     * Order matters: the provider is initialized before its getters are used, and streamers and
     * host players must exist before init builds handlers and callbacks around them.
     */
    public void createStreamersAndPlayers() {
        mediaProvider.initialize();
        createStreamers();
        createAgentHostPlayers();
    }

    /**
     * Overwrites whatever is stored under "a"; the incoming handlers built in init take these
     * exact instances.
     */
    public void createAgentHostPlayers() {
        audioPlayers.put("a", mediaProvider.getAudioAgentHostPlayer());
        videoPlayers.put("a", mediaProvider.getVideoAgentHostPlayer());
    }

    /**
     * Guest players are not attached to any incoming handler built here, but they do take part in
     * map-wide operations such as focus flags, start, pause, stop and close.
     */
    public void createAgentGuestPlayers() {
        audioPlayers.put("aII", mediaProvider.getAudioAgentGuestPlayer());
        videoPlayers.put("aII", mediaProvider.getVideoAgentGuestPlayer());
    }

    /**
     * After removal, map-wide operations no longer reach the guest players and lookups for "aII"
     * return null.
     */
    public void removeAgentGuestPlayers() {
        audioPlayers.remove("aII");
        videoPlayers.remove("aII");
    }

    /**
     * Notified on init and dispose, and immediately on registration when already initialized.
     */
    private final ArrayList<MediaServicesInitializationListener> mediaServicesInitializationListeners = new ArrayList<>();


    /**
     * The controller keeps no copy of these listeners; registration and removal go straight to the
     * notifier.
     */
    public final void addClientAudioStreamStateListener(final ClientStreamStateListener listener) {
        mediaServicesNotifier.addClientAudioStreamStateListener(listener);
    }

    public final void addClientVideoStreamStateListener(final ClientStreamStateListener listener) {
        mediaServicesNotifier.addClientVideoStreamStateListener(listener);
    }

    public final void addClientAudioStreamerStateListener(final ClientAudioStreamerStateListener listener) {
        mediaServicesNotifier.addClientAudioStreamerStateListener(listener);
    }

    public final void addClientVideoStreamerStateListener(final ClientVideoStreamerStateListener listener) {
        mediaServicesNotifier.addClientVideoStreamerStateListener(listener);
    }

    public final void addConsultantAudioStateListener(final ConsultantAudioStateListener listener) {
        mediaServicesNotifier.addAudioStateListener(listener);
    }

    public final void addConsultantVideoStateListener(final ConsultantVideoStateListener listener) {
        mediaServicesNotifier.addVideoStateListener(listener);
    }

    /**
     * A BehaviorSubject replays its latest event to each new subscriber; this one carries
     * availability events for direction "a".
     */
    private final io.reactivex.subjects.BehaviorSubject<MediaAvailabilityEvent> incomingMediaAvailabilityAgentHostStream = io.reactivex.subjects.BehaviorSubject.create();
    public io.reactivex.subjects.BehaviorSubject<MediaAvailabilityEvent> getIncomingMediaAvailabilityAgentHostStream() {
        return incomingMediaAvailabilityAgentHostStream;
    }

    /**
     * Carries availability events for direction "aII", with the same replay behaviour as the host
     * stream.
     */
    private final io.reactivex.subjects.BehaviorSubject<MediaAvailabilityEvent> incomingMediaAvailabilityAgentGuestStream = io.reactivex.subjects.BehaviorSubject.create();
    public io.reactivex.subjects.BehaviorSubject<MediaAvailabilityEvent> getIncomingMediaAvailabilityAgentGuestStream() {
        return incomingMediaAvailabilityAgentGuestStream;
    }

    public void addMediaServicesInitializationListener(MediaServicesInitializationListener listener) {
        // The list accepts duplicates, so adding the same listener twice makes it receive each
        // initialized and stopped callback twice.
        mediaServicesInitializationListeners.add(listener);

        // This is added in case the streams started before the listener was registered, this will ensure 
        // that the listener will never miss the start event.
        if (initialized) {
            listener.onMediaServicesInitialized();
        }
    }

    public void removeMediaServicesIntitializationListener(MediaServicesInitializationListener listener) {
        // Removes only the first occurrence of the listener, as ArrayList.remove(Object) does.
        mediaServicesInitializationListeners.remove(listener);
    }

    /**
     * Closes only the two client streamers under the lock; players, handlers, the subscription and
     * the initialized flag are left as they are.
     */
    public final void closeClientStreams() {
        CriticalSection lock = new CriticalSection(servicesSyncObject);

        try {
            lock.lock();

            checkStreamersIsNull("closeClientStreams");
            if (audioStreamer != null) {
                audioStreamer.close();
            }

            if (videoStreamer != null) {
                videoStreamer.close();
            }
        } catch (Exception e) {
            Timber.e(e, "closing video stream error");
        } finally {
            lock.unlock();
        }
    }

    /**
     * Teardown order: close all streams, close the channel aggregator, cancel the
     * interaction-state subscription and the last bit rate request, then clear initialized and
     * tell listeners media services stopped. Because initialized becomes false, a later init runs
     * its full setup again.
     */
    public void dispose() {
        Timber.d("Disposing media services controller");

        closeAllStreams();
        mediaChannelsAggregator.close();
        if (null != disposable) {
            disposable.dispose();
        }

        if (bitRateDisposable != null) {
            bitRateDisposable.dispose();
        }
        initialized = false;
        for (MediaServicesInitializationListener listener : mediaServicesInitializationListeners) {
            listener.onMediaServicesStopped();
        }
    }

    /**
     * Package-private accessor; returns null before createStreamersAndPlayers.
     */
    IAudioStreamer getAudioStreamer() {
        return audioStreamer;
    }

    /**
     * Reports the audio state the client would return to after a hold or audio-focus pause; it
     * starts as STOPPED.
     */
    public ServicesState getClientAudioStateToRestore() {
        return clientAudioStateToRestore;
    }

    public ServicesState getClientVideoStateToRestore() {
        return clientVideoStateToRestore;
    }

    /**
     * These report the last state received for each consultant media type, whichever direction
     * sent it.
     */
    public ServicesState getLastConsultantAudioState() {
        return lastConsultantAudioState;
    }

    public ServicesState getLastConsultantScreenState() {
        return lastConsultantScreenState;
    }

    public ServicesState getLastConsultantVideoState() {
        return lastConsultantVideoState;
    }

    /**
     * Reports host or guest visibility only when both the audio and the video player are stored
     * for that id; any other id is logged as an error. For example "aII" with only an audio player
     * stored returns NONE.
     */
    @Deprecated
    public VccAgentVisibility getVccAgentVisibility(String audioStreamerId) {
        if ("a".equals(audioStreamerId)) {
            if (
                audioPlayers.containsKey("a") &&
                videoPlayers.containsKey("a")
            ) {
                return VccAgentVisibility.AGENT_HOST;
            } else {
                return VccAgentVisibility.NONE;
            }
        } else if ("aII".equals(audioStreamerId)) {
            if (
                audioPlayers.containsKey("aII") &&
                videoPlayers.containsKey("aII")
            ) {
                return VccAgentVisibility.AGENT_GUEST;
            } else {
                return VccAgentVisibility.NONE;
            }
        } else {
            Timber.e("isAgentActive wrong direction id:%s", audioStreamerId);
            return VccAgentVisibility.NONE;
        }
    }

    IVideoStreamer getVideoStreamer() {
        return videoStreamer;
    }

    /**
     * Null until init has built the handlers.
     */
    public IncomingMediaStreamHandler getVideoHandler() {
        return incomingVideoStreamHandler;
    }

    /**
     * Returns at once when already initialized; the check is made before the lock is taken. Under
     * the lock it sets up callbacks, handlers and monitoring, then starts publishing on the
     * screen, video and audio handlers, and sets initialized only if every step succeeded.
     * Exceptions are logged, not rethrown. The interaction-state subscription and listener
     * notifications happen after the lock is released.
     */
    public final void init() {
        if (isInitialized()) {
            return;
        }

        Timber.d("init");

        CriticalSection lock = new CriticalSection(servicesSyncObject);

        try {
            lock.lock();

            createMediaStateCallbacks();
            createStreamHandlers();
            initializeIncomingMediaHandling();

            incomingScreenSharingStreamHandler.startPublishing();
            incomingVideoStreamHandler.startPublishing();
            incomingAudioStreamHandler.startPublishing();
            initialized = true;
        } catch (Exception e) {
            Timber.e(e, "Error on media service controller init");
        } finally {
            lock.unlock();
        }

        // Each init replaces the stored subscription, which dispose later cancels.
        disposable = interactionStateChangedEventStream
                .subscribe(new Consumer<InteractionStateChangedEvent>() {

                    @Override
                    public void accept(InteractionStateChangedEvent interactionStateChangedEvent) {
                        onInteractionStateChanged(interactionStateChangedEvent);
                    }
                });

        for (MediaServicesInitializationListener listener : mediaServicesInitializationListeners) {
            listener.onMediaServicesInitialized();
        }
    }

    /**
     * Opens the channel on whichever client streamers exist and skips a missing one after logging
     * it.
     */
    public void initAudioVideoChannels() {
        checkStreamersIsNull("initAudioVideoChannels");
        if (audioStreamer != null) {
            audioStreamer.initAudioChannel();
        }
        if (videoStreamer != null) {
            videoStreamer.initVideoChannel();
        }
    }

    /**
     * These predicates read the current client state, which only streamer callbacks in DEFAULT or
     * KYC sender mode change.
     */
    public final boolean isClientAudioPaused() {
        return clientCurrentAudioState == ServicesState.PAUSED;
    }

    public final boolean isClientAudioRunning() {
        return clientCurrentAudioState == ServicesState.RUNNING;
    }

    public final boolean isClientAudioStopped() {
        return clientCurrentAudioState == ServicesState.STOPPED;
    }

    public final boolean isClientVideoPaused() {
        return clientCurrentVideoState == ServicesState.PAUSED;
    }

    public final boolean isClientVideoRunning() {
        return clientCurrentVideoState == ServicesState.RUNNING;
    }

    public final boolean isClientVideoStopped() {
        return clientCurrentVideoState == ServicesState.STOPPED;
    }

    /**
     * Reads the state of the host video player under "a", so that player must exist.
     */
    public final boolean isConsultantVideoRunning() {
        return ((IVideoPlayer) videoPlayers.get("a")).getState() == StreamState.Streaming;
    }

    public final boolean isInitialized() {
        return initialized;
    }

    /**
     * Reports the front camera when there is no video streamer.
     */
    public boolean isUsingFrontCamera() {
        Timber.d("isUsingFrontCamera with videoStreamer=%s", videoStreamer);
        checkStreamersIsNull("isUsingFrontCamera");

        if (videoStreamer == null) {
            return true;
        }

        return videoStreamer.isUsingFrontCamera();
    }

    /**
     * Notifier listeners are skipped while the interaction is finishing, but the availability
     * stream and the last-state fields are always updated, and only RUNNING counts as available.
     * The last state is kept per media type, not per direction: (VIDEO, STOPPED, "aII") sets
     * lastConsultantVideoState to STOPPED even while host video runs.
     */
    public void notifyConsultantMediaChangedListeners(
            ServicesType serviceType,
            ServicesState responseState,
            String directionId
    ) {
        if (!interactionObject.isInteractionAboutFinishing()) {
            mediaServicesNotifier.notifyConsultantMediaChangedListeners(serviceType, responseState, directionId);
        }

        notifyIncomingMediaAvailability(directionId, serviceType, responseState == ServicesState.RUNNING);

        switch (serviceType) {
            case AUDIO:
                lastConsultantAudioState = responseState;
                break;
            case VIDEO:
                lastConsultantVideoState = responseState;
                break;
            case SCREEN:
                lastConsultantScreenState = responseState;
                break;
        }
    }

    /**
     * Does nothing before init. It clears the focus-lost flag on all players and both streamers,
     * then records PhoneCallEnded on the host audio player and sends it to the server. When not on
     * hold, the audio streamer restarts only if its restore state is RUNNING, and audio players
     * are unpaused. The video streamer is not restarted here.
     */
    public void onAudioFocusGained() {
        Timber.d("onAudioFocusGained: initialized: %s, isOnHold: %s", initialized, isOnHold);
        checkStreamersIsNull("onAudioFocusGained");

        if (initialized) {
            notifyPlayersAudioFocusState(audioPlayers, false);
            notifyPlayersAudioFocusState(videoPlayers, false);

            if (audioStreamer != null) {
                audioStreamer.setAudioFocusLost(false);
            }

            if (videoStreamer != null) {
                videoStreamer.setAudioFocusLost(false);
            }

            ClientPhoneCallStatus currentStatus = ClientPhoneCallStatus.PhoneCallEnded;

            IAudioPlayer player = findAudioPlayer("a");
            if (player != null) {
                player.setClientPhoneCallStatusValue(currentStatus);
            }

            sendClientPhoneCallStatus(currentStatus);

            if (!isOnHold) {
                Timber.d("onAudioFocusGained status: videoStateToRestore:%s, appRunningState:%s",
                        clientVideoStateToRestore,
                        clientWindowStateController.getAppVisibilityState());

                if (clientAudioStateToRestore == ServicesState.RUNNING) {
                    if (audioStreamer != null) {
                        audioStreamer.start();
                    }
                }

                unpausePlayersByAudioFocusGained(audioPlayers);
            }
        }
    }

    /**
     * Does nothing before init. It marks all players and both streamers as having lost focus. When
     * not on hold, it pauses the audio streamer with pausedManually false, so an automatic pause
     * keeps the RUNNING restore state that onAudioFocusGained checks, and pauses audio players.
     * PhoneCallStarted is then recorded and sent.
     */
    public void onAudioFocusLost() {
        Timber.w("onAudioFocusLost");
        checkStreamersIsNull("onAudioFocusLost");

        if (initialized) {
            notifyPlayersAudioFocusState(audioPlayers, true);
            notifyPlayersAudioFocusState(videoPlayers, true);

            if (audioStreamer != null) {
                audioStreamer.setAudioFocusLost(true);
            }

            if (videoStreamer != null) {
                videoStreamer.setAudioFocusLost(true);
            }

            if (!isOnHold) {
                Timber.d("onAudioFocusLost status: videoStateToRestore:%s, appRunningState:%s",
                        clientVideoStateToRestore,
                        clientWindowStateController.getAppVisibilityState());

                if (audioStreamer != null) {
                    audioStreamer.pause(false);
                }

                pausePlayersByAudioFocusLost(audioPlayers);
            }

            // The PhoneCallStarted status stored on the host audio player is what makes switchHold
            // ignore hold changes until focus returns.
            ClientPhoneCallStatus currentStatus = ClientPhoneCallStatus.PhoneCallStarted;

            IAudioPlayer player = findAudioPlayer("a");
            if (player != null) {
                player.setClientPhoneCallStatusValue(currentStatus);
            }

            sendClientPhoneCallStatus(currentStatus);
        }
    }

    /**
     * pausedManually travels to the streamer and decides whether the reported PAUSED state
     * replaces the restore state.
     */
    public final void pauseAudioRecorder(boolean pausedManually) {
        Timber.w("pauseAudioRecorder, pausedManually: %s", pausedManually);
        checkStreamersIsNull("pauseAudioRecorder");
        if (audioStreamer != null) {
            audioStreamer.pause(pausedManually);
        }
    }

    public final void pauseVideoRecorder(boolean pausedManually) {
        Timber.w("pauseVideoRecorder");
        checkStreamersIsNull("pauseVideoRecorder");
        if (videoStreamer != null) {
            videoStreamer.pause(pausedManually);
        }
    }

    /**
     * A null renderer or an unknown direction id is ignored without logging.
     */
    public void registerVideoRenderer(final RemoteVideoSurfaceRenderer<? extends SurfaceView> renderer, String directionId) {
        if (renderer != null) {
            IVideoPlayer player = findVideoPlayer(directionId);
            if (player != null) {
                player.registerVideoRenderer(renderer);
            }
        }
    }

    /**
     * Hands the camera back through the video streamer while leaving its channel open.
     */
    public void releaseCamera() {
        checkStreamersIsNull("releaseCamera");
        if (videoStreamer != null) {
            videoStreamer.releaseCamera();
        }
    }

    public final void removeClientAudioStreamStateListener(final ClientStreamStateListener listener) {
        mediaServicesNotifier.removeClientAudioStreamStateListener(listener);
    }

    public final void removeClientVideoStreamStateListener(final ClientStreamStateListener listener) {
        mediaServicesNotifier.removeClientVideoStreamStateListener(listener);
    }

    /**
     * Requests the camera opposite to the current one: when isUsingFrontCamera is true the request
     * asks for false, and the callback receives the streamer's result.
     */
    public void requestCameraChange(Action2<Boolean, String> onAfterCameraChange) {
        checkStreamersIsNull("requestCameraChange");
        if (videoStreamer != null) {
            videoStreamer.requestCameraChange(!isUsingFrontCamera(), true, onAfterCameraChange);
        }
    }

    /**
     * Forwards the requested size to the player for that direction; with no such player the
     * request is dropped.
     */
    public void requestVideoResolutionChange(int width, int height, String directionId) {
        IVideoPlayer player = findVideoPlayer(directionId);
        if (player != null) {
            player.requestVideoResolutionChange(width, height);
        }
    }

    /**
     * Clears the player's stored last requested resolution for that direction, if the player
     * exists.
     */
    public void resetAgentVideoPlayerLastRequestedResolution(String directionId) {
        IVideoPlayer player = findVideoPlayer(directionId);
        if (player != null) {
            player.resetLastRequestedResolution();
        }
    }

    /**
     * Acts only for Video interactions. Under the lock it restarts the video streamer when
     * resumeVideoStreams is true and starts every video player, guest included; channels stay
     * untouched. resumeVideoStreams is unboxed, so it must be non-null when a video streamer
     * exists.
     */
    public final void resumeVideoStreamsWithoutStoppingChannel(Boolean resumeVideoStreams) {
        Timber.d("start resumeVideoStreamsWithoutStoppingChannel:A:%s/V:%s", clientCurrentAudioState,
                clientCurrentVideoState);
        checkStreamersIsNull("resumeVideoStreamsWithoutStoppingChannel");
        if (interactionObject.getInteractionType() == InteractionType.Video) {
            CriticalSection lock = new CriticalSection(servicesSyncObject);

            try {
                lock.lock();

                if (videoStreamer != null && resumeVideoStreams) {
                    videoStreamer.start();
                }
                startPlayers(videoPlayers);
            } catch (Exception e) {
                Timber.e(e, "resumeVideoStreamsWithoutStoppingChannel error");
            } finally {
                lock.unlock();
            }
        }
        Timber.d("end resumeVideoStreamsWithoutStoppingChannel:A:%s/V:%s", clientCurrentAudioState,
                clientCurrentVideoState);
    }

    /**
     * Read by the audio-focus handlers to decide whether to pause or restart audio.
     */
    public void setIsOnHold(boolean value) {
        isOnHold = value;
    }

    /**
     * Passes the same flag to both streamers, skipping a missing one.
     */
    public final void setRestartOfStreamNeededToAllStreamer(boolean restartOfStreamNeeded) {
        Timber.d("setRestartOfStreamNeededToAllStreamer:%s", restartOfStreamNeeded);
        checkStreamersIsNull("setRestartOfStreamNeededToAllStreamer");
        if (audioStreamer != null) {
            audioStreamer.setRestartOfStreamNeeded(restartOfStreamNeeded);
        }

        if (videoStreamer != null) {
            videoStreamer.setRestartOfStreamNeeded(restartOfStreamNeeded);
        }
    }

    /**
     * Starts the audio player for the given direction; with no player stored for it, nothing
     * happens.
     */
    public void startAgentAudioPlayer(String directionId) {
        IStreamPlayer player = findAudioPlayer(directionId);
        if (player != null) {
            player.start();
        }
    }

    /**
     * Starts the video player for the given direction; a missing player is silently skipped.
     */
    public void startAgentVideoPlayer(String directionId) {
        Timber.d("startAgentVideoPlayer");
        IStreamPlayer player = findVideoPlayer(directionId);
        if (player != null) {
            player.start();
        }
    }

    /**
     * The start condition is evaluated before the finishing check, so the audio streamer is
     * consulted even when the method then returns early. Starting also needs RECORD_AUDIO
     * permission; without it only a warning is logged. Exceptions from starting are logged and
     * swallowed.
     */
    public final void startAudioRecorder() {
        Timber.d("startAudioRecorder");
        boolean shouldAudioRecorderStart = shouldAudioRecorderStart(interactionObject.getInteractionType());
        Timber.d("Streamer audio recorder should start:%s", shouldAudioRecorderStart);

        if (interactionObject.isInteractionAboutFinishing()) {
            Timber.d("startAudioRecorder returning - interaction about finishing");
            return;
        }

        if (shouldAudioRecorderStart) {
            try {
                checkStreamersIsNull("startAudioRecorder");
                if (permissionsComponent.hasPermission(Manifest.permission.RECORD_AUDIO)) {
                    if (audioStreamer != null) {
                        audioStreamer.start();
                    }
                } else {
                    Timber.w("Streamer audio recorder has no permission to start");
                }
            } catch (Exception e) {
                Timber.e(e, "starting audio streamer error");
            }
        }
    }

    /**
     * CAMERA permission is required except in SCREENSHARING sender mode. For example an Audio
     * interaction in SCREENSHARING mode without camera permission still starts the streamer with
     * that mode. Exceptions are logged and swallowed.
     */
    public final void startVideoRecorder(SenderMode senderMode) {
        Timber.d("startVideoRecorder: interactionObject: %s, senderMode:%s", interactionObject, senderMode);
        
        boolean shouldVideoRecorderStart = shouldVideoRecorderStart(interactionObject.getInteractionType(), senderMode);
        Timber.d("startVideoRecorder: shouldVideoRecorderStart: %s", shouldVideoRecorderStart);

        if (interactionObject.isInteractionAboutFinishing()) {
            Timber.w("startVideoRecorder: isInteractionAboutFinishing, returning...");
            return;
        }

        if (shouldVideoRecorderStart) {
            try {
                checkStreamersIsNull("startVideoRecorder");

                if (senderMode != SenderMode.SCREENSHARING && !permissionsComponent.hasPermission(Manifest.permission.CAMERA)) {
                    Timber.w("Streamer video recorder has no permission to start");
                } else {
                    if (videoStreamer != null) {
                        videoStreamer.start(senderMode);
                    }
                }
            } catch (Exception e) {
                Timber.e(e, "starting video streamer error");
            }
        }
    }

    /**
     * Stops the audio player for the given direction if one is stored.
     */
    public void stopAgentAudioPlayer(String directionId) {
        IStreamPlayer player = findAudioPlayer(directionId);
        if (player != null) {
            player.stop();
        }
    }

    /**
     * Stops the video player for the given direction if one is stored.
     */
    public void stopAgentVideoPlayer(String directionId) {
        Timber.d("stopAgentVideoPlayer");
        IStreamPlayer player = findVideoPlayer(directionId);
        if (player != null) {
            player.stop();
        }
    }

    /**
     * Acts only for Video interactions. Under the lock it stops streamer playback, freeing its
     * device, and pauses every video player instead of stopping it, so
     * resumeVideoStreamsWithoutStoppingChannel can start them again over the same channel.
     */
    public final void stopVideoStreamsWithoutStoppingChannel() {
        Timber.d("stopVideoStreamsWithoutStoppingChannel: clientCurrentAudioState: %s, clientCurrentVideoState: %s", clientCurrentAudioState, clientCurrentVideoState);
        checkStreamersIsNull("stopVideoStreamsWithoutStoppingChannel");

        if (interactionObject.getInteractionType() == InteractionType.Video) {
            CriticalSection lock = new CriticalSection(servicesSyncObject);

            try {
                lock.lock();

                if (videoStreamer != null) {
                    videoStreamer.stopPlaybackAndFreeDevice();
                }
                pausePlayers(videoPlayers);

            } catch (Exception e) {
                Timber.e(e, "stopVideoStreamsWithoutStoppingChannel error");
            } finally {
                lock.unlock();
            }
        }
        Timber.d("end stopVideoStreamsWithoutStoppingChannel:A:%s/V:%s", clientCurrentAudioState, clientCurrentVideoState);
    }

    /**
     * Ignored while the host audio player holds PhoneCallStarted; with no host player the status
     * is Unknown and hold proceeds. Hold pauses each streaming streamer as an automatic pause,
     * keeping its restore state. Unhold restarts audio only if it is Paused with restore RUNNING
     * and otherwise pauses it again, for example when Stopped. Video restarts in DEFAULT mode only
     * if Paused, restore RUNNING and the app is in the foreground; otherwise it is left alone.
     */
    public final void switchHold(boolean hold) {
        IAudioPlayer player = findAudioPlayer("a");// agent host
        ClientPhoneCallStatus phoneState = player == null ? ClientPhoneCallStatus.Unknown : player.getClientPhoneCallStatusValue();
        Timber.d("switchHold status: hold:%s, phoneState:%s", hold, phoneState);
        if (phoneState == ClientPhoneCallStatus.PhoneCallStarted) {
            return;
        }
        Timber.d("switchHold. hold:%s", hold);
        checkStreamersIsNull("switchHold");
        
        // A missing streamer gives a null state, which matches neither Streaming nor Paused, so
        // that side is never started by this method.
        StreamState audioStreamerState = audioStreamer != null ? audioStreamer.getState() : null;
        StreamState videoStreamerState = videoStreamer != null ? videoStreamer.getState() : null;
        
        Timber.d("Streamer state during switchHold:Hold:%s/Audio was:%s/Video was:%s/Audio now:%s/Video now:%s", hold, clientAudioStateToRestore, clientVideoStateToRestore, audioStreamerState, videoStreamerState);
        if (hold) {
            if (audioStreamerState == StreamState.Streaming) {
                pauseAudioRecorder(false);
            }
            if (videoStreamerState == StreamState.Streaming) {
                pauseVideoRecorder(false);
            }
        } else {
            if (audioStreamerState == StreamState.Paused
                    && clientAudioStateToRestore == ServicesState.RUNNING) {
                startAudioRecorder();
            } else {
                pauseAudioRecorder(false);
            }
            
            if (videoStreamerState == StreamState.Paused
                    && clientVideoStateToRestore == ServicesState.RUNNING
                    && clientWindowStateController.getAppVisibilityState() == LivebankAppVisibilityState.Foreground) {
                startVideoRecorder(SenderMode.DEFAULT);
            } 
        }
    }

    /**
     * Detaches the renderer from the player for that direction, if the player exists.
     */
    public void unregisterVideoRenderer(String directionId) {
        IVideoPlayer player = findVideoPlayer(directionId);
        if (player != null) {
            player.unregisterVideoRenderer();
        }
    }
    
    /**
     * Initialized is called on each init and immediately on registration when already initialized;
     * stopped is called from dispose.
     */
    public interface MediaServicesInitializationListener {

        void onMediaServicesInitialized();

        void onMediaServicesStopped();
    }
    
    /**
     * Updated by notifyConsultantMediaChangedListeners for any direction; all start as STOPPED.
     */
    private ServicesState lastConsultantAudioState = ServicesState.STOPPED;
    private ServicesState lastConsultantVideoState = ServicesState.STOPPED;
    private ServicesState lastConsultantScreenState = ServicesState.STOPPED;

    /**
     * Changed only by streamer callbacks in DEFAULT or KYC sender mode, and read by the isClient*
     * predicates.
     */
    private ServicesState clientCurrentAudioState = ServicesState.STOPPED;
    private ServicesState clientCurrentVideoState = ServicesState.STOPPED;

    /**
     * Starting as STOPPED means neither focus regain nor unhold restarts a streamer until it has
     * reported RUNNING at least once.
     */
    private ServicesState clientAudioStateToRestore = ServicesState.STOPPED;
    private ServicesState clientVideoStateToRestore = ServicesState.STOPPED;

    /**
     * Subscription to interaction state changes, created in init and disposed in dispose.
     */
    private Disposable disposable;
}
