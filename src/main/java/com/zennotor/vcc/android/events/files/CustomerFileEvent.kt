/*
 * Data event describing a file; the body fields fileId and isSendingBack are mutable and stay
 * outside equals, hashCode and copy.
 */
package com.zennotor.vcc.android.events.files

import android.net.Uri
import java.io.FileInputStream

data class CustomerFileEvent(
    val uri: Uri?,
    val inputStream: FileInputStream?,
    val mimeType: String,
    val extension: String,
    val isPictureFile: Boolean
) {
    var fileId: String? = null

    var isSendingBack = false

    /**
     * Depends on inputStream alone; a non-null uri does not count.
     */
    val isEmpty: Boolean
        get() = inputStream == null
}
