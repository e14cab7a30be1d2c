package com.zennotor.vcc.android.helpers

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

/** Opens a PDF the interaction received in the viewer app the device offers for PDFs. */
open class PdfHelper {

    open fun openPdfFile(context: Context, path: String) {
        val uri = FileProvider.getUriForFile(context, DeviceInfoHelper.getFileProviderAuthorities(), File(path))
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/pdf")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
