/*
 * Supplies default feature flags and default implementations of core collaborators through open
 * methods, so a subclass such as CoreFactory can replace single choices. The four media providers
 * each call WebRtcController.isWebRtcAvailable() and return either a WebRTC-based player or
 * streamer, which receives only a few of the given arguments, or a classic one built from the
 * encoding, buffering, threading and serialization inputs. Nothing is stored in the factory, so
 * each provider call constructs a new instance and repeats the availability check.
 */
package com.zennotor.util.di.factory

import android.content.Context
import android.media.AudioManager
import com.zennotor.vcc.android.communication.ExternalAppCommunicationApi
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.SessionTerminator
import com.zennotor.vcc.android.components.interaction.closing.InteractionTerminator
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsProvider
import com.zennotor.vcc.android.components.navigation.exitActions.actionProviders.MinimizableExitActions
import com.zennotor.vcc.android.components.permissions.PermissionsComponent
import com.zennotor.vcc.android.components.survey.LivebankThematicGroup
import com.zennotor.vcc.android.components.survey.ThematicGroup
import com.zennotor.vcc.android.encoding.video.encoder.IVp8ConfigurationProvider
import com.zennotor.vcc.android.events.av.ScreenOrientationChangedEvent
import com.zennotor.vcc.android.events.device.CameraChangedEvent
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorGetter
import com.zennotor.vcc.android.helpers.LivebankPresentationArrowTranslator
import com.zennotor.vcc.android.helpers.PresentationArrowTranslator
import com.zennotor.vcc.android.interaction.mediacontrol.InteractionMediaTerminator
import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.repository.MediaRepository
import com.zennotor.vcc.android.webrtc.WebRtcController
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.communication.mediaChannels.MediaChannelsAggregator
import com.zennotor.vcc.shared.configuration.IMediaBufferingConfiguration
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.configuration.TextResourcesProvider
import com.zennotor.vcc.shared.helpers.DataContractSerializer
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ITimeProvider
import com.zennotor.vcc.shared.media.audio.AudioPlayer
import com.zennotor.vcc.shared.media.audio.AudioStreamer
import com.zennotor.vcc.shared.media.audio.IAudioDecoderFactory
import com.zennotor.vcc.shared.media.audio.IAudioEncodingSettingsFactory
import com.zennotor.vcc.shared.media.audio.IAudioPlayer
import com.zennotor.vcc.shared.media.audio.IAudioStreamControlFactory
import com.zennotor.vcc.shared.media.audio.IAudioStreamer
import com.zennotor.vcc.shared.media.audio.WebrtcAudioPlayer
import com.zennotor.vcc.shared.media.audio.WebrtcAudioStreamer
import com.zennotor.vcc.shared.media.video.ICameraProvider
import com.zennotor.vcc.shared.media.video.IVideoPlayer
import com.zennotor.vcc.shared.media.video.IVideoPreviewRenderer
import com.zennotor.vcc.shared.media.video.IVideoStreamer
import com.zennotor.vcc.shared.media.video.IVideoStreamingConfig
import com.zennotor.vcc.shared.media.video.IVideoSynchronizationLogic
import com.zennotor.vcc.shared.media.video.VideoPlayer
import com.zennotor.vcc.shared.media.video.VideoStreamer
import com.zennotor.vcc.shared.media.video.WebrtcVideoPlayer
import com.zennotor.vcc.shared.media.video.WebrtcVideoStreamer
import com.zennotor.vcc.shared.statistics.IVccStatisticsAggregator
import java.util.concurrent.ThreadFactory
import io.reactivex.Observable

/**
 * Stateless and open throughout; a subclass overrides only the choices it wants changed, and
 * everything else keeps these defaults.
 */
open class BaseCoreFactory {

    /**
     * The only boolean flag here that defaults to true; CoreFactory does not override it.
     */
    open fun isWcagNewMessageReceivedAnnouncementEnabled(): Boolean = true

    /**
     * Defaults off, and CoreFactory leaves it off.
     */
    open fun isBzwbkFeaturesEnabled(): Boolean = false

