/*
 * Contract a chat screen implements so a presenter can drive it: consultant details, avatar,
 * upload button, input visibility, typing, scrolling and new-message alerts. It extends MvpView
 * typed to BaseChatViewState.
 */
package com.zennotor.vcc.android.feature.interactionView.chat

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.architecture.mvp.contracts.MvpView
import com.zennotor.vcc.shared.interaction.avatars.AvatarData

interface ChatView : MvpView<BaseChatViewState> {
    /**
     * Consultant name and job title are passed as separate values.
     */
    fun onChangeConsultantInfo(name: String?, title: String?)

    fun showUploadButton(visible: Boolean)

    fun newMessageReceived()

    fun isLastMessageVisible(): Boolean

    fun isScrollButtonVisible(): Boolean

    fun scrollToBottom()

    fun showScrollButtonNotification()

    fun isLastMessage(message: ChatMessage): Boolean

    fun fillInputText(inputText: String?)

    fun showScrollButton(show: Boolean)

    fun lastReadMessagePosition(position: Int)

    fun onAvatarChanged(it: AvatarData?)

    /**
     * From here down, methods have empty bodies or return false by default, so implementations
     * override only the ones they need.
     */
    fun onExternalTokenExpired() {}

    fun showInput() {}

    fun hideInput() {}

    fun onTyping(action: TypingAction) {}

    fun onLinkPreviewUpdated() {}

    fun isScrolling(): Boolean = false
}
