/*
 * Converts between result wrappers for the payment layer. toEither turns Kotlin Result flows into
 * ApiResult flows, and handleResponse then passes on non-null successes and re-maps failures
 * through ErrorMapper. observableToCoroutines suspends on the first item of an RxJava Observable
 * and wraps it in ApiResult. toStringMap flattens any object into a string map by a round trip
 * through Gson JSON.
 */
package com.renvetro.mobile.paymentkit.common.extensions

import result.ApiResult
import com.renvetro.mobile.paymentkit.common.error.ErrorMapper
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.payment.error.ErrorHandlerInputData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.rx3.awaitFirst
import app.logging2.Logger2
import io.reactivex.rxjava3.core.Observable as Observable2

fun <R> Flow<ApiResult<ErrorState, R>>.handleResponse(
    errorHandler: ErrorMapper, errorInputData: ErrorHandlerInputData ): Flow<ApiResult<ErrorState, R>> = flatMapMerge {
    when (it) {
      is ApiResult.Success<R> -> {
        try {
          if (it.data != null) {
            // a missing payload is reported as an unknown error
            val data = it.data
            flow { emit(ApiResult.Success(data))
            }
          } else flow { emit(ApiResult.Failure(ErrorState.UnknownError))
          }
        }catch (exception: Exception) {
          flow { emit(ApiResult.Failure(errorHandler.mapToError(exception, errorInputData )))
          }
        }
      }
      is ApiResult.Failure -> {
        // Only APIError2 keeps its throwable for ErrorMapper; any other ErrorState, such as
        // ErrorState.Error from observableToCoroutines, becomes UnknownError.
        if (it.value is ErrorState.APIError2) {
          flow { emit(ApiResult.Failure(errorHandler.mapToError(it.value.throwable, errorInputData)))
          }
        } else flow { emit(ApiResult.Failure(ErrorState.UnknownError))
        }
      }
    }
  }

suspend fun <T : Any> observableToCoroutines(ioDispatcher: CoroutineDispatcher, statement: () -> Observable2<T>)
        : ApiResult<ErrorState, T> {
  return try {
    // The async coroutine runs on ioDispatcher while the caller suspends in await.
    val deferred = CoroutineScope(ioDispatcher).run {
      statement().toDeferred(this)
    }
    // awaitFirst takes the first emission only; an Observable that completes empty or errors makes
    // await throw, which the catch below wraps as ErrorState.Error.
    ApiResult.Success(deferred.await())
  } catch (e: Exception) {
    ApiResult.Failure(ErrorState.Error(e))
  }
}

private suspend fun <T : Any> Observable2<T>.toDeferred(coroutineScope: CoroutineScope): Deferred<T> =
    coroutineScope.async { return@async this@toDeferred.awaitFirst() }

fun <T> T.toStringMap(): HashMap<String, String> {
  val gson = Gson()
  val json = gson.toJson(this)
  // Gson reads scalar values as strings, so a field count = 5 comes out as "count" mapped to "5";
  // null fields are left out.
  return gson.fromJson(json, object: TypeToken<HashMap<String, String>>() {}.type)
}

fun <T> Flow<Result<T?>>.toEither(): Flow<ApiResult<ErrorState, T>> {
  return flatMapMerge {
    flow {
      // A Result is either success or failure, so exactly one of the two emits runs per item.
      if (it.isSuccess) {
        // A null payload passes on as is; handleResponse reports it as an unknown error.
        @Suppress("UNCHECKED_CAST")
        val response: T = it.getOrThrow() as T
        Logger2.debug("Received success from Framework -> $response ")
        emit(ApiResult.Success(response))
      }
      it.exceptionOrNull()?.let { exception ->
        Logger2.error("Received error from Framework ->  $exception")
        emit(ApiResult.Failure(ErrorState.APIError2(exception)))
      }
    }
  }
}
