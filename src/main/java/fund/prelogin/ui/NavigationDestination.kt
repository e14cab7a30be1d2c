/*
 * Describes where the UI should go next as a closed set of destinations: a deep link with many
 * optional string parameters, a browser URL, two invest views keyed by fund type, and the
 * argument-free NoOp, Close and Reset singletons. A deep link is handed on as a Bundle built by
 * toBundle.
 */
package fund.prelogin.ui

import android.os.Bundle

sealed class NavigationDestination {
    data class DeepLinkNavigation(
        val page: String,
        val offerAction: String = "",
        val navigateTo: String = "",
        val navigateEvent: String = "",

        val offerCategory: String  = "",
        val webUrl: String = "", val webPageHeader: String = "", val articleId: String = "",
        val isFromPreloginBanner: String = "",
        val title: String = "", val category: String = "", val deeplinkKey: String = "",
        val returnType: String = "",
        val preloginItemName: String = "", val entranceParams: String = "", val isPreLoginInvest: String = "", val preloginItemId: String = "",
        val feature: String = "", val market: String = "", val fundType: String = ""
    ) : NavigationDestination() {
        /**
         * Writes only non-empty fields, so the empty-string defaults leave keys absent rather than
         * stored as blanks; page, title and category are never written. Example:
         * DeepLinkNavigation(page = "x", articleId = "42") gives a Bundle holding only articleId =
         * "42".
         */
        fun toBundle() = Bundle().apply {
            if (offerAction.isNotEmpty()) putString("offerAction", offerAction)
            if (navigateTo.isNotEmpty())  putString("navigateTo", navigateTo)
            if (navigateEvent.isNotEmpty()) putString("navigateEvent", navigateEvent)
            if (offerCategory.isNotEmpty()) putString("offerCategory", offerCategory)
            if (webUrl.isNotEmpty())  putString("webUrl", webUrl)
            if (webPageHeader.isNotEmpty())  putString("webPageHeader", webPageHeader)
            if (articleId.isNotEmpty())  putString("articleId", articleId)
            if (isFromPreloginBanner.isNotEmpty()) putString("isFromPreloginBanner", isFromPreloginBanner)
            if (deeplinkKey.isNotEmpty()) putString("deeplinkKey", deeplinkKey)
            if (returnType.isNotEmpty()) putString("returnType", returnType)
            // Three fields use keys that differ from their property names: preloginItemName goes
            // under name, entranceParams under entranceParam and preloginItemId under id, so
            // readers of the Bundle must use those keys.
            if (preloginItemName.isNotEmpty()) putString("name", preloginItemName)
            if (entranceParams.isNotEmpty()) putString("entranceParam", entranceParams)
            if (isPreLoginInvest.isNotEmpty()) putString("isPreLoginInvest", isPreLoginInvest)
            if (preloginItemId.isNotEmpty()) putString("id", preloginItemId)

            if (feature.isNotEmpty()) putString("feature", feature)
            if (market.isNotEmpty()) putString("market", market)
            if (fundType.isNotEmpty()) putString("fundType", fundType)
        }
    }
    data class BrowserNavigation(
        val url: String,
        val title: String, val category: String
    ) : NavigationDestination()
    data class InvestCardsOnlyBottomNavigation(
       val fundType: String = ""
    ) : NavigationDestination()
    data class InvestBottomSheetNavigation(
        val fundType: String = ""
    ) : NavigationDestination()
    /**
     * These carry no data, so each is one shared instance and a when over destinations matches
     * them by identity.
     */
    object NoOp: NavigationDestination()
    object Close: NavigationDestination()
    object Reset: NavigationDestination()
}
