/*
 * Models the kinds of place a piece of content can point to as a closed set of variants, each with
 * its own strings plus a mutable label, and Empty for none. Each data variant's toString starts
 * with an upper-case tag, so logged values show their kind.
 */
package fund.prelogin.ui

// Represents the content target
sealed class ContentTarget {
    /**
     * label is a constructor var, so changing it changes equals and hashCode of an instance
     * already stored in a set or map key.
     */
    data class Cvp(
        var label: String,
        val contentId: String
    ) : ContentTarget() {
        override fun toString() =
            "CVP(label=$label, contentId=$contentId)"
    }

    data class Sto(
        var label: String,
        val code: String
    ) : ContentTarget() {
        override fun toString() =
            "STO(label=$label, code=$code)"
    }

    data class Stp(
        var label: String,
        val code: String,
        val navigateEvent: String
    ) : ContentTarget() {
        override fun toString() =
            "STP(label=$label, code=$code, navigateEvent=$navigateEvent)"
    }

    data class Browser(
        var label: String,
        val title: String,
        val uri: String
    ) : ContentTarget() {
        override fun toString() =
            "BROWSER(label=$label, title=$title, uri=$uri)"
    }

    data class Webview(
        var label: String,
        val title: String,
        val uri: String
    ) : ContentTarget() {
        override fun toString() =
            "WEBVIEW(label=$label, title=$title, uri=$uri)"
    }

    data class Article(
        var label: String,
        val id: String,
        val isFromPreloginBanner: String
    ) : ContentTarget() {
        override fun toString() =
            "ARTICLE(label=$label, id=$id, isFromPreloginBanner=$isFromPreloginBanner)"
    }

    /**
     * Empty has no fields and is a single shared instance.
     */
    object Empty : ContentTarget()
}
