/*
 * Adapts ConsentModule to the d_2 contract for VerificationFlow. The three dependency providers
 * are read only when get() runs. Each call goes through provideConsent, so callers receive a new
 * FaceVerificationFlow every time rather than a shared one.
 */
package app.di.modules;

import app.bridge.StorageSession;
import app.face.verification.SdkBridge;
import app.face.verification.VerificationFlow;
import app.identity.IdentityServiceApi;
import app.di8.d_2;
import app.di8.Preconditions;

import javax.inject.Provider;

public final class ConsentProvider implements d_2<VerificationFlow> {
  private final ConsentModule module;
  private final Provider<StorageSession> storageSessionProvider;
  private final Provider<IdentityServiceApi> identityServiceApiProvider;
  private final Provider<SdkBridge> sdkBridgeProvider;

  public ConsentProvider(ConsentModule module, Provider<StorageSession> storageSessionProvider,
      Provider<IdentityServiceApi> identityServiceApiProvider, Provider<SdkBridge> sdkBridgeProvider) {
    this.module = module;
    this.storageSessionProvider = storageSessionProvider;
    this.identityServiceApiProvider = identityServiceApiProvider;
    this.sdkBridgeProvider = sdkBridgeProvider;
  }

  @Override
  public VerificationFlow get() {
    // The providers are queried in this order: storage session, identity service, SDK bridge. An
    // exception from any of them propagates before the module is reached.
    return provideConsent(module, storageSessionProvider.get(), identityServiceApiProvider.get(), sdkBridgeProvider.get());
  }

  /**
   * Static form for callers that already hold the dependencies. The module result is passed
   * through Preconditions.checkNotNull before it is returned.
   */
  public static VerificationFlow provideConsent(ConsentModule module, StorageSession storageSession,
      IdentityServiceApi identityServiceApi, SdkBridge sdkBridge) {
    return Preconditions.checkNotNull(module.provideConsent(storageSession, identityServiceApi, sdkBridge), "Cannot return null from a non-@Nullable @Provides method");
  }
}
