/*
 * Shows the transferred files in a full-screen dialog and switches between a list and an
 * empty-state panel as the files manager reports changes. Once the activity is created, the dialog
 * sets up the recycler, draws the current files once, and then registers itself as a transfer
 * listener, so later callbacks refresh the adapter. When a row is tapped, the file is either
 * fetched through the download manager or opened locally. If no local opener handles a file, it is
 * kept in fileToSave and passed to a create-document picker, whose callback copies its bytes to
 * the chosen location.
 */
package com.zennotor.vcc.android.dialogs.files

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.components.chat.ChatComponent
import com.zennotor.vcc.android.components.popup.PopupRenderingComponent
import com.zennotor.vcc.android.helpers.FileHelper
import com.zennotor.vcc.android.helpers.PdfHelper
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.business.file.FilesManager
import com.zennotor.vcc.shared.business.file.contracts.FileDownloadManager
import com.zennotor.vcc.shared.business.file.model.LiveBankFile
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.CitiFastCustomizationConfig
import com.zennotor.vcc.shared.configuration.CitiStyleProviderExtension
import com.zennotor.vcc.shared.configuration.DrawableResources
import com.zennotor.vcc.shared.configuration.IResourceProvider
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider

import app.di11.LivebankSdkBootstrap

import java.io.File
import java.io.FileInputStream

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import io.reactivex.disposables.Disposable as RxDisposable

import timber.log.Timber

/**
 * Every injected member below is filled by the injection call in onCreate, so none of them may be
 * touched before that call runs.
 */
class CitiFilesDialog : DialogFragment(), FilesManager.FileTransferListener, CitiFilesAdapter.OnFileClickListener {
    @Inject
    lateinit var textResourcesProvider: ITextResourcesProvider

    @Inject
    lateinit var styleProvider: IStyleProvider

    @Inject
    lateinit var resourceProvider: IResourceProvider

    @Inject
    lateinit var chatComponent: ChatComponent

    @Inject
    lateinit var popupRenderingComponent: PopupRenderingComponent

    @Inject
    lateinit var downloadManager: FileDownloadManager

    @Inject
    lateinit var pdfHelper: PdfHelper

    @Inject
    lateinit var applicationConfigurationProvider: IClientApplicationConfigurationProvider

    @Inject
    lateinit var filesManager: FilesManager

    private val filesRecyclerView: RecyclerView by bindView(R.id.files_recycler)
    /**
     * The adapter is built on first access and needs requireContext, so that first access must
     * happen while the fragment is attached. The dialog registers itself as the click listener, so
     * row taps arrive in onFileClicked and onFileCancelClicked.
     */
    private val filesAdapter by lazy {
        CitiFilesAdapter(
            requireContext(),
            textResourcesProvider
        ).apply {
            onFileClickListener = this@CitiFilesDialog
        }
    }

    private val mainLayout: ConstraintLayout by bindView(R.id.main_layout)
    private val filesEmptyImage: ImageView by bindView(R.id.files_no_items_image)
    private val filesEmptyLayout: View by bindView(R.id.files_no_items_layout)
    private val filesEmptyHeader: TextView by bindView(R.id.files_no_items_header)
    private val filesEmptyText: TextView by bindView(R.id.files_no_items_text)
    private val filesHeader: TextView by bindView(R.id.files_header)
    private val close: TextView by bindView(R.id.files_close)

    private lateinit var layoutManager: LinearLayoutManager
    private var disposable: RxDisposable? = null
    /**
     * openFile sets this just before it launches the save picker, and the picker callback reads
     * it. Nothing clears it afterwards, so it keeps the last file that was handed to the picker.
     */
    private var fileToSave: LiveBankFile? = null

