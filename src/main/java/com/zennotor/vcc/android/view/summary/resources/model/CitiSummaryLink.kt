package com.zennotor.vcc.android.view.summary.resources.model

/**
 * The model representing a summary link item.
 */
internal data class CitiSummaryLink(
    val url: String
)
