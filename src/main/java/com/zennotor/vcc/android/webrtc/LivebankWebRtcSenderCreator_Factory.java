/*
 * Has the same shape as the receiver factory, but builds LivebankWebRtcSenderCreator from six
 * providers: TURN authentication, WebRtcObject, TURN URL manager, event aggregator, signalling and
 * IWebRtcProvider. Each get pulls one value from each provider and builds a new sender creator
 * through newInstance.
 */
package com.zennotor.vcc.android.webrtc;

import app.di8.d_2;
import com.zennotor.vcc.android.webrtc.connection.WebRtcSignalling;
import com.zennotor.vcc.android.webrtc.providers.WebRtcTurnAuthenticationProvider;
import com.zennotor.vcc.android.webrtc.turnurls.WebRtcTurnUrlManager;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import javax.inject.Provider;

/** Builds a LivebankWebRtcSenderCreator from the providers of its constructor's dependencies. */
public final class LivebankWebRtcSenderCreator_Factory implements d_2<LivebankWebRtcSenderCreator> {
  /**
   * The providers are kept unresolved; a value is fetched only when get runs, once per call.
   */
  private final Provider<WebRtcTurnAuthenticationProvider> webRtcTurnAuthenticationProviderProvider;
  private final Provider<WebRtcObject> webRtcObjectProvider;
  private final Provider<WebRtcTurnUrlManager> webRtcTurnUrlManagerProvider;
  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;
  private final Provider<WebRtcSignalling> webRtcSignallingProvider;
  private final Provider<IWebRtcProvider> webRtcProviderProvider;

  /**
   * Stores the six providers as given, without null checks. The order differs from the receiver
   * factory's, so copying argument lists between the two needs care.
   */
  public LivebankWebRtcSenderCreator_Factory(Provider<WebRtcTurnAuthenticationProvider> webRtcTurnAuthenticationProviderProvider, Provider<WebRtcObject> webRtcObjectProvider, Provider<WebRtcTurnUrlManager> webRtcTurnUrlManagerProvider, Provider<IInteractionEventAggregator> interactionEventAggregatorProvider, Provider<WebRtcSignalling> webRtcSignallingProvider, Provider<IWebRtcProvider> webRtcProviderProvider) {
    this.webRtcTurnAuthenticationProviderProvider = webRtcTurnAuthenticationProviderProvider;
    this.webRtcObjectProvider = webRtcObjectProvider;
    this.webRtcTurnUrlManagerProvider = webRtcTurnUrlManagerProvider;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
    this.webRtcSignallingProvider = webRtcSignallingProvider;
    this.webRtcProviderProvider = webRtcProviderProvider;
  }

  public static LivebankWebRtcSenderCreator_Factory create(Provider<WebRtcTurnAuthenticationProvider> webRtcTurnAuthenticationProviderProvider, Provider<WebRtcObject> webRtcObjectProvider, Provider<WebRtcTurnUrlManager> webRtcTurnUrlManagerProvider, Provider<IInteractionEventAggregator> interactionEventAggregatorProvider, Provider<WebRtcSignalling> webRtcSignallingProvider, Provider<IWebRtcProvider> webRtcProviderProvider) {
    return new LivebankWebRtcSenderCreator_Factory(webRtcTurnAuthenticationProviderProvider, webRtcObjectProvider, webRtcTurnUrlManagerProvider, interactionEventAggregatorProvider, webRtcSignallingProvider, webRtcProviderProvider);
  }

  /**
   * Direct construction path for callers that already hold the six dependencies. The argument
   * order mirrors the sender creator's constructor, starting with the TURN authentication provider
   * and ending with IWebRtcProvider.
   */
  public static LivebankWebRtcSenderCreator newInstance(WebRtcTurnAuthenticationProvider webRtcTurnAuthenticationProvider, WebRtcObject webRtcObject, WebRtcTurnUrlManager webRtcTurnUrlManager, IInteractionEventAggregator interactionEventAggregator, WebRtcSignalling webRtcSignalling, IWebRtcProvider webRtcProvider) {
    return new LivebankWebRtcSenderCreator(webRtcTurnAuthenticationProvider, webRtcObject, webRtcTurnUrlManager, interactionEventAggregator, webRtcSignalling, webRtcProvider);
  }

  @Override
  public LivebankWebRtcSenderCreator get() {
    // Arguments are evaluated left to right, so the authentication provider is resolved first and
    // IWebRtcProvider last. An exception from any of them stops the call before any sender creator
    // exists.
    return newInstance(webRtcTurnAuthenticationProviderProvider.get(), webRtcObjectProvider.get(), webRtcTurnUrlManagerProvider.get(), interactionEventAggregatorProvider.get(), webRtcSignallingProvider.get(), webRtcProviderProvider.get());
  }
}
