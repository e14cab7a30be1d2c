/*
 * Asks BaseCoreModule to derive an Observable of InitializationStep from an
 * InitializationStateProvider. The state provider is resolved in get() and passed, with the
 * module, to the static method. The static method returns the module's Observable after
 * Preconditions.ensureNotNull. Data flows from the state provider into the module and back out as
 * a stream, and this class adds no transformation of its own.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.zennotor.vcc.android.components.initializing.state.InitializationStateProvider;

import javax.inject.Provider;

import io.reactivex.Observable;

/**
 * Turns an InitializationStateProvider into an Observable of InitializationStep values by handing it to
 * the module.
 */
public final class BaseCoreModule_ProvideInitializationStepStream$libcore_citiProdReleaseFactory implements d_2<Observable<InitializationStateProvider.InitializationStep>> {
  private final BaseCoreModule module;

  /**
   * Holds a Provider of the state provider, not the state provider itself; its value is resolved
   * on each get() call.
   */
  private final Provider<InitializationStateProvider> initializationStateProvider;

  public BaseCoreModule_ProvideInitializationStepStream$libcore_citiProdReleaseFactory(
      BaseCoreModule module,
      Provider<InitializationStateProvider> initializationStateProvider) {
    this.module = module;
    this.initializationStateProvider = initializationStateProvider;
  }

  @Override
  public Observable<InitializationStateProvider.InitializationStep> get() {
    return provideInitializationStepStream$libcore_citiProdRelease(module, initializationStateProvider.get());
  }

  public static BaseCoreModule_ProvideInitializationStepStream$libcore_citiProdReleaseFactory create(
      BaseCoreModule module,
      Provider<InitializationStateProvider> initializationStateProvider) {
    return new BaseCoreModule_ProvideInitializationStepStream$libcore_citiProdReleaseFactory(module, initializationStateProvider);
  }

  /**
   * Can be called directly with an existing state provider.
   */
  public static Observable<InitializationStateProvider.InitializationStep> provideInitializationStepStream$libcore_citiProdRelease(
      BaseCoreModule instance, InitializationStateProvider initializationStateProvider) {
    return Preconditions.ensureNotNull(instance.provideInitializationStepStream$libcore_citiProdRelease(initializationStateProvider));
  }
}
