/*
 * Produces a ViewModel on demand: get() pulls an AuthenticationViewModel from the held Provider
 * and passes it, with the held AuthViewModelModule, to the static provideViewModelFactory. That
 * method calls the module and null-checks what it returns.
 */
package app.auth.di;

import androidx.lifecycle.ViewModel;

import app.prelogin3.AuthenticationViewModel;

import javax.inject.Provider;

/**
 * Factory that turns an AuthenticationViewModel into a ViewModel through
 * AuthViewModelModule.provideViewModelFactory.
 */
public final class FraudPreventionModule_ProvideViewModelFactory implements bo.d_2<ViewModel> {
  private final AuthViewModelModule module;

  /**
   * Resolved lazily, and asked again on every get() call, so whether callers share one
   * AuthenticationViewModel depends on how the provider's binding is scoped.
   */
  private final Provider<AuthenticationViewModel> dependencyProvider;

  public FraudPreventionModule_ProvideViewModelFactory(AuthViewModelModule module,
      Provider<AuthenticationViewModel> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public ViewModel get() {
    return provideViewModelFactory(module, dependencyProvider.get());
  }

  public static FraudPreventionModule_ProvideViewModelFactory create(AuthViewModelModule module,
      Provider<AuthenticationViewModel> dependencyProvider) {
    return new FraudPreventionModule_ProvideViewModelFactory(module, dependencyProvider);
  }

  /**
   * Usable without a factory instance; throws NullPointerException with a fixed message if the
   * module returns null.
   */
  public static ViewModel provideViewModelFactory(AuthViewModelModule instance,
      AuthenticationViewModel dependency) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideViewModelFactory(dependency), "Cannot return null from a non-@Nullable @Provides method");
  }
}
