package com.zennotor.vcc.android.events.bzwbk.authorization

import com.zennotor.vcc.android.rest.OperationAuthorizationSummaryDTO

/**
 * This event is related to the summary of an operation authorization
 * @param data - holds the operation authorization summary data
 */
data class AuthorizationSummaryEvent(val data: OperationAuthorizationSummaryDTO)