    /**
     * Builds a new config each call; CoreFactory returns CitiFastCustomizationConfig(true)
     * instead.
     */
    open fun provideFastCustomizationConfig(): FastCustomizationConfig = FastCustomizationConfig(true)

    /**
     * Creates a fresh LivebankThematicGroup per call, passing the interaction configuration by
     * name.
     */
    open fun provideThematicGroup(interactionConfig: InteractionConfig): ThematicGroup = LivebankThematicGroup(interactionConfig = interactionConfig)

    open fun providePresentationArrowTranslator(): PresentationArrowTranslator = LivebankPresentationArrowTranslator()

    /**
     * Off by default; CoreFactory enables it.
     */
    open fun isMultisessionCheckedInChat(): Boolean = false

    /**
     * No branching: every caller gets MinimizableExitActions built from these eight collaborators
     * unless a subclass overrides this method.
     */
    open fun provideUserExitActionsProvider(
        navigatorProvider: InteractionNavigatorProvider,
        applicationNavigatorGetter: ApplicationNavigatorGetter,
        interactionTerminator: InteractionTerminator,
        interactionObject: IInteractionObject,
        sessionTerminator: SessionTerminator,
        mediaTerminator: InteractionMediaTerminator,
        applicationConfigurationProvider: IClientApplicationConfigurationProvider,
        externalAppCommunicationApi: ExternalAppCommunicationApi
    ): ExitActionsProvider {
        // Arguments are positional and differ from the parameter order above, with mediaTerminator
        // before interactionObject; keep them aligned with the MinimizableExitActions constructor
        // when editing.
        return MinimizableExitActions(
            navigatorProvider,
            applicationNavigatorGetter,
            interactionTerminator,
            mediaTerminator,
            interactionObject,
            sessionTerminator,
            applicationConfigurationProvider,
            externalAppCommunicationApi,
        )
    }

    /**
     * Off here; CoreFactory turns it on.
     */
    open fun isDateSeparatorEnabled(): Boolean = false

    /**
     * Off by default and not overridden by CoreFactory.
     */
    open fun isThanksScreenEnabled(): Boolean = false

    /**
     * Binds a new provider to the given context; CoreFactory substitutes
     * CitiTextResourcesProvider.
     */
    open fun provideTextResourcesProvider(context: Context): ITextResourcesProvider =
        TextResourcesProvider(context)

    /**
     * Picks the playback implementation per call from isWebRtcAvailable(). The WebRTC player
     * ignores audioManager, audioDecoderFactory, mediaBufferingConfiguration and timeProvider; the
     * classic AudioPlayer ignores webRtcController and agentDirectionId. Only
     * videoSynchronizationLogic reaches both.
     */
    open fun provideAudioPlayer(
        audioManager: AudioManager,
        audioDecoderFactory: IAudioDecoderFactory,
        mediaBufferingConfiguration: IMediaBufferingConfiguration,
        timeProvider: ITimeProvider,
        videoSynchronizationLogic: IVideoSynchronizationLogic,
        webRtcController: WebRtcController,
        agentDirectionId: String
    ): IAudioPlayer =
        if (webRtcController.isWebRtcAvailable()) {
            WebrtcAudioPlayer(videoSynchronizationLogic, webRtcController, agentDirectionId)
        } else {
            AudioPlayer(
                audioManager,
                audioDecoderFactory,
                mediaBufferingConfiguration,
                timeProvider,
                videoSynchronizationLogic
            )
        }

    /**
     * Same per-call switch for outgoing audio. WebrtcAudioStreamer needs only context,
     * webRtcController and permissionsComponent; the six parameters from mediaChannelsAggregator
     * to interactionObject feed only the classic AudioStreamer, which never sees webRtcController.
     */
    open fun provideAudioStreamer(
        context: Context,
        mediaChannelsAggregator: MediaChannelsAggregator,
        threadFactory: ThreadFactory,
        audioEncodingSettingsFactory: IAudioEncodingSettingsFactory,
        audioStreamControlFactory: IAudioStreamControlFactory,
        dataContractSerializer: DataContractSerializer,
        interactionObject: IInteractionObject,
        webRtcController: WebRtcController,
        permissionsComponent: PermissionsComponent
    ): IAudioStreamer =
        if (webRtcController.isWebRtcAvailable()) {
            WebrtcAudioStreamer(context, webRtcController, permissionsComponent )
        } else {
            // context and permissionsComponent are the only arguments both streamers receive.
            AudioStreamer(
                context,
                mediaChannelsAggregator,
                threadFactory,
                audioEncodingSettingsFactory,
                audioStreamControlFactory,
                dataContractSerializer,
                interactionObject,
                permissionsComponent
            )
        }

