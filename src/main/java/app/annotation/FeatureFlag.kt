/*
 * Runtime-retained annotation for functions that carries a single Boolean value.
 */
package app.annotation

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class FeatureFlag(val value: Boolean)
