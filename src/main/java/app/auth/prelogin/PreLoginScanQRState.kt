/*
 * Five state variants for the pre-login QR scan screen: QR content, a wrapped error, an error
 * result, plain text and a key-value data map. Each variant compares and hashes only by its single
 * value and checks the exact nested type first. As a result, instances of different variants never
 * compare equal, even when they wrap the same value. toString of each variant wraps the value in
 * two strings looked up from StringIndexer by key.
 */
package app.auth.prelogin

import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.uimodel.PreLoginScanQRCodeUiModel
import kdkj.strings.StringIndexer

interface PreLoginScanQRState {
    class QrContentState(val content: PreLoginScanQRCodeUiModel) : PreLoginScanQRState {
        override fun toString(): String {
            return StringIndexer._getString("1460") + content + StringIndexer._getString("1461")
        }

        override fun hashCode(): Int {
            return content.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is QrContentState) return false
            if (content != other.content) return false

            return true
        }
    }

    /**
     * This nested ErrorState is distinct from PreLoginElvaVelState.ErrorState; the type check in
     * equals means the two are never equal, even when they wrap the same error.
     */
    class ErrorState(private val error: com.renvetro.mobile.paymentkit.common.error.ErrorState) :
        PreLoginScanQRState {
        override fun toString(): String {
            return StringIndexer._getString("1457") + error + StringIndexer._getString("1458")
        }

        override fun hashCode(): Int {
            return error.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ErrorState) return false
            if (error != other.error) return false

            return true
        }
    }

    class ErrorResult : PreLoginScanQRState {
        /**
         * It starts null, and only code inside this class can assign it.
         */
        var error: com.renvetro.mobile.paymentkit.common.error.ErrorState? = null
            private set

        override fun toString(): String {
            return StringIndexer._getString("1278") + error + StringIndexer._getString("1279")
        }

        // Expects the error to be present.
        override fun hashCode(): Int {
            return error!!.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ErrorResult) return false
            // Kotlin's != is null-aware, so two ErrorResults whose errors are both null compare
            // equal here.
            if (error != other.error) return false

            return true
        }
    }

    /**
     * Equality and hash follow the String content, so two instances with the same text are
     * interchangeable as keys.
     */
    class TextContent(val content: String) : PreLoginScanQRState {
        override fun toString(): String {
            return StringIndexer._getString("1366") + content + StringIndexer._getString("1367")
        }

        override fun hashCode(): Int {
            return content.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TextContent) return false
            if (content != other.content) return false

            return true
        }
    }

    /**
     * HashMap equality compares entries and ignores insertion order, so {a=1, b=2} equals {b=2,
     * a=1}. The hash is computed from the current entries, so changing the map after the state is
     * stored in a hashed collection changes its hash.
     */
    class DataContent(val content: HashMap<String, Any?>) : PreLoginScanQRState {
        override fun toString(): String {
            return StringIndexer._getString("1372") + content + StringIndexer._getString("1373")
        }

        override fun hashCode(): Int {
            return content.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DataContent) return false
            if (content != other.content) return false

            return true
        }
    }
}
