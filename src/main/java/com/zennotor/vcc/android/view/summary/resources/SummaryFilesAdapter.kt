/*
 * Shows summary files in a RecyclerView, one row per file with its name, a "size | EXTENSION"
 * label, its sent time and an icon picked by transfer direction. A row tap looks the file up again
 * by the holder's current position and opens it. PDFs go straight to a viewer. Other types go to a
 * share chooser that lists every app able to view the file first, or to a plain view intent when
 * nothing accepts a share. The two direction icons are resolved lazily from theme attributes and
 * the same instances are reused on every row.
 */
package com.zennotor.vcc.android.view.summary.resources

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.LabeledIntent
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zennotor.vcc.android.ResourceIds
import com.zennotor.vcc.android.activities.widgets.dialogs.sentfiles.SupportedFile
import com.zennotor.vcc.android.view.summary.resources.model.CitiSummaryFile
import com.zennotor.vcc.android.widget.CitiFileIconImageView
import com.zennotor.vcc.android.widget.CitiThemeManager
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider

internal class SummaryFilesAdapter(
    private val context: Context,
    private val files: MutableList<CitiSummaryFile>,
    private val textResourcesProvider: ITextResourcesProvider
) : RecyclerView.Adapter<SummaryFilesAdapter.FilesHolder>() {

    /**
     * Built once from the constructor context and reused for every row inflated in
     * onCreateViewHolder.
     */
    private val layoutInflater = LayoutInflater.from(context)
    /**
     * Resolved on the first bind of an upload row, then that same Drawable is set on each upload
     * row; a null result clears the row's icon.
     */
    private val fileUploadDrawable: Drawable? by lazy {
        CitiThemeManager.getDrawableFromAttr(context, CitiSummaryFile.Type.UPLOAD.iconSelectorAttr)
    }
    private val fileDownloaddDrawable: Drawable? by lazy {
        CitiThemeManager.getDrawableFromAttr(context, CitiSummaryFile.Type.DOWNLOAD.iconSelectorAttr)
    }

    /**
     * Uses a fixed PDF MIME type instead of looking it up from the extension; assigning flags
     * replaces any others and grants the viewer read access to the content URI.
     */
    private fun openPdf(file: CitiSummaryFile) {
        context.startActivity(Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(file.fileUri, "application/pdf")
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        })
    }

    private fun showAppPicker(file: CitiSummaryFile) {
        val mime = MimeTypeMap.getSingleton()
        // The extension goes in without a dot, e.g. "docx"; unknown extensions return null, and
        // "*" is then used as the type.
        var mimeType = mime.getMimeTypeFromExtension(file.extension)
        if (mimeType == null) {
            mimeType = "*"
        }
        val target = Intent()
        target.action = Intent.ACTION_VIEW
        target.setDataAndType(file.fileUri, mimeType)
        target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val packageManager = context.packageManager
        val queryIntentActivities = packageManager.queryIntentActivities(target, 0)
        // Each matching activity gets an explicit ComponentName so picking it launches exactly
        // that app, with its own label and icon shown in the chooser.
        val viewIntents = queryIntentActivities.map {
            val packageName = it.activityInfo.packageName
            val intent = Intent(Intent.ACTION_VIEW)
            val componentName = ComponentName(packageName, it.activityInfo.name)
            intent.component = componentName
            intent.setDataAndType(file.fileUri, mimeType)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            LabeledIntent(intent, packageName, it.loadLabel(packageManager), it.icon)
        }.toTypedArray()

        // Share intent carrying the file as EXTRA_STREAM; whether any app accepts it decides
        // between the chooser and the direct view below.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = mimeType
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        intent.putExtra(Intent.EXTRA_STREAM, file.fileUri)

        // Share chooser with the matching viewers added as initial entries; falls back to the plain view intent
        if (packageManager.queryIntentActivities(intent, 0).isEmpty()) {
            context.startActivity(target)
        } else {
            val openInChooser = Intent.createChooser(intent, textResourcesProvider.getText(ApplicationTextResourcesKey.FileTransferSaveCaption))
            openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, viewIntents)
            // Confirms that the chooser intent itself resolves before starting it; otherwise the
            // plain view intent is used.
            val resInfo = openInChooser.resolveActivity(context.packageManager)
            if (resInfo != null) {
                context.startActivity(openInChooser)
            } else {
                context.startActivity(target)
            }
        }
    }

    override fun getItemCount() = files.size

    override fun onBindViewHolder(holder: FilesHolder, position: Int) {
        val file = files[position]
        holder.fileName.text = file.name
        // For example, size "1.2 MB" and extension "pdf" give "1.2 MB | PDF".
        holder.fileSizeAndExtension.text = "${file.size} | ${file.extension.uppercase()}"
        holder.fileSentTime.text = file.sentDate
        holder.fileIcon.setImageDrawable(
            when (file.type) {
                CitiSummaryFile.Type.UPLOAD -> fileUploadDrawable
                CitiSummaryFile.Type.DOWNLOAD -> fileDownloaddDrawable
            })
        holder.fileIcon.setIsFinished(true)

        // The position is read when the click happens, not captured at bind time, so the row's
        // current index is used after items move; NO_POSITION means the holder is not currently
        // mapped to a row, and the click is ignored.
        holder.itemView.setOnClickListener {
            val currentPosition = holder.adapterPosition
            if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            val f = files[currentPosition]
            // Only extensions that SupportedFile maps to PDF skip the chooser.
            if (SupportedFile.of(f.extension) == SupportedFile.PDF) {
                openPdf(f)
            } else {
                showAppPicker(f)
            }
        }
    }

    /**
     * The parent supplies layout params, but attachToRoot is false because RecyclerView attaches
     * the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilesHolder {
        val view = layoutInflater.inflate(ResourceIds.layout.summary_file_row, parent, false)
        return FilesHolder(view)
    }

    /**
     * Looks up the row's four views once per inflated row, so rebinding avoids repeated
     * findViewById calls.
     */
    class FilesHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val fileName: TextView = itemView.findViewById(ResourceIds.ViewIds.file_name)
        val fileSizeAndExtension: TextView = itemView.findViewById(ResourceIds.ViewIds.file_size)
        val fileSentTime: TextView = itemView.findViewById(ResourceIds.ViewIds.file_sent_time)
        val fileIcon: CitiFileIconImageView = itemView.findViewById(ResourceIds.ViewIds.file_icon)
    }
}
