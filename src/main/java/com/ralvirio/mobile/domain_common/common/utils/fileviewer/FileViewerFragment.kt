/*
 * Shows a single file (PDF, image or plain text) in a full-screen viewer, taking either a URL
 * descriptor or ready-made file data from the fragment arguments. onAttach reads those arguments
 * and the accessibility labels, then onViewCreated binds the views, asks FileViewerViewModel to
 * load the file and collects its StateFlow. Each UI state switches the BetterViewAnimator to the
 * progress bar, the error container or one of the content views. render works out the file type
 * from the URL's last path segment, falling back to the title and then to sniffing the bytes. Once
 * a file is on screen, a header share icon mails a temporary copy of the last rendered file.
 */
package com.ralvirio.mobile.domain_common.common.utils.fileviewer

import viewmodel.ViewModelFactory
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import app.logging2.Logger2
import navigation2.NavManager
import com.renvetro.mobile.framework.common.ui.base.BaseFragment
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.cpb.CUPageHeader
import com.renvetro.mobile.framework.ui.cpb.ClickType
import com.renvetro.mobile.framework.ui.cpb.HeaderType
import com.renvetro.mobile.framework.ui.views.PrimaryButton
import com.ralvirio.mobile.domain_common.R
import com.ralvirio.mobile.domain_common.common.base.CommonBaseActivity
import com.ralvirio.mobile.domain_common.common.utils.IntentUtils
import com.ralvirio.mobile.domain_common.common.utils.fileviewer.ui.BetterViewAnimator
import com.ralvirio.mobile.domain_common.common.utils.fileviewer.ui.InViewAlertDialog
import com.ralvirio.mobile.domain_common.common.utils.fileviewer.util.isPdf
import com.ralvirio.mobile.domain_common.common.utils.fileviewer.viewmodel.FileViewUiState
import com.ralvirio.mobile.domain_common.common.utils.fileviewer.viewmodel.FileViewerViewModel
import com.github.barteksc.pdfviewer.PDFView
import kotlinx.coroutines.flow.StateFlow
import io.reactivex.rxjava3.core.Single
import java.io.IOException
import javax.inject.Inject

class FileViewerFragment : BaseFragment<FileViewerViewModel>() {

    companion object {
        /**
         * Argument keys read in onAttach; at least one of the file data or URL entries must be
         * present, or the fragment backs out at once.
         */
        const val ARG_FILE_DATA_PROPERTIES = "fileDataProperties"
        const val ARG_PDF_BUTTON_PROPERTIES = "pdfButtonProperties"
        const val ARG_URL_FILE_PROPERTIES = "urlFileProperties"
    }

    @Inject
    lateinit var fileDataPropertiesFactory: FileDataPropertiesFactory

    @Inject
    lateinit var navManager: NavManager

    /**
     * Assigned only after a render path finishes without throwing; the share icon's click handler
     * reads it when tapped.
     */
    private var currentRenderedFileDataProps: FileDataProperties? = null

    /**
     * Non-null only when the argument was supplied; initView then reveals and configures the
     * primary button.
     */
    private var pdfButtonProperties: PdfButtonProperties? = null
    private var primaryBtnContainer: ConstraintLayout? = null
    private var primaryButton: PrimaryButton? = null

    /**
     * Filled from the host activity's config in onAttach when it is a CommonBaseActivity;
     * otherwise they stay empty.
     */
    private var closeButtonDescription = ""
    private var shareButtonDescription = ""
    private var headerRole = ""

    /**
     * launchWhenCreated runs the collection only while the fragment's lifecycle is at least
     * CREATED, pauses it below that and cancels it on destroy.
     */
    private fun bindState(fileViewerUiState: StateFlow<FileViewUiState>) {
        lifecycle.coroutineScope.launchWhenCreated {
            fileViewerUiState.collect { uiState ->
                when (uiState) {
                    is FileViewUiState.Loading -> showLoading()
                    is FileViewUiState.Data -> render(uiState.fileDataProperties)
                    is FileViewUiState.Error -> showError()
                }
            }
        }
    }

