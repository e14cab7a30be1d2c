/*
 * Registers Gson deserializers for network responses, and each registering function returns the
 * same builder so the calls can be chained. registerGsonNetworkAdapters adds only the TurnUrl
 * reader, while the out-of-working-hours reader is registered by its own public extension. That
 * reader takes one JSON object and pulls from it a message, per-channel availability flags and
 * reasons, holiday state, remaining chat time and two per-channel string maps. It computes all of
 * these first and then copies them onto a fresh GetOutOfWorkingHoursStateResponse through its
 * setters.
 */
package com.zennotor.util.gsonadapters

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.zennotor.vcc.android.rest.GetOutOfWorkingHoursStateResponse
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.rest.TurnUrl
import com.zennotor.vcc.android.rest.UnavailableReason
import java.lang.reflect.Type

fun GsonBuilder.registerGsonNetworkAdapters(): GsonBuilder {
    registerTurnUrlAdapter()
    return this
}

private fun GsonBuilder.registerTurnUrlAdapter(): GsonBuilder {
    registerTypeAdapter(TurnUrl::class.java, object : JsonDeserializer<TurnUrl?> {
        override fun deserialize(
            jsonElement: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): TurnUrl {

            if (jsonElement?.asJsonObject != null) {

                val jsonObject: JsonObject = jsonElement.asJsonObject
                // The keys "url" and "ip" are matched exactly and both must be present with
                // primitive values; for a missing key, get returns null and the asString call
                // fails.
                val url: String = jsonObject.get("url").asString
                val ip: String = jsonObject.get("ip").asString

                return TurnUrl().apply {
                    setUrl(url)
                    setIp(ip)
                }
            }

            // Reached only for a null element, since asJsonObject throws for any element that is
            // not an object.
            return TurnUrl()
        }
    })
    return this
}


