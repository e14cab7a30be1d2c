/*
 * Creates LivebankVideoComponent objects in two stages. First, seven dependencies go through the
 * constructor via newInstance. Then the interaction event aggregator is written into a field using
 * the static helper of LivebankVideoComponent_MembersInjector. The factory stores eight providers.
 * On each get() it resolves the seven constructor providers in order, builds the instance, then
 * resolves and injects the aggregator before returning it.
 */
package com.zennotor.vcc.android.components.video;

import app.di8.Factory;

import com.zennotor.vcc.android.IVideoPreviewSurfaceRenderer;
import com.zennotor.vcc.android.OpenGlSurfaceRenderer;
import com.zennotor.vcc.android.business.VccMediaServicesController;
import com.zennotor.vcc.android.webrtc.WebRtcController;
import com.zennotor.vcc.android.webrtc.WebRtcObject;
import com.zennotor.vcc.android.webrtc.WebRtcPresenter;
import com.zennotor.vcc.shared.configuration.IAccessibilityProvider;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;

import javax.inject.Provider;

public final class LivebankVideoComponent_Factory implements Factory<LivebankVideoComponent> {
  private final Provider<WebRtcController> webRtcControllerProvider;

  private final Provider<OpenGlSurfaceRenderer> openGlSurfaceRendererProvider;

  private final Provider<IVideoPreviewSurfaceRenderer> videoPreviewRendererProvider;

  private final Provider<VccMediaServicesController> mediaServicesControllerProvider;

  private final Provider<WebRtcPresenter> webRtcPresenterProvider;

  private final Provider<WebRtcObject> webRtcObjectProvider;

  private final Provider<IAccessibilityProvider> accessibilityProvider;

  /**
   * This is the only provider that is not forwarded to the constructor. Its value is assigned
   * after construction, so the component's constructor cannot rely on the aggregator being set.
   */
  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  /**
   * Eight providers are accepted here against seven constructor arguments. The extra one feeds
   * field injection in get().
   */
  public LivebankVideoComponent_Factory(Provider<WebRtcController> webRtcControllerProvider,
      Provider<OpenGlSurfaceRenderer> openGlSurfaceRendererProvider,
      Provider<IVideoPreviewSurfaceRenderer> videoPreviewRendererProvider,
      Provider<VccMediaServicesController> mediaServicesControllerProvider,
      Provider<WebRtcPresenter> webRtcPresenterProvider,
      Provider<WebRtcObject> webRtcObjectProvider,
      Provider<IAccessibilityProvider> accessibilityProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider) {
    this.webRtcControllerProvider = webRtcControllerProvider;
    this.openGlSurfaceRendererProvider = openGlSurfaceRendererProvider;
    this.videoPreviewRendererProvider = videoPreviewRendererProvider;
    this.mediaServicesControllerProvider = mediaServicesControllerProvider;
    this.webRtcPresenterProvider = webRtcPresenterProvider;
    this.webRtcObjectProvider = webRtcObjectProvider;
    this.accessibilityProvider = accessibilityProvider;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  public static LivebankVideoComponent_Factory create(
      Provider<WebRtcController> webRtcControllerProvider,
      Provider<OpenGlSurfaceRenderer> openGlSurfaceRendererProvider,
      Provider<IVideoPreviewSurfaceRenderer> videoPreviewRendererProvider,
      Provider<VccMediaServicesController> mediaServicesControllerProvider,
      Provider<WebRtcPresenter> webRtcPresenterProvider,
      Provider<WebRtcObject> webRtcObjectProvider,
      Provider<IAccessibilityProvider> accessibilityProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider) {
    // Passes all eight providers through in declaration order. The final one is the aggregator
    // provider used only for field injection.
    return new LivebankVideoComponent_Factory(
        webRtcControllerProvider,
        openGlSurfaceRendererProvider,
        videoPreviewRendererProvider,
        mediaServicesControllerProvider,
        webRtcPresenterProvider,
        webRtcObjectProvider,
        accessibilityProvider,
        interactionEventAggregatorProvider);
  }

  /**
   * Takes seven arguments and leaves out the aggregator. A component created by calling this
   * directly has its interactionEventAggregator field unset unless the members injector is applied
   * afterwards.
   */
  public static LivebankVideoComponent newInstance(WebRtcController webRtcController,
      OpenGlSurfaceRenderer openGlSurfaceRenderer,
      IVideoPreviewSurfaceRenderer videoPreviewRenderer,
      VccMediaServicesController mediaServicesController, WebRtcPresenter webRtcPresenter,
      WebRtcObject webRtcObject, IAccessibilityProvider accessibilityProvider) {
    return new LivebankVideoComponent(
        webRtcController,
        openGlSurfaceRenderer,
        videoPreviewRenderer,
        mediaServicesController,
        webRtcPresenter,
        webRtcObject,
        accessibilityProvider);
  }

  @Override
  public LivebankVideoComponent get() {
    // The seven providers are queried left to right before the constructor runs.
    LivebankVideoComponent instance = newInstance(
        webRtcControllerProvider.get(),
        openGlSurfaceRendererProvider.get(),
        videoPreviewRendererProvider.get(),
        mediaServicesControllerProvider.get(),
        webRtcPresenterProvider.get(),
        webRtcObjectProvider.get(),
        accessibilityProvider.get());
    // The aggregator provider is queried only after construction, so it is resolved last and
    // assigned before the instance is handed out. Returning before this line would leave the field
    // unset.
    LivebankVideoComponent_MembersInjector.injectInteractionEventAggregator(instance, interactionEventAggregatorProvider.get());
    return instance;
  }
}
