/*
 * Shows a screen where the user can add a new selfie or update an existing one, and hands either
 * choice to the selfie verification flow. The view model is created in getViewModel and bound to
 * the inflated layout in onCreateView. Once the view exists, initListener observes the view model
 * and wires the buttons. The enrollment check result and any error decide whether the
 * existing-selfie section is shown. Both buttons build a verification request; update first asks
 * for confirmation in a bottom sheet, while add navigates straight away.
 */
package com.renvetro.mobile.pt3.odyssey4.telletro.ui

import telletro.selfie.TelletroFlowAndVerification

import app.telletro.viewmodel.EnrollmentCheckViewModel

import navigation2.DashboardNavigator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.renvetro.mobile.pt3.databinding.FragmentSelfieProfileBinding
import com.renvetro.mobile.pt3.odyssey4.telletro.model.TelletroFlowType
import com.renvetro.mobile.pt3.odyssey4.telletro.model.TelletroVerificationType
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseFragment

import javax.inject.Inject
import javax.inject.Named

import odyssey.citi.com.loading.CUCiruclarProgressButton

/**
 * Lets the user add a new selfie or update an existing one.
 */
class SelfieProfileFragment : BaseFragment<EnrollmentCheckViewModel>() {

    @Inject
    @Named("FRAGMENT_SELFIE")
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var navigationController: DashboardNavigator

    private lateinit var binding: FragmentSelfieProfileBinding
    private lateinit var btnAddSelfie: CUCiruclarProgressButton
    private lateinit var btnUpdateSelfie: CUCiruclarProgressButton
    private lateinit var selfieProfileViewModel: EnrollmentCheckViewModel

    /**
     * Calls the factory directly instead of going through a ViewModelProvider, so no
     * ViewModelStore is involved and each call reassigns selfieProfileViewModel with whatever the
     * factory returns.
     */
    override fun getViewModel(): EnrollmentCheckViewModel {
        selfieProfileViewModel = viewModelFactory.create(EnrollmentCheckViewModel::class.java)
        return selfieProfileViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSelfieProfileBinding.inflate(inflater, container, false)
        // selfieProfileViewModel is lateinit, so getViewModel must have run before this line or
        // Kotlin throws UninitializedPropertyAccessException.
        binding.viewmodel = selfieProfileViewModel
        btnAddSelfie = binding.addSelfieButton
        btnUpdateSelfie = binding.continueButton
        // The height is changed in place and then the same params are reassigned, because
        // reassigning is what makes the view apply the new size.
        with(binding.header.headerLeftActionIcon) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            setLayoutParams(layoutParams)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
    }

    private fun initListener() {
        // The back action on the header icon is only attached after preloginLoaded emits, so until
        // then this code gives the icon no click handler.
        selfieProfileViewModel.preloginLoaded.observe(this.viewLifecycleOwner) {
            binding.header.headerLeftActionIcon.setOnClickListener { navigateUp() }
        }

        selfieProfileViewModel.getEnrollmentCheckResult().observe(this.viewLifecycleOwner) { response ->
            val isAnyApplicationExit = response.isEligible()

            // An eligible response shows the existing-selfie section; an ineligible response, or
            // an error below, hides it.
            if (isAnyApplicationExit) {
                binding.lytSelfieExist.visibility = View.VISIBLE
            } else {
                binding.lytSelfieExist.visibility = View.GONE
            }
        }

        //on error
        selfieProfileViewModel.getErrorMessage().observe(this.viewLifecycleOwner) {
            binding.lytSelfieExist.visibility = View.GONE
        }

        btnAddSelfie.setOnClickListener {
            //Add new selfie
            showSelfieCapture(false)
        }

        btnUpdateSelfie.setOnClickListener {
            //Update existing selfie
            showSelfieCapture(true)
        }
    }

    private fun navigateUp() {
        navigationController.popBackStack()
    }


// region Selfie_Capture

    private fun navigateToTelletroAuth(telletroFlowAndVerification: TelletroFlowAndVerification) {
        // This screen is popped first, and the auth screen is added only after that.
        navigateUp()
        baseActivity.getNavigationController().addTelletroAuthFragment(telletroFlowAndVerification, null)
    }

    /**
     * Open selfie capture option
     * @param selfieExist indicate if it's for updating an existing selfie or adding a new one
     */
    private fun showSelfieCapture(selfieExist: Boolean) {
        // For example, update passes true and gives FV_SELFIE with a confirmation sheet, while add
        // passes false and gives FV_HKIDANDSELFIE with direct navigation; both use the
        // UPLOAD_SELFIE flow.
        val verificationType =
            if (selfieExist) TelletroVerificationType.FV_SELFIE else TelletroVerificationType.FV_HKIDANDSELFIE
        val verification = TelletroFlowAndVerification(
            TelletroFlowType.UPLOAD_SELFIE,
            verificationType
        )

        if (selfieExist) {
            // Navigation happens only when the sheet invokes this callback, and the sheet is shown
            // with its class simple name as its tag.
            val sheet = SelfieCaptureBottomSheet.newInstance { navigateToTelletroAuth(verification) }
            sheet.show(
                childFragmentManager,
                sheet::class.simpleName
            )
        } else {

            navigateToTelletroAuth(verification)
        }
    }

// region end
}
