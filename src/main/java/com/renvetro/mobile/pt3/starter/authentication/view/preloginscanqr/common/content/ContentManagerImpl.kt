/*
 * Loads a module's JSON content from ContentApi on the IO dispatcher. It then takes the object
 * stored under the requested page key and converts it to the caller's class with Gson, reporting
 * every outcome as an ApiResult rather than throwing.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.common.content

import app.content.ContentApi
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.extensions.observableToCoroutines
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import result.ApiResult
import viewmodelfactory.ViewModelFactory

class ContentManagerImpl @Inject constructor(
    private val mContentManager: ContentApi,
    private val mGson: Gson
) : ViewModelFactory {

    override suspend fun <T> getContentPage(
        moduleName: String,
        pageName: String,
        modelClass: Class<T>
    ): ApiResult<ErrorState, T> {

        val moduleResponse = observableToCoroutines(Dispatchers.IO) {
            mContentManager.getContent(moduleName)
        }

        // A failed module fetch maps to the same NOT_FOUND content error as a missing page key.
        // The fetch's own error is not passed on.
        return when (moduleResponse) {
            is ApiResult.Failure -> ApiResult.Failure(ErrorState.ContentError("NOT_FOUND"))

            is ApiResult.Success -> if (moduleResponse.value.has(pageName)) {
                // optJSONObject returns null when the key holds a non-object value, such as a
                // string or an array, and that case also ends in NOT_FOUND.
                moduleResponse.value.optJSONObject(pageName)?.let { result ->
                    try {
                        // A Gson parse exception becomes ErrorState.Error wrapping the exception,
                        // which lets callers tell a malformed page apart from an absent one.
                        ApiResult.Success(mGson.fromJson(result.toString(), modelClass))
                    } catch (e: Exception) {
                        ApiResult.Failure(ErrorState.Error(e))
                    }
                } ?: ApiResult.Failure(ErrorState.ContentError("NOT_FOUND"))
            }else {
                ApiResult.Failure(ErrorState.ContentError("NOT_FOUND"))
            }
        }

    }
}
