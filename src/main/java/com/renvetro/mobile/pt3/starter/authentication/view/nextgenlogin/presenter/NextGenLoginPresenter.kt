/*
 * Declares the contract for a login screen presenter. It exposes seven StateFlow streams of UI
 * state for a view to collect, grid and animation helpers, a theme-string mapping, and bindView,
 * which receives the fragment together with its view model. Because it extends Lifecycle2, any
 * implementation must also handle those lifecycle callbacks alongside the members listed here.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.nextgenlogin.presenter

import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.GridCellSizeHandler
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.GridStatesHandler
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.NextGenLoginViewModel
import com.ralvirio.mobile.domain_common.common.base.CommonBaseFragment
import com.ralvirio.mobile.domain_common.common.base.Lifecycle2
import kotlinx.coroutines.flow.StateFlow
import app.ui.state.ArticleTabBarUiState
import app.ui.state.ContentUiState
import app.ui.state.GenericPopupUiState
import app.ui.state.LoginWidgetUiState
import app.ui.state.ScreenAnimationCallbacks
import app.ui.state.ScreenHeaderUiState
import app.ui.state.ScreenUiState
import app.ui.state.ZennoViaUiState

interface NextGenLoginPresenter : Lifecycle2 {

    /**
     * A StateFlow always holds a current value, so a collector receives the latest state as soon
     * as it subscribes and then gets each later change.
     */
    val screenHeaderState: StateFlow<ScreenHeaderUiState>
    val screenState: StateFlow<ScreenUiState>
    val zennoViaState: StateFlow<ZennoViaUiState>
    val loginWidgetState: StateFlow<LoginWidgetUiState>
    val contentState: StateFlow<ContentUiState>
    val articleTabBarState: StateFlow<ArticleTabBarUiState>
    val genericPopupState: StateFlow<GenericPopupUiState>
    val gridStatesHandler: GridStatesHandler
    val gridCellSizeHandler: GridCellSizeHandler
    val screenAnimationCallbacks: ScreenAnimationCallbacks
    fun bindView(fragment: CommonBaseFragment<*>, viewModel: NextGenLoginViewModel)
    fun localizeTheme(currentTheme: String): String
}
