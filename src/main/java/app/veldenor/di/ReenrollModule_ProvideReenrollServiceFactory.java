/*
 * Static helper that forwards its four dependencies, in order, to
 * ReenrollModule.provideReenrollService and null-checks the returned AuthContentViewModel, using a
 * message from DIct._getString.
 */
package app.veldenor.di;

import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import auth.api.AuthService;
import auth.api.SessionState;
import auth.content.AuthContentViewModel;

import app.util3.J0eS.DIct;

public final class ReenrollModule_ProvideReenrollServiceFactory implements bo.d_2<AuthContentViewModel> {
  public static AuthContentViewModel provideReenrollService(ReenrollModule instance,
      ContentApi api, AuthService authApi, IdentityServiceApi identityServiceApi,
      SessionState state) {
    // The four dependency types all differ, so a misordered argument fails to compile.
    return dagger.internal.Preconditions.checkNotNull(instance.provideReenrollService(api, authApi, identityServiceApi, state), DIct._getString("4288"));
  }
}
