/*
 * Static provider that builds an EnrollmentCheckViewModel through
 * SelfieModule.provideSelfieViewModel from the content and Telletro APIs. A null result throws
 * NullPointerException instead of being returned.
 */
package app.telletro.di;

import app.content.ContentApi;
import app.telletro.TelletroApi;
import app.telletro.viewmodel.EnrollmentCheckViewModel;

public final class ProvidesTelletroRepositoryFactory implements bo.d_2<EnrollmentCheckViewModel> {
  public static EnrollmentCheckViewModel provideInstance(
      SelfieModule module, ContentApi contentApi, TelletroApi params) {
    return dagger.internal.Preconditions.checkNotNull(module.provideSelfieViewModel(contentApi, params), "Cannot return null from a non-@Nullable @Provides method");
  }
}
