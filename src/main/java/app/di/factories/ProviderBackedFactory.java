/*
 * Builds CsrfTokenInterceptor instances around a CgwStore taken from the injected provider.
 */
package app.di.factories;

import app.cgw.store.CgwStore;

import app.di8.d_2;

import javax.inject.Provider;

public final class ProviderBackedFactory implements d_2<CsrfTokenInterceptor> {

  private final Provider<CgwStore> dep1;

  public ProviderBackedFactory(Provider<CgwStore> provider) {
    this.dep1 = provider;
  }

  public static ProviderBackedFactory create(Provider<CgwStore> provider) {
    return new ProviderBackedFactory(provider);
  }

  @Override
  public CsrfTokenInterceptor get() {
    // Resolves the store on every call and returns a fresh interceptor; nothing is cached.
    return new CsrfTokenInterceptor(dep1.get());
  }
}
