package com.ralvirio.mobile.domain_common.common.utils.fileviewer

/** A simple [FileDataProperties] implementation.  */
data class CommonFileDataProperties(
    override val title: String,
    override val bytes: ByteArray,
    override val fileType : PreviewFileType = PreviewFileType.UNKNOWN,
    override val fileName : String = "",
    override val enableSharing: Boolean) : FileDataProperties
