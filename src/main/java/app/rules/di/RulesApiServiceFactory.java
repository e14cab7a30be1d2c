/*
 * Supplies RulesAPIService by passing a Retrofit from the provider into
 * RulesModule.provideRulesApiService and null-checking the result.
 */
package app.rules.di;

import app.di8.d_2;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.rules.base.RulesAPIService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RulesApiServiceFactory implements d_2<RulesAPIService> {
  private final RulesModule module;

  private final Provider<Retrofit> dep1;

  public RulesApiServiceFactory(RulesModule module, Provider<Retrofit> dep1) {
    this.module = module;
    this.dep1 = dep1;
  }

  public static RulesApiServiceFactory create(RulesModule module, Provider<Retrofit> dep1) {
    return new RulesApiServiceFactory(module, dep1);
  }

  /**
   * Callable without a factory instance once Retrofit is resolved; it uses the same null-check
   * message as the other rules factories.
   */
  public static RulesAPIService provideRulesApiService(RulesModule instance, Retrofit dep1) {
    return Preconditions.checkNotNull(instance.provideRulesApiService(dep1), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RulesAPIService get() {
    // Resolves Retrofit and calls the module on every get, creating a fresh service proxy each
    // time.
    return provideRulesApiService(module, dep1.get());
  }
}
