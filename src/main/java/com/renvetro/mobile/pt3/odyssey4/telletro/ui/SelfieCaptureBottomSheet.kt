/*
 * Bottom-sheet consent dialog for a selfie update: it fills its header, description and two button
 * labels from text in the view model's dataMap whenever preloginLoaded emits, and runs a
 * caller-supplied callback when the primary button is tapped. Instances come from newInstance,
 * which stores that callback. getViewModel is the only place that assigns
 * selfieCaptureBottomSheetViewModel, so it must run before onViewCreated reads that field. show is
 * overridden to commit synchronously and to log rather than throw when the transaction fails.
 */
package com.renvetro.mobile.pt3.odyssey4.telletro.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.logging2.Logger2
import app.telletro.viewmodel.ContentViewModel
import com.renvetro.mobile.pt3.R
import com.renvetro.mobile.pt3.databinding.BottomSheetSelfieCaptureBinding
import com.renvetro.mobile.pt3.starter.common.Constants
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBottomSheetDialogFragment
import javax.inject.Inject
import javax.inject.Named

class SelfieCaptureBottomSheet : BaseBottomSheetDialogFragment<ContentViewModel>() {

    @field:Inject
    @field:Named("FRAGMENT_SELFIE_CAPTURE")
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var mBinding: BottomSheetSelfieCaptureBinding
    private lateinit var selfieCaptureBottomSheetViewModel: ContentViewModel
    /**
     * Set through newInstance; it is not restored when the fragment is recreated, so it is
     * checked before use and reading it unset throws.
     */
    private lateinit var successCallBack: () -> Unit

    /**
     * Calls the factory directly instead of going through ViewModelProvider, so the result is not
     * held in a ViewModelStore; each call reassigns the field that onViewCreated and setContent
     * read.
     */
    override fun getViewModel(): ContentViewModel {
        selfieCaptureBottomSheetViewModel = viewModelFactory.create(ContentViewModel::class.java)
        return selfieCaptureBottomSheetViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is built, for it to take effect.
        setStyle(STYLE_NO_TITLE, R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.bottom_sheet_selfie_capture, null, false
        )
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The animation is set once the view exists; if the dialog or its window is null, this
        // step is skipped.
        dialog?.window?.attributes?.windowAnimations = R.style.BottomSheetAnimation
        // Each emission refills the texts from dataMap; the emitted value itself is ignored.
        selfieCaptureBottomSheetViewModel.preloginLoaded.observe(viewLifecycleOwner) {
            setContent()
        }
        initializeView()
    }

    /**
     * Cancelling by back press or an outside touch also dismisses explicitly, and never runs the
     * success callback.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dismiss()
    }

    private fun initializeView() {
        mBinding.ivClose.setOnClickListener {
            dismiss()
        }

        // Dismisses first, then runs the callback only if newInstance set it; on a recreated sheet
        // the tap just closes it.
        mBinding.btnPrimary.setOnClickListener {
            dismiss()
            if (::successCallBack.isInitialized) {
                successCallBack()
            }
        }

        mBinding.btnSecondary.setOnClickListener {
            dismiss()
        }
    }

    private fun setContent() {
        // If this block is missing, the layout keeps its default texts; if it is present, each
        // absent key shows the missingContent placeholder instead.
        val data = selfieCaptureBottomSheetViewModel.dataMap["TelletroSelfieUpdateConsent_200"]
        if (data != null) {
            val title =
                data["Hdr_Telletro_SelfieUpdate_Consent_Title"] ?: Constants.UiStringConstants.missingContent
            val desc =
                data["Txt_Telletro_SelfieUpdate_Consent_Description"] ?: Constants.UiStringConstants.missingContent
            val confirmBtnText =
                data["Btn_Telletro__SelfieUpdate_Consent_Confirm"] ?: Constants.UiStringConstants.missingContent
            val cancelBtnText =
                data["Btn_Telletro__SelfieUpdate_Consent_Cancel"] ?: Constants.UiStringConstants.missingContent
            mBinding.tvHeader.text = title
            mBinding.tvDescription.text = desc
            mBinding.btnPrimary.text = confirmBtnText
            mBinding.btnSecondary.text = cancelBtnText
        }
    }

    /**
     * Adds and commits synchronously, allowing state loss so that showing after the state is saved
     * does not throw; any exception that still occurs is logged and swallowed.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitNowAllowingStateLoss()
        } catch (e: IllegalStateException) {
            Logger2.error("Exception during show in BaseBottomSheetDialogFragment " + e.message)
        } catch (e: java.lang.Exception) {
            Logger2.error("Exception during show in BaseBottomSheetDialogFragment " + e.message)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(successCallBack: () -> Unit): SelfieCaptureBottomSheet {
            val bottomSheet = SelfieCaptureBottomSheet()
            bottomSheet.successCallBack = successCallBack
            return bottomSheet
        }
    }

}