    /**
     * Example: "report.pdf" gives "pdf" (3 chars), so true. "file" has no dot, so lastIndexOf is
     * -1, substring(0) equals the name, and the result is false. "x.gz" gives "gz", which is too
     * short, so also false.
     */
    private fun hasExtension(fileName: String) =
        fileName.substring(fileName.lastIndexOf('.') + 1).let {
            // return true if extension will be extracted
            it != fileName && (it.length == 3 || it.length == 4)
        }

    /**
     * Hides the icon by swapping in a transparent drawable and a no-op listener rather than
     * removing it, so the header layout keeps its slot.
     */
    private fun hideFileSharingIcon() {
        pageHeader?.showHeaderRightIcon(
            androidx.core.content.ContextCompat.getDrawable(requireContext(), R.drawable.transparent_bg)!!,
            HeaderType.TITLE,
            ""
        )
        pageHeader?.setHeaderRightIconOneListener({}, HeaderType.TITLE)
    }

    /**
     * Must run before loading starts, because every render and show method works through the view
     * fields assigned here.
     */
    private fun initView(view: View) {
        pageHeader = view.findViewById(R.id.file_view_header)
        contentSwitcher = view.findViewById(R.id.content_switcher)
        pdfView = view.findViewById(R.id.pdf_view)
        imageView = view.findViewById(R.id.image_view)
        textView = view.findViewById(R.id.text_view)
        errorContainer = view.findViewById(R.id.error_container)

        pdfButtonProperties?.let { propBtn ->

            primaryBtnContainer = view.findViewById(R.id.primaryButtonContainer)
            primaryBtnContainer?.visibility = View.VISIBLE

            primaryButton = view.findViewById(R.id.primaryButton)
            primaryButton?.visibility = View.VISIBLE
            primaryButton?.setButtonText(propBtn.btnText)
            primaryButton?.setLabelRoleText(propBtn.btnRole)
            primaryButton?.setOnClickListener(propBtn.onClickListener)
        }

        // Makes the content views reachable by screen-reader focus navigation.
        pdfView?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        pdfView?.isFocusable = true
        imageView?.isFocusable = true

        pageHeader?.apply {
            // The URL descriptor's title wins when both inputs exist; with neither, the title is
            // null.
            setTitleSubTitle(
                listOfNotNull(urlFileProperties, fileDataProperties).firstOrNull()?.title,
                "", HeaderType.TITLE, headerRole
            )
            showHeaderLeftBackIcon(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_close_white)!!,
                HeaderType.TITLE,
                closeButtonDescription
            )

            // The close icon goes through the same navManager pop as the system back callback.
            setLeftIconOnClickListener(HeaderType.TITLE, ClickType.LEFT_ICON_V1) {
                popBack()
            }
        }

