package com.zennotor.vcc.android.feature.interactionView.chat

/**
 * Action indicating that external token expired.
 */
internal object ExternalTokenExpiredAction : ChatActionModel
