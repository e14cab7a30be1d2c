package app.securestorage

import android.content.Context
import com.cyvevex.obneza.sdk.utils.securestorage.SecureStorageSDKException
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream

/**
 * Reads the whole prefixed file from noBackupFilesDir into memory and decodes it as UTF-8. A
 * missing file or any read error is reported as -4305, with the cause attached.
 */
@Throws(SecureStorageSDKException::class)
fun getStoredFile(path: String?, context: Context): String {
  val outputStream = ByteArrayOutputStream()
  val buffer = ByteArray(1024)
  val file = File(context.noBackupFilesDir, prefixedFileName(path))
  try {
    FileInputStream(file).use { inputStream ->
      var length: Int
      // Copies in 1024-byte chunks until read returns -1 at end of file.
      while (inputStream.read(buffer).also { length = it } != -1) {
        outputStream.write(buffer, 0, length)
      }
      return outputStream.toByteArray().toString(Charsets.UTF_8)
    }
  } catch (e: Exception) {
    // any read failure is reported as an SDK exception
    throw SecureStorageSDKException(-4305, e)
  }
}

private val filePrefix: String = byteArrayOf('V'.code.toByte(), 'D'.code.toByte(), 'S'.code.toByte(), '_'.code.toByte()).toString(Charsets.UTF_8)

/**
 * "abc" becomes "VDS_abc". A null name becomes "VDS_null" through string concatenation.
 */
fun prefixedFileName(fileName: String?): String = filePrefix + fileName

/**
 * Check that the prefixed file exists in the no-backup directory and is at least as long as the version tag.
 * @return true if such a file is found, false otherwise.
 */
fun hasStoredFile(filename: String?, context: Context): Boolean {
  val directory = context.noBackupFilesDir
  val files = directory.listFiles()

  // A null listing (directory unreadable) and an empty directory are both reported as not found.
  if (files.isNullOrEmpty()) return false
  var found = false

  for (file in files) {
    val prefixedFileName = prefixedFileName(filename)
    // A file shorter than the version tag counts as absent. The loop keeps scanning after a match;
    // one match is enough for true.
    if (file.exists() && file.name == prefixedFileName && file.length() >= DataFormatTags.VERSION.length) {
      found = true
    }
  }
  return found
}

/**
 * Check if the prefixed file is listed in the no-backup directory, without checking its size contrary to the hasStoredFile() function.
 * @param context the application context.
 * @return true if the file is listed, false otherwise.
 */
fun isFileListed(id: String?, context: Context): Boolean {
  val fileNames = context.noBackupFilesDir.list()

  if (fileNames.isNullOrEmpty()) return false

  var found = false
  for (fileName in fileNames) {
    // Only the name is compared, so an empty or truncated file still counts as listed.
    if (fileName == prefixedFileName(id)) {
      found = true
    }
  }

  return found
}
