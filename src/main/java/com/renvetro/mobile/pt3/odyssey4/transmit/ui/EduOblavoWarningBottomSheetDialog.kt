/*
 * Shows a dismissible bottom sheet whose title, two-paragraph description and two button labels
 * come from the "OblavoFVWarning_100" content map of an OblavoCancelViewModel built by the
 * injected "Home" factory. On first creation, onViewCreated copies the layout's views into fields
 * and then registers listeners. Texts are filled only once the view model reports its prelogin
 * content as loaded. Proceed leads to the success callback, while the close icon, the skip button
 * and a sheet cancel lead to the cancel callback.
 */
package com.renvetro.mobile.pt3.odyssey4.transmit.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableMap
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.renvetro.mobile.pt3.R
import app.auth.content.AuthContentViewModel
import app.oblavo.viewmodel.OblavoCancelViewModel
import com.renvetro.mobile.pt3.databinding.BottomSheetOblavoSfvWarningBinding
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseAuthBindingBottomSheet
import javax.inject.Inject
import javax.inject.Named
import odyssey.citi.com.loading.CUCiruclarProgressButton

/**
 * Bottom sheet that warns before Oblavo; success and cancel must be assigned before any button
 * press or cancel, or the lateinit access throws.
 */
class EduOblavoWarningBottomSheetDialog :
        BaseAuthBindingBottomSheet<AuthContentViewModel, BottomSheetOblavoSfvWarningBinding>() {

        @Inject
        @field:Named("Home")
        lateinit var viewModelFactory: ViewModelProvider.Factory
        /**
         * Created lazily on first access, so viewModelFactory must already be injected when
         * initListener or getViewModel first reads this property.
         */
        private val oblavoViewModel : OblavoCancelViewModel by viewModels(factoryProducer = { viewModelFactory })
        private lateinit var titleTv: TextView
        private lateinit var descriptionTv: TextView
        private lateinit var proceedBtn: CUCiruclarProgressButton
        private lateinit var cancelBtn: CUCiruclarProgressButton
        private lateinit var closeImageView: ImageView
        /**
         * Stays null until the loaded flag turns true, then holds the map most recently passed to
         * updateContentToText.
         */
        private var content: ObservableMap<String, String>? = null
        private lateinit var success: () -> Unit
        private lateinit var cancel: () -> Unit

        private fun initBottomSheetContent() {
                // The map lookup gives null when the key is absent, and that null is passed on
                // unchanged to getValueOrDefault.
                content = oblavoViewModel.dataMap["OblavoFVWarning_100"]
                updateContentToText(content)
        }

        private fun initListener() {
                // Fill in the texts once the content has been loaded
                oblavoViewModel.preloginLoaded.observe(this, Observer { isLoaded ->
                        if (isLoaded) {
                                // Runs on every true emission, so the texts are set again if the
                                // flag is emitted again; false emissions leave the current texts
                                // in place.
                                initBottomSheetContent()
                        }
                })

                // Each handler dismisses the sheet first and then calls its callback, so the
                // callback runs while the sheet is already closing.
                closeImageView.setOnClickListener { dismiss(); cancel() }
                proceedBtn.setOnClickListener { dismiss(); success() }
                cancelBtn.setOnClickListener { dismiss(); cancel() }
        }

        private fun initView() {
                // Copies the binding's views into the lateinit fields read by initListener and
                // updateContentToText, so this must run before either of them.
                with(mBinding as BottomSheetOblavoSfvWarningBinding) {
                        this@EduOblavoWarningBottomSheetDialog.proceedBtn = this.eduIntroContinueButton
                        this@EduOblavoWarningBottomSheetDialog.cancelBtn = this.eduIntroSkipButton
                        this@EduOblavoWarningBottomSheetDialog.closeImageView = this.eduIntroAccordionImageView
                        this@EduOblavoWarningBottomSheetDialog.titleTv = this.eduIntroTitleTextView
                        this@EduOblavoWarningBottomSheetDialog.descriptionTv =
                            this.eduIntroDescriptionTextView
                }
        }

        private fun updateContentToText(content: ObservableMap<String, String>?) {
                val title = oblavoViewModel.getValueOrDefault(content, "Hdr_OblavoFVWarning")
                // The two description strings are joined by a blank line, so "A" and "B" become
                // "A\n\nB".
                val description: String = oblavoViewModel.getValueOrDefault(content, "Txt_OblavoFVWarning_Desc1") + "\n\n" + oblavoViewModel.getValueOrDefault(content, "Txt_OblavoFVWarning_Desc2")
                val confirmBtnText = oblavoViewModel.getValueOrDefault(content, "Btn_OblavoFVWarning_Proceed")
                val cancelBtnText = oblavoViewModel.getValueOrDefault(content, "Btn_OblavoFVWarning_skip")

                descriptionTv.text  = description
                titleTv.text = title
                proceedBtn.text = confirmBtnText
                cancelBtn.text = cancelBtnText
        }

        /**
         * Hands the base class the same OblavoCancelViewModel instance that this sheet reads its
         * content from.
         */
        override fun getViewModel(): AuthContentViewModel? = oblavoViewModel

        /**
         * Reached when the user cancels the sheet, for example with the back button or a touch
         * outside it, which isCancelable allows; it ends by running the cancel callback.
         */
        override fun onCancel(dialog: DialogInterface) {
                super.onDismiss(dialog)
                cancel()
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
                super.onViewCreated(view, savedInstanceState)
                // A sheet restored from saved state closes at once instead of binding its views
                // and listeners.
                if (savedInstanceState != null) {
                        dismiss()
                } else {
                        initView()
                        initListener()
                        this.isCancelable = true
                }
        }

        override fun createBinding(): BottomSheetOblavoSfvWarningBinding {
                // Inflated without a parent, so the layout is not attached to anything here.
                return DataBindingUtil.inflate<BottomSheetOblavoSfvWarningBinding>(
                    layoutInflater,
                    R.layout.bottom_sheet_oblavo_sfv_warning,
                    null,
                    false
                )
        }

        companion object
}
