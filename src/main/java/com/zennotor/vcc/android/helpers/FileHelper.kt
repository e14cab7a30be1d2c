/*
 * Opens LiveBankFile items and formats byte counts for display. openFile uses the file's state and
 * extension to choose between an in-app image preview dialog, a PDF handler and an external app
 * chooser. An exception on any of these paths makes it return false. showAppPicker shares the file
 * through FileProvider and offers each activity that can view its MIME type. readableFileSize
 * turns a byte count into a value with at most one decimal and a 1024-based unit.
 */
package com.zennotor.vcc.android.helpers

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.LabeledIntent
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.zennotor.vcc.android.activities.widgets.dialogs.sentfiles.SupportedFile
import com.zennotor.vcc.android.view.imageview.fragment.ImagePreviewDialogFragment
import com.zennotor.vcc.shared.business.file.model.LiveBankFile
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import java.io.File
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.log10
import kotlin.math.pow

object FileHelper {


    private fun showAppPicker(
        file: LiveBankFile,
        context: Context,
        textResourcesProvider: ITextResourcesProvider
    ) {
        // The file must lie under the paths configured for this FileProvider authority; otherwise
        // getUriForFile throws, and openFile turns that into false.
        val uri = FileProvider.getUriForFile(
            context,
            DeviceInfoHelper.getFileProviderAuthorities(),
            File(file.path)
        )

        val mimeType = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(file.extension.replace(".", "")) ?: "*/*"

        val viewIntent = Intent()
        viewIntent.action = Intent.ACTION_VIEW
        viewIntent.setDataAndType(uri, mimeType)
        viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        val pm = context.packageManager
        val resInfoList = pm.queryIntentActivities(viewIntent, 0)
        val intents = mutableListOf<LabeledIntent>()

        // Builds one explicit, labeled intent per matching activity, each granting URI read and
        // write access; these become the chooser's initial entries.
        for (resolveInfo in resInfoList) {
            val packageName = resolveInfo.activityInfo.packageName
            val intent = Intent(Intent.ACTION_VIEW)
            intent.component = ComponentName(packageName, resolveInfo.activityInfo.name)
            intent.setDataAndType(uri, mimeType)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            intents.add(
                LabeledIntent(
                    intent,
                    packageName,
                    resolveInfo.loadLabel(pm),
                    resolveInfo.icon
                )
            )
        }
        val labeledIntentArr = intents.toTypedArray()

        // Carries the URI without a MIME type; it decides whether a chooser is shown and serves as
        // the chooser's base intent.
        val queryIntent = Intent(Intent.ACTION_VIEW)
        queryIntent.data = uri.normalizeScheme()
        queryIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

        val list = pm.queryIntentActivities(queryIntent, 0)

        // If nothing matches the untyped intent, the typed viewIntent is started directly; if no
        // activity handles that either, the platform throws and openFile returns false.
        if (list.size == 0) {
            context.startActivity(viewIntent)
        } else {
            val chooserIntent = Intent.createChooser(
                queryIntent,
                textResourcesProvider.getText(ApplicationTextResourcesKey.FileTransferSaveCaption)
            )
            chooserIntent.putExtra(
                Intent.EXTRA_INITIAL_INTENTS,
                labeledIntentArr
            )

            if (chooserIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(chooserIntent)
            } else {
                context.startActivity(viewIntent)
            }
        }
    }

    private fun showImagePreview(
        file: LiveBankFile,
        context: Context
    ) {
        (context as FragmentActivity).supportFragmentManager.let {
            ImagePreviewDialogFragment.newInstance(file.fileId, false)
                .show(it, "tag")
        }
    }

    fun openFile(
        file: LiveBankFile,
        pdfHelper: PdfHelper,
        context: Context,
        textResourcesProvider: ITextResourcesProvider,
        inAppImagePreview: Boolean = false
    ): Boolean {
        try {
            // Finished files: JPG/JPEG go to the in-app preview only when inAppImagePreview is set
            // and to the app picker otherwise; PDFs go to pdfHelper, and everything else goes to
            // the picker.
            if (file is LiveBankFile.Finished) {
                when (SupportedFile.of(file.extension)) {

                    SupportedFile.JPG -> {
                        if (inAppImagePreview) {
                            showImagePreview(file, context)
                        } else {
                            showAppPicker(file, context, textResourcesProvider)
                        }
                    }
                    SupportedFile.JPEG -> {
                        if (inAppImagePreview) {
                            showImagePreview(file, context)
                        } else {
                            showAppPicker(file, context, textResourcesProvider)
                        }
                    }
                    SupportedFile.PDF -> pdfHelper.openPdfFile(context, file.path)
                    else -> {
                        showAppPicker(file, context, textResourcesProvider)
                    }
                }
            } else if (file is LiveBankFile.Transfer) {
                // Transfer files open only as JPG/JPEG with inAppImagePreview set; in other cases
                // nothing opens and true is still returned.
                when (SupportedFile.of(file.extension)) {

                    SupportedFile.JPG -> {
                        if (inAppImagePreview) {
                            showImagePreview(file, context)
                        }
                    }
                    SupportedFile.JPEG -> {
                        if (inAppImagePreview) {
                            showImagePreview(file, context)
                        }
                    }
                    else -> {

                    }
                }
            }
        } catch (e: Exception) {
            // A true result means no exception was thrown, not that anything was shown.
            return false
        }

        return true
    }

    fun readableFileSize(
        size: Int,
        symbols: DecimalFormatSymbols? = DecimalFormatSymbols.getInstance(Locale.getDefault())
    ): String {
        // Widens to Long and reuses the same formatting.
        return readableFileSize(size.toLong(), symbols)
    }

    @Suppress("EXPERIMENTAL_FEATURE_WARNING")
    fun readableFileSize(
        size: Long,
        symbols: DecimalFormatSymbols? = DecimalFormatSymbols.getInstance(Locale.getDefault())
    ): String {
        try {
            // Zero and negative sizes return early, which also keeps log10 away from zero or
            // negative input.
            if (size <= 0) return "0 B"
            val units = arrayOf("B", "KB", "MB", "GB", "TB")
            // Floor of log base 1024: 1536 gives 1.058 → 1, so 1536/1024 = 1.5 and the result is
            // "1.5 KB"; 1023 gives 0 and "1,023 B", grouped with the given symbols.
            val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
            // The pattern keeps at most one fraction digit and groups thousands with the given
            // locale symbols.
            return DecimalFormat("#,##0.#", symbols).format(
                size / (1024.0).pow(digitGroups.toDouble())
            ) + " " + units[digitGroups]
        } catch (e: Exception) {
            // Sizes of 1024^5 bytes or more give digitGroups 5 or 6, past the end of units, so the
            // index error lands here and "NaN" is returned.
            return "NaN"
        }
    }
}
