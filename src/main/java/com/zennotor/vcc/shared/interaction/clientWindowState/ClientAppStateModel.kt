package com.zennotor.vcc.shared.interaction.clientWindowState

/**
 * A state of the app reported to the server: its visibility or whether it runs.
 */
interface ClientAppStateModel
