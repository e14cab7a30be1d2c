/*
 * A JSON primitive that keeps its value as text plus a flag saying whether it is a quoted string.
 * Equality and hashing use only the flag and the text, not coerceToInlineType.
 */
package json.element

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.internal.printQuoted

class JsonLiteral(body: Any, override val isString: Boolean, val coerceToInlineType: SerialDescriptor? = null) : JsonPrimitive() {
  /**
   * Numbers and strings are both stored via toString(), so 42 and "42" share content "42" and
   * differ only in isString.
   */
  override val content: String = body.toString()

  init {
    require(coerceToInlineType == null || coerceToInlineType.isInline) { "Failed requirement." }
  }

  /**
   * Strings print quoted and escaped, while other values print as raw text.
   */
  override fun toString(): String = if (isString) buildString { printQuoted(this@toString.content) } else content

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false
    other as JsonLiteral

    if (isString != other.isString) return false
    if (content != other.content) return false

    return true
  }

  override fun hashCode(): Int {
    return 31 * isString.hashCode() + content.hashCode()
  }
}
