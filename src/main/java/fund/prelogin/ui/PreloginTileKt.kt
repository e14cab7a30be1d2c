/*
 * Turns a prelogin tile into a navigation destination by switching on the type of its action.
 * Every branch except Empty copies the tile's title and quavitroCategory into the result.
 * Offer-style actions go to the PRELOGIN_OFFERS page with an action tag. STP tiles may instead
 * pick a dedicated page from deeplinkKey and feature, and an Empty action resets navigation.
 */
package fund.prelogin.ui

/**
 * The when has no else branch, so each new ContentTarget subtype needs its own case here before
 * this compiles.
 */
internal fun PreloginTile.toItem(): NavigationDestination {
    // The local copy gives a stable value, so each branch can read subtype fields such as uri or
    // code through smart casts.
    val action = this.action
    return when (action) {
        is ContentTarget.Browser -> {
            // Browser tiles open the uri directly and pass no offer page or category id.
            NavigationDestination.BrowserNavigation(
                url = action.uri,
                title = title,
                category = quavitroCategory
            )
        }
        is ContentTarget.Sto -> {
            // The Sto and Cvp branches differ only in offerAction and in the field that fills
            // navigateTo: code for Sto, contentId for Cvp.
            NavigationDestination.DeepLinkNavigation(
                page = "PRELOGIN_OFFERS",
                offerAction = "STO",
                navigateTo = action.code,
                offerCategory = this.category.id,
                title = title,
                category = quavitroCategory
            )
        }
        is ContentTarget.Cvp -> {
            NavigationDestination.DeepLinkNavigation(
                page = "PRELOGIN_OFFERS",
                offerAction = "CVP",
                navigateTo = action.contentId,
                offerCategory = this.category.id,
                title = title,
                category = quavitroCategory
            )
        }
        is ContentTarget.Stp -> {
            // Only four deeplinkKey and feature pairs leave the offers page, and the key is kept
            // only when the feature matches. For example, ODY_STOCKSERVICES with stockdetail gives
            // ODY_STOCKSERVICES, while the same key with a null feature falls back to
            // PRELOGIN_OFFERS.
            val targetPageKey =
                if (this.deeplinkKey == "ODY_PRELOGIN_INVEST_MF" && this.feature == "toptradedfund") "ODY_PRELOGIN_INVEST_MF"
                else if (this.deeplinkKey == "EMF2RANKEDFUND200" && this.feature == "toptradedfund") "EMF2RANKEDFUND200"
                else if (this.deeplinkKey == "ODY_STOCKSERVICES" && this.feature == "toptradedstocks") "ODY_STOCKSERVICES"
                else if (this.deeplinkKey == "ODY_STOCKSERVICES" && this.feature == "stockdetail") "ODY_STOCKSERVICES"
                else "PRELOGIN_OFFERS"

            // Null tile fields are sent as empty strings, and deeplinkKey always repeats
            // the target page.
            NavigationDestination.DeepLinkNavigation(
                page = targetPageKey,
                offerAction = "STP",
                navigateTo = action.code,
                navigateEvent = action.navigateEvent,
                deeplinkKey = targetPageKey,
                returnType = this.returnType ?: "",
                preloginItemName = this.preloginItemName ?: "",
                entranceParams = this.entranceParam ?: "",
                isPreLoginInvest = this.isPreLoginInvest ?: "",
                preloginItemId = this.preloginItemId ?: "",
                feature = this.feature ?: "",
                market = this.market ?: "",
                title = title,
                category = quavitroCategory,
                offerCategory = this.category.id
            )
        }
        is ContentTarget.Article -> {
            // Articles pass no offerAction or category id; the prelogin flag comes from the
            // action, not from the tile's isPreLogin.
            NavigationDestination.DeepLinkNavigation(
                page = "ODYSSEY_ARTICLE_DETAILS_PAGE",
                articleId = action.id,
                isFromPreloginBanner = action.isFromPreloginBanner,
                title = title,
                category = quavitroCategory
            )
        }
        is ContentTarget.Webview -> {
            // The action title goes into webPageHeader, while title stays the tile
            // title.
            NavigationDestination.DeepLinkNavigation(
                page = "PRELOGIN_OFFERS",
                offerAction = "WEBVIEW",
                offerCategory = this.category.id,
                webUrl = action.uri,
                webPageHeader = action.title,
                title = title,
                category = quavitroCategory
            )
        }
        is ContentTarget.Empty -> NavigationDestination.Reset
    }
}
