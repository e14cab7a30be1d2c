/*
 * Runtime-retained annotation for functions, carrying one APIError subclass as its value.
 */
package app.annotation

import com.renvetro.mobile.framework.retrofit.error.APIError
import kotlin.reflect.KClass

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ApiErrorHandler(val value: KClass<out APIError>)
