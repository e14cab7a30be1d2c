/*
 * Supplies the host-side Observable of MediaAvailabilityEvent, built by BaseCoreModule from a
 * VccMediaServicesController. The flow matches the guest-side factory: get() resolves the
 * controller, the static method calls the module's host-stream method, and
 * Preconditions.ensureNotNull wraps the return. Both factories produce the same Observable type,
 * so only the module method tells host events from guest events.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.zennotor.vcc.android.business.VccMediaServicesController;
import com.zennotor.vcc.android.events.av.MediaAvailabilityEvent;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class BaseCoreModule_ProvideIncomingMediaAvailabilityAgentHostStream$libcore_citiProdReleaseFactory implements d_2<Observable<MediaAvailabilityEvent>> {
  private final BaseCoreModule module;

  /**
   * Never read at construction; the controller is fetched only when get() runs.
   */
  private final Provider<VccMediaServicesController> mediaServicesControllerProvider;

  public BaseCoreModule_ProvideIncomingMediaAvailabilityAgentHostStream$libcore_citiProdReleaseFactory(
      BaseCoreModule module,
      Provider<VccMediaServicesController> mediaServicesControllerProvider) {
    this.module = module;
    this.mediaServicesControllerProvider = mediaServicesControllerProvider;
  }

  @Override
  public Observable<MediaAvailabilityEvent> get() {
    return provideIncomingMediaAvailabilityAgentHostStream$libcore_citiProdRelease(module, mediaServicesControllerProvider.get());
  }

  public static BaseCoreModule_ProvideIncomingMediaAvailabilityAgentHostStream$libcore_citiProdReleaseFactory create(
      BaseCoreModule module,
      Provider<VccMediaServicesController> mediaServicesControllerProvider) {
    return new BaseCoreModule_ProvideIncomingMediaAvailabilityAgentHostStream$libcore_citiProdReleaseFactory(module, mediaServicesControllerProvider);
  }

  /**
   * Static form for callers that already hold a controller; it adds no logic beyond the module
   * call.
   */
  public static Observable<MediaAvailabilityEvent> provideIncomingMediaAvailabilityAgentHostStream$libcore_citiProdRelease(
      BaseCoreModule instance,
      VccMediaServicesController mediaServicesController) {
    return Preconditions.ensureNotNull(instance.provideIncomingMediaAvailabilityAgentHostStream$libcore_citiProdRelease(mediaServicesController));
  }
}
