package net.melvatra

import java.lang.reflect.Type
import kotlinx.coroutines.flow.MutableSharedFlow
import okhttp3.Request

/**
 * Holds data for an active interdiction.
 */
data class Interdiction<T>(
    val interdictedFlow: MutableSharedFlow<Result<T>>,
    val request: Request,
    val responseType: Type
)
