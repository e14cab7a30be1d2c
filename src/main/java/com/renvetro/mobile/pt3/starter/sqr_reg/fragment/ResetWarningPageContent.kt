/*
 * Describes the password reset variant of the SQR warning page, which is not registration and
 * requires no terms. Its text comes from the Fuip keys of the Signon_310 content map. Each of its
 * two menu items logs an analytics event and records the choice in the view model before acting.
 * The physical card item calls the onForgotPassword callback given to the constructor. The client
 * advisor item attaches ClientAdvisorWarningFragment in RESET mode.
 */
package com.renvetro.mobile.pt3.starter.sqr_reg.fragment

import com.renvetro.mobile.pt3.R
import app.analytics2.AnalyticsTracker
import app.login3.LoginNavigationControllerImpl
import app.analytics4.PreLoginQuaviTroHelper
import viewmodel.SqrViewModel

internal class ResetWarningPageContent(
    private val navController: LoginNavigationControllerImpl,
    private val onForgotPassword: () -> Unit,
    private val viewModel: SqrViewModel,
    private val quaviTroManager: AnalyticsTracker
) : WarningPageContent {

    override fun isRegistration(): Boolean = false
    override fun isTermsRequired(): Boolean = false

    override fun buildMenuItems(content: SQRSelectionContent): List<SQRMenuItem> {
        return listOf(
            SQRMenuItem(
                label = content.label1,
                value = content.value1,
                iconRes = R.drawable.homepage_keyfeature1,
                index = 0
            ) {
                // The final event argument is false here, where the registration variant passes
                // true.
                quaviTroManager.trackStateWithData(
                    "Reset Password Options",
                    PreLoginQuaviTroHelper.getInstance()
                        .eventFor("Reset via physical card", "Login Profile Type:Example Premier Services", false)
                )
                // The Reset Password category separates these choices from the Registration ones
                // recorded by the registration variant.
                viewModel.recordSelection("Reset Password", "Physical Card")
                onForgotPassword()
            },
            SQRMenuItem(
                label = content.label2,
                value = content.value2,
                iconRes = R.drawable.homepage_keyfeature2,
                index = 1
            ) {
                quaviTroManager.trackStateWithData(
                    "Reset Password Options",
                    PreLoginQuaviTroHelper.getInstance()
                        .eventFor("Reset via your Client Advisor", "Login Profile Type:Example Premier Services", false)
                )
                viewModel.recordSelection("Reset Password", "Client Advisor")
                openClientAdvisorWarning()
            }
        )
    }

    override fun getSelectionContent(): SQRSelectionContent {
        val contentMap = viewModel.contentMaps["Signon_310"]

        // The heading and option keys use Fuip; the return-to-login and terms keys are the same as
        // in the registration variant.
        val heading = viewModel.getContent(contentMap, "Hdr_Signon_310_Fuip_Title")
        val description = viewModel.getContent(contentMap, "Txt_Signon_310_Fuip_Desc")

        val label1 = viewModel.getContent(contentMap, "Hdr_Signon_310_Fuip_1")
        val value1 = viewModel.getContent(contentMap, "Txt_Signon_310_Fuip_Desc_1")

        val label2 = viewModel.getContent(contentMap, "Hdr_Signon_310_Fuip_2")
        val value2 = viewModel.getContent(contentMap, "Txt_Signon_310_Fuip_Desc_2")

        val returnToLoginLabel = viewModel.getContent(contentMap, "Hdr_Signon_310_returnlogin")

        // The terms text and link are still loaded, even though isTermsRequired() returns false.
        val tncText = viewModel.getContent(contentMap, "Txt_OblavoQR_Consent_100_Desc")
        val tncUrl = viewModel.getContent(contentMap, "Link_OblavoQR_Consent_100")

        // Positional arguments; the order must match SQRSelectionContent's constructor.
        return SQRSelectionContent(
            heading, description,
            label1, value1,
            label2, value2,
            returnToLoginLabel,
            tncText, tncUrl
        )
    }

    private fun openClientAdvisorWarning() {
        // This is the same fragment the registration variant opens, told here that it is in the
        // RESET flow.
        navController.attachFragment(
            ClientAdvisorWarningFragment.newInstance(
                ClientAdvisorWarningFragment.WarningFlow.RESET
            )
        )
    }
}
