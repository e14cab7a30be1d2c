/*
 * Copies three dependencies into a VideoClientSurfacesView from Provider objects that are stored
 * when the injector is built. injectMembers calls get() on the providers for the WebRtcController,
 * the VideoComponent and the client configuration provider, in that order, and hands each value to
 * a static setter that writes the view's field directly. The static setters are public, so a
 * single field can also be set on its own without building an injector.
 */
package com.zennotor.vcc.android.activities.video;

import dagger.MembersInjector;

import com.zennotor.vcc.android.components.video.VideoComponent;
import com.zennotor.vcc.android.webrtc.WebRtcController;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;

import javax.inject.Provider;

/**
 * Holds only the three providers and no per-view state, so one injector can fill any number of
 * views.
 */
public final class VideoClientSurfacesView_MembersInjector implements MembersInjector<VideoClientSurfacesView> {
  private final Provider<WebRtcController> webRtcControllerProvider;

  private final Provider<VideoComponent> videoComponentProvider;

  private final Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider;

  public VideoClientSurfacesView_MembersInjector(
      Provider<WebRtcController> webRtcControllerProvider,
      Provider<VideoComponent> videoComponentProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider) {
    this.webRtcControllerProvider = webRtcControllerProvider;
    this.videoComponentProvider = videoComponentProvider;
    this.clientApplicationConfigurationProvider = clientApplicationConfigurationProvider;
  }

  public static MembersInjector<VideoClientSurfacesView> create(
      Provider<WebRtcController> webRtcControllerProvider,
      Provider<VideoComponent> videoComponentProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider) {
    return new VideoClientSurfacesView_MembersInjector(webRtcControllerProvider, videoComponentProvider, clientApplicationConfigurationProvider);
  }

  /**
   * get() runs again on every call, so whether two views receive the same object depends on each
   * provider's scope and not on this class. A provider that throws leaves the fields after it
   * unset.
   */
  @Override
  public void injectMembers(VideoClientSurfacesView instance) {
    injectWebRtcController(instance, webRtcControllerProvider.get());
    injectVideoComponent(instance, videoComponentProvider.get());
    injectClientApplicationConfigurationProvider(instance, clientApplicationConfigurationProvider.get());
  }

  /**
   * Assigns the value as given, with no null check, so passing null clears the field.
   */
  public static void injectWebRtcController(VideoClientSurfacesView instance,
      WebRtcController webRtcController) {
    instance.webRtcController = webRtcController;
  }

  public static void injectVideoComponent(VideoClientSurfacesView instance,
      VideoComponent videoComponent) {
    instance.videoComponent = videoComponent;
  }

  public static void injectClientApplicationConfigurationProvider(
      VideoClientSurfacesView instance,
      IClientApplicationConfigurationProvider clientApplicationConfigurationProvider) {
    instance.clientApplicationConfigurationProvider = clientApplicationConfigurationProvider;
  }
}
