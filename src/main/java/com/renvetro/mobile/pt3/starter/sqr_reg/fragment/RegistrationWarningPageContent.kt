/*
 * Describes the registration variant of the SQR warning page, which is marked as registration with
 * terms required. It loads its heading, two option texts, return-to-login label, and terms text
 * and link from the Signon_310 content map, then builds two menu items from that content. Each
 * item's click handler logs an analytics event, records the choice in the view model, and then
 * navigates. The physical card item branches on a feature flag. The client advisor item attaches
 * ClientAdvisorWarningFragment in REGISTRATION mode.
 */
package com.renvetro.mobile.pt3.starter.sqr_reg.fragment

import com.renvetro.mobile.pt3.R
import app.analytics2.AnalyticsTracker
import app.login3.LoginNavigationControllerImpl
import app.analytics4.PreLoginQuaviTroHelper
import app.imageloader.FeatureFlags
import viewmodel.SqrViewModel

internal class RegistrationWarningPageContent(
    private val navController: LoginNavigationControllerImpl,
    private val transmitManager: FeatureFlags,
    private val viewModel: SqrViewModel,
    private val quaviTroManager: AnalyticsTracker
) : WarningPageContent {

    override fun isRegistration(): Boolean = true
    override fun isTermsRequired(): Boolean = true

    /**
     * Only the labels and values come from the passed content; the icons and the indexes 0 and 1
     * are fixed here.
     */
    override fun buildMenuItems(content: SQRSelectionContent): List<SQRMenuItem> {
        return listOf(
            SQRMenuItem(
                label = content.label1,
                value = content.value1,
                iconRes = R.drawable.homepage_keyfeature1,
                index = 0
            ) {
                quaviTroManager.trackStateWithData(
                    "Online Banking Registration Options",
                    PreLoginQuaviTroHelper.getInstance()
                        .eventFor("Register via physical card", "Login Profile Type:Example Premier Services", true)
                )
                // The selection is recorded after the analytics event and before navigation, under
                // the Registration category.
                viewModel.recordSelection("Registration", "Physical Card")
                openPhysicalCardFlow()
            },
            SQRMenuItem(
                label = content.label2,
                value = content.value2,
                iconRes = R.drawable.homepage_keyfeature2,
                index = 1
            ) {
                quaviTroManager.trackStateWithData(
                    "Online Banking Registration Options",
                    PreLoginQuaviTroHelper.getInstance().eventFor("Register via Client advisor", "Login Profile Type:Example Premier Services",
                        true)
                )
                viewModel.recordSelection("Registration", "Client Advisor")
                openClientAdvisorWarning()
            }
        )
    }

    /**
     * Each string is fetched by key from the same map. The terms keys and the return-to-login key
     * are shared with the reset variant.
     */
    override fun getSelectionContent(): SQRSelectionContent {
        val contentMap = viewModel.contentMaps["Signon_310"]

        val heading = viewModel.getContent(contentMap, "Hdr_Signon_310_Reg_Title")
        val description = viewModel.getContent(contentMap, "Txt_Signon_310_Reg_Desc")

        val label1 = viewModel.getContent(contentMap, "Hdr_Signon_310_Reg_1")
        val value1 = viewModel.getContent(contentMap, "Txt_Signon_310_Reg_Desc_1")

        val label2 = viewModel.getContent(contentMap, "Hdr_Signon_310_Reg_2")
        val value2 = viewModel.getContent(contentMap, "Txt_Signon_310_Reg_Desc_2")

        val returnToLoginLabel = viewModel.getContent(contentMap, "Hdr_Signon_310_returnlogin")

        val tncText = viewModel.getContent(contentMap, "Txt_OblavoQR_Consent_100_Desc")
        val tncUrl = viewModel.getContent(contentMap, "Link_OblavoQR_Consent_100")

        // Arguments are positional, so their order must match SQRSelectionContent's constructor.
        return SQRSelectionContent(
            heading, description,
            label1, value1,
            label2, value2,
            returnToLoginLabel,
            tncText, tncUrl
        )
    }



    private fun openPhysicalCardFlow() {
        // With feature three on, the login navigation refreshes its content; otherwise the bottom
        // navigation is made visible. No other navigation happens here.
        if (transmitManager.isFeatureThreeEnabled()) {
            navController.refreshContent()
        } else {
            navController.setBottomNavVisible(true)
        }
    }

    private fun openClientAdvisorWarning() {
        // REGISTRATION tells the warning fragment which flow it belongs to; the reset variant
        // passes RESET.
        navController.attachFragment(
            ClientAdvisorWarningFragment.newInstance(
                ClientAdvisorWarningFragment.WarningFlow.REGISTRATION
            )
        )
    }
}
