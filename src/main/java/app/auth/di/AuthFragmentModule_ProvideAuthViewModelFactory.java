/*
 * Static helper that passes the ContentApi to AuthFragmentModule.provideAuthViewModel and turns a
 * null AuthenticationContentViewModel into a NullPointerException with a fixed message.
 */
package app.auth.di;

import app.content.ContentApi;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.AuthenticationContentViewModel;

public final class AuthFragmentModule_ProvideAuthViewModelFactory implements bo.d_2<AuthenticationContentViewModel> {
  public static AuthenticationContentViewModel provideAuthViewModel(AuthFragmentModule instance,
      ContentApi contentApi) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideAuthViewModel(contentApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
