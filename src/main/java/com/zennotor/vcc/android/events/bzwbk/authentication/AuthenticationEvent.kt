package com.zennotor.vcc.android.events.bzwbk.authentication

import com.zennotor.vcc.android.rest.ProvideAuthenticationDataDTO

/**
 * This event provides the data needed for authentication
 * @param data - holds the provided authentication data
 */
data class AuthenticationEvent(var data: ProvideAuthenticationDataDTO)