    /**
     * WebrtcVideoPlayer takes four arguments, leaving statisticsAggregator, threadFactory and
     * screenOrientationChangedEventStream unused; VideoPlayer takes every parameter except
     * webRtcController. agentDirectionId goes to both.
     */
    open fun provideVideoPlayer(
        statisticsAggregator: IVccStatisticsAggregator,
        videoSynchronizationLogic: IVideoSynchronizationLogic,
        threadFactory: ThreadFactory,
        screenOrientationChangedEventStream: Observable<ScreenOrientationChangedEvent>,
        mediaRepository: MediaRepository,
        interactionObject: IInteractionObject,
        webRtcController: WebRtcController,
        agentDirectionId: String
    ): IVideoPlayer {
        // Evaluated on each call, so two calls can return different player types if
        // isWebRtcAvailable() changes between them.
        return if (webRtcController.isWebRtcAvailable()) {
            WebrtcVideoPlayer(
                videoSynchronizationLogic,
                mediaRepository,
                interactionObject,
                agentDirectionId
            )
        } else {
            VideoPlayer(
                statisticsAggregator,
                videoSynchronizationLogic,
                threadFactory,
                screenOrientationChangedEventStream,
                mediaRepository,
                interactionObject,
                agentDirectionId
            )
        }
    }

    /**
     * Widest provider here, with fifteen parameters. The WebRTC branch uses six: context,
     * cameraProvider, both event streams, webRtcController and permissionsComponent. The classic
     * VideoStreamer takes all but webRtcController, so vp8ConfigurationProvider,
     * videoPreviewRenderer and mediaChannelsAggregator matter only when WebRTC is unavailable.
     */
    open fun provideVideoStreamer(
        context : Context,
        mediaChannelsAggregator: MediaChannelsAggregator,
        videoStreamingConfig: IVideoStreamingConfig,
        dataContractSerializer: DataContractSerializer,
        statisticsAggregator: IVccStatisticsAggregator,
        cameraProvider: ICameraProvider,
        videoPreviewRenderer: IVideoPreviewRenderer,
        threadFactory: ThreadFactory,
        cameraChangedEventStream: Observable<CameraChangedEvent>,
        screenOrientationChangedEventStream: Observable<ScreenOrientationChangedEvent>,
        vp8ConfigurationProvider: IVp8ConfigurationProvider,
        interactionObject: IInteractionObject,
        webRtcController: WebRtcController,
        clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider,
        permissionsComponent: PermissionsComponent
    ): IVideoStreamer {
        return if (webRtcController.isWebRtcAvailable()) {
            // cameraProvider and the two event streams are passed to both streamers, unlike the
            // encoding and serialization inputs.
            WebrtcVideoStreamer(
                context,
                cameraProvider,
                cameraChangedEventStream,
                screenOrientationChangedEventStream,
                webRtcController,
                permissionsComponent
            )
        } else {
            // Fourteen positional arguments; keep this order in step with the VideoStreamer
            // constructor when adding or removing one.
            VideoStreamer(
                context,
                mediaChannelsAggregator,
                videoStreamingConfig,
                dataContractSerializer,
                statisticsAggregator,
                cameraProvider,
                videoPreviewRenderer,
                threadFactory,
                cameraChangedEventStream,
                screenOrientationChangedEventStream,
                vp8ConfigurationProvider,
                interactionObject,
                clientApplicationConfigurationProvider,
                permissionsComponent
            )
        }
    }
}
