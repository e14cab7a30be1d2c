package com.ralvirio.mobile.domain_common.common.utils.fileviewer

enum class PreviewFileType constructor(
    private val ext: Array<String>,
    val mimeType: String,
) {
    PDF(arrayOf("pdf"), "application/pdf"),
    TXT(arrayOf("txt"), "text/plain"),
    JPEG(arrayOf("jpg", "jpeg", "jpe", "jif", "jfif", "jfi"), "image/jpeg"),
    GIF(arrayOf("gif"), "image/gif"),
    BMP(arrayOf("bmp", "dib"), "image/bmp"),
    PNG(arrayOf("png"), "image/png"),
    TIFF(arrayOf("tif", "tiff"), "image/tiff"),
    /**
     * Its empty extension would match any string through endsWith, so findByExtension skips it via
     * isReal.
     */
    UNKNOWN(arrayOf(""), "")
    ;

    private val isReal: Boolean by lazy { mimeType.isNotEmpty() }

    /**
     * The first listed entry, for example "jpg" for JPEG, or "" for UNKNOWN.
     */
    internal val primaryExtension: String =
        ext[0]

    /**
     * A case-insensitive suffix test with no dot check: "x.PDF" and "xpdf" both count as PDF.
     */
    fun isExtensionOf(fileNameOrExtension: String): Boolean =
        ext.any { extension -> fileNameOrExtension.endsWith(extension, true) }

    /**
     * Declaration order decides which type wins; the first real type with a matching suffix is
     * chosen.
     */
    companion object {
        /**
         * Creates a [PreviewFileType] instance from a file name or extension.
         * Returns [UNKNOWN] if no known type matches the end of the provided String.
         * @param fileNameOrExtension File name or extension String to mime type e.g. "image.jpg" or ".jpg" or "jpg".
         * @return the [PreviewFileType] with the matching extension.
         */
        @JvmStatic
        fun findByExtension(fileNameOrExtension: String) =
            values()
                .filter(PreviewFileType::isReal)
                .firstOrNull { fileType -> fileType.isExtensionOf(fileNameOrExtension) }
                ?: UNKNOWN
    }
}
