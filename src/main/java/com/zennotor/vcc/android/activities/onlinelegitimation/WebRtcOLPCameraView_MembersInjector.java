/*
 * Sets the videoComponent field of a WebRtcOLPCameraView from a VideoComponent provider.
 * injectMembers takes one component per call and stores it through the static
 * injectVideoComponent, which can also be called with a component already at hand.
 */
package com.zennotor.vcc.android.activities.onlinelegitimation;

import dagger.MembersInjector;

import com.zennotor.vcc.android.components.video.VideoComponent;

import javax.inject.Provider;

public final class WebRtcOLPCameraView_MembersInjector
    implements MembersInjector<WebRtcOLPCameraView> {
  private final Provider<VideoComponent> videoComponentProvider;

  public WebRtcOLPCameraView_MembersInjector(Provider<VideoComponent> videoComponentProvider) {
    this.videoComponentProvider = videoComponentProvider;
  }

  public static MembersInjector<WebRtcOLPCameraView> create(
      Provider<VideoComponent> videoComponentProvider) {
    return new WebRtcOLPCameraView_MembersInjector(videoComponentProvider);
  }

  public static void injectVideoComponent(WebRtcOLPCameraView instance,
      VideoComponent videoComponent) {
    instance.videoComponent = videoComponent;
  }

  @Override
  public void injectMembers(WebRtcOLPCameraView instance) {
    // Each call asks the provider again, so injecting the same view twice may replace its
    // component.
    injectVideoComponent(instance, videoComponentProvider.get());
  }
}