fun GsonBuilder.registerOutOfWorkingHoursStateResponseAdapter(): GsonBuilder {
    registerTypeAdapter(
        GetOutOfWorkingHoursStateResponse::class.java,
        object : JsonDeserializer<GetOutOfWorkingHoursStateResponse> {

            // Picks a channel's reason in three steps. If the property is present, its string is
            // turned into UnavailableReason by Gson's default enum handling. If it is absent and
            // IsHoliday is true, the reason is Holiday; otherwise it is None. So {"IsHoliday":
            // true} with no ChatUnavailableReason gives Holiday for chat, while a present reason
            // always wins over IsHoliday. A present property must hold a string, because asString
            // does not accept JSON null.
            private fun getUnavailableReason(
                jsonObject: JsonObject,
                propertyName: String
            ): UnavailableReason {
                val gson = Gson()
                val unavailableReasonToken = object : TypeToken<UnavailableReason>() {}.type
                return when {
                    jsonObject.get(propertyName) != null ->
                        gson.fromJson<UnavailableReason>(
                            jsonObject.get(propertyName).asString,
                            unavailableReasonToken
                        )
                    jsonObject.get("IsHoliday")?.asBoolean == true ->
                        UnavailableReason.Holiday
                    else -> UnavailableReason.None
                }
            }

            override fun deserialize(
                jsonElement: JsonElement?,
                typeOfT: Type?,
                context: JsonDeserializationContext?
            ): GetOutOfWorkingHoursStateResponse {

                if (jsonElement != null) {
                    Gson().toJson(jsonElement)
                }

                return when {
                    jsonElement?.asJsonObject != null -> {

                        val jsonObject: JsonObject = jsonElement.asJsonObject
                        // ChannelUnavailableMessage must be present: JSON null becomes a Kotlin
                        // null and any other value is read with asString.
                        val channelUnavailableMessage: String? = jsonObject
                            .get("ChannelUnavailableMessage")
                            .let { unavailableMessageElement ->
                                when {
                                    unavailableMessageElement.isJsonNull -> null
                                    else -> unavailableMessageElement.asString
                                }
                            }

                        val gson = Gson()

                        val chatUnavailableReason = getUnavailableReason(
                            jsonObject,
                            "ChatUnavailableReason"
                        )

                        val audioUnavailableReason = getUnavailableReason(
                            jsonObject,
                            "AudioUnavailableReason"
                        )

                        val videoUnavailableReason = getUnavailableReason(
                            jsonObject,
                            "VideoUnavailableReason"
                        )

                        // Each availability flag, and IsHoliday below, defaults to false when its
                        // key is absent.
                        val isChatChannelAvailable: Boolean = jsonObject
                            .get("IsChatChannelAvailable")?.asBoolean ?: false

                        val isAudioChannelAvailable: Boolean = jsonObject
                            .get("IsAudioChannelAvailable")?.asBoolean ?: false

                        val isVideoChannelAvailable: Boolean = jsonObject
                            .get("IsVideoChannelAvailable")?.asBoolean ?: false

                        val isHoliday: Boolean = jsonObject
                            .get("IsHoliday")?.asBoolean ?: false

                        // ChatRemainingWorkingTimeInSeconds must be present as well; JSON null
                        // maps to null, and any other value is read as an Int.
                        val remainingWorkingTimeInSeconds = jsonObject
                            .get("ChatRemainingWorkingTimeInSeconds").let { unavailableMessageElement ->
                                when {
                                    unavailableMessageElement.isJsonNull -> null
                                    else -> unavailableMessageElement.asInt
                                }
                            }

                        // One type token serves both maps, which are first read with String keys
                        // and String values.
                        val channelWorkingHoursToken = object : TypeToken<HashMap<String, String>>() {}.type

                        val channelWorkingHoursMessagesElement: JsonElement? = jsonObject.get("ChannelWorkingHoursMessages")

                        val channelWorkingHoursElement: JsonElement? = jsonObject.get("ChannelWorkingHours")

                        // ChannelWorkingHours is optional; when it is absent, both this map and
                        // the value later set on the response are null.
                        val channelWorkingHoursStringsMap: HashMap<String, String>? =
                            channelWorkingHoursElement?.let { channelWorkingHours ->
                                gson.fromJson(channelWorkingHours, channelWorkingHoursToken)
                            }

                        val channelWorkingHours =
                            channelWorkingHoursStringsMap?.mapKeys {
                                // valueOf needs each key to equal an InteractionType constant name
                                // exactly, case included; otherwise it throws
                                // IllegalArgumentException, which aborts the whole response.
                                InteractionType.valueOf(it.key)
                            }

                        val channelWorkingHoursMessagesStringsMap: HashMap<String, String>? =
                            channelWorkingHoursMessagesElement?.let { channelWorkingHoursMessages ->
                                gson.fromJson(
                                    channelWorkingHoursMessages,
                                    channelWorkingHoursToken
                                )
                            }

                        val channelWorkingHoursMessages =
                            channelWorkingHoursMessagesStringsMap?.mapKeys {
                                // The messages map follows the same exact-name key rule as the
                                // working-hours map.
                                InteractionType.valueOf(it.key)
                            }

                        GetOutOfWorkingHoursStateResponse().apply {
                            setChannelUnavailableMessage(channelUnavailableMessage)
                            setChatUnavailableReason(chatUnavailableReason)
                            setAudioUnavailableReason(audioUnavailableReason)
                            setVideoUnavailableReason(videoUnavailableReason)
                            setIsChatChannelAvailable(isChatChannelAvailable)
                            setIsAudioChannelAvailable(isAudioChannelAvailable)
                            setIsVideoChannelAvailable(isVideoChannelAvailable)
                            setIsHoliday(isHoliday)
                            setChannelWorkingHoursMessages(channelWorkingHoursMessages)
                            setChannelWorkingHours(channelWorkingHours)
                            setChatRemainingWorkingTimeInSeconds(remainingWorkingTimeInSeconds)
                        }
                    }
                    else ->
                        GetOutOfWorkingHoursStateResponse()
                }
            }

        }
    )
    return this
}
