/*
 * Declares a metrics collector: callers push each kind of metric or histogram entry, then call
 * sendStatistics, which returns its Boolean result as an RxJava Single.
 */
package com.zennotor.vcc.shared.media.adaptation.rapidadaptation

import io.reactivex.Single

interface IRapidAdaptationStatistics {
	fun pushPerformanceMetrics(performanceMetrics: PerformanceMetrics)

	fun pushTransportQualityMetrics(transportQualityMetrics: TransportQualityMetrics)

	fun pushAudioQualityMetrics(audioQualityMetrics: AudioQualityMetrics)

	fun pushVideoQualityMetrics(videoQualityMetrics: VideoQualityMetrics)

	fun pushWebrtcSenderMetrics(webRtcSenderMetrics: WebRtcSenderMetrics)

	fun pushWebrtcReceiverMetrics(webRtcReceiverMetrics: WebRtcReceiverMetrics)

	fun pushHistogram(entry : Histogram)

	fun sendStatistics(): Single<Boolean>
}
