/*
 * Binds a data provider to a UI provider: the provider's StateFlow is mapped to UI state, loadData
 * optionally runs once, and the mapped State is rendered.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose.protocols

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier

internal class CCViewHost<TUIState, TDataState>(
    private val uiProvider: CCUIProvider<TUIState>,
    internal val dataProvider: CCDataProvider<TDataState>,
    private val mapToUiState: (TDataState) -> TUIState
) {
    @Composable
    fun AsComposable(
        modifier: Modifier = Modifier,
        autoFetchData: Boolean = true,
    ) {
        val transformedState = rememberTransformedState(dataProvider.dataState, mapToUiState)

        // Keyed on Unit, so loading runs once per entry into composition; later changes to
        // autoFetchData are not re-checked.
        LaunchedEffect(Unit) {
            if (autoFetchData) dataProvider.loadData()
        }

        uiProvider.RenderUI(transformedState, modifier)
    }
}
