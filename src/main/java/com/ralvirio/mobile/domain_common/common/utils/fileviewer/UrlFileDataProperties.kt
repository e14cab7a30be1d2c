package com.ralvirio.mobile.domain_common.common.utils.fileviewer

/** A [FileDataProperties] that also carries a [url].  */
interface UrlFileDataProperties : FileDataProperties {

    /** The url of the file.  */
    val url: String
}
