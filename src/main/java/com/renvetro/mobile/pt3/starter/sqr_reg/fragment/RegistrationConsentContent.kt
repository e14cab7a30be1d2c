/*
 * Supplies the registration consent screen. getContent() reads the six strings from the
 * RegistrationConsent_200 content map. onContinue() records a Continue analytics event and builds
 * a bundle holding the registration flow flag. It then closes the current screen and opens the
 * NRIC sheet. The analytics call runs before any navigation step.
 */
package com.renvetro.mobile.pt3.starter.sqr_reg.fragment

import android.os.Bundle
import app.analytics2.AnalyticsTracker
import app.login3.LoginNavigationControllerImpl
import app.analytics4.PreLoginQuaviTroHelper
import sqr.SqrManager
import viewmodel.SqrViewModel

internal class RegistrationConsentContent(
    private val sqrManager: SqrManager,
    private val navController: LoginNavigationControllerImpl,
    private val viewModel: SqrViewModel,
    private val quaviTroManager: AnalyticsTracker
) : ConsentContentProvider {

    override fun onContinue() {
        quaviTroManager.trackStateWithData(
            "Client Advisor Registration",
            PreLoginQuaviTroHelper.getInstance()
                .event("Continue", "Login Profile Type:Example Premier Services", true)
        )
        val bundle = Bundle().apply {
            // Registration reads isRegOblavoFlow(); the FUIP variant reads isOblavoFlow()
            // for the same bundle key.
            putBoolean("IS_SQR_OBLAVO_FLOW", sqrManager.isRegOblavoFlow())
       }
        navController.popBackStack()
        // Both flags are false here, unlike the FUIP variant, which passes true as the first flag;
        // both variants call popBackStack before showing the sheet.
        navController.showNricSheetWithFlags(false,false,bundle)
    }

    override fun getContent(): ClientAdvisorContent {
        // This is the same content map as the FUIP screen. Only the title, description and terms
        // keys differ; the button keys are shared.
        val contentMap = viewModel.contentMaps["RegistrationConsent_200"]

        val title = viewModel.getContent(contentMap , "Hdr_Consent_Reg_Title")
        val description = viewModel.getContent(contentMap, "Txt_Consent_Reg_Desc")
        val tncDescription = viewModel.getContent(contentMap, "Hdr_Consent_Reg_TncDesc")
        val tncLabel = viewModel.getContent(contentMap, "Hdr_Consent_Reg_TncValue")
        val continueButtonText = viewModel.getContent(contentMap, "Btn_Consent_Reg_Continue")
        val cancelButtonText = viewModel.getContent(contentMap, "Btn_Consent_Reg_Cancel")

        // The arguments are named, so their order here does not have to match the constructor.
        return ClientAdvisorContent(
            title = title,
            description = description,
            tncDescription = tncDescription,
            tncLabel = tncLabel ,
            continueButtonText = continueButtonText ,
            cancelButtonText = cancelButtonText
        )

    }
}
