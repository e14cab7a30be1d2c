/*
 * Fills the rvFrameEventAggregator field of an already built
 * LivebankWebRtcConnectionStatsProvider. The provider is stored at construction and only asked for
 * a value when injectMembers runs. The static setter assigns a value the caller already holds,
 * without a provider.
 */
package com.zennotor.vcc.android.webrtc.connection;

import injection.MembersInjector;

import com.zennotor.vcc.android.components.video.rvframe.RvFrameEventAggregator;

import javax.inject.Provider;

public final class LivebankWebRtcConnectionStatsProvider_MembersInjector implements MembersInjector<LivebankWebRtcConnectionStatsProvider> {
    private final Provider<RvFrameEventAggregator> rvFrameEventAggregatorProvider;

    public LivebankWebRtcConnectionStatsProvider_MembersInjector(Provider<RvFrameEventAggregator> provider) {
        this.rvFrameEventAggregatorProvider = provider;
    }

    public static MembersInjector<LivebankWebRtcConnectionStatsProvider> create(Provider<RvFrameEventAggregator> provider) {
        return new LivebankWebRtcConnectionStatsProvider_MembersInjector(provider);
    }

    /**
     * Writes the field directly, so the field must stay visible to this package; making it private
     * or renaming it breaks this line.
     */
    public static void injectRvFrameEventAggregator(LivebankWebRtcConnectionStatsProvider livebankWebRtcConnectionStatsProvider, RvFrameEventAggregator rvFrameEventAggregator) {
        livebankWebRtcConnectionStatsProvider.rvFrameEventAggregator = rvFrameEventAggregator;
    }

    /**
     * Calls get() on every injection, so each target gets whatever the provider yields at that
     * moment. A null target throws NullPointerException in the field write, after get() has
     * already run.
     */
    public void injectMembers(LivebankWebRtcConnectionStatsProvider livebankWebRtcConnectionStatsProvider) {
        injectRvFrameEventAggregator(livebankWebRtcConnectionStatsProvider, this.rvFrameEventAggregatorProvider.get());
    }
}
