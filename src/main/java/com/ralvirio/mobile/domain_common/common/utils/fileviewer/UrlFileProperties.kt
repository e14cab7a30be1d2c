/*
 * Serializable, titled description of a file known by its url, holding no bytes or file name.
 */
package com.ralvirio.mobile.domain_common.common.utils.fileviewer

import java.io.Serializable

data class UrlFileProperties(
    override val title: String,
    val url: String,
    val fileType: PreviewFileType,
    val enableSharing: Boolean
) : Serializable, Titled
