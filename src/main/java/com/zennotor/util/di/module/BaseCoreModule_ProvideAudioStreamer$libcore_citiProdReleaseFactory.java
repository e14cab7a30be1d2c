/*
 * Supplies an IAudioStreamer by collecting nine dependencies, from the Android Context to the
 * PermissionsComponent, each from its own Provider. It passes them to
 * BaseCoreModule.provideAudioStreamer$libcore_citiProdRelease. The constructor only stores the
 * module and providers, and no dependency is resolved until get(). Each get() resolves all nine
 * again and calls the module again, so whether one streamer is shared depends on the module and on
 * the bindings behind the providers. The static helper offers the same construction to callers
 * that already hold the dependencies.
 */
package com.zennotor.util.di.module;

import android.content.Context;

import app.di8.d_2;
import app.di8.Preconditions;

import com.zennotor.vcc.android.components.permissions.PermissionsComponent;
import com.zennotor.vcc.android.webrtc.WebRtcController;
import com.zennotor.vcc.shared.communication.mediaChannels.MediaChannelsAggregator;
import com.zennotor.vcc.shared.helpers.DataContractSerializer;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.media.audio.IAudioEncodingSettingsFactory;
import com.zennotor.vcc.shared.media.audio.IAudioStreamControlFactory;
import com.zennotor.vcc.shared.media.audio.IAudioStreamer;

import java.util.concurrent.ThreadFactory;

import javax.inject.Provider;

public final class BaseCoreModule_ProvideAudioStreamer$libcore_citiProdReleaseFactory implements d_2<IAudioStreamer> {
    /**
     * Module that performs the actual construction; the factory never builds a streamer itself.
     */
    private final BaseCoreModule module;
    private final Provider<Context> contextProvider;
    private final Provider<MediaChannelsAggregator> mediaChannelsAggregatorProvider;
    /**
     * A java.util.concurrent ThreadFactory, handed through unchanged to the module.
     */
    private final Provider<ThreadFactory> threadFactoryProvider;
    private final Provider<IAudioEncodingSettingsFactory> audioEncodingSettingsFactoryProvider;
    private final Provider<IAudioStreamControlFactory> audioStreamControlFactoryProvider;
    private final Provider<DataContractSerializer> dataContractSerializerProvider;
    private final Provider<IInteractionObject> interactionObjectProvider;
    private final Provider<WebRtcController> webRtcControllerProvider;
    /**
     * Last of the nine providers. The constructor, create and get all keep this same parameter
     * order, which the module method's signature fixes.
     */
    private final Provider<PermissionsComponent> permissionsComponentProvider;

    /**
     * Stores references only. Passing a null provider goes unnoticed here and fails later, when
     * get() calls it.
     */
    public BaseCoreModule_ProvideAudioStreamer$libcore_citiProdReleaseFactory(BaseCoreModule module, Provider<Context> contextProvider, Provider<MediaChannelsAggregator> mediaChannelsAggregatorProvider, Provider<ThreadFactory> threadFactoryProvider, Provider<IAudioEncodingSettingsFactory> audioEncodingSettingsFactoryProvider, Provider<IAudioStreamControlFactory> audioStreamControlFactoryProvider, Provider<DataContractSerializer> dataContractSerializerProvider, Provider<IInteractionObject> interactionObjectProvider, Provider<WebRtcController> webRtcControllerProvider, Provider<PermissionsComponent> permissionsComponentProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.mediaChannelsAggregatorProvider = mediaChannelsAggregatorProvider;
        this.threadFactoryProvider = threadFactoryProvider;
        this.audioEncodingSettingsFactoryProvider = audioEncodingSettingsFactoryProvider;
        this.audioStreamControlFactoryProvider = audioStreamControlFactoryProvider;
        this.dataContractSerializerProvider = dataContractSerializerProvider;
        this.interactionObjectProvider = interactionObjectProvider;
        this.webRtcControllerProvider = webRtcControllerProvider;
        this.permissionsComponentProvider = permissionsComponentProvider;
    }

    @Override
    public IAudioStreamer get() {
        // Java evaluates the arguments left to right, so providers are asked in field order,
        // Context first and PermissionsComponent last. If one throws, the later providers are not
        // called and the module is skipped.
        return provideAudioStreamer$libcore_citiProdRelease(module, contextProvider.get(), mediaChannelsAggregatorProvider.get(), threadFactoryProvider.get(), audioEncodingSettingsFactoryProvider.get(), audioStreamControlFactoryProvider.get(), dataContractSerializerProvider.get(), interactionObjectProvider.get(), webRtcControllerProvider.get(), permissionsComponentProvider.get());
    }

    public static IAudioStreamer provideAudioStreamer$libcore_citiProdRelease(BaseCoreModule instance, Context context, MediaChannelsAggregator mediaChannelsAggregator, ThreadFactory threadFactory, IAudioEncodingSettingsFactory audioEncodingSettingsFactory, IAudioStreamControlFactory audioStreamControlFactory, DataContractSerializer dataContractSerializer, IInteractionObject interactionObject, WebRtcController webRtcController, PermissionsComponent permissionsComponent) {
        // Forwards all nine objects unchanged to the module and returns its streamer after
        // Preconditions.ensureNotNull. Injection code can call this directly, without a factory
        // instance.
        return Preconditions.ensureNotNull(instance.provideAudioStreamer$libcore_citiProdRelease(context, mediaChannelsAggregator, threadFactory, audioEncodingSettingsFactory, audioStreamControlFactory, dataContractSerializer, interactionObject, webRtcController, permissionsComponent));
    }

    public static BaseCoreModule_ProvideAudioStreamer$libcore_citiProdReleaseFactory create(BaseCoreModule module, Provider<Context> contextProvider, Provider<MediaChannelsAggregator> mediaChannelsAggregatorProvider, Provider<ThreadFactory> threadFactoryProvider, Provider<IAudioEncodingSettingsFactory> audioEncodingSettingsFactoryProvider, Provider<IAudioStreamControlFactory> audioStreamControlFactoryProvider, Provider<DataContractSerializer> dataContractSerializerProvider, Provider<IInteractionObject> interactionObjectProvider, Provider<WebRtcController> webRtcControllerProvider, Provider<PermissionsComponent> permissionsComponentProvider) {
        // Static entry point equivalent to the constructor, taking the module and the nine
        // providers in the same order.
        return new BaseCoreModule_ProvideAudioStreamer$libcore_citiProdReleaseFactory(module, contextProvider, mediaChannelsAggregatorProvider, threadFactoryProvider, audioEncodingSettingsFactoryProvider, audioStreamControlFactoryProvider, dataContractSerializerProvider, interactionObjectProvider, webRtcControllerProvider, permissionsComponentProvider);
    }
}
