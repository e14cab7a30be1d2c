/*
 * Adapts FaceVerificationModule.provideFaceData to the d_2 contract. get() pulls a ContentApi and
 * a StorageSession from their providers at call time, and the module builds a new
 * PreOblavoViewModel from them, so repeated calls never share a view model. OblavoDataProvider
 * builds the same type the same way through OblavoFaceModule.
 */
package app.di.modules;

import app.content.ContentApi;
import app.bridge.StorageSession;
import app.di8.d_2;
import app.di8.Preconditions;
import ui.prelogin.PreOblavoViewModel;

import javax.inject.Provider;

public final class FaceDataProvider implements d_2<PreOblavoViewModel> {
  private final FaceVerificationModule module;
  private final Provider<ContentApi> contentApiProvider;
  private final Provider<StorageSession> storageSessionProvider;

  public FaceDataProvider(FaceVerificationModule module, Provider<ContentApi> contentApiProvider,
      Provider<StorageSession> storageSessionProvider) {
    this.module = module;
    this.contentApiProvider = contentApiProvider;
    this.storageSessionProvider = storageSessionProvider;
  }

  @Override
  public PreOblavoViewModel get() {
    return provideFaceData(module, contentApiProvider.get(), storageSessionProvider.get());
  }

  /**
   * Static form for callers that already hold the dependencies. The module result is passed
   * through Preconditions.checkNotNull.
   */
  public static PreOblavoViewModel provideFaceData(FaceVerificationModule module,
      ContentApi contentApi, StorageSession storageSession) {
    return Preconditions.checkNotNull(module.provideFaceData(contentApi, storageSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
