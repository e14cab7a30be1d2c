/*
 * Builds LivebankWebRtcSignalling instances from four providers held since construction. get()
 * resolves all four and passes them to newInstance. Each call therefore makes a new object, and
 * nothing is cached here. newInstance lets callers that already hold the four values build one
 * directly. create is a static alternative to the public constructor.
 */
package com.zennotor.vcc.android.webrtc.connection;

import app.di8.Factory;

import com.zennotor.vcc.android.events.webrtc.SendWebRtcSignallingDataEvent;
import com.zennotor.vcc.android.repository.MediaRepository;
import com.zennotor.vcc.android.webrtc.providers.WebRtcTurnAuthenticationProvider;
import com.zennotor.vcc.shared.interaction.IInteractionObject;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class LivebankWebRtcSignalling_Factory implements Factory<LivebankWebRtcSignalling> {
    private final Provider<IInteractionObject> interactionObjectProvider;
    private final Provider<MediaRepository> mediaRepositoryProvider;
    /**
     * Supplies an RxJava Observable of SendWebRtcSignallingDataEvent rather than a single value.
     * The signalling object receives the stream itself at construction.
     */
    private final Provider<Observable<SendWebRtcSignallingDataEvent>> sendWebRtcSignallingDataEventStreamProvider;
    private final Provider<WebRtcTurnAuthenticationProvider> webRtcTurnAuthenticationProvider;

    /**
     * Parameters are matched by position to the constructor of LivebankWebRtcSignalling in
     * newInstance. All four have distinct types, so a swapped argument fails to compile rather
     * than miswiring silently.
     */
    public LivebankWebRtcSignalling_Factory(Provider<Observable<SendWebRtcSignallingDataEvent>> provider, Provider<IInteractionObject> provider2, Provider<MediaRepository> provider3, Provider<WebRtcTurnAuthenticationProvider> provider4) {
        this.sendWebRtcSignallingDataEventStreamProvider = provider;
        this.interactionObjectProvider = provider2;
        this.mediaRepositoryProvider = provider3;
        this.webRtcTurnAuthenticationProvider = provider4;
    }

    public static LivebankWebRtcSignalling_Factory create(Provider<Observable<SendWebRtcSignallingDataEvent>> provider, Provider<IInteractionObject> provider2, Provider<MediaRepository> provider3, Provider<WebRtcTurnAuthenticationProvider> provider4) {
        return new LivebankWebRtcSignalling_Factory(provider, provider2, provider3, provider4);
    }

    public static LivebankWebRtcSignalling newInstance(Observable<SendWebRtcSignallingDataEvent> rxObservable, IInteractionObject iInteractionObject, MediaRepository mediaRepository, WebRtcTurnAuthenticationProvider webRtcTurnAuthenticationProvider) {
        return new LivebankWebRtcSignalling(rxObservable, iInteractionObject, mediaRepository, webRtcTurnAuthenticationProvider);
    }

    @Override
    public LivebankWebRtcSignalling get() {
        // Java evaluates arguments left to right, so the providers are queried in the order
        // stream, interaction object, media repository, TURN authentication. If any of them
        // throws, no instance is made.
        return newInstance(this.sendWebRtcSignallingDataEventStreamProvider.get(), this.interactionObjectProvider.get(), this.mediaRepositoryProvider.get(), this.webRtcTurnAuthenticationProvider.get());
    }
}
