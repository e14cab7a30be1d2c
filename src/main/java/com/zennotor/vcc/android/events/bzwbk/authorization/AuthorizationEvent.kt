package com.zennotor.vcc.android.events.bzwbk.authorization

import com.zennotor.vcc.android.rest.OperationAuthorizationRequestDTO

/**
 * This event is related to authorizing an operation
 * @param dto - holds the operation authorization request
 */
data class AuthorizationEvent(val dto: OperationAuthorizationRequestDTO)
