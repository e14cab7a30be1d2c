/*
 * Caches per-channel availability, unavailable reasons and working-hours data for chat, audio and
 * video, fetched from ConfigurationRepository. Subscribing to outOfWorkingHoursStates fetches the
 * state, overwrites these properties, notifies the registered subscribers and then completes; a
 * fetch error is passed to the emitter and nothing is changed. Until the first successful fetch,
 * every channel counts as available and every reason is None.
 */
package com.zennotor.vcc.android.components.initializing.outofworkinghours

import com.zennotor.util.Action1
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.repository.ConfigurationRepository
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.rest.UnavailableReason
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

@Singleton
class LivebankOutOfWorkingHoursStateProvider @Inject constructor(
    private val configurationRepository: ConfigurationRepository
) : OutOfWorkingHoursStateProvider {
    /**
     * These defaults treat each channel as open until a fetch says otherwise.
     */
    override var chatChannelAvailable: Boolean = true
    override var audioChannelAvailable: Boolean = true
    override var videoChannelAvailable: Boolean = true
    override var channelUnavailableMessage: String? = null
    override var channelWorkingHoursMessages: Map<InteractionType, String> = HashMap()
    override var channelWorkingHours: Map<InteractionType, String> = HashMap()
    /**
     * Starts at 0, not null, but a fetch can set it to null.
     */
    override var chatRemainingWorkingTimeInSeconds: Int? = 0
    override var chatUnavailableReason: UnavailableReason = UnavailableReason.None
    override var audioUnavailableReason: UnavailableReason = UnavailableReason.None
    override var videoUnavailableReason: UnavailableReason = UnavailableReason.None

    private val outOfWorkingHoursSubscribers = arrayListOf<Action1<OutOfWorkingHoursStateProvider>>()
    /**
     * The getter builds a new Completable on each read, and nothing runs until it is subscribed,
     * so each subscription triggers a fresh fetch.
     */
    override val outOfWorkingHoursStates: Completable
        get() = Completable
            .create { emitter ->
                configurationRepository.getOutOfWorkingHoursState()
                    .subscribeWithDefaults(onError = { emitter.onError(it) }) { response ->
                        chatUnavailableReason = response.chatUnavailableReason
                        videoUnavailableReason = response.videoUnavailableReason
                        audioUnavailableReason = response.audioUnavailableReason
                        // A null flag in the response resets the channel to available (true)
                        // instead of keeping the previous value.
                        chatChannelAvailable = response.isChatChannelAvailable ?: true
                        audioChannelAvailable = response.isAudioChannelAvailable ?: true
                        videoChannelAvailable = response.isVideoChannelAvailable ?: true
                        channelUnavailableMessage = response.channelUnavailableMessage
                        // Null maps keep the previous maps, unlike channelUnavailableMessage and
                        // the remaining time, which are overwritten even when null.
                        channelWorkingHoursMessages = response.channelWorkingHoursMessages ?: channelWorkingHoursMessages
                        channelWorkingHours = response.channelWorkingHours ?: channelWorkingHours
                        chatRemainingWorkingTimeInSeconds = response.chatRemainingWorkingTimeInSeconds
                        // Subscribers are only scheduled here, on the IO scheduler, so onComplete
                        // below can fire before they have run.
                        notifySubscribers()
                        Timber.d("getOutOfWorkingHoursStates: $response")
                        emitter.onComplete()
                    }
            }

    /**
     * This is a when expression with no else branch, so these three branches must cover every
     * InteractionType.
     */
    override fun isChannelAvailable(interactionType: InteractionType): Boolean = when (interactionType) {
        InteractionType.Chat -> chatChannelAvailable
        InteractionType.Audio -> audioChannelAvailable
        InteractionType.Video -> videoChannelAvailable
    }

    /**
     * Duplicates are kept, so an action added twice is called twice on each notification.
     */
    override fun subscribeToOutOfWorkingHoursChanges(action: Action1<OutOfWorkingHoursStateProvider>) {
        outOfWorkingHoursSubscribers.add(action)
    }

    // Calls every subscriber on the IO scheduler, all merged into one subscription.
    private fun notifySubscribers() {
        // The subscriber list is copied by map at call time, and each action gets its own
        // Completable, so actions may run in parallel and in any order; with no subscribers,
        // mergeArray completes at once.
        Completable
            .mergeArray(*outOfWorkingHoursSubscribers
                .map { Completable.fromAction { it.call(this) }.subscribeOn(Schedulers.io()) }
                .toTypedArray()
            )
            .subscribeWithDefaults()
    }
}
