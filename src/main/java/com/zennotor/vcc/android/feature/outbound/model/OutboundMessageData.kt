/*
 * Closed root for outbound message payloads; its subclasses must share this package and module.
 */
package com.zennotor.vcc.android.feature.outbound.model

sealed class OutboundMessageData
