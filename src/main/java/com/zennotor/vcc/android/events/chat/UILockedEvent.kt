package com.zennotor.vcc.android.events.chat

/**
 * This event informs whether the UI is locked
 * @param locked - true when the UI is locked
 */
data class UILockedEvent(val locked:Boolean)
