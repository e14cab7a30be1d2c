/*
 * Builds UrlFileDataProperties in three steps: it resolves a file name, asks the injected
 * FileDataPropertiesFactory for the base properties, and wraps them with the url in
 * DefaultUrlFileDataProperties.
 */
package com.ralvirio.mobile.domain_common.common.utils.fileviewer

import com.ralvirio.mobile.domain_common.common.utils.fileviewer.file.DefaultFileNameResolver
import javax.inject.Inject

class DefaultUrlFileDataPropertiesFactory @Inject constructor(
    private val fileDataPropertiesFactory: FileDataPropertiesFactory,
) : UrlFileDataPropertiesFactory {

    override fun createUrlFileDataProperties(
        url: String,
        title: String,
        bytes: ByteArray,
        fileType: PreviewFileType,
        fileName: String,
        enableSharing: Boolean
    ): UrlFileDataProperties {
        // The name is resolved here, with the url, before delegating. The inner factory never sees
        // the url, so its own fallback could only use the title and fileType.
        val actualFileName =
            if (fileName.isEmpty()) DefaultFileNameResolver.getFileNameFromTitleAndUrl(
                url,
                title,
                fileType
            ) else fileName
        val defaultUrlFileDataProperties = DefaultUrlFileDataProperties(
            url,
            fileDataPropertiesFactory.createFileDataProperties(
                title = title,
                bytes = bytes,
                fileType = fileType,
                fileName = actualFileName,
                enableSharing = enableSharing

            )
        )
        return defaultUrlFileDataProperties
    }
}
