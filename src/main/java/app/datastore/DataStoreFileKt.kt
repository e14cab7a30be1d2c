/*
 * Builds the path of a named file inside the app's datastore folder under filesDir.
 */
package app.datastore

import android.content.Context
import java.io.File

fun Context.dataStoreFile(fileName: String): File =
  File(applicationContext.filesDir, "datastore/$fileName")
