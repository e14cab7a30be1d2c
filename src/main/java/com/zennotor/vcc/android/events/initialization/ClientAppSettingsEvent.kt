package com.zennotor.vcc.android.events.initialization

/**
 * The client application settings arrived.
 */
class ClientAppSettingsEvent {
    override fun toString(): String = "ClientAppSettingsEvent"
}
