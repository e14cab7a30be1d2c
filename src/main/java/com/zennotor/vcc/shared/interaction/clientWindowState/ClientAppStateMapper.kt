/*
 * Converts between the two app state enums and the window state change DTO in both directions. A
 * visibility state fills only the DTO's appState field and a running state fills only its state
 * field, each on a fresh DTO. toModel reads them back through the two private overloads, tries
 * appState before state, and returns null when both are null.
 */
package com.zennotor.vcc.shared.interaction.clientWindowState

import com.zennotor.vcc.android.rest.ClientWindowAppState
import com.zennotor.vcc.android.rest.ClientWindowState
import com.zennotor.vcc.android.rest.ClientWindowStateChangeDto

class ClientAppStateMapper {
    fun toDTO(model: ClientAppStateModel): ClientWindowStateChangeDto {
        return ClientWindowStateChangeDto().also {
            when(model) {
                is LivebankAppVisibilityState -> it.appState = when (model) {
                    LivebankAppVisibilityState.Foreground -> ClientWindowAppState.Foreground
                    LivebankAppVisibilityState.Background -> ClientWindowAppState.Background
                    LivebankAppVisibilityState.NotChanged -> ClientWindowAppState.NotChanged
                }
                is LivebankAppRunningState -> it.state = when (model) {
                    // Resumed pairs with Maximized and Finished with Minimized, and the private
                    // toModel overload reverses this same pairing.
                    LivebankAppRunningState.Resumed -> ClientWindowState.Maximized
                    LivebankAppRunningState.Finished -> ClientWindowState.Minimized
                    LivebankAppRunningState.NotChanged -> ClientWindowState.NotChanged
                }
            }
        }
    }

    fun toModel(dto: ClientWindowStateChangeDto): ClientAppStateModel? {
        return when {
            // Because appState is checked first, a DTO with both fields set yields a visibility
            // state and its state field is ignored.
            dto.appState != null -> toModel(dto.appState)
            dto.state != null -> toModel(dto.state)
            else -> null
        }
    }

    private fun toModel(state: ClientWindowState) = when (state) {
        ClientWindowState.Minimized -> LivebankAppRunningState.Finished
        ClientWindowState.Maximized -> LivebankAppRunningState.Resumed
        ClientWindowState.NotChanged -> LivebankAppRunningState.NotChanged
    }

    private fun toModel(state: ClientWindowAppState) = when(state) {
        ClientWindowAppState.Foreground -> LivebankAppVisibilityState.Foreground
        ClientWindowAppState.Background -> LivebankAppVisibilityState.Background
        ClientWindowAppState.NotChanged -> LivebankAppVisibilityState.NotChanged
    }
}
