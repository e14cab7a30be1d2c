/*
 * Holds one file's raw bytes and metadata for upload, tagged with an UploadFileType, with an
 * optional fileId and filePath that default to null. Equality and hashing compare the byte
 * contents rather than array identity, and toString reports only the byte count.
 */
package com.zennotor.vcc.android.feature.fileupload

import com.zennotor.vcc.android.rest.UploadFileType

data class UploadFileModel(
    val fileBytes: ByteArray,
    val fileName: String,
    val fileExtension: String,
    val uploadFileType: UploadFileType,
    val fileId: String? = null,
    val filePath: String? = null,
) {
    /**
     * A data class's generated equals would compare ByteArray by reference, so two models with
     * identical bytes would differ; contentEquals compares element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as UploadFileModel
        if (!fileBytes.contentEquals(other.fileBytes)) return false
        if (fileName != other.fileName) return false
        if (fileExtension != other.fileExtension) return false
        if (uploadFileType != other.uploadFileType) return false
        if (fileId != other.fileId) return false
        if (filePath != other.filePath) return false
        return true
    }

    override fun hashCode(): Int {
        // contentHashCode keeps hashCode consistent with the content-based equals; a null fileId
        // or filePath adds 0.
        var result = fileBytes.contentHashCode()
        result = 31 * result + fileName.hashCode()
        result = 31 * result + fileExtension.hashCode()
        result = 31 * result + uploadFileType.hashCode()
        result = 31 * result + (fileId?.hashCode() ?: 0)
        result = 31 * result + (filePath?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Prints the size instead of the bytes, e.g. a 2048-byte file shows fileBytesSize: 2048.
        return "UploadFileModel(fileBytesSize: ${fileBytes.size}), fileName='$fileName', fileExtension='$fileExtension', uploadFileType=$uploadFileType, fileId=$fileId, filePath=$filePath)"
    }
}