        pageHeader?.setTitleSubTitle(
            listOfNotNull(urlFileProperties, fileDataProperties).firstOrNull()?.title,
            "", HeaderType.TITLE, headerRole
        )

    }

    private fun popBack() {
        navManager.popBackStack()
    }

    internal fun render(fileDataProperties: FileDataProperties) {
        // Acts as a latch for every file type, not just PDFs. After the first Data state, later
        // ones are ignored until showError clears the flag.
        if (pdfLoading) {
            return
        }

        pdfLoading = true

        // Expects a UrlFileDataProperties, since the URL is read from that subtype.
        val previewFileType = toPreviewFileType(
            fileDataProperties.title, (fileDataProperties as UrlFileDataProperties).url
        )

        when (previewFileType) {
            PreviewFileType.PDF -> {
                renderPdf(fileDataProperties)
            }

            PreviewFileType.JPEG,
            PreviewFileType.GIF,
            PreviewFileType.BMP,
            PreviewFileType.PNG -> {
                renderImage(fileDataProperties)
            }

            PreviewFileType.TXT -> {
                renderText(fileDataProperties)
            }

            // Nothing is rendered here, so the switcher keeps its current child and the latch
            // stays set.
            PreviewFileType.TIFF -> {
            }

            PreviewFileType.UNKNOWN -> {
                // Sniffs the bytes: anything isPdf rejects is assumed to be a JPEG. The properties
                // are rebuilt with the resolved type, keeping title, bytes and sharing flag.
                val fileType = if (isPdf(fileDataProperties.bytes))
                    PreviewFileType.PDF else PreviewFileType.JPEG

                val newProperties = fileDataPropertiesFactory.createFileDataProperties(
                    fileDataProperties.title,
                    fileDataProperties.bytes,
                    fileType,
                    enableSharing = fileDataProperties.enableSharing
                )

                when (fileType) {
                    PreviewFileType.PDF -> {
                        renderPdf(newProperties)
                    }

                    PreviewFileType.JPEG -> {
                        renderImage(newProperties)
                    }

                    else -> {
                        // Unreachable in practice, as fileType above can only be PDF or JPEG.
                        throw IllegalStateException("Should not happen")
                    }
                }
            }
        }
    }

    private fun renderImage(fileDataProperties: FileDataProperties) {
        // Decodes the whole array starting at offset 0.
        val bitmap = BitmapFactory.decodeByteArray(
            fileDataProperties.bytes, 0, fileDataProperties.bytes.size
        )

        try {
            imageView?.setImageBitmap(bitmap)
            showImageView()
            if (fileDataProperties.enableSharing) {
                showFileSharingIcon()
            }
            currentRenderedFileDataProps = fileDataProperties
        } catch (e: Exception) {
            showError()
        }
    }

    private fun renderPdf(fileDataProperties: FileDataProperties) {
        try {
            // The PDF view loads the bytes itself. Only an IOException raised by these calls leads
            // to the error screen.
            pdfView
                ?.fromBytes(fileDataProperties.bytes)
                ?.load()

            // ADA, for screen reader
            val title = listOfNotNull(urlFileProperties, fileDataProperties).firstOrNull()?.title

            if (pdfView != null) {
                pdfView!!.contentDescription = title
                AccessibilityManager.addAccessInfoRoleDesc(pdfView, "PDF")
            }

            showPdfView()
            if (fileDataProperties.enableSharing) {
                showFileSharingIcon()
            }
            currentRenderedFileDataProps = fileDataProperties

        } catch (e: IOException) {
            showError()
        }
    }

    private fun renderText(fileDataProperties: FileDataProperties) {
        try {
            // Decodes with the platform default charset, which is UTF-8 on Android.
            textView?.text = String(fileDataProperties.bytes)
            // Switches to the scroll container that wraps the text view, so long text can scroll.
            showTextView()
            if (fileDataProperties.enableSharing) {
                showFileSharingIcon()
            }
            currentRenderedFileDataProps = fileDataProperties
        } catch (e: Exception) {
            showError()
        }
    }

    private fun shareFileByMail(fileDataProperties: FileDataProperties) {
        // The data is written to a temporary file, which is attached to an email intent with a
        // single empty recipient, an empty subject and an empty body.
        val file = fileDataProperties.createTempFile(requireContext())
        val emailParams = IntentUtils.EmailParams(
            arrayOf(""), subject = "", text = "", attachment = file
        )

        IntentUtils.sendEmail(
            emailParams,
            requireContext().getString(R.string.share_document_by_email_title),
            requireContext(),
            requireActivity().window.findViewById(android.R.id.content)
        )
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private var mFileViewerViewModel: FileViewerViewModel? = null

    override fun getViewModel(): FileViewerViewModel {
        // ViewModelProvider(this) scopes the model to this fragment, so the same instance survives
        // configuration changes; the result is also cached in the field.
        return ViewModelProvider(
            this,
            viewModelFactory
        ).get(FileViewerViewModel::class.java).also {
            mFileViewerViewModel = it
        }
    }

    /**
     * Emits true or false depending on which dialog button is tapped. If the fragment has no
     * activity, no dialog appears and nothing is emitted.
     */
    private fun shareWarnMessage() = Single.create<Boolean> { emitter ->
        activity?.let {
            InViewAlertDialog.Builder(it).setText(
                R.string.cgw_pdf_viewer_shareSheetWarning
            ).setPrimaryButtonText(
                R.string.cgw_answer_yes
            ).setPrimaryButtonClickListener {
                emitter.onSuccess(true)
            }.setSecondaryButtonText(
                R.string.cgw_answer_no
            ).setSecondaryButtonClickListener {
                emitter.onSuccess(false)
            }.show()
        }
    }

    internal fun showError() {
        hideFileSharingIcon()
        contentSwitcher?.setDisplayedChildId(R.id.error_container)
        // Clearing the latch lets a later Data state render again after a failure.
        pdfLoading = false
    }

    private fun showFileSharingIcon() {
        pageHeader?.showHeaderRightIcon(
            ContextCompat.getDrawable(
                requireContext(), R.drawable.ic_share_white_24
            )!!, HeaderType.TITLE, shareButtonDescription
        )
        // The handler reads currentRenderedFileDataProps only when tapped, so it shares whatever
        // was rendered last and does nothing if that is still null.
        pageHeader?.setRightOnClickListener(HeaderType.TITLE, ClickType.RIGHT_ICON) {
            currentRenderedFileDataProps?.let {
                shareFileByMail(it)
            }
        }
    }

    private fun showImageView() {
        contentSwitcher?.setDisplayedChildId(R.id.image_view)
    }

    internal fun showLoading() {
        // Unlike showError, this leaves the render latch untouched.
        hideFileSharingIcon()
        contentSwitcher?.setDisplayedChildId(R.id.progress_bar)
    }

    private fun showPdfView() {
        contentSwitcher?.setDisplayedChildId(R.id.pdf_view)
    }

    private fun showTextView() {
        contentSwitcher?.setDisplayedChildId(R.id.text_view_scroll_view)
    }

    private fun toPreviewFileType(title: String, url: String): PreviewFileType {
        // Example: "/docs/a.pdf" yields "a.pdf", which has an extension, so it is matched
        // directly. "/download?id=7" has no dot, so the title is matched instead.
        val urlLastSegmentPath = url.substring(url.lastIndexOf('/') + 1);

        return if (hasExtension(urlLastSegmentPath)) {
            PreviewFileType.findByExtension(urlLastSegmentPath)
        } else {
            PreviewFileType.findByExtension(title)
        }
    }

    private var contentSwitcher: BetterViewAnimator? = null

    private var errorContainer: View? = null

    private var fileDataProperties: FileDataProperties? = null

    private var urlFileProperties: UrlFileProperties? = null

    private var imageView: ImageView? = null

    private var pdfView: PDFView? = null

    private var pdfLoading = false

    private var pageHeader: CUPageHeader? = null

    private var textView: TextView? = null

    override fun onAttach(context: Context) {

        super.onAttach(context)

        try {
            // Both file arguments are read first, because a failure further down this block skips
            // all later assignments.
            urlFileProperties = arguments?.get(ARG_URL_FILE_PROPERTIES) as UrlFileProperties?
            fileDataProperties =
                arguments?.get(ARG_FILE_DATA_PROPERTIES) as FileDataProperties?

            with(requireActivity()) {
                if (this is CommonBaseActivity<*>) {
                    closeButtonDescription = this.getConfigValue("adaLabelClose")
                    shareButtonDescription = this.getConfigValue("adaLabelShare")
                    headerRole = this.getConfigValue("adaRoleHeader")
                }
            }

            // Cast to a non-null type, so a missing entry throws and lands in the catch. Reading
            // it last keeps the file arguments and labels already read.
            pdfButtonProperties =
                arguments?.get(ARG_PDF_BUTTON_PROPERTIES) as PdfButtonProperties
        } catch (e: Throwable) {
            // Failures are only logged; onAttach continues with whatever was read.
            Logger2.error("logTagOpenFile", "FileViewerFragment onAttach catch $e")
        }

        val onBackClickListener = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                popBack()
            }
        }

        // Registered against the fragment's lifecycle, so the callback is dropped when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackClickListener)

        // With no file to show, this triggers a back press, which the callback above turns into a
        // navManager pop.
        if (urlFileProperties == null && fileDataProperties == null) {
            getActivity()?.onBackPressed();
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Not attached here; the fragment framework adds the view to the container.
        return inflater.inflate(R.layout.cgw_file_viewer_controller, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Views are bound before loading so that any state delivered afterwards has targets to
        // draw into.
        initView(view)

        super.onViewCreated(view, savedInstanceState)
        // The URL descriptor takes priority when both arguments are present.
        if (urlFileProperties != null) {
            viewModel.loadUrlFile(urlFileProperties!!)
        } else if (fileDataProperties != null) {
            viewModel.loadFileData(fileDataProperties!!)
        }

        // Subscribing after the load request loses nothing, since the StateFlow replays its latest
        // value to the new collector.
        bindState(viewModel.fileViewerUiState)
    }
}
