package com.zennotor.vcc.android.view.summary.resources.model

import android.net.Uri
import com.zennotor.vcc.android.ResourceIds

/**
 * The model representing a summary file item.
 */
internal data class CitiSummaryFile(
    val name: String,
    val size: String,
    val extension: String,
    val type: Type,
    val sentDate: String,
    val fileUri: Uri
) {
    /**
     * The attributes used for differentiate of the summary file item type and using
     * the corresponding icon
     */
    enum class Type(val iconSelectorAttr: Int) {
        /**
         * iconSelectorAttr holds a theme attribute id, not a drawable id, so it must be resolved
         * against the current theme to get the icon selector.
         */
        DOWNLOAD(ResourceIds.attr.ailleron_theme_selector_ic_citi_file_download),
        UPLOAD(ResourceIds.attr.ailleron_theme_selector_ic_citi_file_upload)
    }
}
