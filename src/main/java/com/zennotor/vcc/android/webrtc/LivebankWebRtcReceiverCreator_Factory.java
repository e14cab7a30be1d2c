/*
 * Turns eleven Providers into LivebankWebRtcReceiverCreator instances. The constructor or create
 * stores them, and each get reads every provider once and hands the values, in constructor order,
 * to newInstance, which calls the creator's constructor. Callers holding ready objects can call
 * newInstance directly and skip the providers. Each get builds a new creator, and any sharing of
 * dependencies between creators comes from the providers rather than from this class.
 */
package com.zennotor.vcc.android.webrtc;

import app.di8.d_2;
import com.zennotor.vcc.android.feature.statscollection.InteractionStatsAggregator;
import com.zennotor.vcc.android.webrtc.connection.WebRtcSignalling;
import com.zennotor.vcc.android.webrtc.providers.WebRtcTurnAuthenticationProvider;
import com.zennotor.vcc.android.webrtc.providers.WebRtcWaitForVideoDelayProvider;
import com.zennotor.vcc.android.webrtc.turnurls.WebRtcTurnUrlManager;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import javax.inject.Provider;

/** Builds a LivebankWebRtcReceiverCreator from the providers of its constructor's dependencies. */
public final class LivebankWebRtcReceiverCreator_Factory implements d_2<LivebankWebRtcReceiverCreator> {
  /**
   * The fields hold providers, not values, so dependencies are resolved at each get rather than
   * when the factory is built.
   */
  private final Provider<IWebRtcProvider> webRtcProviderProvider;
  private final Provider<WebRtcSignalling> webRtcSignallingProvider;
  private final Provider<WebRtcVideoStateHelper> videoStateHelperProvider;
  private final Provider<WebRtcObject> webRtcObjectProvider;
  private final Provider<IInteractionObject> interactionObjectProvider;
  private final Provider<WebRtcTurnUrlManager> webRtcTurnUrlManagerProvider;
  private final Provider<WebRtcPresenter> webRtcPresenterProvider;
  private final Provider<WebRtcWaitForVideoDelayProvider> waitForVideoDelayProviderProvider;
  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;
  private final Provider<WebRtcTurnAuthenticationProvider> webRtcTurnAuthenticationProviderProvider;
  /**
   * The eleven providers match the creator's constructor one to one; the sender factory uses six
   * of the same dependency types.
   */
  private final Provider<InteractionStatsAggregator> statsAggregatorProvider;

  /**
   * Every argument is stored unchecked, so a null provider only fails later, with a
   * NullPointerException when get calls it.
   */
  public LivebankWebRtcReceiverCreator_Factory(Provider<IWebRtcProvider> webRtcProviderProvider, Provider<WebRtcSignalling> webRtcSignallingProvider, Provider<WebRtcVideoStateHelper> videoStateHelperProvider, Provider<WebRtcObject> webRtcObjectProvider, Provider<IInteractionObject> interactionObjectProvider, Provider<WebRtcTurnUrlManager> webRtcTurnUrlManagerProvider, Provider<WebRtcPresenter> webRtcPresenterProvider, Provider<WebRtcWaitForVideoDelayProvider> waitForVideoDelayProviderProvider, Provider<IInteractionEventAggregator> interactionEventAggregatorProvider, Provider<WebRtcTurnAuthenticationProvider> webRtcTurnAuthenticationProviderProvider, Provider<InteractionStatsAggregator> statsAggregatorProvider) {
    this.webRtcProviderProvider = webRtcProviderProvider;
    this.webRtcSignallingProvider = webRtcSignallingProvider;
    this.videoStateHelperProvider = videoStateHelperProvider;
    this.webRtcObjectProvider = webRtcObjectProvider;
    this.interactionObjectProvider = interactionObjectProvider;
    this.webRtcTurnUrlManagerProvider = webRtcTurnUrlManagerProvider;
    this.webRtcPresenterProvider = webRtcPresenterProvider;
    this.waitForVideoDelayProviderProvider = waitForVideoDelayProviderProvider;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
    this.webRtcTurnAuthenticationProviderProvider = webRtcTurnAuthenticationProviderProvider;
    this.statsAggregatorProvider = statsAggregatorProvider;
  }

  /**
   * Static form of the constructor, taking the same eleven providers in the same order.
   */
  public static LivebankWebRtcReceiverCreator_Factory create(Provider<IWebRtcProvider> webRtcProviderProvider, Provider<WebRtcSignalling> webRtcSignallingProvider, Provider<WebRtcVideoStateHelper> videoStateHelperProvider, Provider<WebRtcObject> webRtcObjectProvider, Provider<IInteractionObject> interactionObjectProvider, Provider<WebRtcTurnUrlManager> webRtcTurnUrlManagerProvider, Provider<WebRtcPresenter> webRtcPresenterProvider, Provider<WebRtcWaitForVideoDelayProvider> waitForVideoDelayProviderProvider, Provider<IInteractionEventAggregator> interactionEventAggregatorProvider, Provider<WebRtcTurnAuthenticationProvider> webRtcTurnAuthenticationProviderProvider, Provider<InteractionStatsAggregator> statsAggregatorProvider) {
    return new LivebankWebRtcReceiverCreator_Factory(webRtcProviderProvider, webRtcSignallingProvider, videoStateHelperProvider, webRtcObjectProvider, interactionObjectProvider, webRtcTurnUrlManagerProvider, webRtcPresenterProvider, waitForVideoDelayProviderProvider, interactionEventAggregatorProvider, webRtcTurnAuthenticationProviderProvider, statsAggregatorProvider);
  }

  /**
   * Passes its arguments straight to the creator's constructor in declared order: provider,
   * signalling, video-state helper, WebRtcObject, interaction object, TURN URL manager, presenter,
   * wait-for-video delay provider, event aggregator, TURN authentication provider, stats
   * aggregator. A change to the creator's constructor needs this list and get changed in step.
   */
  public static LivebankWebRtcReceiverCreator newInstance(IWebRtcProvider webRtcProvider, WebRtcSignalling webRtcSignalling, WebRtcVideoStateHelper videoStateHelper, WebRtcObject webRtcObject, IInteractionObject interactionObject, WebRtcTurnUrlManager webRtcTurnUrlManager, WebRtcPresenter webRtcPresenter, WebRtcWaitForVideoDelayProvider waitForVideoDelayProvider, IInteractionEventAggregator interactionEventAggregator, WebRtcTurnAuthenticationProvider webRtcTurnAuthenticationProvider, InteractionStatsAggregator statsAggregator) {
    return new LivebankWebRtcReceiverCreator(webRtcProvider, webRtcSignalling, videoStateHelper, webRtcObject, interactionObject, webRtcTurnUrlManager, webRtcPresenter, waitForVideoDelayProvider, interactionEventAggregator, webRtcTurnAuthenticationProvider, statsAggregator);
  }

  @Override
  public LivebankWebRtcReceiverCreator get() {
    // Java evaluates arguments left to right, so the providers are resolved in this order. An
    // exception from any one of them aborts the call and no creator is returned.
    return newInstance(webRtcProviderProvider.get(), webRtcSignallingProvider.get(), videoStateHelperProvider.get(), webRtcObjectProvider.get(), interactionObjectProvider.get(), webRtcTurnUrlManagerProvider.get(), webRtcPresenterProvider.get(), waitForVideoDelayProviderProvider.get(), interactionEventAggregatorProvider.get(), webRtcTurnAuthenticationProviderProvider.get(), statsAggregatorProvider.get());
  }
}
