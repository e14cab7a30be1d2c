/*
 * Serializes values of any type with kotlinx.serialization by choosing a path from the runtime
 * type: GeoPoint is encoded directly, an Android Location is first converted to a GeoPoint, and
 * everything else goes through toJsonElement from JsonConverters.
 */
package app.serialization

import android.location.Location
import geo.GeoPoint
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kdkj.strings.StringIndexer

class ObjectSerializer : KSerializer<Any> {

    override fun deserialize(decoder: Decoder): Any {
        return Any()
    }

    override fun serialize(encoder: Encoder, value: Any) {
        when (value) {
            is GeoPoint -> {
                encoder.encodeSerializableValue(GeoPoint.serializer(), value)
            }

            is Location -> {
                // Only latitude and longitude are carried over; other Location fields are dropped.
                encoder.encodeSerializableValue(
                    GeoPoint.serializer(),
                    GeoPoint(value.latitude, value.longitude)
                )
            }

            else -> {
                // Unlisted types fall back to toJsonElement, which turns unknown objects into
                // their toString text.
                encoder.encodeSerializableValue(
                    JsonElement.serializer(),
                    value.toJsonElement()
                )
            }
        }
    }

    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor(StringIndexer._getString("3496"))
}
