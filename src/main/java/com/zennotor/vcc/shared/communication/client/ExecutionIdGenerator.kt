/*
 * Produces the execution IDs attached to outgoing calls, all starting with the "AND:" prefix. Once
 * the shared interaction object reports that its encryption info is ready, each ID is a timestamp
 * plus a counter, encrypted and hashed with that info, then Base64-encoded. Before that, a
 * Base64-encoded random UUID is used instead. The formatter, random source and counter are
 * instance state reused across calls.
 */
package com.zennotor.vcc.shared.communication.client

import android.util.Base64
import com.zennotor.util.RandomUtil
import com.zennotor.util.serializationstream.SerializationStream
import com.zennotor.vcc.android.logging.TraceLog
import com.zennotor.vcc.android.rest.EncryptionIntializationInfo
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.security.EncryptionHandler
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.UUID
import javax.inject.Singleton

private const val ID_PREFIX = "AND:"

@Singleton
class ExecutionIdGenerator(private val interactionObject: IInteractionObject) {
    private val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
    private val random = Random(System.currentTimeMillis())
    /**
     * The counter is seeded from RandomUtil with a bound of Long.MAX_VALUE shr 1 and is
     * pre-incremented before each use.
     */
    private var number: Long = RandomUtil.nextLong(random, java.lang.Long.MAX_VALUE shr 1)

    private fun createExecutionId(info: EncryptionIntializationInfo, methodName: String): String {
        // The plaintext is the local timestamp at one-second resolution followed by the counter.
        // The counter keeps two IDs made within the same second distinct: for example, a counter
        // of 41 at the same instant yields the suffixes 42 and then 43.
        val sb = sdf.format(Date(System.currentTimeMillis())) +
                ++number
        val key = sb.toByteArray()

        // A new handler is built from the current encryption info on every call, so it always
        // reflects the latest keys.
        val encryptionHandler = EncryptionHandler(info, false)
        val baseStreamIn = SerializationStream.allocateDefault("Input")
        baseStreamIn.put(key, 0, key.size)
        val baseStreamOut = SerializationStream.allocateDefault("Output")
        encryptionHandler.encryptAndHash(baseStreamIn, baseStreamOut)
        // Only the remaining bytes of the output stream are encoded, with NO_WRAP so the ID stays
        // on a single line.
        val result = ID_PREFIX + Base64.encodeToString(baseStreamOut.remaining, Base64.NO_WRAP)
        TraceLog.trace("cryptoExIdFun result:[$result], method:[$methodName]")

        return result
    }

    /**
     * This fallback is not encrypted; the UUID text itself is Base64-encoded.
     */
    private val randomExecutionIdBeforeEncryptionInfoReady: String
        get() {
            val uuid = UUID.randomUUID().toString()
            val uuidBytes = uuid.toByteArray()
            return ID_PREFIX + Base64.encodeToString(uuidBytes, Base64.NO_WRAP)
        }

    fun generateExecutionId(method: String): String{
        // The ready flag is set by LivebankCryptoKeyProvider after both keys are checked to be
        // non-empty.
        return if(interactionObject.encryptionInitializationInfoReady) {
            createExecutionId(interactionObject.encryptionInitializationInfo, method)
        } else {
            randomExecutionIdBeforeEncryptionInfoReady
        }
    }
}
