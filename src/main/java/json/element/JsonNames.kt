/*
 * An annotation that holds any number of extra names for a property.
 */
package json.element

import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.PROPERTY)
public annotation class JsonNames(vararg val names: String)
