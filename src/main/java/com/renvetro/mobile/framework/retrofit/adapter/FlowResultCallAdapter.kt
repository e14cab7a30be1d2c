/*
 * Turns a Retrofit Call into a replaying shared Flow of Result. adapt starts the blocking request
 * at once in a new coroutine, on the IO dispatcher or the single-thread SDK dispatcher. It then
 * emits either the converted response or the failure. Throwables matched by interdictionAction are
 * not emitted; instead the flow, request and response type are registered with
 * InterdictionRegistry. Every completion is timed and passed to log, which forwards to a
 * FlowClientSideLogger.
 */
package com.renvetro.mobile.framework.retrofit.adapter

import app.context2.HttpLogger
import app.result.toApiResult
import com.renvetro.mobile.framework.retrofit.error.APIError
import flow.logging.FlowClientSideLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import net.melvatra.Interdiction
import net.melvatra.InterdictionRegistry
import net.melvatra.ThrowableMatcher
import network.SdkGlobals
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import retrofit2.CallAdapter
import retrofit2.Call
import retrofit2.Converter
import java.lang.reflect.Type

/*
 * Internal manual adapter implementation for Result return types.
 * All flows are shared.
 */
internal class FlowResultCallAdapter<T>(
        private val responseType: Type,
        private val errorConverter: Converter<ResponseBody, out APIError>,
        private val isAsync: Boolean,
        private val interdictionAction: ThrowableMatcher
) : CallAdapter<T, Flow<Result<T>>>, HttpLogger {

    private val timingRecorder = FlowClientSideLogger()

    override fun responseType(): Type = responseType

    override fun log(
            startTimeMillis: Long,
            endTimeMillis: Long,
            request: Request,
            response: Response?
    ) = timingRecorder.log(startTimeMillis, endTimeMillis, request, response)

    override fun adapt(call: Call<T>): Flow<Result<T>> {
        // With a replay of 1, a collector that subscribes after the request finishes still
        // receives the result.
        val returnFlow = MutableSharedFlow<Result<T>>(replay = 1)
        val request = call.request()
        // The request runs when adapt is called, not when the flow is collected, and the shared
        // flow never completes.
        CoroutineScope(if (isAsync) Dispatchers.IO else SdkGlobals.singleThreadDispatcher).launch {
            val startTime = System.currentTimeMillis()
            try {
                val response = call.execute()
                returnFlow.tryEmit(response.toApiResult(errorConverter))
                val endTime = System.currentTimeMillis()
                log(startTime, endTime, request, response.raw())
            } catch (t: Throwable) {
                if (interdictionAction.matches(t))
                    // Nothing is emitted here, so collectors wait until whatever holds the
                    // registered returnFlow emits into it.
                    InterdictionRegistry.addInterdiction(Interdiction(returnFlow, request, responseType))
                else returnFlow.tryEmit(Result.failure(t))
                val endTime = System.currentTimeMillis()
                // No raw response exists on this path, so none is logged.
                log(startTime, endTime, request)
            }
        }
        return returnFlow.asSharedFlow()
    }

}
