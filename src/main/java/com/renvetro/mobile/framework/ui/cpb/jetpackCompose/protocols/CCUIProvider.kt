package com.renvetro.mobile.framework.ui.cpb.jetpackCompose.protocols

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

/**
 * Exposes the composable that will render the corresponding UI state, purely UI responsibility, immutable.
 */
interface CCUIProvider<TUIState> {
    /**
     * Gets the mapped State; reading its value here subscribes this UI to updates.
     */
    @Composable
    fun RenderUI(state: State<TUIState>, modifier: Modifier)
}
