package fund.prelogin.ui

internal fun PreloginTile.toItem(): NavigationDestination {
    // Copied to a local so each branch sees action narrowed to its subtype.
    val action = this.action
    // An expression with no else branch, so every ContentTarget subtype must be handled here or
    // this fails to compile.
    return when (action) {
        is ContentTarget.Browser -> {
            NavigationDestination.BrowserNavigation(
                url = action.uri,
                headerTitle = title,
                siteCategoryName = quavitroCategory
            )
        }
        is ContentTarget.Sto -> {
            NavigationDestination.DeepLinkNavigation(
                targetPageKey = "PRELOGIN_OFFERS",
                targetConnect = "STO",
                targetObjectId = action.code,
                targetObjectCategoryName = this.category.id,
                headerTitle = title,
                siteCategoryName = quavitroCategory
            )
        }
        is ContentTarget.Cvp -> {
            NavigationDestination.DeepLinkNavigation(
                targetPageKey = "PRELOGIN_OFFERS",
                targetConnect = "CVP",
                targetObjectId = action.contentId,
                targetObjectCategoryName = this.category.id,
                headerTitle = title,
                siteCategoryName = quavitroCategory
            )
        }
        is ContentTarget.Stp -> {
            // Only these four deeplinkKey and feature pairs leave PRELOGIN_OFFERS, and each keeps
            // its own key; ODY_STOCKSERVICES with any other feature falls back to PRELOGIN_OFFERS.
            val targetPageKey =
                if (this.deeplinkKey == "ODY_PRELOGIN_INVEST_MF" && this.feature == "toptradedfund") "ODY_PRELOGIN_INVEST_MF"
                else if (this.deeplinkKey == "EMF2RANKEDFUND200" && this.feature == "toptradedfund") "EMF2RANKEDFUND200"
                else if (this.deeplinkKey == "ODY_STOCKSERVICES" && this.feature == "toptradedstocks") "ODY_STOCKSERVICES"
                else if (this.deeplinkKey == "ODY_STOCKSERVICES" && this.feature == "stockdetail") "ODY_STOCKSERVICES"
                else "PRELOGIN_OFFERS"

            // Null tile fields are sent as empty strings, and stpTargetPage always repeats
            // targetPageKey.
            NavigationDestination.DeepLinkNavigation(
                targetPageKey = targetPageKey,
                targetConnect = "STP",
                targetObjectId = action.code,
                targetObjectName = action.navigateEvent,
                stpTargetPage = targetPageKey,
                returnType = this.returnType ?: "",
                preLoginItemName = this.preloginItemName ?: "",
                entranceParam = this.entranceParam ?: "",
                isPreLoginInvest = this.isPreLoginInvest ?: "",
                itemId = this.preloginItemId ?: "",
                feature = this.feature ?: "",
                market = this.market ?: "",
                headerTitle = title,
                siteCategoryName = quavitroCategory,
                targetObjectCategoryName = this.category.id
            )
        }
        is ContentTarget.Article -> {
            // Articles pass no targetConnect or category id; the prelogin flag comes from the
            // action, not from the tile's isPreLogin.
            NavigationDestination.DeepLinkNavigation(
                targetPageKey = "ODYSSEY_ARTICLE_DETAILS_PAGE",
                storyId = action.id,
                isFromPreLogin = action.isFromPreloginBanner,
                headerTitle = title,
                siteCategoryName = quavitroCategory
            )
        }
        is ContentTarget.Webview -> {
            // The action title goes into webviewHeaderImage, while headerTitle stays the tile
            // title.
            NavigationDestination.DeepLinkNavigation(
                targetPageKey = "PRELOGIN_OFFERS",
                targetConnect = "WEBVIEW",
                targetObjectCategoryName = this.category.id,
                webviewUrl = action.uri,
                webviewHeaderImage = action.title,
                headerTitle = title,
                siteCategoryName = quavitroCategory
            )
        }
        is ContentTarget.Empty -> NavigationDestination.Reset
    }
}
