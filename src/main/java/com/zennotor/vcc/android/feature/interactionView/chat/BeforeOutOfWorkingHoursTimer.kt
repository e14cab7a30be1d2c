/*
 * Warns the user in the chat before working hours end. On construction it reads the seconds left
 * until working hours end and how early the warning should appear. It then either waits and posts
 * the warning or posts it at once. Two chained interval timers do the waiting, and both sit in one
 * CompositeDisposable, so stopTimer cancels whichever is pending. Messages go through the chat
 * component under the OutOfWorkingHours source.
 */
package com.zennotor.vcc.android.feature.interactionView.chat

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.components.chat.ChatComponent
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.interaction.IInteractionObject

import java.util.concurrent.TimeUnit

import io.reactivex.Observable

import io.reactivex.disposables.CompositeDisposable

class BeforeOutOfWorkingHoursTimer(
    private val applicationConfigurationProvider: IClientApplicationConfigurationProvider,
    private val chatComponent: ChatComponent,
    private val textResourcesProvider: ITextResourcesProvider,
    private val interactionObject: IInteractionObject
) {
    private var timeBeforeOOWH: Long? = null
    /**
     * Lead time in seconds before the end of working hours at which the warning appears. After the
     * waiting timer fires, it also sets the length of the visibility timer.
     */
    private var timeToDisplayOOWH = 0

    private var timerDisposable = CompositeDisposable()

    init {
        startTimer()
    }

    private fun addUserSystemMessage(systemMessageSource: ChatMessageSource, text: String) =
        chatComponent.sendUserSystemMessage(systemMessageSource, text)

    private fun removeUserSystemMessage(systemMessageSource: ChatMessageSource) =
        chatComponent.removeUserSystemMessage(systemMessageSource)

    /**
     * Because of take(time), completion comes about time seconds after subscription, and a time of
     * 0 completes at once. On completion the warning is removed and then posted again.
     */
    private fun setSystemMessageVisibilityTimer(time: Long) {
        // one-second ticks limited to [time]; the callback runs on completion, on the main thread
        timerDisposable.add(
            Observable.interval(1L, TimeUnit.SECONDS)
                .timeInterval()
                .take(time)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWithDefaults(onComplete = {
                    removeUserSystemMessage(ChatMessageSource.OutOfWorkingHours)

                    addUserSystemMessage(
                        ChatMessageSource.OutOfWorkingHours, textResourcesProvider.getText(
                            ApplicationTextResourcesKey.MessageBeforeOutOfWorkingHours
                        )
                    )
                })
        )
    }

    private fun setSystemMessageWaitingTimer(time: Long) {
        // one-second ticks limited to [time]; the callback runs on completion, on the main thread
        timerDisposable.add(
            Observable.interval(1L, TimeUnit.SECONDS)
                .timeInterval()
                .take(time)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWithDefaults(onComplete = {
                    if (interactionObject.interactionType == InteractionType.Chat) {
                        addUserSystemMessage(
                            ChatMessageSource.OutOfWorkingHours, textResourcesProvider.getText(
                                ApplicationTextResourcesKey.MessageBeforeOutOfWorkingHours
                            )
                        )
                        setSystemMessageVisibilityTimer(timeToDisplayOOWH.toLong())
                    }
                })
        )
    }

    private fun startTimer() {
        timeToDisplayOOWH = applicationConfigurationProvider.timeToDisplayMessageBeforeOutOfWorkingHours()
        timeBeforeOOWH = chatComponent.getTimeToOutOfWorkingHours()?.toLong()

        // Nothing is scheduled when the time left in working hours is unknown or the feature is
        // switched off.
        if (timeBeforeOOWH != null && applicationConfigurationProvider.isMessageBeforeOutOfWorkingHours) {
            if (timeBeforeOOWH!! >= timeToDisplayOOWH) {
                // Example: 600 s left with a 300 s lead gives a 300 s wait, followed by the
                // warning and a 300 s visibility timer.
                setSystemMessageWaitingTimer(timeBeforeOOWH!! - timeToDisplayOOWH)
            } else {
                addUserSystemMessage(
                    ChatMessageSource.OutOfWorkingHours, textResourcesProvider.getText(
                        ApplicationTextResourcesKey.MessageBeforeOutOfWorkingHours
                    )
                )
                // Example: 120 s left with a 300 s lead posts the warning now and runs the
                // visibility timer for the remaining 120 s.
                setSystemMessageVisibilityTimer(timeBeforeOOWH!!)
            }
        }
    }

    /**
     * clear disposes every pending timer but keeps the composite usable, although in this class
     * only init schedules timers.
     */
    fun stopTimer() = timerDisposable.clear()
}
