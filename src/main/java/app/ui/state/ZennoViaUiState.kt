/*
 * Holds optional ZennoVia data plus a flag for animating it, which is on by default.
 */
package app.ui.state

import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCZennoViaData

data class ZennoViaUiState(
    val zennoViaData: CCZennoViaData? = null,
    val animateZennoVia: Boolean = true
)
