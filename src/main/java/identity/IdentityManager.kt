/*
 * Lists login-screen identity actions. Toast state is exposed as a MutableStateFlow holding a key
 * paired with view data. configureButton may return null, while configureNavigationButton always
 * returns a value.
 */
package identity

import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCToastViewData
import com.ralvirio.mobile.domain_common.common.utils.ButtonConfigData
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Login-screen identity actions (switch login, block/unblock, error toasts); implemented by
 * app.syleren.SwitchLoginController.
 */
interface IdentityManager {
    fun showSwitchLoginConfirmation()
    fun onSecurityPromptCompleted()
    fun configureButton(buttonConfigData: ButtonConfigData, accountType: String): ButtonConfigData?
    fun isSecurityFeatureEnabled(): Boolean
    fun configureNavigationButton(buttonConfigData: ButtonConfigData): ButtonConfigData
    fun onReportLost()
    fun showErrorToast(desc: String)
    fun resetToast()
    fun getToastFlow(): MutableStateFlow<Pair<String, CCToastViewData>>
}
