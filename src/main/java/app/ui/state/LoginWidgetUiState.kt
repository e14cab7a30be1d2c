/*
 * Login widget state. The button lists start empty and are var, so they can be reassigned in
 * place; the background shows in white by default.
 */
package app.ui.state

import androidx.compose.ui.graphics.Color
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCButtonViewData
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCQuickActionBtnData

data class LoginWidgetUiState(
    var primaryBtnList: List<CCButtonViewData> = listOf(),
    var quickActionBtnList: List<CCQuickActionBtnData> = listOf(),
    val showWidgetBg: Boolean = true,
    val loginWidgetColor: Color = Color.White,
)
