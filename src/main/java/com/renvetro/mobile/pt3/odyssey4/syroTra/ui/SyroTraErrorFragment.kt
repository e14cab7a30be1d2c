/*
 * Shows a title, description and continue button for one SyroTraErrorFlowType read from the
 * arguments, and pops itself off the back stack on continue. The texts come from the view model's
 * content map. They are bound once right away and again each time preloginLoaded turns true, so
 * the screen fills in when content arrives later. Until then it shows the missing-content
 * placeholder.
 */
package com.renvetro.mobile.pt3.odyssey4.syroTra.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableMap
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.analytics2.AnalyticsTracker
import app.auth2.ContentViewModel
import app.identity.IdentityServiceApi
import com.renvetro.mobile.pt3.databinding.FragmentSyroTraErrorBinding
import com.renvetro.mobile.pt3.odyssey4.syroTra.ui.SyroTraFragment.Companion.SyroTraErrorFlowType
import com.renvetro.mobile.pt3.starter.common.Constants
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment
import guard.FragmentStateGuard
import navigation2.DashboardNavigator
import javax.inject.Inject

/**
 * Shown in place of the SyroTra (face verification) web flow when it cannot go on: the token
 * failed, the retries ran out or the camera was refused. Its texts come from the
 * "SyroTraError_200" pre-login content, per error type; continue closes it and returns to the
 * screen that started the flow.
 */
class SyroTraErrorFragment : BaseBindingFragment<ContentViewModel, FragmentSyroTraErrorBinding>() {

    @Inject
    lateinit var fragmentStateGuard: FragmentStateGuard

    @Inject
    lateinit var identityService: IdentityServiceApi

    @Inject
    lateinit var quaviTroManager: AnalyticsTracker

    @Inject
    lateinit var dashboardNavigator: DashboardNavigator

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: FragmentSyroTraErrorBinding
    private var controlFlowId: String = ""
    /**
     * Used when the arguments are absent or carry no error type.
     */
    private var errorType: SyroTraErrorFlowType = SyroTraErrorFlowType.JWT_TOKEN_ERROR

    private val errorViewModel by viewModels<ContentViewModel> { viewModelFactory }

    override fun getViewModel(): ContentViewModel = errorViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSyroTraErrorBinding.inflate(inflater, container, false)
        binding.setViewmodel(errorViewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            controlFlowId = it.getString(ARG_CONTROL_FLOW_ID, "")
            // valueOf throws IllegalArgumentException for a string that is not a constant name.
            // newInstance stores errorType.name, which reads back exactly.
            errorType = SyroTraErrorFlowType.valueOf(it.getString(ARG_ERROR_TYPE, SyroTraErrorFlowType.JWT_TOKEN_ERROR.name))
        }
        // The screen name uses the lowercased type: JWT_TOKEN_ERROR gives
        // "syrotra_error_jwt_token_error".
        quaviTroManager.trackScreen("syrotra_error_" + errorType.name.lowercase())
        // Observed with viewLifecycleOwner, so the observer goes away with the view.
        errorViewModel.preloginLoaded.observe(viewLifecycleOwner) { loaded ->
            if (loaded == true) bindTexts(errorViewModel.dataMap[CONTENT_SECTION])
        }
        bindTexts(errorViewModel.dataMap[CONTENT_SECTION])
        binding.continueButton.setOnClickListener { close() }
    }

    private fun bindTexts(content: ObservableMap<String, String>?) {
        // For JWT_TOKEN_ERROR the keys are "Txt_SyroTraError_JWT_TOKEN_ERROR_Title" and
        // "Txt_SyroTraError_JWT_TOKEN_ERROR_Desc"; the button key is the same for every type.
        val prefix = "Txt_SyroTraError_" + errorType.name
        binding.tvUnableToProceed.text = text(content, "${prefix}_Title")
        binding.tvErrorDesc.text = text(content, "${prefix}_Desc")
        binding.continueButton.setText(text(content, "Btn_SyroTraError_Continue"))
    }

    private fun text(content: ObservableMap<String, String>?, key: String): String =
        content?.get(key) ?: Constants.UiStringConstants.missingContent

    private fun close() {
        val host = activity ?: return
        // Does nothing without a live host, so no fragment transaction is started on a finishing
        // or destroyed activity.
        if (host.isFinishing || host.isDestroyed) return
        // Pops every entry above and including the one named after this class. This relies on the
        // transaction that showed this fragment having used that back-stack name.
        host.supportFragmentManager.popBackStack(
            SyroTraErrorFragment::class.java.simpleName,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }

    companion object {
        private const val CONTENT_SECTION = "SyroTraError_200"
        private const val ARG_CONTROL_FLOW_ID = "EFR_CONTROL_FLOW_ID"
        private const val ARG_ERROR_TYPE = "EFR_ERROR_TYPE"

        fun newInstance(controlFlowId: String, errorType: SyroTraErrorFlowType): SyroTraErrorFragment =
            SyroTraErrorFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_CONTROL_FLOW_ID, controlFlowId)
                    putString(ARG_ERROR_TYPE, errorType.name)
                }
            }
    }
}
