/*
 * Shows a bottom sheet that asks for consent, with text taken from a content map in the view
 * model. Once the view model's preloginLoaded emits true, the sheet reads its map, fills in the
 * title, and builds a description with a clickable terms link that opens in a browser. Proceed
 * dismisses the sheet and then runs success. Close calls cancelOblavo, dismisses the sheet and
 * then runs cancel. The success and cancel lambdas must be assigned before either tap, or reading
 * the lateinit throws.
 */
package com.renvetro.mobile.pt3.odyssey4.transmit.ui

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableMap
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.auth.content.AuthContentViewModel
import app.resources.ResourceHelper
import app.oblavo.viewmodel.OblavoCancelViewModel
import com.renvetro.mobile.pt3.R
import com.renvetro.mobile.pt3.databinding.BottomSheetOblavoSfvBinding
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseAuthBindingBottomSheet
import javax.inject.Inject
import javax.inject.Named
import odyssey.citi.com.loading.CUCiruclarProgressButton

class EduOblavoConsentBottomSheetDialog :
    BaseAuthBindingBottomSheet<AuthContentViewModel, BottomSheetOblavoSfvBinding>() {
    private lateinit var closeImageView: ImageView
    private lateinit var title: TextView
    private lateinit var description: TextView
    private lateinit var proceedBtn: CUCiruclarProgressButton
    @Inject
    @Named("Home")
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val oblavoViewModel: OblavoCancelViewModel by viewModels(factoryProducer = {
        viewModelFactory
    })
    private lateinit var content: ObservableMap<String, String>
    private lateinit var success: () -> Unit
    private lateinit var cancel: () -> Unit
    /**
     * Returns the same lazily created instance as oblavoViewModel, so the base class and this
     * sheet share one view model.
     */
    override fun getViewModel(): AuthContentViewModel = oblavoViewModel
    companion object

    private class LinkSpan(
        private val link: String,
        private val dialog: EduOblavoConsentBottomSheetDialog,
        private val color: Int
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            val browserIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(link)
            )
            // Starts the intent only when some installed activity can handle the link, which
            // avoids ActivityNotFoundException; the cast requires the host context to be a
            // BaseActivity.
            if (dialog.context?.let { browserIntent.resolveActivity(it.packageManager) } != null) {
                (dialog.context as BaseActivity<*>).startActivity(browserIntent)
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Draws the link in the given color without the default underline.
            ds.color = color
            ds.isUnderlineText = false
        }
    }
    private fun getClickableSpan(origin: String, start: Int, end: Int, link: String) =
        SpannableString(origin).apply {
            // Without a base activity, no span is set and the text shows as plain, unclickable
            // text.
            getBaseActivity()?.let {
                val color = it.let { ContextCompat.getColor(it, R.color.main_green) }

                // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the range is not added
                // to the link.
                setSpan(LinkSpan(link, this@EduOblavoConsentBottomSheetDialog, color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    private fun initBottomSheetContent() {
        // The !! throws if the map has no entry under this key.
        content = oblavoViewModel.dataMap["OblavoFVConsent_100"]!!
        updateContentToText(content)
    }

    private fun initListener() {
        // Rebuilds the text each time true is emitted, so later content updates are shown too.
        oblavoViewModel.preloginLoaded.observe(this) {
            if (it) {
                initBottomSheetContent()
            }
        }
        proceedBtn.setOnClickListener {
            // The sheet is dismissed before the caller's callback runs.
            dismiss()
            success()
        }
        closeImageView.setOnClickListener {
            oblavoViewModel.cancelOblavo()
            dismiss()
            cancel()
        }
    }

    private fun initView() {
        mBinding.let {
            proceedBtn = it.eduIntroContinueButton
            closeImageView = it.eduIntroAccordionImageView
            title = it.eduIntroTitleTextView
            description = it.eduIntroDescriptionTextView
            proceedBtn.background = ResourceHelper.getDrawable(requireContext(), R.drawable.color_button_selector)
        }
    }

    private fun updateContentToText(content: ObservableMap<String, String>) {
        val header = oblavoViewModel.getValueOrDefault(content, "Hdr_OblavoFVConsent")
        val tncLinkTitle = oblavoViewModel.getValueOrDefault(content, "Txt_Link_TNC")
        val tncLink = oblavoViewModel.getValueOrDefault(content, "Address_Link_TNC")
        val text = oblavoViewModel.getValueOrDefault(content, "Txt_OblavoFVConsent_Desc1") +
                "\n\n" +
                oblavoViewModel.getValueOrDefault(content, "Txt_OblavoFVConsent_Desc2")
        // Example: Desc1 "Read {Link_TNC} now" with title "Terms" gives "Read Terms now"; the span
        // then covers 5 to 10. Only the first match of the title is linked, and if the title is
        // missing, indexOf gives -1 and setSpan rejects the range.
        val htmlString = text.replace("{Link_TNC}", tncLinkTitle!!)
        val span = getClickableSpan(htmlString,
            htmlString.indexOf(tncLinkTitle),
            htmlString.indexOf(tncLinkTitle) + tncLinkTitle.length, tncLink!!)
        description.text = span
        // Without a LinkMovementMethod, taps on a ClickableSpan do nothing.
        description.movementMethod = LinkMovementMethod.getInstance()
        title.text = header
    }

    /**
     * A back press or outside tap also calls cancel, but it skips cancelOblavo.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated sheet is dismissed instead of being rebuilt from its saved state.
        if (savedInstanceState != null) {
            dismiss()
        } else {
            initView()
            initListener()
            // Allows back press and outside taps, which go through onCancel.
            isCancelable = true
        }
    }

    override fun createBinding(): BottomSheetOblavoSfvBinding =
        DataBindingUtil.inflate(
            layoutInflater,
            R.layout.bottom_sheet_oblavo_sfv,
            null,
            false
        )
}
