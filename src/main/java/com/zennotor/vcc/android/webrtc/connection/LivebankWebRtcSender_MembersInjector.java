/*
 * Fills two fields of an already built LivebankWebRtcSender, webRtcSenderMetrics and
 * statsAggregator, each from its own provider. Both providers are kept from construction and
 * queried only inside injectMembers. The static setters let a caller assign either field alone.
 */
package com.zennotor.vcc.android.webrtc.connection;

import injection.MembersInjector;

import com.zennotor.vcc.android.feature.statscollection.InteractionStatsAggregator;
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.WebRtcSenderMetrics;

import javax.inject.Provider;

public final class LivebankWebRtcSender_MembersInjector implements MembersInjector<LivebankWebRtcSender> {
    private final Provider<InteractionStatsAggregator> statsAggregatorProvider;
    private final Provider<WebRtcSenderMetrics> webRtcSenderMetricsProvider;

    /**
     * The first parameter is the metrics provider and the second is the aggregator provider. This
     * is the reverse of the field declaration order, and create must pass them the same way.
     */
    public LivebankWebRtcSender_MembersInjector(Provider<WebRtcSenderMetrics> provider, Provider<InteractionStatsAggregator> provider2) {
        this.webRtcSenderMetricsProvider = provider;
        this.statsAggregatorProvider = provider2;
    }

    public static MembersInjector<LivebankWebRtcSender> create(Provider<WebRtcSenderMetrics> provider, Provider<InteractionStatsAggregator> provider2) {
        return new LivebankWebRtcSender_MembersInjector(provider, provider2);
    }

    public static void injectStatsAggregator(LivebankWebRtcSender livebankWebRtcSender, InteractionStatsAggregator interactionStatsAggregator) {
        livebankWebRtcSender.statsAggregator = interactionStatsAggregator;
    }

    public static void injectWebRtcSenderMetrics(LivebankWebRtcSender livebankWebRtcSender, WebRtcSenderMetrics webRtcSenderMetrics) {
        livebankWebRtcSender.webRtcSenderMetrics = webRtcSenderMetrics;
    }

    /**
     * Metrics is resolved and assigned before the aggregator. If the aggregator provider throws,
     * the sender is left with metrics set but statsAggregator unassigned.
     */
    public void injectMembers(LivebankWebRtcSender livebankWebRtcSender) {
        injectWebRtcSenderMetrics(livebankWebRtcSender, this.webRtcSenderMetricsProvider.get());
        injectStatsAggregator(livebankWebRtcSender, this.statsAggregatorProvider.get());
    }
}
