/*
 * Shows one shared image in a full-screen, translucent dialog, chosen by the file id and cached
 * flag stored in the fragment arguments. The injected managers are filled in onCreate and first
 * used in onActivityCreated. onActivityCreated loads the image once, either from the preview cache
 * or from the file list in FilesManager. It also registers the fragment as a transfer listener, so
 * each later file-list update repeats the lookup, until onDismiss unregisters it. The progress
 * wheel is shown only while a matching file is still transferring, and the image-ready callback
 * hides it again.
 */
package com.zennotor.vcc.android.view.imageview.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zennotor.util.extensions.bindView
import com.zennotor.util.extensions.bundleOf
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.initializing.ProgressWheel
import com.zennotor.vcc.android.components.chat.files.preview.PreviewCacheManager
import com.zennotor.vcc.android.view.imageview.ImageSource
import com.zennotor.vcc.android.view.imageview.SubsamplingScaleImageView
import com.zennotor.vcc.shared.business.file.FilesManager
import com.zennotor.vcc.shared.business.file.model.LiveBankFile
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import app.di11.LivebankSdkBootstrap
import javax.inject.Inject

/**
 * Shows a full-screen preview of a shared image file, taken either from the preview cache
 * or from the path of a finished file transfer.
 * */
class ImagePreviewDialogFragment : DialogFragment(), FilesManager.FileTransferListener {

    @Inject
    lateinit var filesManager: FilesManager
    @Inject
    lateinit var previewCacheManager: PreviewCacheManager
    @Inject
    lateinit var styleProvider: IStyleProvider
    @Inject
    lateinit var textResourcesProvider: ITextResourcesProvider

    private val preview by bindView<SubsamplingScaleImageView>(R.id.image_preview)
    private val backArrow by bindView<View>(R.id.button_back)
    private val progress by bindView<ProgressWheel>(R.id.progress)
    private val tvFileName by bindView<TextView>(R.id.file_name)
    
    /**
     * Read from the arguments on every access; if there are no arguments or no stored id, the id
     * falls back instead of throwing.
     */
    private val fileId: String get() = arguments?.getString(KEY_FILE_ID) ?: ""
    private val isCached: Boolean get() = arguments?.getBoolean(IS_CACHED) ?: false

    /**
     * Matches the first file in the manager's list with this id. With no match the name text is
     * cleared. A finished file loads its path into the preview. A file still in transfer only
     * shows the progress wheel. Because notifyFilesUpdated calls this again, the image appears
     * once the transfer finishes.
     */
    private fun getFileInfo() {
        val item = filesManager.files.firstOrNull { it.fileId == fileId }
        tvFileName.text = item?.fileName
        if (item is LiveBankFile.Finished) {
            preview.setImage(ImageSource.uri(item.path))
        } else if (item is LiveBankFile.Transfer) {
            progress.visibility = View.VISIBLE
        }

    }

    private fun setButtonContentDescription() {
        backArrow.contentDescription = textResourcesProvider.getText(ApplicationTextResourcesKey.WcagMobileReturnButtonLabel)
    }

    /**
     * If the cache has no bitmap, or ImageSource.bitmap gives null, the preview stays empty and
     * nothing else happens. This path never sets the file name or shows the progress wheel.
     */
    private fun tryToSetImageFromCash() {
        val bitmap = previewCacheManager.loadPreview(fileId)

        bitmap?.let {
            ImageSource.bitmap(it)?.also {
                preview.setImage(it)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setButtonContentDescription()
        backArrow.setOnClickListener { dismiss() }
        // The two sources are exclusive at start, but the listener attached below makes later
        // updates run getFileInfo even in cached mode.
        if (isCached) tryToSetImageFromCash() else getFileInfo()
        filesManager.attachFilesTransferListener(this)
        preview.setOnImageEventListener(object : SubsamplingScaleImageView.DefaultOnImageEventListener() {
            override fun onReady() {
                progress.visibility = View.GONE
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LivebankSdkBootstrap.getComponent().inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.image_preview_dialog_fragment, container, false)
    }

    /**
     * Undoes the listener registration made in onActivityCreated, so file updates stop reaching a
     * dismissed dialog.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        filesManager.detachFilesTransferListener(this)
        preview.setOnImageEventListener(null)
    }

    /**
     * Per-file progress is ignored; only whole-list updates refresh the preview.
     */
    override fun notifyFileProgress(id: String?) {}
    override fun notifyFilesUpdated() {
        getFileInfo()
    }

    override fun onStart() {
        super.onStart()
        // Sized in onStart, once the dialog has its window, so it fills the screen instead of
        // keeping the default dialog size.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Alpha 0xd2 is 210 of 255, so the black backdrop is about 82% opaque.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0xFF000000.toInt()).apply { alpha = 0xd2 })
    }

    companion object {
        private const val KEY_FILE_ID = "keyFileId"
        private const val IS_CACHED = "isCached"

        @JvmStatic
        fun newInstance(fileId: String, isCached: Boolean) = ImagePreviewDialogFragment().apply {
            arguments = bundleOf(
                    KEY_FILE_ID to fileId,
                    IS_CACHED to isCached)
        }
    }

}
