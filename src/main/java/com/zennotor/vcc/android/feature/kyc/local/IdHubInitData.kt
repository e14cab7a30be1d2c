package com.zennotor.vcc.android.feature.kyc.local

/**
 * Data class encapsulating information needed to initialize an IdHub web component.
 *
 * @property WebComponentUrl The URL of the IdHub web component.
 * @property ProposalId Identifier of the proposal associated with the initialization.
 * @property WebComponentConfigUrl URL of the configuration for the web component.
 * @property WebComponentAccessToken Access token for the web component.
 * @property WebComponentClientId Client identifier for the web component.
 */
data class IdHubInitData (
    val WebComponentUrl: String,
    val ProposalId: String,
    val WebComponentConfigUrl: String,
    val WebComponentAccessToken: String,
    val WebComponentClientId: String,
)
