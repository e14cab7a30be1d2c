/*
 * Hands construction of an Observable of MediaAvailabilityEvent to BaseCoreModule, passing it a
 * VccMediaServicesController. get() resolves the controller from its provider, and the static
 * method asks the module for the stream. The result then passes through
 * Preconditions.ensureNotNull. A host-side factory in this package follows the same path with a
 * different module method.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.zennotor.vcc.android.business.VccMediaServicesController;
import com.zennotor.vcc.android.events.av.MediaAvailabilityEvent;

import javax.inject.Provider;

import io.reactivex.Observable;

/**
 * Exposes the guest-side media availability stream as Observable<MediaAvailabilityEvent>, built by the
 * module from the VccMediaServicesController.
 */
public final class BaseCoreModule_ProvideIncomingMediaAvailabilityAgentGuestStream$libcore_citiProdReleaseFactory implements d_2<Observable<MediaAvailabilityEvent>> {
  private final BaseCoreModule module;

  private final Provider<VccMediaServicesController> mediaServicesControllerProvider;

  public BaseCoreModule_ProvideIncomingMediaAvailabilityAgentGuestStream$libcore_citiProdReleaseFactory(
      BaseCoreModule module,
      Provider<VccMediaServicesController> mediaServicesControllerProvider) {
    this.module = module;
    this.mediaServicesControllerProvider = mediaServicesControllerProvider;
  }

  @Override
  public Observable<MediaAvailabilityEvent> get() {
    // Each call resolves the controller and asks the module again. Whether subscribers share one
    // Observable therefore depends on the module, not on this class.
    return provideIncomingMediaAvailabilityAgentGuestStream$libcore_citiProdRelease(module, mediaServicesControllerProvider.get());
  }

  public static BaseCoreModule_ProvideIncomingMediaAvailabilityAgentGuestStream$libcore_citiProdReleaseFactory create(
      BaseCoreModule module,
      Provider<VccMediaServicesController> mediaServicesControllerProvider) {
    return new BaseCoreModule_ProvideIncomingMediaAvailabilityAgentGuestStream$libcore_citiProdReleaseFactory(module, mediaServicesControllerProvider);
  }

  /**
   * Static entry point that takes an already-resolved controller instead of a Provider.
   */
  public static Observable<MediaAvailabilityEvent> provideIncomingMediaAvailabilityAgentGuestStream$libcore_citiProdRelease(
      BaseCoreModule instance,
      VccMediaServicesController mediaServicesController) {
    return Preconditions.ensureNotNull(instance.provideIncomingMediaAvailabilityAgentGuestStream$libcore_citiProdRelease(mediaServicesController));
  }
}
