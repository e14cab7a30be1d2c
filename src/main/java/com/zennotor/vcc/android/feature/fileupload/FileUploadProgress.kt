/*
 * Holds one file's upload progress as a percentage; it counts as completed only at exactly 100.
 */
package com.zennotor.vcc.android.feature.fileupload

data class FileUploadProgress(
    val fileId: String,
    val uploadPercent: Float
){
    fun isCompleted(): Boolean = uploadPercent == 100f
}
