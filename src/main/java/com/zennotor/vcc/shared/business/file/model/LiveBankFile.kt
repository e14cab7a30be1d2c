/*
 * Models a chat file and its transfer state as an abstract Serializable base with five nested
 * subclasses: Transfer, Historical, Canceled, Finished and InQueue. The constructor is private, so
 * only these nested classes can extend it. Each subclass forwards its arguments to the base, but
 * the parameter order differs between them, so positional arguments need care.
 */
package com.zennotor.vcc.shared.business.file.model

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import java.io.Serializable

abstract class LiveBankFile private constructor(val fileId: String, val fileName: String, val extension: String, val size: Int, var path: String, val type: Type, val timestamp: Long, val source: ChatMessageSource, val isFileHistorical: Boolean, val wcagDescription: String? = null) : Serializable {
    var isDeleted = false
    var signed = false

    /**
     * Unlike the other subclasses, this one takes timestamp before source and adds a read-only
     * progress value.
     */
    class Transfer(fileId: String, fileName: String, extension: String, size: Int, type: Type, path: String, timestamp: Long, source: ChatMessageSource, val progress: Float, isFileHistorical: Boolean, wcagDescription: String? = null) : LiveBankFile(fileId, fileName, extension, size, path, type, timestamp, source, isFileHistorical, wcagDescription)

    /**
     * Always passes true for isFileHistorical, so callers cannot set it.
     */
    class Historical(fileId: String, fileName: String, extension: String, size: Int, type: Type, path: String, source: ChatMessageSource, timestamp: Long, wcagDescription: String? = null) : LiveBankFile(fileId, fileName, extension, size, path, type, timestamp, source, true, wcagDescription)

    class Canceled(fileId: String, fileName: String, extension: String, size: Int, type: Type, path: String, source: ChatMessageSource, timestamp: Long, isFileHistorical: Boolean, wcagDescription: String? = null) : LiveBankFile(fileId, fileName, extension, size, path, type, timestamp, source, isFileHistorical, wcagDescription)

    class Finished(fileId: String, fileName: String, extension: String, size: Int, type: Type, path: String, source: ChatMessageSource, timestamp: Long, isFileHistorical: Boolean, wcagDescription: String? = null) : LiveBankFile(fileId, fileName, extension, size, path, type, timestamp, source, isFileHistorical, wcagDescription)

    class InQueue(fileId: String, fileName: String, extension: String, size: Int, type: Type, path: String, source: ChatMessageSource, timestamp: Long, isFileHistorical: Boolean, wcagDescription: String? = null, var isFake: Boolean = false) : LiveBankFile(fileId, fileName, extension, size, path, type, timestamp, source, isFileHistorical, wcagDescription)

    enum class Type {
        DOWNLOAD, UPLOAD
    }

    /**
     * Uses integer division, so values truncate: size 3,500,000 gives 3,500,000 / 1,048,576 = 3,
     * hence "3 MB"; size 1000 gives 1000 / 1024 = 0, hence "0 KB".
     */
    fun sizeAsString(): String {
        return if (size >= 1024 * 1024) "${size / (1024 * 1024)} MB" else "${size / 1024} KB"
    }

    /**
     * Begins with the runtime subclass name, e.g. Finished, and leaves out isDeleted, signed,
     * isFileHistorical and wcagDescription.
     */
    override fun toString(): String = "${javaClass.simpleName},fileSource = $source, fileId=$fileId,fileName=$fileName,extension=$extension,size=$size,path=$path,type=$type,timestamp=$timestamp"
}
