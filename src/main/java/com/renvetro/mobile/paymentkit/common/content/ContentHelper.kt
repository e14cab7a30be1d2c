/*
 * Wraps a PageLoader for one fixed module and page and turns its ApiResult into a nullable value.
 * A success yields the loaded JSON or model, and any failure yields null, so the error detail is
 * dropped.
 */
package com.renvetro.mobile.paymentkit.common.content

import app.page.PageLoader
import result.ApiResult
import javax.inject.Inject
import org.json.JSONObject

class ContentHelper @Inject constructor(private val module: String, private val page: String, private val contentManager: PageLoader) {

    suspend fun getContentJson(): JSONObject? {
        return when (val result = contentManager.loadJson(module,page))
        {
            is ApiResult.Success -> {
                result.value
            }

            is ApiResult.Failure -> {
                null
            }
        }
    }

    /**
     * model is passed through to the loader, which converts the page into that class.
     */
    suspend fun <T> getContentPage(model:Class<T>):T? {
        return when (val result = contentManager.loadModel(module,page,model))
        {
            is ApiResult.Success -> {
                result.value
            }

            is ApiResult.Failure -> {
                null
            }
        }
    }
}
