/*
 * Sets the presenter field of a BaseVideoView from a provider: create wraps the provider, and
 * injectMembers takes one VideoPresenter from it and passes it to injectPresenter, which assigns
 * the field directly.
 */
package com.zennotor.vcc.android.view.video;

import dagger.MembersInjector;

import com.zennotor.vcc.android.feature.interactionView.video.presenter.VideoPresenter;

import javax.inject.Provider;

public final class BaseVideoView_MembersInjector implements MembersInjector<BaseVideoView> {
    private final Provider<VideoPresenter> presenterProvider;

    public BaseVideoView_MembersInjector(Provider<VideoPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BaseVideoView> create(Provider<VideoPresenter> presenterProvider) {
        return new BaseVideoView_MembersInjector(presenterProvider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(BaseVideoView baseVideoView) {
        injectPresenter(baseVideoView, this.presenterProvider.get());
    }

    /**
     * Public and static, so this field can be set without an injector instance; it overwrites any
     * presenter the view already held.
     */
    public static void injectPresenter(BaseVideoView baseVideoView, VideoPresenter videoPresenter) {
        baseVideoView.presenter = videoPresenter;
    }
}
