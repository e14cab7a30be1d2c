/*
 * Contract for a source of chat, audio and video availability and working-hours data. Callers
 * subscribe to outOfWorkingHoursStates to refresh the properties, read them or call
 * isChannelAvailable, and register actions that receive the provider after each refresh.
 */
package com.zennotor.vcc.android.components.initializing.outofworkinghours

import com.zennotor.util.Action1
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.rest.UnavailableReason
import io.reactivex.Completable

interface OutOfWorkingHoursStateProvider {
    var chatChannelAvailable: Boolean
    var audioChannelAvailable: Boolean
    var videoChannelAvailable: Boolean

    var channelWorkingHoursMessages: Map<InteractionType, String>
    var channelWorkingHours: Map<InteractionType, String>
    var channelUnavailableMessage: String?
    var chatRemainingWorkingTimeInSeconds: Int?

    var chatUnavailableReason: UnavailableReason
    var audioUnavailableReason: UnavailableReason
    var videoUnavailableReason: UnavailableReason

    /**
     * Subscribing starts a refresh; completion means the properties above have been updated.
     */
    val outOfWorkingHoursStates: Completable
    fun isChannelAvailable(interactionType: InteractionType): Boolean
    fun subscribeToOutOfWorkingHoursChanges(action: Action1<OutOfWorkingHoursStateProvider>)
}
