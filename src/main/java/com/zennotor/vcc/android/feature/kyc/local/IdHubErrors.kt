package com.zennotor.vcc.android.feature.kyc.local

/**
 * A string representing an error type that occurs when setting web component initialization data fails.
 */
const val SET_WEB_COMPONENT_INIT_DATA_FAILED: String = "setWebComponentInitDataFailed"

/**
 * A string representing an error type that occurs when the IdHub component URL is corrupted.
 */
const val ID_HUB_COMPONENT_URL_IS_CORRUPTED: String = "idHubComponentUrlIsCorrupted"

/**
 * A placeholder value for the proposal ID.
 */
const val PLACEHOLDER_PROPOSAL_ID: String = "PLACEHOLDER_PROPOSAL_ID"

/**
 * A string representing an error type that occurs when serialization of the IdHub result fails.
 */
const val ID_HUB_RESULT_SERIALIZATION_FAILED: String = "idHubResultSerializationFailed"
