/*
 * Loads a page, named by module and page, as a typed model or raw JSON. Failures arrive as
 * ErrorState, and a success value may be null.
 */
package app.page

import result.ApiResult
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import org.json.JSONObject

interface PageLoader {
    suspend fun <T> loadModel(moduleName: String, pageName: String, modelClass: Class<T>): ApiResult<ErrorState, T?>
    suspend fun loadJson(moduleName: String, pageName: String): ApiResult<ErrorState, JSONObject?>
}
