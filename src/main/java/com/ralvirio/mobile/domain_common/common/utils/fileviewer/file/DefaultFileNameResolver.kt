package com.ralvirio.mobile.domain_common.common.utils.fileviewer.file

import com.ralvirio.mobile.domain_common.common.utils.fileviewer.PreviewFileType

object DefaultFileNameResolver : FileNameResolver {
    private const val DUMMY_NAME = "file"
    private const val INCORRECT_SYMBOLS = "[\\\\/:*?\"<>|]"

    // try to get name from url: if it has an extension the name can be used as is
    private fun getNameFromUrl(url: String?): String? {
        return if (!url.isNullOrEmpty()) {
            return url.substring(url.lastIndexOf('/') + 1)
        } else {
            null
        }
    }

    // get name from the title, if provided
    private fun getNameFromTitle(title: String?): String? {
        return if (!title.isNullOrEmpty()) title else null
    }

    // check if name contains extension
    private fun hasExtension(fileName: String?): Boolean =
        getExtensionFromName(fileName) != null

    private fun getExtensionFromName(fileName: String?): String? {
        if (fileName == null) return null
        // Only 3 or 4 characters after the last dot count as an extension, so "a.pdf" gives "pdf"
        // and "a.b.gz" gives null. With no dot, the substring is the whole name, hence the !=
        // check.
        val extension = fileName.substring(fileName.lastIndexOf('.') + 1)
        return if (extension != fileName && (extension.length == 3 || extension.length == 4)) {
            extension
        } else {
            null
        }
    }


    override fun getFileNameFromTitleAndUrl(
        url: String?,
        title: String?,
        fileType: PreviewFileType
    ): String {
        var fileName = getNameFromUrl(url)
        if (fileName == null || !hasExtension(fileName)) {
            // A non-empty title replaces an extensionless URL name. A URL ending in '/' yields "",
            // not DUMMY_NAME.
            fileName = getNameFromTitle(title) ?: fileName ?: DUMMY_NAME
        }
        if (!hasExtension(fileName)) {
            // try to extract extension from the Url & title
            var extension = getExtensionFromName(url)
                ?: getExtensionFromName(title)
            if (extension == null) {
                extension = fileType.primaryExtension
            }
            fileName += if (extension.isNotEmpty()) ".$extension" else ""
        }

        // Forbidden characters are removed after the extension is appended.
        return fileName.replace(INCORRECT_SYMBOLS.toRegex(), "")
    }

}
