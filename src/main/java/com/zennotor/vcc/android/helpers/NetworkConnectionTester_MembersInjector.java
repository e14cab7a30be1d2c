/*
 * Sets the three injected fields of NetworkConnectionTester from Dagger providers. injectMembers
 * takes one instance from each provider and assigns it through the matching static method. Those
 * methods write the package-private fields directly, which is possible because this class shares
 * their package.
 */
package com.zennotor.vcc.android.helpers;

import dagger.MembersInjector;

import com.zennotor.vcc.android.webrtc.WebRtcController;
import com.zennotor.vcc.android.webrtc.turnurls.WebRtcTurnUrlManager;

import javax.inject.Provider;

public final class NetworkConnectionTester_MembersInjector implements MembersInjector<NetworkConnectionTester> {
  private final Provider<WebRtcTurnUrlManager> webRtcTurnUrlManagerProvider;

  private final Provider<WebRtcController> webRtcControllerProvider;

  private final Provider<OkHttpWebSocketConnectivityTest> webSocketConnectivityTestProvider;

  public NetworkConnectionTester_MembersInjector(
      Provider<WebRtcTurnUrlManager> webRtcTurnUrlManagerProvider,
      Provider<WebRtcController> webRtcControllerProvider,
      Provider<OkHttpWebSocketConnectivityTest> webSocketConnectivityTestProvider) {
    this.webRtcTurnUrlManagerProvider = webRtcTurnUrlManagerProvider;
    this.webRtcControllerProvider = webRtcControllerProvider;
    this.webSocketConnectivityTestProvider = webSocketConnectivityTestProvider;
  }

  /**
   * Static builder that wraps the three providers without calling them; instances are fetched only
   * in injectMembers.
   */
  public static MembersInjector<NetworkConnectionTester> create(
      Provider<WebRtcTurnUrlManager> webRtcTurnUrlManagerProvider,
      Provider<WebRtcController> webRtcControllerProvider,
      Provider<OkHttpWebSocketConnectivityTest> webSocketConnectivityTestProvider) {
    return new NetworkConnectionTester_MembersInjector(webRtcTurnUrlManagerProvider, webRtcControllerProvider, webSocketConnectivityTestProvider);
  }

  public static void injectWebRtcController(NetworkConnectionTester instance,
      WebRtcController webRtcController) {
    instance.webRtcController = webRtcController;
  }

  public static void injectWebRtcTurnUrlManager(NetworkConnectionTester instance,
      WebRtcTurnUrlManager webRtcTurnUrlManager) {
    instance.webRtcTurnUrlManager = webRtcTurnUrlManager;
  }

  public static void injectWebSocketConnectivityTest(NetworkConnectionTester instance,
      OkHttpWebSocketConnectivityTest webSocketConnectivityTest) {
    instance.webSocketConnectivityTest = webSocketConnectivityTest;
  }

  /**
   * Each call asks every provider again, in the order TURN URL manager, controller, WebSocket
   * test. Whether the objects are shared depends on the providers.
   */
  @Override
  public void injectMembers(NetworkConnectionTester instance) {
    injectWebRtcTurnUrlManager(instance, webRtcTurnUrlManagerProvider.get());
    injectWebRtcController(instance, webRtcControllerProvider.get());
    injectWebSocketConnectivityTest(instance, webSocketConnectivityTestProvider.get());
  }
}
