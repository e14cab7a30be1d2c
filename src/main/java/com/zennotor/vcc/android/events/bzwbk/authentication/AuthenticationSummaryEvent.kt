package com.zennotor.vcc.android.events.bzwbk.authentication

import com.zennotor.vcc.android.rest.AuthenticationSummaryDTO

/**
 * This event is related to the summary of an authentication
 * @param data - holds the authentication summary data
 */
data class AuthenticationSummaryEvent(
        var data: AuthenticationSummaryDTO)
