/*
 * Posts a system message telling the user that agents are busy when a client message waits too
 * long for a reply. Each instance uses one RxJava timer, which waits the configured number of
 * seconds and then adds the message through the chat component. A private flag stops a second
 * start from overlapping a pending timer. The timer also starts on construction when the last chat
 * message is an undelivered client message, and callers can start, stop and query it.
 */
package com.zennotor.vcc.android.feature.interactionView.chat

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.components.chat.ChatComponent
import com.zennotor.vcc.android.components.chat.list.ChatMessagesList
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider

import java.util.concurrent.TimeUnit

import io.reactivex.Observable

import io.reactivex.disposables.Disposable

import timber.log.Timber

class AgentOccupancyTimer(
    private val messages: ChatMessagesList,
    private val applicationConfigurationProvider: IClientApplicationConfigurationProvider,
    private val textResourcesProvider: ITextResourcesProvider,
    private val chatComponent: ChatComponent
) {
    private var isTimerRunning = false
    private var timerDisposable: Disposable? = null

    init {
        // This is null for an empty chat, which counts as false, so no timer starts.
        val isClientMessageWithoutResponseAtTheBeginning =
            chatComponent.chatMessages.lastOrNull()?.run {
                source == ChatMessageSource.Client && !isDelivered
            }

        if (isClientMessageWithoutResponseAtTheBeginning == true) {
            startTimer()
        }
    }

    private fun addAgentOccupancyMessage() {
        Timber.d("Display agent occupancy message")
        chatComponent.sendUserSystemMessage(
            ChatMessageSource.AgentOccupancy,
            textResourcesProvider.getText(ApplicationTextResourcesKey.AgentOccupancyInformation)
        )
    }

    fun isAgentOccupancyMessageAdded() =
        messages.firstOrNull { it.source == ChatMessageSource.AgentOccupancy } != null

    fun isTimerRunning(): Boolean {
        // Reads the disposable rather than the flag. It is false when no timer was ever created
        // and true until that timer is disposed.
        return timerDisposable?.isDisposed?.not() ?: false
    }

    /**
     * Does nothing if the feature is off, if the chat is outside working hours, or if a timer is
     * already pending. The flag is cleared after the message has been posted, or by stopTimer.
     */
    fun startTimer() {
        if (!applicationConfigurationProvider.isAgentOccupancyInformation ||
            !chatComponent.isChatWorkingHours() || isTimerRunning
        ) return
        isTimerRunning = true

        timerDisposable = Observable.timer(
            applicationConfigurationProvider.timeToDisplayAgentOccupancyInformation,
            TimeUnit.SECONDS
        ).subscribeWithDefaults(onNext = {
            addAgentOccupancyMessage()
            isTimerRunning = false
        })
    }

    /**
     * Returns the dispose result, which is null when no timer exists. The flag is cleared either
     * way, so a later startTimer can run.
     */
    fun stopTimer() = timerDisposable?.dispose().also { isTimerRunning = false }
}
