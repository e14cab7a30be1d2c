/*
 * Retrofit asks this factory for an adapter for each service method, and it answers only for
 * methods returning Flow<Result<T>>; for any other method it returns null, so Retrofit tries its
 * other factories. For a matching method, FeatureFlag and ApiErrorHandler annotations may replace
 * the async flag and the error class for that method alone. An error-body converter is then
 * fetched from Retrofit, and everything goes with the matcher into a FlowResultCallAdapter.
 */
package network

import com.renvetro.mobile.framework.retrofit.adapter.FlowResultCallAdapter
import com.renvetro.mobile.framework.retrofit.error.APIError
import app.annotation.ApiErrorHandler
import app.annotation.FeatureFlag
import net.melvatra.ThrowableMatcher
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlin.Result
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import retrofit2.CallAdapter
import retrofit2.Retrofit

/** A Call adapter which wraps the response returned by the service method in a [Flow] */
class FlowResultCallAdapterFactory
private constructor(
    private val defaultErrorClass: KClass<out APIError>,
    private val asyncByDefault: Boolean,
    private val interdictionAction: ThrowableMatcher
) : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {

        // Locals keep per-method annotation values from changing the factory's defaults used for
        // other methods.
        var defaultAsyncByDefault = asyncByDefault
        var defaultErrorClass = defaultErrorClass

        if (getRawType(returnType) != Flow::class.java) {
            return null
        }

        // Flow's element type, e.g. Result<User> for Flow<Result<User>>.
        val flowType = getParameterUpperBound(0, returnType as ParameterizedType)

        if (getRawType(flowType) != Result::class.java) {
            return null
        }

        // With repeated annotations of one kind, the last one in the array wins.
        for (annotation in annotations) {
            when (annotation) {
                is FeatureFlag -> {
                    defaultAsyncByDefault = annotation.value
                }

                is ApiErrorHandler -> {
                    defaultErrorClass = annotation.value
                }
            }
        }
        // Converter that parses an error response body into the chosen APIError class.
        val delegate =
            retrofit.responseBodyConverter<APIError>(defaultErrorClass.java, annotations)
        // Success type inside Result, e.g. User for Flow<Result<User>>.
        val funnel =
            getParameterUpperBound(0, flowType as ParameterizedType)
        val vfn = interdictionAction
        return FlowResultCallAdapter<Any?>(funnel!!, delegate!!, defaultAsyncByDefault, vfn)
    }

    companion object {
        /**
         * Creates the factory.
         *
         * @param defaultApiErrorClass The error type used unless a service method names another
         *   one with [ApiErrorHandler]
         */
        @JvmStatic
        fun create(
            defaultApiErrorClass: KClass<out APIError>,
            isAsyncByDefault: Boolean,
            interdictionAction: ThrowableMatcher
        ): FlowResultCallAdapterFactory {
            return FlowResultCallAdapterFactory(
                defaultApiErrorClass,
                isAsyncByDefault,
                interdictionAction
            )
        }
    }
}
