/*
 * Reads one value from a JSON document. The Decryptor produces that document from the
 * Base64-decoded bytes of the native bridge's sensitive data, fetched again on each call. A
 * missing key gives an empty string.
 */
package app.security

import android.util.Base64
import app.crypto4.Decryptor
import com.renvetro.common.security.SecurityNativeBridge
import data.store2.KeyValueStore2
import org.json.JSONObject

class SecureDataStore(private val cryptoProvider: Decryptor) : KeyValueStore2 {
    override fun getData(key: String): String {
        val bridge = SecurityNativeBridge()
        val protectedKey = bridge.sensitiveData()
        val nonce = Base64.decode(protectedKey, Base64.DEFAULT)
        val data = JSONObject(cryptoProvider.decrypt(nonce)).optString(key)
        return data
    }
}
