/*
 * Adds a url to existing FileDataProperties and delegates all other properties to them.
 */
package com.ralvirio.mobile.domain_common.common.utils.fileviewer

internal data class DefaultUrlFileDataProperties(
    override val url: String,
    val fileDataProperties: FileDataProperties
) : FileDataProperties by fileDataProperties, UrlFileDataProperties
