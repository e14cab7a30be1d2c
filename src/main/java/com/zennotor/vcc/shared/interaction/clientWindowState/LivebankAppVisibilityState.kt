/*
 * Visibility state of the app, carried in the DTO's appState field.
 */
package com.zennotor.vcc.shared.interaction.clientWindowState

enum class LivebankAppVisibilityState : ClientAppStateModel {
    Foreground,
    Background,
    NotChanged
}
