/*
 * Private keys naming text resources for the long-waiting popup header and message.
 */
package com.zennotor.vcc.android.components.popup

private const val LONG_WAITING_HEADER_KEY = "LongWaitingPopupMessage"
private const val LONG_WAITING_MESSAGE_KEY = "LongWaitingPopupMessage"
