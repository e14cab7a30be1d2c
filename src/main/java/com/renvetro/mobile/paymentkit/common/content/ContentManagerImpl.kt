/*
 * Implements PageLoader by fetching a module's content through ContentApi on the IO dispatcher and
 * picking out one page object by name. loadJson returns that page as a JSONObject, while loadModel
 * converts it with Gson into the requested class. Both report a failed fetch, a missing key or a
 * value that is not an object as ContentError("NOT_FOUND").
 */
package com.renvetro.mobile.paymentkit.common.content

import app.content.ContentApi
import app.page.PageLoader
import result.ApiResult
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.extensions.observableToCoroutines
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject

class ContentManagerImpl @Inject constructor(
    private val mContentManager: ContentApi,
    private val mGson: Gson
) : PageLoader {

    override suspend fun loadJson(
        moduleName: String,
        pageName: String
    ): ApiResult<ErrorState, JSONObject> {


        // observableToCoroutines turns the observable fetch into a suspend call whose success
        // value is the module's JSON object, keyed by page name.
        return when (val result = observableToCoroutines(Dispatchers.IO) { loadModuleForJson(moduleName) }) {
            is ApiResult.Success -> {
                val resultObj = result.value
                if (resultObj.has(pageName)) {
                    // optJSONObject returns null when the key holds a string, array or other
                    // non-object value, so the key can exist and still fail the next check.
                    val pageObj = resultObj.optJSONObject(pageName)
                    if (pageObj != null) {
                        try {
                           ApiResult.Success(pageObj)
                        } catch (e: Exception) {
                            ApiResult.Failure(ErrorState.Error(e))
                        }
                    } else {

                        ApiResult.Failure(ErrorState.ContentError("NOT_FOUND"))

                    }
                }  else {

                    ApiResult.Failure(ErrorState.ContentError("NOT_FOUND"))

                }
            }

            is ApiResult.Failure -> {
                // The upstream error is discarded, so a network failure looks the same as a
                // missing page.
                ApiResult.Failure(ErrorState.ContentError("NOT_FOUND"))
            }
        }
    }
    override suspend fun <T> loadModel(
        moduleName: String,
        pageName: String,
        modelClass: Class<T>
    ): ApiResult<ErrorState, T> {
        return when (val result =
            observableToCoroutines(Dispatchers.IO) { loadModuleForPage(moduleName) }) {
            is ApiResult.Success -> {
                val resultObj = result.value
                if (resultObj.has(pageName)) {
                    val pageObj = resultObj.optJSONObject(pageName)
                    if (pageObj != null) {
                        try {
                            // A Gson parse exception, such as a string where the model expects an
                            // object, becomes ErrorState.Error carrying that exception instead of
                            // propagating.
                            ApiResult.Success(mGson.fromJson(pageObj.toString(), modelClass))
                        } catch (e: Exception) {
                            ApiResult.Failure(ErrorState.Error(e))
                        }
                    } else {

                        ApiResult.Failure(ErrorState.ContentError("NOT_FOUND"))

                    }
                }  else {

                    ApiResult.Failure(ErrorState.ContentError("NOT_FOUND"))

                }
            }

            is ApiResult.Failure -> {
                ApiResult.Failure(ErrorState.ContentError("NOT_FOUND"))
            }
        }
    }

    /**
     * Both helpers issue the same getContent request. Nothing in this class caches the module, so
     * each load call fetches it again.
     */
    private fun loadModuleForJson(moduleName: String) = mContentManager.getContent(moduleName)

    private fun loadModuleForPage(moduleName: String) = mContentManager.getContent(moduleName)

}
