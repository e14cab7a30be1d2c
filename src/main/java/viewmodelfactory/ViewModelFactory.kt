package viewmodelfactory

import com.renvetro.mobile.paymentkit.common.error.ErrorState
import result.ApiResult

/**
 * Failure comes back as an ErrorState inside ApiResult from a suspend call.
 */
interface ViewModelFactory {

    /**
     * Creates an instance of [modelClass] for the given module and page identifiers.
     */
    suspend fun <T> getContentPage(
        moduleName: String,
        pageName: String,
        modelClass: Class<T>
    ): ApiResult<ErrorState, out T>
}
