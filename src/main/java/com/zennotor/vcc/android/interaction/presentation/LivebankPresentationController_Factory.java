/*
 * Assembles LivebankPresentationController from four injected suppliers: a stream of presentation
 * events, the annotation presenter provider, the interaction media availability component and the
 * media services controller. get resolves each supplier and forwards the results to newInstance,
 * which constructs the controller. create only packages the suppliers into a new factory.
 */
package com.zennotor.vcc.android.interaction.presentation;

import app.di8.d_2;

import com.zennotor.vcc.android.business.VccMediaServicesController;
import com.zennotor.vcc.android.components.initializing.interactionmediaavailability.InteractionMediaAvailabilityComponent;
import com.zennotor.vcc.android.events.presentation.PresentationEvent;
import com.zennotor.vcc.shared.media.screen.annotations.IAnnotationPresenterProvider;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class LivebankPresentationController_Factory implements d_2<LivebankPresentationController> {
  /**
   * Yields an Observable of presentation events rather than a single event, so the controller
   * receives the whole stream.
   */
  private final Provider<Observable<PresentationEvent>> presentationEventStreamProvider;

  /**
   * Supplier of an IAnnotationPresenterProvider; newInstance names the resolved value
   * annotationPresenter, but it is still of the provider type.
   */
  private final Provider<IAnnotationPresenterProvider> annotationPresenterProvider;

  private final Provider<InteractionMediaAvailabilityComponent> mediaAvailabilityComponentProvider;

  private final Provider<VccMediaServicesController> vccMediaServicesControllerProvider;

  /**
   * Stores the suppliers without calling them, so building the factory fetches no dependencies.
   */
  public LivebankPresentationController_Factory(
      Provider<Observable<PresentationEvent>> presentationEventStreamProvider,
      Provider<IAnnotationPresenterProvider> annotationPresenterProvider,
      Provider<InteractionMediaAvailabilityComponent> mediaAvailabilityComponentProvider,
      Provider<VccMediaServicesController> vccMediaServicesControllerProvider) {
    this.presentationEventStreamProvider = presentationEventStreamProvider;
    this.annotationPresenterProvider = annotationPresenterProvider;
    this.mediaAvailabilityComponentProvider = mediaAvailabilityComponentProvider;
    this.vccMediaServicesControllerProvider = vccMediaServicesControllerProvider;
  }

  public static LivebankPresentationController_Factory create(
      Provider<Observable<PresentationEvent>> presentationEventStreamProvider,
      Provider<IAnnotationPresenterProvider> annotationPresenterProvider,
      Provider<InteractionMediaAvailabilityComponent> mediaAvailabilityComponentProvider,
      Provider<VccMediaServicesController> vccMediaServicesControllerProvider) {
    return new LivebankPresentationController_Factory(presentationEventStreamProvider, annotationPresenterProvider, mediaAvailabilityComponentProvider, vccMediaServicesControllerProvider);
  }

  public static LivebankPresentationController newInstance(
      Observable<PresentationEvent> presentationEventStream,
      IAnnotationPresenterProvider annotationPresenter,
      InteractionMediaAvailabilityComponent mediaAvailabilityComponent,
      VccMediaServicesController mediaServicesController) {
    return new LivebankPresentationController(presentationEventStream, annotationPresenter, mediaAvailabilityComponent, mediaServicesController);
  }

  /**
   * Resolves the four suppliers left to right, in field order. A failing supplier aborts
   * construction, and each call builds a separate controller.
   */
  @Override
  public LivebankPresentationController get() {
    return newInstance(presentationEventStreamProvider.get(), annotationPresenterProvider.get(), mediaAvailabilityComponentProvider.get(), vccMediaServicesControllerProvider.get());
  }
}
