/*
 * View contract a presenter calls to request a session extension and to show chat system messages
 * or two-button dialogs.
 */
package com.zennotor.vcc.android.mvp.views

import com.zennotor.vcc.android.architecture.LegacyView

interface CitiMainView : LegacyView {
    fun sendExtendSessionRequest()

    fun renderChatSystemMessage(type: CitiMessageType)

    fun renderDialog(type: CitiMessageType, positiveCallback: () -> Unit, negativeCallback: () -> Unit)

    enum class CitiMessageType {
        EXTEND_KEEPALIVE_REQUEST,
    }
}
