/*
 * Fills eight fields of a VideoConsultantSurfacesView from eight Provider objects. The constructor
 * or the static create factory stores the providers. injectMembers then calls get() on each one
 * and passes the result to a matching static inject method, which writes the field directly, so
 * those fields must be reachable from this package. The fields are written in a fixed order, from
 * the WebRtcController first to the interaction event aggregator last. If a provider throws, the
 * fields after it stay unset. Each static inject method is public and can set one field alone.
 */
package com.zennotor.vcc.android.activities.video;

import dagger.MembersInjector;

import com.zennotor.vcc.android.activities.opengl.IGlYuvRenderer;
import com.zennotor.vcc.android.business.VccMediaServicesController;
import com.zennotor.vcc.android.components.video.VideoComponent;
import com.zennotor.vcc.android.components.video.rvframe.RvFrameEventAggregator;
import com.zennotor.vcc.android.webrtc.WebRtcController;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.configuration.IAccessibilityProvider;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;

import javax.inject.Provider;

/**
 * Holds one provider per injected field and nothing else, so a single injector can serve any
 * number of view instances.
 */
public final class VideoConsultantSurfacesView_MembersInjector implements MembersInjector<VideoConsultantSurfacesView> {
  private final Provider<WebRtcController> webRtcControllerProvider;

  private final Provider<VideoComponent> videoComponentProvider;

  private final Provider<RvFrameEventAggregator> rvFrameEventAggregatorProvider;

  private final Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider;

  private final Provider<VccMediaServicesController> vccMediaServicesControllerProvider;

  private final Provider<IGlYuvRenderer> iGlYuvRendererProvider;

  private final Provider<IAccessibilityProvider> accessibilityProvider;

  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  /**
   * Stores the providers as given without null checks; a null provider fails only later, when
   * injectMembers calls its get().
   */
  public VideoConsultantSurfacesView_MembersInjector(
      Provider<WebRtcController> webRtcControllerProvider,
      Provider<VideoComponent> videoComponentProvider,
      Provider<RvFrameEventAggregator> rvFrameEventAggregatorProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider,
      Provider<VccMediaServicesController> vccMediaServicesControllerProvider,
      Provider<IGlYuvRenderer> iGlYuvRendererProvider,
      Provider<IAccessibilityProvider> accessibilityProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider) {
    this.webRtcControllerProvider = webRtcControllerProvider;
    this.videoComponentProvider = videoComponentProvider;
    this.rvFrameEventAggregatorProvider = rvFrameEventAggregatorProvider;
    this.clientApplicationConfigurationProvider = clientApplicationConfigurationProvider;
    this.vccMediaServicesControllerProvider = vccMediaServicesControllerProvider;
    this.iGlYuvRendererProvider = iGlYuvRendererProvider;
    this.accessibilityProvider = accessibilityProvider;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  /**
   * Builds the same object as the constructor but returns it as the MembersInjector interface, so
   * callers depend only on that type.
   */
  public static MembersInjector<VideoConsultantSurfacesView> create(
      Provider<WebRtcController> webRtcControllerProvider,
      Provider<VideoComponent> videoComponentProvider,
      Provider<RvFrameEventAggregator> rvFrameEventAggregatorProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider,
      Provider<VccMediaServicesController> vccMediaServicesControllerProvider,
      Provider<IGlYuvRenderer> iGlYuvRendererProvider,
      Provider<IAccessibilityProvider> accessibilityProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider) {
    return new VideoConsultantSurfacesView_MembersInjector(webRtcControllerProvider, videoComponentProvider, rvFrameEventAggregatorProvider, clientApplicationConfigurationProvider, vccMediaServicesControllerProvider, iGlYuvRendererProvider, accessibilityProvider, interactionEventAggregatorProvider);
  }

  /**
   * Writes the eight fields in declaration order. get() is called afresh on every invocation, so
   * whether two views share an instance depends on how each provider is scoped.
   */
  @Override
  public void injectMembers(VideoConsultantSurfacesView instance) {
    injectWebRtcController(instance, webRtcControllerProvider.get());
    injectVideoComponent(instance, videoComponentProvider.get());
    // The frame event aggregator is set after the video objects and before the configuration
    // provider; nothing here reads the fields, so the order only decides which fields stay unset
    // if a get() throws.
    injectRvFrameEventAggregator(instance, rvFrameEventAggregatorProvider.get());
    injectClientApplicationConfigurationProvider(instance, clientApplicationConfigurationProvider.get());
    injectVccMediaServicesController(instance, vccMediaServicesControllerProvider.get());
    injectIGlYuvRenderer(instance, iGlYuvRendererProvider.get());
    injectAccessibilityProvider(instance, accessibilityProvider.get());
    injectInteractionEventAggregator(instance, interactionEventAggregatorProvider.get());
  }

  /**
   * Assigns without checking for null; passing null leaves the field cleared.
   */
  public static void injectWebRtcController(VideoConsultantSurfacesView instance,
      WebRtcController webRtcController) {
    instance.webRtcController = webRtcController;
  }

  public static void injectVideoComponent(VideoConsultantSurfacesView instance,
      VideoComponent videoComponent) {
    instance.videoComponent = videoComponent;
  }

  public static void injectRvFrameEventAggregator(VideoConsultantSurfacesView instance,
      RvFrameEventAggregator rvFrameEventAggregator) {
    instance.rvFrameEventAggregator = rvFrameEventAggregator;
  }

  public static void injectClientApplicationConfigurationProvider(
      VideoConsultantSurfacesView instance,
      IClientApplicationConfigurationProvider clientApplicationConfigurationProvider) {
    instance.clientApplicationConfigurationProvider = clientApplicationConfigurationProvider;
  }

  public static void injectVccMediaServicesController(VideoConsultantSurfacesView instance,
      VccMediaServicesController vccMediaServicesController) {
    instance.vccMediaServicesController = vccMediaServicesController;
  }

  /**
   * The renderer is stored as the IGlYuvRenderer interface, so any object that implements that
   * interface can be supplied.
   */
  public static void injectIGlYuvRenderer(VideoConsultantSurfacesView instance,
      IGlYuvRenderer iGlYuvRenderer) {
    instance.iGlYuvRenderer = iGlYuvRenderer;
  }

  public static void injectAccessibilityProvider(VideoConsultantSurfacesView instance,
      IAccessibilityProvider accessibilityProvider) {
    instance.accessibilityProvider = accessibilityProvider;
  }

  /**
   * Last assignment in injectMembers, so it is set only when all seven earlier providers returned
   * without throwing.
   */
  public static void injectInteractionEventAggregator(VideoConsultantSurfacesView instance,
      IInteractionEventAggregator interactionEventAggregator) {
    instance.interactionEventAggregator = interactionEventAggregator;
  }
}
