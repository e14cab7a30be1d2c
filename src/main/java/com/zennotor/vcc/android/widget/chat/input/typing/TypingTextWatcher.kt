/*
 * Turns edits of a chat input into typing-status reports sent through the chat component. Each
 * edit counts as user activity; blank text reports a stop at once, while other text passes a
 * pipeline that reports a start only when not already typing and schedules a stop report after a
 * fixed timeout. A shared isTyping flag keeps starts from repeating.
 */
package com.zennotor.vcc.android.widget.chat.input.typing

import android.text.Editable
import android.text.TextWatcher
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.chat.ChatComponent
import com.zennotor.vcc.android.components.inactivity.UserInactivityMonitor
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import io.reactivex.Completable
import io.reactivex.disposables.Disposable as RxDisposable

class TypingTextWatcher(
    private val chatComponent: ChatComponent,
    private val userInactivityMonitor: UserInactivityMonitor
) : TextWatcher {

    private val typingSubject = PublishSubject.create<String>()
    private var typingStoppedDisposable: RxDisposable? = null
    private var isTyping = false

    init {
        typingSubject
            .filter { text -> text.isNotBlank() }
            .filter { !isTyping }
            .doOnNext { resetTimer() }
            .subscribeWithDefaults {
                isTyping = true
                chatComponent.sendUserTypingStatus(true)
            }
    }

    private fun resetTimer() {
        // Cancels any pending stop timer so only one is scheduled at a time.
        typingStoppedDisposable?.run {
            if (!isDisposed) dispose()
        }

        // Report that typing stopped once no new text arrived within the timeout
        typingStoppedDisposable = Completable.timer(TIMER_DURATION_S, TimeUnit.SECONDS)
            .subscribeWithDefaults {
                isTyping = false
                chatComponent.sendUserTypingStatus(false)
            }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // do nothing
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        userInactivityMonitor.notifyUserTap()

        // Cleared text reports a stop without waiting for the timer.
        if (s.isBlank()) {
            isTyping = false
            chatComponent.sendUserTypingStatus(false)
        } else {
            typingSubject.onNext(s.toString())
        }
    }

    override fun afterTextChanged(s: Editable) {
        // do nothing
    }

    companion object {
        private const val TIMER_DURATION_S: Long = 5
    }
}
