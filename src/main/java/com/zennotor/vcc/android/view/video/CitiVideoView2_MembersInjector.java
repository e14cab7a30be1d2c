/*
 * Fills six fields of a CitiVideoView2 from providers: the presenter, the WebRTC controller, the
 * video component, the text resources, the avatar provider and the style provider. The constructor
 * and create only store one provider per field. injectMembers calls get on each provider once and
 * passes the result to a matching static setter, which assigns the field directly. Those setters
 * need the fields to be reachable from this package, and each one overwrites whatever value the
 * view held.
 */
package com.zennotor.vcc.android.view.video;

import dagger.MembersInjector;

import com.zennotor.vcc.android.components.video.VideoComponent;
import com.zennotor.vcc.android.feature.interactionView.video.presenter.VideoPresenter;
import com.zennotor.vcc.android.webrtc.WebRtcController;
import com.zennotor.vcc.shared.configuration.IStyleProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider;

import javax.inject.Provider;

public final class CitiVideoView2_MembersInjector implements MembersInjector<CitiVideoView2> {
    private final Provider<AvatarProvider> avatarProvider;
    private final Provider<VideoPresenter> presenterProvider;
    private final Provider<IStyleProvider> styleProvider;
    private final Provider<ITextResourcesProvider> textResourcesProvider;
    private final Provider<VideoComponent> videoComponentProvider;
    private final Provider<WebRtcController> webRtcControllerProvider;

    /**
     * Callers must pass providers in the parameter order, not the field order. The parameter order
     * matches the order injectMembers uses.
     */
    public CitiVideoView2_MembersInjector(Provider<VideoPresenter> presenterProvider, Provider<WebRtcController> webRtcControllerProvider, Provider<VideoComponent> videoComponentProvider, Provider<ITextResourcesProvider> textResourcesProvider, Provider<AvatarProvider> avatarProvider, Provider<IStyleProvider> styleProvider) {
        this.presenterProvider = presenterProvider;
        this.webRtcControllerProvider = webRtcControllerProvider;
        this.videoComponentProvider = videoComponentProvider;
        this.textResourcesProvider = textResourcesProvider;
        this.avatarProvider = avatarProvider;
        this.styleProvider = styleProvider;
    }

    /**
     * Static entry point equal to the constructor, taking the providers in the same positions.
     */
    public static MembersInjector<CitiVideoView2> create(Provider<VideoPresenter> presenterProvider, Provider<WebRtcController> webRtcControllerProvider, Provider<VideoComponent> videoComponentProvider, Provider<ITextResourcesProvider> textResourcesProvider, Provider<AvatarProvider> avatarProvider, Provider<IStyleProvider> styleProvider) {
        return new CitiVideoView2_MembersInjector(presenterProvider, webRtcControllerProvider, videoComponentProvider, textResourcesProvider, avatarProvider, styleProvider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(CitiVideoView2 citiVideoView2) {
        // Dependencies are resolved one at a time in this order, presenter first and style
        // provider last. If a provider's get throws, the fields earlier in the list are already
        // set and the later ones stay untouched.
        injectPresenter(citiVideoView2, this.presenterProvider.get());
        injectWebRtcController(citiVideoView2, this.webRtcControllerProvider.get());
        injectVideoComponent(citiVideoView2, this.videoComponentProvider.get());
        injectTextResourcesProvider(citiVideoView2, this.textResourcesProvider.get());
        injectAvatarProvider(citiVideoView2, this.avatarProvider.get());
        injectStyleProvider(citiVideoView2, this.styleProvider.get());
    }

    /**
     * Each static setter assigns its single field on an existing view without needing an injector
     * instance.
     */
    public static void injectAvatarProvider(CitiVideoView2 citiVideoView2, AvatarProvider avatarProvider) {
        citiVideoView2.avatarProvider = avatarProvider;
    }

    public static void injectPresenter(CitiVideoView2 citiVideoView2, VideoPresenter videoPresenter) {
        citiVideoView2.presenter = videoPresenter;
    }

    public static void injectStyleProvider(CitiVideoView2 citiVideoView2, IStyleProvider iStyleProvider) {
        citiVideoView2.styleProvider = iStyleProvider;
    }

    public static void injectTextResourcesProvider(CitiVideoView2 citiVideoView2, ITextResourcesProvider iTextResourcesProvider) {
        citiVideoView2.textResourcesProvider = iTextResourcesProvider;
    }

    public static void injectVideoComponent(CitiVideoView2 citiVideoView2, VideoComponent videoComponent) {
        citiVideoView2.videoComponent = videoComponent;
    }

    public static void injectWebRtcController(CitiVideoView2 citiVideoView2, WebRtcController webRtcController) {
        // Replaces any controller reference the view already held, and no null check is made.
        citiVideoView2.webRtcController = webRtcController;
    }
}
