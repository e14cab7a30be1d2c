/*
 * Screen-level contract for the articles view: it exposes fund and stock content as StateFlows,
 * along with grid sizing and state handlers and hooks for loading, clearing and releasing.
 */
package com.renvetro.mobile.pt3.starter.preloginarticles.presentation.manger

import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.GridCellSizeHandler
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.GridStatesHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import fund.prelogin.ui.PreloginTile
import app.ui.state.ArticleTabBarUiState
import app.ui.state.ContentUiState
import app.ui.state.ScreenEvent

interface ArticlesViewModel {

    fun release()

    fun loadData()

    fun clearState()

    fun setActionCallback(callback: (ScreenEvent) -> Unit)

    fun getGridCellSizeHandler(): GridCellSizeHandler

    fun getGridStatesHandler(): GridStatesHandler

    fun getFundFlow(): StateFlow<ContentUiState>

    fun getStockFlow(): StateFlow<ArticleTabBarUiState>

    /**
     * Expiries arrive as strings, matching what ArticleCache returns, while the time difference is
     * a Long.
     */
    fun updateCacheExpiry(stockCacheExpiry: String, fundCacheExpiry: String, timeDifference: Long)

    /**
     * This is the only place the interface hands over a CoroutineScope, and it comes together with
     * the two tile navigation callbacks.
     */
    fun initialize(onNavigate: (PreloginTile) -> Unit, onTertiaryButtonNavigate:(PreloginTile) -> Unit, viewModelScope: CoroutineScope)
}
