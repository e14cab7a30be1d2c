package com.ralvirio.mobile.domain_common.common.utils.fileviewer.file

import com.ralvirio.mobile.domain_common.common.utils.fileviewer.PreviewFileType

/**
 * In DefaultFileNameResolver, fileType only supplies the extension when neither url nor title has
 * one.
 */
interface FileNameResolver {
    /**
     * @param url the source document url.
     * @param title the fileName.
     * @return the fileName built from the url, title and file type.
     */
    fun getFileNameFromTitleAndUrl(
        url: String?,
        title: String?,
        fileType: PreviewFileType = PreviewFileType.UNKNOWN
    ): String
}
