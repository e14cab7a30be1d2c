/*
 * Sets six fields of an already built CitiAudioView2 from javax.inject Providers. The constructor
 * and create only store the Providers, and nothing is fetched until injectMembers runs.
 * injectMembers then calls get() on each Provider in turn and passes the result to the matching
 * static inject method. Those static methods write the view's fields directly, so each can also be
 * called on its own with a ready value to set one field.
 */
package com.zennotor.vcc.android.view.audio.view;

import Yn.b_2;

import com.zennotor.vcc.android.components.video.VideoComponent;
import com.zennotor.vcc.android.feature.interactionView.audio.presenter.AudioPresenter;
import com.zennotor.vcc.android.webrtc.WebRtcController;
import com.zennotor.vcc.shared.configuration.IStyleProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider;

import javax.inject.Provider;

public final class CitiAudioView2_MembersInjector implements b_2<CitiAudioView2> {
  private final Provider<AudioPresenter> presenterProvider;

  private final Provider<WebRtcController> webRtcControllerProvider;

  private final Provider<VideoComponent> videoComponentProvider;

  private final Provider<ITextResourcesProvider> textResourcesProvider;

  private final Provider<AvatarProvider> avatarProvider;

  private final Provider<IStyleProvider> styleProvider;

  /**
   * No argument is checked for null here, so a null Provider only fails, with a
   * NullPointerException, when injectMembers reaches its get() call.
   */
  public CitiAudioView2_MembersInjector(Provider<AudioPresenter> presenterProvider,
      Provider<WebRtcController> webRtcControllerProvider,
      Provider<VideoComponent> videoComponentProvider,
      Provider<ITextResourcesProvider> textResourcesProvider, Provider<AvatarProvider> avatarProvider,
      Provider<IStyleProvider> styleProvider) {
    this.presenterProvider = presenterProvider;
    this.webRtcControllerProvider = webRtcControllerProvider;
    this.videoComponentProvider = videoComponentProvider;
    this.textResourcesProvider = textResourcesProvider;
    this.avatarProvider = avatarProvider;
    this.styleProvider = styleProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor and returns the injector typed
   * as b_2<CitiAudioView2>.
   */
  public static b_2<CitiAudioView2> create(Provider<AudioPresenter> presenterProvider,
      Provider<WebRtcController> webRtcControllerProvider,
      Provider<VideoComponent> videoComponentProvider,
      Provider<ITextResourcesProvider> textResourcesProvider, Provider<AvatarProvider> avatarProvider,
      Provider<IStyleProvider> styleProvider) {
    return new CitiAudioView2_MembersInjector(presenterProvider, webRtcControllerProvider, videoComponentProvider, textResourcesProvider, avatarProvider, styleProvider);
  }

  /**
   * Fields are filled in the order presenter, WebRTC controller, video component, text resources,
   * avatars, style. If one get() throws, the fields before it are already set and the rest keep
   * their previous values. A null instance throws only after the presenter's get() has run,
   * because arguments are evaluated before the write.
   */
  @Override
  public void injectMembers(CitiAudioView2 instance) {
    injectPresenter(instance, presenterProvider.get());
    injectWebRtcController(instance, webRtcControllerProvider.get());
    injectVideoComponent(instance, videoComponentProvider.get());
    injectTextResourcesProvider(instance, textResourcesProvider.get());
    injectAvatarProvider(instance, avatarProvider.get());
    injectStyleProvider(instance, styleProvider.get());
  }

  public static void injectPresenter(CitiAudioView2 instance, AudioPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectWebRtcController(CitiAudioView2 instance,
      WebRtcController webRtcController) {
    instance.webRtcController = webRtcController;
  }

  public static void injectVideoComponent(CitiAudioView2 instance, VideoComponent videoComponent) {
    instance.videoComponent = videoComponent;
  }

  public static void injectTextResourcesProvider(CitiAudioView2 instance,
      ITextResourcesProvider textResourcesProvider) {
    instance.textResourcesProvider = textResourcesProvider;
  }

  public static void injectAvatarProvider(CitiAudioView2 instance,
      AvatarProvider avatarProvider) {
    instance.avatarProvider = avatarProvider;
  }

  /**
   * Last step of injectMembers, so the style field stays unchanged whenever any earlier get()
   * fails.
   */
  public static void injectStyleProvider(CitiAudioView2 instance, IStyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }
}
