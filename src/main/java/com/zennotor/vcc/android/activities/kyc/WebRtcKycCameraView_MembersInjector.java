/*
 * Sets the videoComponent field of a WebRtcKycCameraView from a VideoComponent provider. create
 * wraps the provider in an injector, and injectMembers fetches one component and stores it through
 * the static injectVideoComponent.
 */
package com.zennotor.vcc.android.activities.kyc;

import dagger.MembersInjector;

import com.zennotor.vcc.android.components.video.VideoComponent;

import javax.inject.Provider;

public final class WebRtcKycCameraView_MembersInjector implements MembersInjector<WebRtcKycCameraView> {
  private final Provider<VideoComponent> videoComponentProvider;

  public WebRtcKycCameraView_MembersInjector(Provider<VideoComponent> videoComponentProvider) {
    this.videoComponentProvider = videoComponentProvider;
  }

  public static MembersInjector<WebRtcKycCameraView> create(
      Provider<VideoComponent> videoComponentProvider) {
    return new WebRtcKycCameraView_MembersInjector(videoComponentProvider);
  }

  public static void injectVideoComponent(WebRtcKycCameraView instance,
      VideoComponent videoComponent) {
    // This is a direct field write, so the field must be non-private and in this package; a null
    // argument is stored as it is.
    instance.videoComponent = videoComponent;
  }

  @Override
  public void injectMembers(WebRtcKycCameraView instance) {
    injectVideoComponent(instance, videoComponentProvider.get());
  }
}
