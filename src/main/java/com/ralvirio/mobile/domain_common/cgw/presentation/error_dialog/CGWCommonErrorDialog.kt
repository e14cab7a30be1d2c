package com.ralvirio.mobile.domain_common.cgw.presentation.error_dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import injection.FragmentInjector
import app.settings.storage.BridgeRegister
import com.ralvirio.mobile.domain_common.R
import com.ralvirio.mobile.domain_common.databinding.DialogCommonErrorBinding
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject

/**
 * Dialog to be shown when there is error which requires user action to proceed further.
 * Every parameter has a default, so Kotlin adds the no-argument constructor the FragmentManager
 * needs to recreate the dialog after rotation or process restore.
 */
class CGWCommonErrorDialog(
    private val txtTitle: String = "",
    private val txtBody: SpannableString = SpannableString(""),
    private val txtButton: String = "",
    private val callBack: (() -> Unit)? = null,
    private val dismissCallBack: (() -> Unit)? = null
) :
    BottomSheetDialogFragment() {

    /**
     * Assigned only in setupDialog; reading it before then throws, since it is lateinit.
     */
    private lateinit var binding: DialogCommonErrorBinding

    @Inject
    lateinit var bridgeRegister: BridgeRegister

    /**
     * Setup click events of button
     * @param dialog : This is the instance of Dialog to invoke dismiss() on.
     */
    private fun setupClickEvents(dialog: Dialog) {
        // Only this button closes the dialog, because cancelling is turned off when the dialog is
        // shown.
        binding.btnContinue.setOnClickListener {
            // Dismissing also reaches onDismiss, so a button press runs dismissCallBack as well as
            // callBack.
            dialog.dismiss()
            callBack?.invoke()
        }
    }

    /**
     * Whether the dialog may be cancelled by the user; always false.
     */
    fun isDismissible() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to come before bridgeRegister is used below, or the lateinit read throws.
        FragmentInjector.inject(this)
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.citiBottomSheetTheme)
        bridgeRegister.registerBridge(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
        val dialog =  super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.window?.setWindowAnimations(R.style.CGWDialogAnimation)
        dialog.setOnShowListener { _ ->
            val bottomSheet =
                dialog.findViewById<View>(MaterialR.id.design_bottom_sheet) as FrameLayout
            val behavior = BottomSheetBehavior.from(bottomSheet)
            //Open bottom sheet from max expanded state
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isHideable = false
            // isDismissible() is always false, so back press and outside taps never close the
            // sheet.
            dialog.setCancelable(isDismissible())
        }
        return dialog
    }

    /**
     * Runs on every dismissal, whether from the button or otherwise.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallBack?.invoke()
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // Uses the fragment's context. The click setup and text binding below rely on this
        // assignment.
        binding = DialogCommonErrorBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)
        binding.run {
            labelHeader.text = txtTitle
            labelErrorDesc.text = txtBody
            // Without this, clickable spans in the body would show but not respond to taps.
            labelErrorDesc.movementMethod = LinkMovementMethod.getInstance()
            btnContinue.setButtonText(txtButton)
        }
        setupClickEvents(dialog)

    }

    /**
     * this method is used to show CGWCommonErrorDialog.
     * @param fragmentManager Fragment Manager is required to invoke view
     */
    fun show(fragmentManager: FragmentManager) {

        // The tag lets the FragmentManager find this dialog later.
        show(
            fragmentManager, "CommonErrorDialog"
        )

    }

    /**
     * This Builder class used to create the instance of CGWCommonErrorDialog.
     * Fragment Manager is required to invoke view
     */
    class Builder(private val fragmentManager: FragmentManager) {
        private var title: String? = null
        private var body: SpannableString? = null
        private var buttonText: String? = null
        private var callBack: (() -> Unit)? = null
        private var dismissCallBack: (() -> Unit)? = null
        /**
         * Holds only the most recent build; each show() builds a fresh dialog.
         */
        private var dialog: CGWCommonErrorDialog? = null

        /**
         * this method is used to create the newInstance of CGWCommonErrorDialog.
         */
        private fun build(): CGWCommonErrorDialog {
            // Title and button text left unset become empty strings, and an unset body becomes an
            // empty SpannableString. No argument is ever null.
            dialog = CGWCommonErrorDialog(
                textOrEmpty(title),
                bodyOrEmpty(body),
                textOrEmpty(buttonText),
                callBack,
                dismissCallBack
            )
            return dialog as CGWCommonErrorDialog
        }

        /**
         * this method is used, if body is not null it will be the returned body otherwise empty string is returned.
         */
        private fun bodyOrEmpty(body: SpannableString?): SpannableString {
            return body ?: SpannableString("")
        }

        /**
         * this method is used, if text is not null it will be the returned text otherwise empty string is returned.
         */
        private fun textOrEmpty(text: String?): String {
            return text ?: ""
        }


        /**
         * this method is used to show the  CGWCommonErrorDialog.
         */
        fun show() = build().show(fragmentManager)


        /**
         * this method is used to set the body of the CGWCommonErrorDialog.
         * @param body set spannable string to body of the CGWCommonErrorDialog.
         */
        fun setBody(body: SpannableString): Builder {
            this.body = body
            return this
        }

        /**
         * this method is used to set the button text of the CGWCommonErrorDialog.
         * @param buttonText set string to button text of the CGWCommonErrorDialog.
         */
        fun setButtonText(buttonText: String): Builder {
            this.buttonText = buttonText
            return this
        }

        /**
         * set getCallback event of click action occur on dialog.
         * @param listener It provides getCallback events od button click in the invoking class.
         */
        fun setListener(listener: () -> Unit): Builder {
            callBack = listener
            return this
        }

        /**
         * this method is used to set the title of the CGWCommonErrorDialog.
         * @param title set string to title  of the CGWCommonErrorDialog.
         */
        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }
    }
}
