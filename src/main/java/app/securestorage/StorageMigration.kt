/*
 * Moves a prefixed storage file from the app's files directory into the no-backup directory by
 * renaming it. Nothing happens unless the prefixed name appears in the context's file list.
 */
package app.securestorage

import android.content.Context
import android.util.Log
import com.cyvevex.obneza.sdk.utils.securestorage.SecureStorageSDKException
import java.io.File

/**
 * Move file from Context.getFilesDir()
 * to the new Context.getNoBackupFilesDir()
 */
@Throws(SecureStorageSDKException::class)
fun moveFileToNoBackup(fileName: String, context: Context) {
  val allFileNames = context.fileList()
  for (name in allFileNames) {
    val prefixedFileName = prefixedFileName(fileName)
    if (name != prefixedFileName) continue

    val filePath = context.filesDir.absolutePath + "/" + prefixedFileName
    val file = File(filePath)

    // A name that is listed but has no file on disk throws to the caller.
    if (!file.exists()) {
      throw SecureStorageSDKException(-4304)
    }

    val newFilePath = context.noBackupFilesDir.absolutePath + "/" + prefixedFileName
    val newFile = File(newFilePath)

    // A failed rename is only logged, so the caller sees it as success and the file stays where it
    // was.
    try {
      if (!file.renameTo(newFile)) {
        throw SecureStorageSDKException(-4304)
      }
    } catch (e: SecureStorageSDKException) {
      Log.e("SecureStorageSDK", e.message!!)
    }
    // Names in one directory are unique, so the loop stops after the first match.
    break
  }
}
