/*
 * Outbound payload that wraps the invitation details for a screen sharing session.
 */
package com.zennotor.vcc.android.feature.outbound.model

import com.zennotor.vcc.android.rest.InvitationInfoDto

data class ScreenSharingInvitation(
        val payload: InvitationInfoDto
) : OutboundMessageData()
