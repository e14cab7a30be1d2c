package net.melvatra

import java.lang.reflect.Type
import kotlinx.coroutines.flow.f_2
import okhttp3.Request

/**
 * Holds data for an active interdiction.
 */
data class Interdiction<T>(
    val interdictedFlow: f_2<Result<T>>,
    val request: Request,
    val responseType: Type
)
