/*
 * Synchronizes the local clock with the server in two network steps chained as one Single. It
 * first records the local send tick and asks the server for round-trip timing. Then it computes an
 * offset from four timestamps and sends it to the server. The server's reply supplies a party zero
 * hour, which is written into the interaction object's time provider before success is emitted.
 */
package com.zennotor.vcc.shared.communication.timeSynchronization

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.helpers.TickHelper
import com.zennotor.vcc.android.repository.TimeSynchronizationRepository
import com.zennotor.vcc.android.rest.ComputeRoundtripDelayRequest
import com.zennotor.vcc.android.rest.ComputeRoundtripDelayResponse
import com.zennotor.vcc.android.rest.SendSynchronizationInfoRequest
import com.zennotor.vcc.shared.helpers.TimeSynchronizationHelper
import com.zennotor.vcc.shared.interaction.IInteractionObject
import io.reactivex.Single
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LivebankTimeSynchronizer @Inject constructor(
    private val timeSynchronizationRepository: TimeSynchronizationRepository,
    private val interactionObject: IInteractionObject
) : TimeSynchronizer {

    private fun computeRoundtripDelay(): Single<ComputeRoundtripDelayResponseWithTimestamp> {
        // The local send tick is taken before the request is built, so it is as close as possible
        // to the actual send.
        val timestamp = TickHelper.getCurrentTick()

        val request = ComputeRoundtripDelayRequest()
        request.requestSendTimeTicks = timestamp
        // Single.fromObservable takes the repository stream's single item, and an empty stream
        // ends in an error.
        return Single.fromObservable(timeSynchronizationRepository.computeRoundtripDelay(request)
            .doOnError { e ->
                Timber.e(e, "computeRoundtripDelay")
            }.map { response -> ComputeRoundtripDelayResponseWithTimestamp(timestamp, response) })
    }

    private fun getSynchronizationInfoRequest(delayResponseWithResponse: ComputeRoundtripDelayResponseWithTimestamp): SendSynchronizationInfoRequest {
        val timeSynchronizationHelper = TimeSynchronizationHelper()
        // This is read only once the response has been handled, so any delay before this call is
        // counted as network time.
        val endTimestamp = TickHelper.getCurrentTick()
        val startTimestamp = delayResponseWithResponse.requestSendTimestamp
        val arrivalTimestamp = delayResponseWithResponse.dto.requestArrivalTimeTicks
        val endArrivalTimestamp = delayResponseWithResponse.dto.responseSendTimeTicks

        return SendSynchronizationInfoRequest()
            .apply {
                // The four ticks are passed in order: local send, server arrival, server reply,
                // local receipt.
                ticksOffset = timeSynchronizationHelper.computeOffset(startTimestamp, arrivalTimestamp, endArrivalTimestamp, endTimestamp)
            }
    }

    private fun sendSynchronizationInfo(delayResponseWithResponse: ComputeRoundtripDelayResponseWithTimestamp): Single<Boolean> {
        val sendSynchronizationInfoRequest = getSynchronizationInfoRequest(delayResponseWithResponse)
        return Single.create<Boolean> { e ->
            if (e.isDisposed) return@create

            timeSynchronizationRepository.sendSynchronizationInfo(sendSynchronizationInfoRequest)
                .subscribeWithDefaults(
                    {
                        e.onError(it)
                        Timber.e(it, "sendSynchronizationInfo")
                    }
                ) {
                    val timeProvider = interactionObject.timeProvider
                    // The zero hour is set before onSuccess, so subscribers see the updated time
                    // provider.
                    timeProvider.setZeroHour(it.partyZeroHourTicks)

                    e.onSuccess(true)
                }
        }
    }

    override fun computeRoundtripDelayAndSendSynchronizationInfo(): Single<Boolean> {
        // Synchronization info is only sent after a successful round-trip response; an error skips
        // the second step.
        return computeRoundtripDelay().flatMap {
            sendSynchronizationInfo(it)
        }
    }

    data class ComputeRoundtripDelayResponseWithTimestamp(val requestSendTimestamp: Long, val dto: ComputeRoundtripDelayResponse)
}
