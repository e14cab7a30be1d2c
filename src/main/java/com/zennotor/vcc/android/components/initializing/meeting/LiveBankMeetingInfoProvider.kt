/*
 * Loads the meeting status from the customer meeting repository and keeps it in singleton state.
 * It also keeps a display message built from a text resource, with the start and end time
 * placeholders replaced by formatted times. Callers subscribe to getMeetingInfo first;
 * isMeetingAvailable and getMeetingInfoMessage then read what the last successful response stored.
 */
package com.zennotor.vcc.android.components.initializing.meeting

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.repository.MeetingManagementCustomerRepository
import com.zennotor.vcc.android.rest.MeetingManagementInfoRequest
import com.zennotor.vcc.android.rest.MeetingStatus
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.configuration.asKey
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Completable
import timber.log.Timber
import kotlin.text.replace

@Singleton
internal class LiveBankMeetingInfoProvider @Inject constructor(
    private val meetingManagementCustomerRepository: MeetingManagementCustomerRepository,
    private val textResourcesProvider: ITextResourcesProvider
) : MeetingInfoProvider {

    /**
     * Stays Unknown until a response arrives, so isMeetingAvailable returns false before then.
     */
    private var meetingStatus = MeetingStatus.Unknown
    private var _meetingInfoMessage = ""

    override fun isMeetingAvailable(): Boolean {
        return meetingStatus == MeetingStatus.OK
    }

    // Fetches the meeting status and builds the info message with start and end times filled in.
    override fun getMeetingInfo(): Completable {
        // The repository call runs again on each subscription. On success the status and message
        // are stored before completing, so a start time of half past nine in the evening is
        // written as 21:30.
        return Completable.create { emitter ->
            meetingManagementCustomerRepository.getMeetingInfo(MeetingManagementInfoRequest())
                .subscribeWithDefaults(
                    {
                        // A failed request leaves the previously stored status and message
                        // unchanged.
                        emitter.onError(it)
                    },
                    onSuccess = {
                        Timber.d("getMeetingInfo: $it")
                        meetingStatus = it.status
                        _meetingInfoMessage = textResourcesProvider.getText(it.statusMessageKey.asKey())
                            .replace(START_TIME_PLACEHOLDER, TIME_FORMAT_OUTPUT.format(it.startTime))
                            .replace(END_TIME_PLACEHOLDER, TIME_FORMAT_OUTPUT.format(it.endTime))
                        emitter.onComplete()
                    }
                )
        }
    }

    override fun getMeetingInfoMessage(): String {
        return _meetingInfoMessage
    }
}
