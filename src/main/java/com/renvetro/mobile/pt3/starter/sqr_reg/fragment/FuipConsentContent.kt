/*
 * Supplies the FUIP consent screen. getContent() builds the six strings from the
 * RegistrationConsent_200 content map through the view model. onContinue() closes the current
 * screen and opens the NRIC sheet, passing a bundle that carries the flow flag from SqrManager.
 */
package com.renvetro.mobile.pt3.starter.sqr_reg.fragment

import android.os.Bundle
import app.login3.LoginNavigationControllerImpl
import sqr.SqrManager
import viewmodel.SqrViewModel

internal class FuipConsentContent(
    private val sqrManager: SqrManager,
    private val navController: LoginNavigationControllerImpl,
    private val viewModel: SqrViewModel
) : ConsentContentProvider {

    override fun onContinue() {
        val bundle = Bundle().apply {
            putBoolean("IS_SQR_OBLAVO_FLOW",sqrManager.isOblavoFlow())
        }
        navController.popBackStack()
        // Passes true as the first flag, where RegistrationConsentContent passes false; the second
        // flag is false in both.
        navController.showNricSheetWithFlags(true,false ,bundle)
    }

    override fun getContent(): ClientAdvisorContent {
        val contentMap = viewModel.contentMaps["RegistrationConsent_200"]
        // The button labels use the Reg keys, so they match the registration consent screen's
        // buttons.
        return ClientAdvisorContent(
            title = viewModel.getContent(contentMap, "Hdr_Consent_fuip_Title"),
            description = viewModel.getContent(contentMap, "Txt_Consent_fuip_Desc"),
            tncDescription = viewModel.getContent(contentMap, "Hdr_Consent_fuip_TncDesc"),
            tncLabel = viewModel.getContent(contentMap, "Hdr_Consent_fuip_TncValue"),
            continueButtonText = viewModel.getContent(contentMap, "Btn_Consent_Reg_Continue"),
            cancelButtonText = viewModel.getContent(contentMap, "Btn_Consent_Reg_Cancel")
        )
    }
}
