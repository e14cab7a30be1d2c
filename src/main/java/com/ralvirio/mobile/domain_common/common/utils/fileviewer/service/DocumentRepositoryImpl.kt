/*
 * Implements DocumentRepository on top of DocumentRestService. Each call passes its arguments to
 * the REST interface and turns every Result<ResponseBody> into a Result that holds the body's
 * bytes. It then wraps that as Resource.Success, or as Resource.Error carrying ErrorEntity.Error.
 * Both methods use the same map-then-flatMapMerge pipeline and log each outcome through Logger2.
 */
package com.ralvirio.mobile.domain_common.common.utils.fileviewer.service

import app.interdiction.ApiService2
import app.logging2.Logger2
import com.ralvirio.mobile.domain_common.common.utils.fileviewer.bean.CheckImageProperties
import com.ralvirio.mobile.domain_common.common.utils.fileviewer.util.ErrorEntity
import com.ralvirio.mobile.domain_common.common.utils.fileviewer.util.Resource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class DocumentRepositoryImpl @Inject constructor(
    private var restService: DocumentRestService,
    serviceController: ApiService2
) : DocumentRepository {

    private var mServiceController: ApiService2 = serviceController

    /**
     * Spreads the properties into query parameters and sends only the account number in the
     * request body.
     */
    override fun getCheckImage(props: CheckImageProperties): Flow<Resource<ErrorEntity, ByteArray>> {
        return restService.getCheckImage(
            props.accountKey,
            props.ppCode,
            props.branchCd,
            props.checkNumber,
            props.transactionDate,
            GetCheckImageBody(props.accountNumber)
        ).map { result ->
            result.fold({
                // bytes() reads the whole response body into memory at once.
                Result.success(it.bytes())
            }, {
                Result.failure(it)
            })
        }.flatMapMerge { result ->
            flow {
                // Success and failure exclude each other, so each inner flow emits exactly one
                // Resource.
                if (result.isSuccess) {
                    Logger2.debug("Received success from getCheckImage -> ${result.getOrThrow()} ")
                    emit(Resource.Success(result.getOrThrow()))

                }
                if (result.isFailure) {
                    Logger2.debug("Received onFailure from getCheckImage -> ${result.exceptionOrNull()} ")
                    // exceptionOrNull() is non-null here because isFailure held, so the !! cannot
                    // fail.
                    emit(
                        Resource.Error(
                            ErrorEntity.Error(result.exceptionOrNull()!!)
                        )
                    )
                }
            }
        }
    }

    /**
     * Same pipeline as getCheckImage, but on success it logs only the byte count, not the array
     * itself.
     */
    override fun getFileData(url: String): Flow<Resource<ErrorEntity, ByteArray>> {
        return restService.getFileData(url).map { result ->
            result.fold({
                Result.success(it.bytes())
            }, {
                Result.failure(it)
            })
        }.flatMapMerge { result ->
            flow {
                if (result.isSuccess) {
                    Logger2.debug("getFileData success from getFileData -> ${result.getOrThrow().size} ")
                    emit(Resource.Success(result.getOrThrow()))
                }
                if (result.isFailure) {
                    // If localizedMessage is null, toString() logs the text "null".
                    Logger2.debug("getFileData onFailure from getFileData -> ${result.exceptionOrNull()} + ${result.exceptionOrNull()?.localizedMessage.toString()} ")
                    emit(
                        Resource.Error(
                            ErrorEntity.Error(result.exceptionOrNull()!!)
                        )
                    )
                }
            }
        }
    }

}
