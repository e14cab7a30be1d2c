/*
 * Builds a CommonFileDataProperties from the given values, filling in a file name when the caller
 * passes none.
 */
package com.ralvirio.mobile.domain_common.common.utils.fileviewer

import com.ralvirio.mobile.domain_common.common.utils.fileviewer.file.DefaultFileNameResolver
import javax.inject.Inject

class DefaultFileDataPropertiesFactory @Inject constructor() : FileDataPropertiesFactory {

    override fun createFileDataProperties(
        title: String,
        bytes: ByteArray,
        fileType: PreviewFileType,
        fileName: String,
        enableSharing: Boolean
    ): FileDataProperties {
        // An empty fileName is replaced by a name that DefaultFileNameResolver derives from the
        // title and fileType, with null passed for the url because this factory has none. Any
        // non-empty name is kept unchanged.
        val actualFileName =
            if (fileName.isEmpty()) DefaultFileNameResolver.getFileNameFromTitleAndUrl(
                null,
                title,
                fileType
            ) else fileName
        return CommonFileDataProperties(
            title = title,
            bytes = bytes,
            fileType = fileType,
            fileName = actualFileName,
            enableSharing = enableSharing,
        )
    }
}
