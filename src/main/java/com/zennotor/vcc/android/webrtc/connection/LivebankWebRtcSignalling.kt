/*
 * Carries WebRTC signalling between this client and the remote side. Outgoing messages build a
 * WebRtcSignallingDto, taking the direction and peer-connection id from a TURN credential or
 * leaving them empty, and hand it to MediaRepository on the IO scheduler. Incoming messages arrive
 * on the SendWebRtcSignallingDataEvent stream once initialize() has subscribed to it. They are
 * filtered to those meant for the client and dispatched by type to registered callbacks. Callbacks
 * must be registered before their message arrives; otherwise the message is logged and dropped.
 * The callback maps and the per-agent offer ids are shared between the send and receive paths.
 */
package com.zennotor.vcc.android.webrtc.connection

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.events.webrtc.SendWebRtcSignallingDataEvent
import com.zennotor.vcc.android.repository.MediaRepository
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.rest.TurnUrl
import com.zennotor.vcc.android.rest.WebRtcSignallingDto
import com.zennotor.vcc.android.webrtc.connectionDirectionAgentId
import com.zennotor.vcc.android.webrtc.providers.WebRtcTurnAuthenticationProvider
import com.zennotor.vcc.shared.interaction.IInteractionObject
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LivebankWebRtcSignalling @Inject constructor(
        private val sendWebRtcSignallingDataEventStream: Observable<SendWebRtcSignallingDataEvent>,
        private val interactionObject: IInteractionObject,
        private val mediaRepository: MediaRepository,
        private val webRtcTurnAuthenticationProvider: WebRtcTurnAuthenticationProvider): WebRtcSignalling {

    /**
     * Guards initialize() so the event stream is subscribed to at most once, even though the
     * singleton may be initialized from several places.
     */
    private var initialized = false
    /**
     * Keyed by msg.connectionDirectionAgentId(), not by the "direction|peerId" key used by the
     * answer, ice and changeState maps. Callers fill it directly through the interface property.
     */
    override var offerReceivedCallbackMap: MutableMap<String, (WebRtcSignallingDto) -> Unit> = mutableMapOf()

    /**
     * These strings are both written into outgoing dto.type and matched against incoming msg.type.
     * A value changed here changes both directions.
     */
    companion object {
        const val ICE_TYPE_PING = "ping"
        const val ICE_TYPE_PONG = "pong"
        const val ICE_TYPE_OFFER = "offer"
        const val ICE_TYPE_ANSWER = "answer"
        const val ICE_TYPE_WAITING = "waiting"
        const val ICE_TYPE_ICE = "ice"
        const val ICE_TYPE_CHANGE_STATE = "changeState"
        const val ICE_TYPE_RECONNECT = "reconnect"
        const val ICE_TYPE_RECONNECT_ALL = "reconnect_all"
    }

    /**
     * Reflects received answer SDP to subscriber
     */
    private val answerReceivedCallbacks: MutableMap<String, (WebRtcSignallingDto) -> Unit> = mutableMapOf()
    /**
     * Keyed by createKeyFromCredential on registration and looked up with createKeyFromDto on
     * receipt. Both must yield the same string for the same connection, or messages are dropped.
     */
    private val iceReceivedCallbacks: MutableMap<String, (WebRtcSignallingDto) -> Unit> = mutableMapOf()
    private val changeStateReceivedCallbacks: MutableMap<String, (WebRtcSignallingDto) -> Unit> = mutableMapOf()
    /**
     * Unlike the keyed maps, each of these holds a single subscriber, so a new assignment replaces
     * the previous one for every connection.
     */
    override var clientReadyCallback: (() -> Unit)? = null
    override var pongReceivedCallback: ((WebRtcSignallingDto) -> Unit)? = null
    override var reconnectReceivedCallback: ((WebRtcSignallingDto) -> Unit)? = null
    override var reconnectAllReceivedCallback: ((WebRtcSignallingDto) -> Unit)? = null
    private val separator = '|'


    /**
     * Joins direction and peer-connection id, e.g. direction "x2c" and id "5_1" give "x2c|5_1".
     * This matches createKeyFromDto for a dto carrying the same two fields.
     */
    private fun createKeyFromCredential(credentials: String) : String {
        return webRtcTurnAuthenticationProvider.getConnectionDirectionFromCredential(credentials) + separator +
                webRtcTurnAuthenticationProvider.getRtcPeerConnectionIdFromCredential(credentials)
    }

    /**
     * A null connectionDirectionId is concatenated by Kotlin as the text "null", producing a key
     * no credential-built key will match.
     */
    private fun createKeyFromDto(dto: WebRtcSignallingDto): String {
        return dto.connectionDirectionId + separator + dto.rtcPeerConnectionId
    }

    private fun createWebRtcSignallingDto(connectionDirectionId: String, type: String, data: String, rtcPeerConnectionId: String): WebRtcSignallingDto {
        val dto = WebRtcSignallingDto()
        dto.connectionDirectionId = connectionDirectionId
        dto.type = type
        dto.data = data
        dto.rtcPeerConnectionId = rtcPeerConnectionId

        Timber.d("WebRtc creating signalling dto %s", dto)
        return dto
    }

    /**
     * Ping, pong and reconnect_all are accepted regardless of direction. Any other message must
     * have a direction that splits on '2' into exactly two parts, one of them "c". For example,
     * "c2a" gives ["c","a"] and is true, while "a2b" is false.
     */
    private fun isSignalToClient(msg: WebRtcSignallingDto): Boolean {

        when (msg.type) {
            ICE_TYPE_PING, ICE_TYPE_PONG, ICE_TYPE_RECONNECT_ALL -> {
                return true
            }
        }

        // A null direction gives an empty list and "" gives [""]; both fail the size check, are
        // logged as errors and rejected. "c22a" splits into three parts and is rejected too.
        val splitted = msg.connectionDirectionId?.split("2") ?: emptyList()
        if (splitted.size == 2) {
            return splitted.contains("c")
        } else {
            Timber.e("unexpected connectionDirectionId " + msg.connectionDirectionId)
        }

        return false
    }

    /**
     * Holds the numeric id of the last accepted offer per agent key, used to drop offers older
     * than one already seen. It is cleared by sendClientReady.
     */
    private val lastOfferRtcPeerIds = mutableMapOf<String,Int>()

    /**
     * Runs on the IO thread chosen in initialize(), so every callback below is invoked on that
     * thread.
     */
    private fun receiveRemoteSignallingData(msg: WebRtcSignallingDto) {
        Timber.d("WebRtc received message: " + msg)
        if (!isSignalToClient(msg)) {
            Timber.v("WebRtc received message isNotToClient: " + msg)
            return
        }

        when (msg.type) {
            ICE_TYPE_ANSWER -> {
                Timber.d("WebRtc received answer message: " + msg)
                val key = createKeyFromDto(msg)
                // A missing answer callback only logs and returns. Exceptions thrown by callbacks
                // are caught and logged so they do not leave this method into the event
                // subscription.
                if (answerReceivedCallbacks[key] == null) {
                    Timber.w("WebRtc answer received but nobody is interested in receiving it: $key. Total registered: ${answerReceivedCallbacks.size}")
                    return
                }

                try {
                    answerReceivedCallbacks[key]?.invoke(msg)
                } catch (ex: Exception) {
                    Timber.e("WebRtc error invoking answer reflection: $ex")
                }
            }
            ICE_TYPE_WAITING -> {
                Timber.d("WebRtc received waiting message: " + msg)
                if (clientReadyCallback == null) {
                    Timber.w("WebRtc waiting received but nobody is interested in receiving it")
                    return
                }

                try {
                    clientReadyCallback?.invoke()
                } catch (ex: Exception) {
                    Timber.e("WebRtc error invoking waiting: $ex")
                }

            }
            ICE_TYPE_PONG -> {
                Timber.d("WebRtc received pong message: " + msg)
                if (pongReceivedCallback == null) {
                    Timber.w("WebRTC pong received but nobody is interested in receiving it")
                    return
                }

                // Unlike the other branches, the pong callback is invoked without a surrounding
                // try/catch.
                pongReceivedCallback?.invoke(msg)
            }
           ICE_TYPE_RECONNECT -> {
               Timber.d("WebRtc received reconnect message: " + msg)
               if (reconnectReceivedCallback == null) {
                   Timber.w("WebRtc reconnect received but nobody is interested in receiving it")
                   return
               }

               try {
                   reconnectReceivedCallback?.invoke(msg)
               } catch (ex: Exception) {
                   Timber.e("WebRtc ${ex.localizedMessage} : $ex")
               }
           }
            ICE_TYPE_RECONNECT_ALL -> {
                Timber.d("WebRtc received reconnect_all message: " + msg)
                if (reconnectAllReceivedCallback == null) {
                    Timber.w("WebRtc reconnect_all received but nobody is interested in receiving it")
                    return
                }

                try {
                    reconnectAllReceivedCallback?.invoke(msg)
                } catch (ex: Exception) {
                    Timber.e("WebRtc ${ex.localizedMessage} : $ex")
                }
            }
            ICE_TYPE_ICE->
            {
               Timber.d("WebRtc received ice message: " + msg)
               // ICE candidates are routed per connection using the same "direction|peerId" key as
               // answers, so each peer connection receives only its own candidates.
               val key = createKeyFromDto(msg)
               if(!iceReceivedCallbacks.containsKey(key))
               {
                   Timber.w("WebRtc ice received but nobody is interested in receiving it:" + key)
                   return
               }

               try{
                   iceReceivedCallbacks[key]?.invoke(msg)
               }
               catch (ex : Exception)
               {
                   Timber.e("WebRtc error in invoking iceReceivedCb: $ex")
               }
           }
           ICE_TYPE_CHANGE_STATE ->
           {
               Timber.d("WebRtc received changeState message: " + msg)
               // Routed with the same per-connection key as ice. Registration through
               // setChangeStateReceivedCallback must use a credential for this exact direction and
               // peer id.
               val key = createKeyFromDto(msg)
               if(!changeStateReceivedCallbacks.containsKey(key))
               {
                   Timber.w("WebRtc changeState received but nobody is interested in receiving it:" + key)
                   return
               }

               try{
                   changeStateReceivedCallbacks[key]?.invoke(msg)
               }
               catch (ex : Exception)
               {
                   Timber.e("WebRtc error in invoking answerReceivedCb: $ex")
               }
           }
           ICE_TYPE_OFFER ->
           {
               Timber.d("WebRtc received offer message: " + msg)
               // Offers with a lower peer connection id than the last seen one are stale
               val currentId = msg.rtcPeerConnectionId.split("_").first().toInt()
                val key = msg.connectionDirectionAgentId()
               // An agent with no earlier offer starts at 0. Only strictly lower ids are rejected:
               // with previous 5, an offer of 4 is dropped, while 5 or 6 passes.
               val previousId = lastOfferRtcPeerIds[key] ?: 0

               if(currentId < previousId) {
                   Timber.w("WebRtc received OLD offer. Received id: $currentId, previous id: $previousId" )
                   return
               }

               // Recorded before the callback lookup, so an accepted offer advances the stored id
               // even when no callback is registered for it.
               lastOfferRtcPeerIds[key] = currentId

               val offerReflection = offerReceivedCallbackMap[key]
               if(offerReflection != null)
               {
                   try{
                       offerReflection(msg)
                   }
                   catch (ex:Exception)
                   {
                       Timber.e("WebRtc error in invoking offerReceivedCb:" + ex)
                   }
               }
               else
               {
                   Timber.w(("WebRtc offer received but nobody is interested in receiving it"))
                   return
               }
           }
           else ->
           {
               Timber.e("WebRtc unknown message type ${msg.type}")
           }
        }
    }

    /**
     * Fire-and-forget: the caller gets no result, and a failed send is only logged. Nothing is
     * sent once the interaction reports it is about to finish.
     */
    private fun send(dto: WebRtcSignallingDto) {

        Timber.d("WebRtc send: type ${dto.type} data: ${dto.data} key: ${createKeyFromDto(dto)}")
        if (interactionObject.isInteractionAboutFinishing()) {
            Timber.w("WebRTC signalling wanted to send ${dto.type} message to ${dto.rtcPeerConnectionId}${dto.connectionDirectionId} but interaction state is about finishing")
            return
        }
        // Bridges the repository call into a Completable that completes or errors when the
        // repository subscriber reports. Subscribing on Schedulers.io keeps the network call off
        // the caller's thread.
        val completable = Completable.create { emitter ->
            Timber.d("WebRtc try to send signalling dto")
            mediaRepository.sendWebRtcSignallingData(dto).subscribeWithDefaults({ err ->
                emitter.onError(err)
                Timber.d("WebRtc send failed:$err")
            }) { resp ->
                emitter.onComplete()
                Timber.d("WebRtc send succeeded")
            }
        }
                .subscribeOn(Schedulers.io())

        completable.subscribeWithDefaults({ err -> Timber.e(err,"WebRtc sending signalling dto failed with error: $err") })
    }
    /**
     * Must be called before any incoming message is handled. Repeat calls return early, so events
     * are never dispatched twice.
     */
    override fun initialize() {
        if(initialized) return

        sendWebRtcSignallingDataEventStream
                .observeOn(Schedulers.io())
                .subscribeWithDefaults { ev ->
                    Timber.d("WebRtc signalling call SendWebRtcSignallingDataEvent $ev")
                    receiveRemoteSignallingData(ev.webRtcSignallingDto)
                }

        initialized = true
    }

    /**
     * Serializes the JSON state with toString() and addresses it with the direction and peer id
     * decoded from the credential. The receiver can then match it to the same connection key.
     */
    override fun sendChangeState(credential: String, state: JSONObject) {
        send(createWebRtcSignallingDto(webRtcTurnAuthenticationProvider.getConnectionDirectionFromCredential(credential), ICE_TYPE_CHANGE_STATE,
                state.toString(), webRtcTurnAuthenticationProvider.getRtcPeerConnectionIdFromCredential(credential)))
    }

    override fun sendIce(credential: String, iceData: JSONObject) {
        send(createWebRtcSignallingDto(webRtcTurnAuthenticationProvider.getConnectionDirectionFromCredential(credential), ICE_TYPE_ICE,
                iceData.toString(), webRtcTurnAuthenticationProvider.getRtcPeerConnectionIdFromCredential(credential)))
    }

    override fun setChangeStateReceivedCallback(credential: String, callback: ((WebRtcSignallingDto) -> Unit)?) {
        val key = createKeyFromCredential(credential)
        Timber.d("WebRtc setChangeStateReceivedCb: $key clean?: ${callback==null}")
        // A non-null callback replaces any earlier one for the key, and null unregisters it. The
        // same rule holds for the ice and answer setters below.
        if(callback != null) changeStateReceivedCallbacks[key] = callback
        else changeStateReceivedCallbacks.remove(key)
    }

    override fun setIceReceivedCallback(credential: String, callback: ((WebRtcSignallingDto) -> Unit)?) {
        val key = createKeyFromCredential(credential)
        Timber.d("WebRtc setIceReceivedCb: $key clean?: ${callback==null}")
        if(callback != null) iceReceivedCallbacks[key] = callback
        else iceReceivedCallbacks.remove(key)
    }

    override fun setAnswerReceivedCallback(credential: String, callback: ((WebRtcSignallingDto) -> Unit)?) {
        val key = createKeyFromCredential(credential)
        Timber.d("WebRtc setAnswerReceivedCb: $key clean?: ${callback==null}")
        if(callback != null) answerReceivedCallbacks[key] = callback
        else answerReceivedCallbacks.remove(key)
    }

    /**
     * Outgoing offers carry the credential's peer id. The remote side's offers are compared
     * against lastOfferRtcPeerIds only when received.
     */
    override fun sendOffer(credentials: String, offerData: JSONObject) {
        send(createWebRtcSignallingDto(webRtcTurnAuthenticationProvider.getConnectionDirectionFromCredential(credentials), ICE_TYPE_OFFER,
                offerData.toString(), webRtcTurnAuthenticationProvider.getRtcPeerConnectionIdFromCredential(credentials)))
    }

    /**
     * Clearing the stored offer ids first lets a new session's offers be accepted even if their
     * ids are lower than those of a previous session.
     */
    override fun sendClientReady(turnUrl: TurnUrl) {
        Timber.d("WebRtc sendClientReady")
        lastOfferRtcPeerIds.clear()

        // Sent with empty direction and peer id, carrying only the TURN server ip as data.
        send(createWebRtcSignallingDto("", ICE_TYPE_WAITING,
                turnUrl.ip,""))
    }

    override fun sendPing(interactionType: InteractionType) {
        Timber.d("WebRtc sendPing")
        // The data field carries the interaction type's value as a string; direction and peer id
        // are empty.
        send(createWebRtcSignallingDto("", ICE_TYPE_PING, interactionType.value.toString(), ""))
    }

    /**
     * A reconnect request has empty data; only its direction and peer id identify the connection
     * concerned.
     */
    override fun sendReconnectRequest(credential: String) {
        send(createWebRtcSignallingDto(webRtcTurnAuthenticationProvider.getConnectionDirectionFromCredential(credential),
                ICE_TYPE_RECONNECT, "",
                webRtcTurnAuthenticationProvider.getRtcPeerConnectionIdFromCredential(credential)))
    }

    override fun sendAnswer(credentials: String, answerData: JSONObject) {
        send(createWebRtcSignallingDto(webRtcTurnAuthenticationProvider.getConnectionDirectionFromCredential(credentials), ICE_TYPE_ANSWER,
                answerData.toString(), webRtcTurnAuthenticationProvider.getRtcPeerConnectionIdFromCredential(credentials)))
    }

}
