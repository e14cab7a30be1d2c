/*
 * Creates FileDataProperties. Only bytes and enableSharing are required; the other parameters
 * default to empty or UNKNOWN.
 */
package com.ralvirio.mobile.domain_common.common.utils.fileviewer

interface FileDataPropertiesFactory {
    fun createFileDataProperties(
        title: String = "",
        bytes: ByteArray,
        fileType: PreviewFileType = PreviewFileType.UNKNOWN,
        fileName: String = "",
        enableSharing: Boolean
    ): FileDataProperties
}
