/*
 * Supplies an Observable of InteractionObjectState that BaseCoreModule derives from an
 * InteractionStateProvider. get() resolves the state provider, then the static method asks the
 * module for the stream and returns it after Preconditions.ensureNotNull. The factory holds no
 * Observable, so each get() reaches the module again.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.InteractionStateProvider;
import com.zennotor.vcc.shared.interaction.InteractionObjectState;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class BaseCoreModule_ProvideInteractionStateStream$libcore_citiProdReleaseFactory implements d_2<Observable<InteractionObjectState>> {
  private final BaseCoreModule module;

  /**
   * Resolved only inside get(), so creating the factory never calls this provider.
   */
  private final Provider<InteractionStateProvider> interactionStateProvider;

  public BaseCoreModule_ProvideInteractionStateStream$libcore_citiProdReleaseFactory(
      BaseCoreModule module,
      Provider<InteractionStateProvider> interactionStateProvider) {
    this.module = module;
    this.interactionStateProvider = interactionStateProvider;
  }

  @Override
  public Observable<InteractionObjectState> get() {
    return provideInteractionStateStream$libcore_citiProdRelease(module, interactionStateProvider.get());
  }

  public static BaseCoreModule_ProvideInteractionStateStream$libcore_citiProdReleaseFactory create(
      BaseCoreModule module,
      Provider<InteractionStateProvider> interactionStateProvider) {
    return new BaseCoreModule_ProvideInteractionStateStream$libcore_citiProdReleaseFactory(module, interactionStateProvider);
  }

  /**
   * Static form that skips the Provider and takes the state provider directly.
   */
  public static Observable<InteractionObjectState> provideInteractionStateStream$libcore_citiProdRelease(
      BaseCoreModule instance, InteractionStateProvider interactionStateProvider) {
    return Preconditions.ensureNotNull(instance.provideInteractionStateStream$libcore_citiProdRelease(interactionStateProvider));
  }
}
