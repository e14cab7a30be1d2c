/*
 * Copies a local file to the destination URI through the content resolver in 1 KB chunks; use
 * closes both streams even if a read or write throws.
 */
package com.zennotor.vcc.android.activities

import android.net.Uri
import com.zennotor.vcc.shared.business.file.model.LiveBankFile
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.saveFileAction(file: LiveBankFile, activity: LiveBankMainActivity, uri: Uri) {
    FileInputStream(File(file.path)).use { inputStream ->
        activity.contentResolver.openOutputStream(uri).use { outputStream ->
            val buffer = ByteArray(1024)
            var length: Int
            // read returns -1 at end of stream, which ends the loop.
            while (inputStream.read(buffer).also { length = it } > 0) {
                // If openOutputStream returned null, the loop still reads the whole file but
                // writes nothing.
                outputStream?.write(buffer, 0, length)
            }
        }
    }
}
