/*
 * Supplies CommonRulesAPIService by passing a Retrofit from the injected provider to
 * RulesModule.provideCommonRulesApiService and null-checking the result.
 */
package app.rules.di;

import app.di8.d_2;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.rules.base.CommonRulesAPIService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CommonRulesApiServiceFactory implements d_2<CommonRulesAPIService> {
  private final RulesModule module;

  private final Provider<Retrofit> dep1;

  public CommonRulesApiServiceFactory(RulesModule module, Provider<Retrofit> dep1) {
    this.module = module;
    this.dep1 = dep1;
  }

  public static CommonRulesApiServiceFactory create(RulesModule module,
      Provider<Retrofit> dep1) {
    return new CommonRulesApiServiceFactory(module, dep1);
  }

  /**
   * Static, so the null-checked module call can be made with an already resolved Retrofit and no
   * factory instance.
   */
  public static CommonRulesAPIService provideCommonRulesApiService(RulesModule instance,
      Retrofit dep1) {
    return Preconditions.checkNotNull(instance.provideCommonRulesApiService(dep1), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CommonRulesAPIService get() {
    // Resolves Retrofit and calls the module on every get; no instance is cached here.
    return provideCommonRulesApiService(module, dep1.get());
  }
}
