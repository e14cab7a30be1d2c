/*
 * Serializable description of an in-memory file, giving its title, bytes, name, type and sharing
 * flag.
 */
package com.ralvirio.mobile.domain_common.common.utils.fileviewer

import java.io.Serializable

interface FileDataProperties : Serializable, Titled {
    val bytes: ByteArray
    val fileName: String
    val fileType: PreviewFileType
    val enableSharing: Boolean
}
