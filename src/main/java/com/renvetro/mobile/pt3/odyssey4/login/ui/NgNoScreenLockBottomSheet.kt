/*
 * Shows a bottom sheet telling the user that no device screen lock is set. Its heading,
 * description and button labels come from the view model's authentication content, and it picks
 * mandatory or optional wording by asking the injected identity service. The close icon, continue
 * button, close button and a system cancel all dismiss the sheet and pass one cancel key to the
 * callback given to newInstance. Forgot password passes a different key. The callback and the
 * fromCreateAcc flag live in plain fields that only newInstance sets.
 */
package com.renvetro.mobile.pt3.odyssey4.login.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.renvetro.mobile.pt3.R
import com.renvetro.mobile.pt3.databinding.BottomSheetNoScreenLockBinding
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseAuthBindingBottomSheet
import app.auth.content.AuthContentViewModel
import app.identity.IdentityServiceApi
import javax.inject.Inject
import javax.inject.Named

class NgNoScreenLockBottomSheet : BaseAuthBindingBottomSheet<AuthContentViewModel, BottomSheetNoScreenLockBinding>() {
    /**
     * Chooses the continue label in setContent: true uses the "Default" label and false uses the
     * "Login" label.
     */
    private var fromCreateAcc = false

    @Inject
    lateinit var identityService: IdentityServiceApi

    override fun getViewModel(): AuthContentViewModel = commonViewModel

    /**
     * Scoped to this fragment and built lazily by the injected "Home" factory, so it must not be
     * read before injection has run.
     */
    private val commonViewModel: AuthContentViewModel by viewModels { viewModelFactory }

    @Inject
    @Named("Home")
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Gets a key that tells the caller how the sheet was closed; the default does nothing.
     */
    private var onCancelBlock: (String) -> Unit = {}

    companion object {
        fun newInstance(
            fromCreateAcc: Boolean = false,
            onCancelBlock: (String) -> Unit = {}
        ) =
            NgNoScreenLockBottomSheet().also {
                it.fromCreateAcc = fromCreateAcc
                it.onCancelBlock = onCancelBlock
            }
    }

    override fun createBinding(): BottomSheetNoScreenLockBinding {
        return DataBindingUtil.inflate(
            layoutInflater,
            R.layout.bottom_sheet_no_screen_lock,
            null,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeView()
    }

    private fun initializeView() {
        // Close icon, continue and close button all end in the same cancel key, so the caller
        // cannot tell them apart.
        mBinding.ivClose.setOnClickListener {
            onDialogDismiss()
        }
        mBinding.btnContinue.setOnClickListener {
            onDialogDismiss()
        }
        mBinding.btnClose.setOnClickListener {
            onDialogDismiss()
        }
        mBinding.btnForgotPw.setOnClickListener {
            onForgotPasswordClicked()
        }
        // Rebuilds the texts on each emission; the emitted value itself is ignored.
        commonViewModel.preloginLoaded.observe(viewLifecycleOwner) {
            setContent()
        }
    }


    /**
     * Asked again on each use, so each text in setContent reflects the service's answer at that
     * moment.
     */
    private fun isScreenLockDrawerMandatory(): Boolean {
        return identityService.isScreenLockMandatory()
    }

    private fun onDialogDismiss() {
        dismiss()
        // Runs after dismiss() on the same call, so the sheet is already closing when the caller
        // reacts.
        onCancelBlock("NO_SCREEN_LOCK_CANCEL")
    }

    private fun onForgotPasswordClicked() {
        dismiss()
        onCancelBlock("BOTTOM_SHEET_FORGOT_PWD")
    }

    private fun setContent() {
        // If the content has no such section, it returns early and the layout keeps its own texts
        // and visibility.
        val dataMap = commonViewModel.authenticationContent["TransmitNoScreenLock_100"]
            ?: return

        // For example, a mandatory lock reads "Txt_NoScreenLock_Mandatory_Heading", otherwise
        // "Txt_NoScreenLock_Heading".
        val header =
            commonViewModel.getValueOrDefault(
                dataMap,
                if (isScreenLockDrawerMandatory()) "Txt_NoScreenLock_Mandatory_Heading" else "Txt_NoScreenLock_Heading"
            )
        val description =
            commonViewModel.getValueOrDefault(
                dataMap,
                if (isScreenLockDrawerMandatory()) "Txt_NoScreenLock_Mandatory_Description" else "Txt_NoScreenLock_Description"
            )
        val continueCtaLabelDefault = commonViewModel.getValueOrDefault(dataMap, "Txt_NoScreenLock_CTA_Label_Default")
        val continueCtaLabel = commonViewModel.getValueOrDefault(dataMap, "Txt_NoScreenLock_CTA_Label_Login")
        mBinding.tvHeader.text = header
        // The description text is parsed as HTML, so markup in the content is rendered as styled
        // text.
        mBinding.tvDescription.text = HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY)
        if (fromCreateAcc) {
            mBinding.btnContinue.text = continueCtaLabelDefault
        } else {
            mBinding.btnContinue.text = continueCtaLabel
        }
        // A mandatory screen lock leaves only the close and forgot-password buttons visible
        if (isScreenLockDrawerMandatory()) {
            mBinding.btnClose.text = commonViewModel.getValueOrDefault(dataMap, "Txt_NoScreenLock_CTA_Label_Close")
            mBinding.btnForgotPw.text = commonViewModel.getValueOrDefault(dataMap, "Txt_NoScreenLock_CTA_Label_FUIP")
            mBinding.btnClose.visibility = View.VISIBLE
            mBinding.btnForgotPw.visibility = View.VISIBLE
            mBinding.btnContinue.visibility = View.GONE

        }

    }

    /**
     * Back press or a touch outside lands here and reports the same cancel key as the close
     * buttons.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onDialogDismiss()
    }
}
