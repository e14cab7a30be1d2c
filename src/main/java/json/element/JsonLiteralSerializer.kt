/*
 * Reads and writes JsonLiteral through JSON decoders and encoders. Decoding rejects any element
 * that is not a literal. Encoding writes strings as strings, and for other content it picks the
 * first numeric or boolean kind that parses, falling back to a string.
 */
package json.element

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.internal.JsonDecodingException

internal object JsonLiteralSerializer : KSerializer<JsonLiteral> {
  override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING)

  override fun deserialize(decoder: Decoder): JsonLiteral {
    val element = decoder.asJsonDecoder().decodeJsonElement()
    // Objects, arrays and any other non-literal element fail here.
    if (element !is JsonLiteral) throw JsonDecodingException(-1, "Unexpected JSON element, expected JsonLiteral, had ${element::class}", element.toString())
    return element
  }

  override fun serialize(encoder: Encoder, value: JsonLiteral) {
    encoder.asJsonEncoder()
    when {
      value.isString -> encoder.encodeString(value.content)

      // Non-string content that is coerced to an inline type is written as a string through that
      // inline encoder.
      value.coerceToInlineType != null -> encoder.encodeInline(value.coerceToInlineType).encodeString(value.content)

      else -> {
        // The order is Long, ULong, Double, Boolean. For example, "18446744073709551615" overflows
        // Long, parses as ULong and is written as its signed bit pattern. "1.5" reaches Double,
        // and only exact "true" or "false" reach Boolean.
        value.content.toLongOrNull()?.let { encoder.encodeLong(it); return }
        value.content.toULongOrNull()?.let { encoder.encodeInline(ULong.serializer().descriptor).encodeLong(it.toLong()); return }
        value.content.toDoubleOrNull()?.let { encoder.encodeDouble(it); return }
        value.content.toBooleanStrictOrNull()?.let { encoder.encodeBoolean(it); return }
        encoder.encodeString(value.content)
      }
    }
  }
}
