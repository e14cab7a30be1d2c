/*
 * A singleton JSON primitive for null. Its content is the text null, and it serializes through
 * JsonNullSerializer.
 */
package json.element

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(JsonNullSerializer::class)
object JsonNull2 : JsonPrimitive() {

  override val content: String = "null"

  /**
   * Returns the serializer for [JsonNull2].
   */
  fun serializer(): KSerializer<JsonNull2> = JsonNullSerializer
}
