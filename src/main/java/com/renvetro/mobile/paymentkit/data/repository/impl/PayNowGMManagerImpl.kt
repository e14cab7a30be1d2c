package com.renvetro.mobile.paymentkit.data.repository.impl

import app.bridge.StorageSession
import app.payment.api.FavoritePayeeRepository
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.extensions.toEither
import com.renvetro.mobile.paymentkit.data.repository.service.PayNowGMService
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
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService
import result.ApiResult
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class PayNowGMManagerImpl @Inject constructor(
    private val sessionManager: StorageSession,
    private val service: PayNowGMService
) : InterdictionBaseService(sessionManager), FavoritePayeeRepository {

    override fun deleteFavoritePayee(
        id: String,
        request: DeleteFavoritePayeeRequest
    ): Flow<ApiResult<ErrorState, DeleteFavoritePayeeResponse>> {
        // The try only catches exceptions thrown while the request is converted or the service
        // flow is built. Flow.map is lazy, so an exception thrown later, while the flow is
        // collected, is not caught here and is not turned into a failure by this block.
        val apiResult = try {
            service.deleteFavoritePayee(
                id,
                getProxyRequestWrapper(request.toData())
            ).map {
                // A null body stays null through the safe call, so success can carry null here
                // instead of becoming a failure.
                it.fold(
                    onSuccess = { result -> Result.success(result?.toDomain()) },
                    onFailure = { Result.failure(it) }
                )
            }
        } catch (e: Exception) {
            // This wraps the caught exception in a one-item failure flow, so callers get a flow of
            // the same shape as on the normal path.
            flow { emit(Result.failure(e)) }
        }
        // toEither turns the Result flow into the ApiResult<ErrorState, …> flow that callers
        // collect; the same step ends every method below.
        return apiResult.toEither()
    }

    override fun getFavoritePayeeList(
        request: FavoritePayeeListRequest
    ): Flow<ApiResult<ErrorState, FavoritePayeeListResponse>> {
        val apiResult = try {
            service.getFavoritePayeeList(getProxyRequestWrapper(request.toData())).map {
                // If responseData is null, the result is an empty FavoritePayeeListResponse()
                // rather than null, so collectors of a success always get an object.
                it.fold(
                    onSuccess = { result ->
                        Result.success(
                            result.responseData?.toDomain() ?: FavoritePayeeListResponse()
                        )
                    },
                    onFailure = { Result.failure(it) }
                )
            }

        } catch (e: Exception) {
            flow { emit(Result.failure(e)) }
        }
        return apiResult.toEither()
    }

    override fun saveFavoritePayee(
        request: SaveToFavoritePayeeRequest
    ): Flow<ApiResult<ErrorState, SaveToFavoritePayeeResponse>> {
        val apiResult = try {
            service.saveToFavoritePayee(
                getProxyRequestWrapper(request.toData())
            ).map {
                // Unlike the list and retrieve calls, there is no default response here: a null
                // responseData yields a success that carries null.
                it.fold(
                    onSuccess = { result -> Result.success(result.responseData?.toDomain()) },
                    onFailure = { Result.failure(it) }
                )
            }
        } catch (e: Exception) {
            flow { emit(Result.failure(e)) }
        }
        return apiResult.toEither()
    }

    override fun updateDefaultSourceAccount(
        request: UpdateDefaultSourceAccountRequest
    ): Flow<ApiResult<ErrorState, UpdateDefaultSourceAccountResponse>> {
        val apiResult = try {
            service.updateDefaultSourceAccount(
                getProxyRequestWrapper(request.toData())
            ).map {
                // As in saveFavoritePayee, a missing responseData becomes a success holding null,
                // not a failure.
                it.fold(
                    onSuccess = { result -> Result.success(result.responseData?.toDomain()) },
                    onFailure = { Result.failure(it) }
                )
            }
        } catch (e: Exception) {
            flow { emit(Result.failure(e)) }
        }
        return apiResult.toEither()

    }

    override fun retrieveDefaultSourceAccount(
        request: RetrieveDefaultSourceAccountRequest
    ): Flow<ApiResult<ErrorState, RetrieveDefaultSourceAccountResponse>> {
        val apiResult = try {
            service.getDefaultSourceAccount(getProxyRequestWrapper(request.toData())).map {
                // As in getFavoritePayeeList, a null responseData falls back to an empty
                // RetrieveDefaultSourceAccountResponse(), so the success value is never null.
                it.fold(
                    onSuccess = { result ->
                        Result.success(
                            result.responseData?.toDomain()
                                ?: RetrieveDefaultSourceAccountResponse()
                        )
                    },
                    onFailure = { Result.failure(it) }
                )
            }
        } catch (e: Exception) {
            flow { emit(Result.failure(e)) }
        }
        return apiResult.toEither()
    }
}
