/*
 * Two state variants for the pre-login tab screen: one wraps a tab UI model and the other wraps an
 * ErrorState. Each compares and hashes by its single wrapped value, so two instances holding equal
 * values are equal and land in the same hash bucket. toString places the wrapped value between two
 * strings looked up from StringIndexer.
 */
package app.auth.prelogin

import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.uimodel.PreLoginElvaVelTabUiModel
import kdkj.strings.StringIndexer

interface PreLoginElvaVelState {
    class ContentState(val content: PreLoginElvaVelTabUiModel) : PreLoginElvaVelState {
        override fun toString(): String {
            // The surrounding text comes from indexed lookups, so the output depends on what
            // StringIndexer returns for these keys.
            return StringIndexer._getString("1201") + content + StringIndexer._getString("1202")
        }

        override fun hashCode(): Int {
            return content.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ContentState) return false
            if (content != other.content) return false

            return true
        }
    }

    /**
     * The wrapped error is private, so callers cannot read it back, but equals and hashCode still
     * use it.
     */
    class ErrorState(private val error: com.renvetro.mobile.paymentkit.common.error.ErrorState) :
        PreLoginElvaVelState {
        override fun toString(): String {
            return StringIndexer._getString("1290") + error + StringIndexer._getString("1291")
        }

        override fun hashCode(): Int {
            return error.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Inside this interface, ErrorState resolves to the nested class, so the paymentkit
            // ErrorState type itself never compares equal to it.
            if (other !is ErrorState) return false
            if (error != other.error) return false

            return true
        }
    }
}
