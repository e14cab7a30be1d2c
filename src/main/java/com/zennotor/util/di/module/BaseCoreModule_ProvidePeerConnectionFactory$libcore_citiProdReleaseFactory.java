/*
 * Produces the WebRTC PeerConnectionFactory that BaseCoreModule builds from an
 * IClientApplicationConfigurationProvider and a WebRtcObject. create and the constructor only
 * store the module and both providers, so neither dependency is resolved until get(). get()
 * resolves the configuration first and then the WebRtcObject, because Java evaluates arguments
 * left to right. It hands both, with the module, to the static helper, which calls the module and
 * passes the result through Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.zennotor.vcc.android.webrtc.WebRtcObject;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;

import javax.inject.Provider;

import org.webrtc.PeerConnectionFactory;

public final class BaseCoreModule_ProvidePeerConnectionFactory$libcore_citiProdReleaseFactory
    implements d_2<PeerConnectionFactory> {
  private final BaseCoreModule module;

  /**
   * The field holds a Provider of the configuration provider, not the configuration provider
   * itself; its get() is called only when a PeerConnectionFactory is requested.
   */
  private final Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider;

  private final Provider<WebRtcObject> webRtcObjectProvider;

  public BaseCoreModule_ProvidePeerConnectionFactory$libcore_citiProdReleaseFactory(
      BaseCoreModule module,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider,
      Provider<WebRtcObject> webRtcObjectProvider) {
    this.module = module;
    this.clientApplicationConfigurationProvider = clientApplicationConfigurationProvider;
    this.webRtcObjectProvider = webRtcObjectProvider;
  }

  public static BaseCoreModule_ProvidePeerConnectionFactory$libcore_citiProdReleaseFactory create(
      BaseCoreModule module,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider,
      Provider<WebRtcObject> webRtcObjectProvider) {
    // Arguments follow the constructor's parameter order. Swapping the two providers would not
    // compile, because their generic types differ.
    return new BaseCoreModule_ProvidePeerConnectionFactory$libcore_citiProdReleaseFactory(
        module,
        clientApplicationConfigurationProvider, webRtcObjectProvider);
  }

  public static PeerConnectionFactory providePeerConnectionFactory$libcore_citiProdRelease(
      BaseCoreModule instance,
      IClientApplicationConfigurationProvider clientApplicationConfigurationProvider,
      WebRtcObject webRtcObject) {
    return Preconditions.ensureNotNull(instance.providePeerConnectionFactory$libcore_citiProdRelease(clientApplicationConfigurationProvider, webRtcObject));
  }

  @Override
  public PeerConnectionFactory get() {
    return providePeerConnectionFactory$libcore_citiProdRelease(module, clientApplicationConfigurationProvider.get(), webRtcObjectProvider.get());
  }
}
