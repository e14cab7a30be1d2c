/*
 * Supplies the host-side IAudioPlayer by collecting six dependencies from their Providers and
 * passing them to BaseCoreModule.provideAudioAgentHostPlayer$libcore_citiProdRelease. The
 * constructor only records the module and providers. Every get() resolves all six values again and
 * calls the module again, so whether callers share one player is decided by the bindings and the
 * module, not by this class. The static helper performs the same construction for callers that
 * already hold the dependencies.
 */
package com.zennotor.util.di.module;

import android.media.AudioManager;

import app.di8.d_2;
import app.di8.Preconditions;

import com.zennotor.vcc.android.webrtc.WebRtcController;
import com.zennotor.vcc.shared.configuration.IMediaBufferingConfiguration;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.media.audio.IAudioDecoderFactory;
import com.zennotor.vcc.shared.media.audio.IAudioPlayer;
import com.zennotor.vcc.shared.media.video.IVideoSynchronizationLogic;

import javax.inject.Provider;

public final class BaseCoreModule_ProvideAudioAgentHostPlayer$libcore_citiProdReleaseFactory implements d_2<IAudioPlayer> {
    /**
     * Module that performs the construction; this class never builds a player itself.
     */
    private final BaseCoreModule module;
    private final Provider<AudioManager> audioManagerProvider;
    private final Provider<IAudioDecoderFactory> audioDecoderFactoryProvider;
    private final Provider<IMediaBufferingConfiguration> mediaBufferingConfigurationProvider;
    private final Provider<IInteractionObject> interactionObjectProvider;
    private final Provider<IVideoSynchronizationLogic> videoSynchronizationLogicProvider;
    /**
     * Last of the six providers. The constructor, create and get keep the same parameter order,
     * which the module method's signature fixes.
     */
    private final Provider<WebRtcController> webRtcControllerProvider;

    /**
     * Only assigns fields, so nothing is resolved or checked when the factory is created.
     */
    public BaseCoreModule_ProvideAudioAgentHostPlayer$libcore_citiProdReleaseFactory(BaseCoreModule module, Provider<AudioManager> audioManagerProvider, Provider<IAudioDecoderFactory> audioDecoderFactoryProvider, Provider<IMediaBufferingConfiguration> mediaBufferingConfigurationProvider, Provider<IInteractionObject> interactionObjectProvider, Provider<IVideoSynchronizationLogic> videoSynchronizationLogicProvider, Provider<WebRtcController> webRtcControllerProvider) {
        this.module = module;
        this.audioManagerProvider = audioManagerProvider;
        this.audioDecoderFactoryProvider = audioDecoderFactoryProvider;
        this.mediaBufferingConfigurationProvider = mediaBufferingConfigurationProvider;
        this.interactionObjectProvider = interactionObjectProvider;
        this.videoSynchronizationLogicProvider = videoSynchronizationLogicProvider;
        this.webRtcControllerProvider = webRtcControllerProvider;
    }

    @Override
    public IAudioPlayer get() {
        // Argument expressions run left to right: audio manager first, WebRtc controller last. An
        // exception from one provider stops the remaining lookups and skips the module call.
        return provideAudioAgentHostPlayer$libcore_citiProdRelease(module, audioManagerProvider.get(), audioDecoderFactoryProvider.get(), mediaBufferingConfigurationProvider.get(), interactionObjectProvider.get(), videoSynchronizationLogicProvider.get(), webRtcControllerProvider.get());
    }

    public static IAudioPlayer provideAudioAgentHostPlayer$libcore_citiProdRelease(BaseCoreModule instance, AudioManager audioManager, IAudioDecoderFactory audioDecoderFactory, IMediaBufferingConfiguration mediaBufferingConfiguration, IInteractionObject interactionObject, IVideoSynchronizationLogic videoSynchronizationLogic, WebRtcController webRtcController) {
        // Arguments reach the module unchanged, and its result goes through
        // Preconditions.ensureNotNull before being returned.
        return Preconditions.ensureNotNull(instance.provideAudioAgentHostPlayer$libcore_citiProdRelease(audioManager, audioDecoderFactory, mediaBufferingConfiguration, interactionObject, videoSynchronizationLogic, webRtcController));
    }

    public static BaseCoreModule_ProvideAudioAgentHostPlayer$libcore_citiProdReleaseFactory create(BaseCoreModule module, Provider<AudioManager> audioManagerProvider, Provider<IAudioDecoderFactory> audioDecoderFactoryProvider, Provider<IMediaBufferingConfiguration> mediaBufferingConfigurationProvider, Provider<IInteractionObject> interactionObjectProvider, Provider<IVideoSynchronizationLogic> videoSynchronizationLogicProvider, Provider<WebRtcController> webRtcControllerProvider) {
        // Static counterpart of the constructor, taking the module and the same six providers in
        // the same order.
        return new BaseCoreModule_ProvideAudioAgentHostPlayer$libcore_citiProdReleaseFactory(module, audioManagerProvider, audioDecoderFactoryProvider, mediaBufferingConfigurationProvider, interactionObjectProvider, videoSynchronizationLogicProvider, webRtcControllerProvider);
    }
}
