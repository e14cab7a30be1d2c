/*
 * Declares the favorite payee operations and a pair for reading and setting the default source
 * account. Every method returns a Flow of ApiResult, which carries an ErrorState on failure or the
 * matching response type on success. Callers receive the outcome by collecting the flow and
 * branching on the result.
 */
package app.payment.api

import result.ApiResult
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.domain.model.request.DeleteFavoritePayeeRequest
import com.renvetro.mobile.paymentkit.domain.model.request.FavoritePayeeListRequest
import com.renvetro.mobile.paymentkit.domain.model.request.RetrieveDefaultSourceAccountRequest
import com.renvetro.mobile.paymentkit.domain.model.request.SaveToFavoritePayeeRequest
import com.renvetro.mobile.paymentkit.domain.model.request.UpdateDefaultSourceAccountRequest
import com.renvetro.mobile.paymentkit.domain.model.response.DeleteFavoritePayeeResponse
import com.renvetro.mobile.paymentkit.domain.model.response.FavoritePayeeListResponse
import com.renvetro.mobile.paymentkit.domain.model.response.RetrieveDefaultSourceAccountResponse
import com.renvetro.mobile.paymentkit.domain.model.response.SaveToFavoritePayeeResponse
import com.renvetro.mobile.paymentkit.domain.model.response.UpdateDefaultSourceAccountResponse
import kotlinx.coroutines.flow.Flow

interface FavoritePayeeRepository {
    /**
     * Unlike the other methods here, this takes a correlation id as a separate argument alongside
     * its request object.
     */
    fun deleteFavoritePayee(
        xCorrelationId: String,
        queryParams: DeleteFavoritePayeeRequest
    ): Flow<ApiResult<ErrorState, DeleteFavoritePayeeResponse>>

    fun getFavoritePayeeList(request: FavoritePayeeListRequest): Flow<ApiResult<ErrorState, FavoritePayeeListResponse>>

    fun saveFavoritePayee(request: SaveToFavoritePayeeRequest): Flow<ApiResult<ErrorState, SaveToFavoritePayeeResponse>>

    /**
     * Sets the default source account; retrieveDefaultSourceAccount below reads it back through
     * its own request and response types.
     */
    fun updateDefaultSourceAccount(request: UpdateDefaultSourceAccountRequest): Flow<ApiResult<ErrorState, UpdateDefaultSourceAccountResponse>>

    fun retrieveDefaultSourceAccount(request: RetrieveDefaultSourceAccountRequest): Flow<ApiResult<ErrorState, RetrieveDefaultSourceAccountResponse>>
}
