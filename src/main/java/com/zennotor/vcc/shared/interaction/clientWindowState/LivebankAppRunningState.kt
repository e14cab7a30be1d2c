/*
 * Running state of the app, carried in the DTO's window state field.
 */
package com.zennotor.vcc.shared.interaction.clientWindowState

enum class LivebankAppRunningState : ClientAppStateModel {
    Resumed,
    Finished,
    NotChanged
}