    // Copies the pending file into the document the user picked
    private val saveFileLauncher =
        registerForActivityResult(ActivityResultContracts.CreateDocument()) { uri: Uri? ->
            if (uri == null) return@registerForActivityResult

            // A picker result that arrives without a pending file is ignored.
            val file = fileToSave ?: return@registerForActivityResult

            this@CitiFilesDialog.lifecycleScope
                .launch {
                    try {
                        // The copy runs on the IO dispatcher, off the main thread, inside
                        // lifecycleScope, so it is cancelled when the fragment's lifecycle is
                        // destroyed.
                        withContext(Dispatchers.IO) {
                            // If the activity is gone or the resolver gives no output stream, the
                            // input is closed without anything being written.
                            FileInputStream(File(file.path)).use { input ->
                                activity?.contentResolver?.openOutputStream(uri)
                                    ?.use { output ->
                                        val buf = ByteArray(1024)
                                        var bytesReadOut: Int
                                        // read returns -1 at end of stream, which ends the loop,
                                        // and each pass copies at most 1024 bytes. For example, a
                                        // 2500-byte file takes three writes of 1024, 1024 and 452
                                        // bytes.
                                        while ((input.read(buf).also { bytesReadOut = it }) > 0) {
                                            output.write(buf, 0, bytesReadOut)
                                        }
                                    }
                            }
                        }
                    } catch (_: Exception) {
                        // Any failure while opening either stream or while copying lands here. No
                        // toast is shown when the fragment no longer has a context.
                        context?.let {
                            Toast.makeText(
                                it,
                                "No viewer available for this file type. Please install viewing software and try again.",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
        }

    override fun notifyFileProgress(id: String?) {
        // The lookup only checks that the reported id belongs to a row on screen. In that case the
        // manager's whole current list is pushed to the adapter rather than a single row, and
        // progress for any other id is ignored.
        val position = filesAdapter.items.indexOfFirst { it.fileId == id }
        if (position >= 0) {
            filesAdapter.updateAdapter(filesManager.files)
        }
    }

    override fun notifyFilesUpdated() {
        Timber.d("notifyFilesUpdated")
        val files = filesManager.files
        // The empty panel appears only when the list is empty and no new file is being received.
        // An empty list during an incoming transfer still shows the recycler, so the arriving file
        // can appear there.
        if (files.isEmpty() && !filesManager.newFileReceiving) {
            showNoFilesView()
        } else {
            Timber.d("notifyFilesUpdated: updating recycler view")
            if (filesEmptyLayout.visibility == View.VISIBLE) {
                filesEmptyLayout.visibility = View.GONE
            }

            if (filesRecyclerView.visibility != View.VISIBLE) {
                filesRecyclerView.visibility = View.VISIBLE
            }
            filesAdapter.updateAdapter(files)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        filesHeader.text = textResourcesProvider.getText(ApplicationTextResourcesKey.FileTransferPanelHeader)
        close.text = textResourcesProvider.getText(ApplicationTextResourcesKey.FileTransferPanelClose)
        close.setOnClickListener { dismiss() }


        // The list is vertical and not reversed, so items appear in the order the files manager
        // returns them.
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        filesRecyclerView.layoutManager = layoutManager

        (filesRecyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        filesRecyclerView.adapter = filesAdapter

        filesRecyclerView.addItemDecoration(
            FilesDividerItemDecorator(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.files_divider
                )
            )
        )

        // The current state is drawn first, so the dialog is filled even if no listener callback
        // ever arrives.
        notifyFilesUpdated()
        filesManager.attachFilesTransferListener(this)

        setDynamicStyle()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first because the lateinit providers are used later in
        // onCreateView's successors, which the fragment lifecycle always runs after onCreate.
        LivebankSdkBootstrap.getComponent().inject(this)
        setStyle(
            STYLE_NO_FRAME,
            R.style.Theme_CitiVccDialogFullScreen
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.citi_files_dialog, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    override fun onFileCancelClicked(position: Int) {
        // The position indexes the adapter's current items, and the file id is read at click time.
        filesManager.cancelFileUpload(filesAdapter.items[position].fileId)
    }

    override fun onFileClicked(position: Int) {
        val file = filesAdapter.items[position]
        // Historical and canceled files are fetched from the server straight away, with no
        // permission prompt.
        if (file is LiveBankFile.Historical || file is LiveBankFile.Canceled) {
            downloadManager.getFileFromServerAsync(file)
        } else if (file is LiveBankFile.InQueue) {
            // When the configuration asks for permission, the download starts only from the
            // popup's accept callback. The deny callback only logs.
            if (applicationConfigurationProvider.isPermissionToDownloadFile()) {
                popupRenderingComponent.showDownloadFilePermissionDialog(requireContext(), {
                    Timber.d("openFile accept button isPermissionToDownloadFile:${applicationConfigurationProvider.isPermissionToDownloadFile()} File:$file")
                    downloadManager.getFileFromServerAsync(file)
                }) {
                    Timber.d("openFile deny button isPermissionToDownloadFile:${applicationConfigurationProvider.isPermissionToDownloadFile()} File:$file")
                }
            } else {
                Timber.d("openFile isPermissionToDownloadFile:${applicationConfigurationProvider.isPermissionToDownloadFile()} File:$file")
                downloadManager.getFileFromServerAsync(file)
            }
        } else {
            // Every other file type is treated as already local and is opened directly.
            openFile(file)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(
            mainLayout,
            { v, windowInsets: WindowInsetsCompat ->
                val systemBars: Insets = windowInsets.getInsets(
                    WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
                )
                // The padding combines system-bar and display-cutout insets, so the content stays
                // clear of both.
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                // Returning CONSUMED stops these insets from being passed on to the layout's
                // children.
                WindowInsetsCompat.CONSUMED
            })
    }

    private fun openFile(file: LiveBankFile) {
        val context = requireContext()
        if (!FileHelper.openFile(
                file,
                pdfHelper,
                context,
                textResourcesProvider
            )
        ) {
            // The file must be stored before launching, because the picker result comes back
            // asynchronously in saveFileLauncher.
            fileToSave = file
            // The suggested name joins the file name and extension with a dot, so "report" and
            // "pdf" become "report.pdf".
            saveFileLauncher.launch(file.fileName + "." + file.extension)
        }
    }

    private fun setDynamicStyle() {
        styleProvider.setApplicationViewBackground(view)

        // The empty-state image is set here in every case, though showNoFilesView is what makes it
        // visible.
        filesEmptyImage.setImageResource(resourceProvider.getDrawableRes(DrawableResources.EmptyFilesPlaceholder))

        // Both colours come from this customization config. The close button's colour is applied
        // through the style provider, while the header's colour is set on the view directly.
        val citiFastCustomizationConfig: CitiFastCustomizationConfig =
            CitiStyleProviderExtension.getCitiFastCustomizationConfig(
                styleProvider
            )
        styleProvider.setTextViewTextColor(
            close,
            citiFastCustomizationConfig.clientFileCloseButtonColor
        )

        filesHeader.setTextColor(citiFastCustomizationConfig.clientRMBarTitleSecondaryColor)
    }

    private fun showNoFilesView() {
        Timber.d("showNoFilesView")
        // The recycler is hidden and the empty texts are refilled from the text provider each time
        // this runs. notifyFilesUpdated reverses it once files exist.
        filesRecyclerView.visibility = View.GONE
        filesEmptyImage.visibility = View.VISIBLE
        filesEmptyHeader.text = textResourcesProvider.getText(ApplicationTextResourcesKey.FileEmptyPanelHeader)
        filesEmptyText.text = textResourcesProvider.getText(ApplicationTextResourcesKey.FileEmptyPanelText)
        filesEmptyLayout.visibility = View.VISIBLE
    }

    companion object {
        const val FILES_DIALOG_TAG: String = "FilesDialog"
        var dialog: CitiFilesDialog? = null

        /**
         * Each call creates a new dialog and stores it in dialog, replacing whatever instance was
         * held before.
         */
        fun getInstance(): CitiFilesDialog {
            dialog = CitiFilesDialog()
            return dialog!!
        }
    }
}
