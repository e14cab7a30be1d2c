/*
 * Creates UrlFileDataProperties from a url plus file details. The title, fileType and fileName
 * default to empty or UNKNOWN.
 */
package com.ralvirio.mobile.domain_common.common.utils.fileviewer

interface UrlFileDataPropertiesFactory {
    fun createUrlFileDataProperties(
        url: String,
        title: String = "",
        bytes: ByteArray,
        fileType: PreviewFileType = PreviewFileType.UNKNOWN,
        fileName: String = "",
        enableSharing: Boolean
    ): UrlFileDataProperties
}
