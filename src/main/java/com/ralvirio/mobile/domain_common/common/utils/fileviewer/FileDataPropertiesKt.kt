@file:JvmName("FileDataPropertiesKt")

package com.ralvirio.mobile.domain_common.common.utils.fileviewer

import android.content.Context
import com.ralvirio.mobile.domain_common.common.utils.fileviewer.file.DefaultFileNameResolver
import java.io.File
import java.io.FileOutputStream

/**
 * Writes the [bytes] of this [FileDataProperties] to a file named by [name] in
 * [Context.getCacheDir], replacing any existing file there.
 *
 * @return the [file][File] which points to that cache path
 */
fun FileDataProperties.createTempFile(context: Context): File {
    // The same name always maps to the same cache file, so properties with equal names overwrite
    // each other's file.
    val file = File(context.cacheDir, name())
    if (file.exists()) {
        file.delete()
    }
    file.createNewFile()
    // This runs only on a normal JVM shutdown, so the cache file may outlive the process.
    file.deleteOnExit()
    FileOutputStream(file).use { output ->
        output.write(bytes)
    }
    return file
}

/**
 * Returns a possible File name of this [FileDataProperties]. If the [fileName] is a non-empty
 * String, then it will be returned. Otherwise, the name is resolved by [DefaultFileNameResolver]
 * from the url (for a [UrlFileDataProperties]), the [title] and the [fileType].
 */
fun FileDataProperties.name(): String {
    val fileName: String = this.fileName
    // Only a UrlFileDataProperties contributes a url. Every other kind resolves with null, as the
    // plain factory does.
    val url: String? = if (this is UrlFileDataProperties) url else null
    return if (fileName.isEmpty()) (DefaultFileNameResolver.getFileNameFromTitleAndUrl(
        url,
        title,
        fileType
    )) else fileName
}
