/*
 * Builds the TokenRepository by feeding an ApproTokenService and an ApiService2 to
 * ApproModule.provideApproTokenRepository. Both providers are resolved on each get(), token
 * service first and client second. The module's result then passes through
 * Preconditions.checkNotNull.
 */
package di.appro;

import app.di8.Factory;
import app.di8.Preconditions;
import app.interdiction.ApiService2;
import app.token.TokenRepository;

import com.renvetro.mobile.framework.appro.network.ApproTokenService;

import javax.inject.Provider;

public final class AuthServiceFactory implements Factory<TokenRepository> {
  private final ApproModule module;

  private final Provider<ApproTokenService> tokenServiceProvider;

  private final Provider<ApiService2> clientProvider;

  public AuthServiceFactory(ApproModule module, Provider<ApproTokenService> tokenServiceProvider,
      Provider<ApiService2> clientProvider) {
    this.module = module;
    this.tokenServiceProvider = tokenServiceProvider;
    this.clientProvider = clientProvider;
  }

  public static AuthServiceFactory create(ApproModule module,
      Provider<ApproTokenService> tokenServiceProvider, Provider<ApiService2> clientProvider) {
    return new AuthServiceFactory(module, tokenServiceProvider, clientProvider);
  }

  /**
   * The parameter names authService and apiService differ from the field names. The first argument
   * always comes from tokenServiceProvider and the second from clientProvider, in the same order
   * as the module method.
   */
  public static TokenRepository provideInstance(ApproModule module,
      ApproTokenService authService, ApiService2 apiService) {
    return Preconditions.checkNotNull(module.provideApproTokenRepository(authService, apiService),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TokenRepository get() {
    return provideInstance(module, tokenServiceProvider.get(), clientProvider.get());
  }
}
