/*
 * Static provider that returns the ContentViewModel SelfieModule builds from a ContentApi.
 * checkNotNull rejects a null result with a NullPointerException.
 */
package app.telletro.di;

import app.content.ContentApi;
import app.telletro.viewmodel.ContentViewModel;

public final class ProvidesRepositoryFactory implements bo.d_2<ContentViewModel> {
  public static ContentViewModel provideInstance(SelfieModule module, ContentApi 
      contentApi) {
    return dagger.internal.Preconditions.checkNotNull(module.provideSelfieCaptureViewModel(contentApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
