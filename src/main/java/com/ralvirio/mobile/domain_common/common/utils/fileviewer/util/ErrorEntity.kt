/*
 * Closed set of failure values: one wraps a caught exception, singletons name technical failures,
 * two carry a message, and FeatureFailure stays open for further subclasses.
 */
package com.ralvirio.mobile.domain_common.common.utils.fileviewer.util

sealed class ErrorEntity {
    data class Error(val exception: Throwable) : ErrorEntity()

    /**Technical Errors*/
    object Unknown: ErrorEntity()
    object NetworkConnection: ErrorEntity()
    object ServiceUnavailable: ErrorEntity()
    object AccessDenied: ErrorEntity()
    data class ValidationDataError(val error: String) : ErrorEntity()
    data class NoDataError(val msg: String) : ErrorEntity()

    abstract class FeatureFailure: ErrorEntity()

}
