/*
 * Lets kotlinx.serialization handle org.json JSONObject values, with a class descriptor named by a
 * string from StringIndexer.
 */
package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import org.json.JSONObject
import kdkj.strings.StringIndexer

class JsonObjectSerializer : KSerializer<JSONObject> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        StringIndexer._getString("3632")
    )

    override fun deserialize(decoder: Decoder): JSONObject {
        // Decoding expects the whole object as one JSON text string and parses it with the
        // JSONObject constructor.
        return JSONObject(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: JSONObject) {
        // Encoding writes the structured JsonElement built by toJsonObject, not a string.
        encoder.encodeSerializableValue(
            JsonElement.serializer(),
            value.toJsonObject()
        )
    }
}
