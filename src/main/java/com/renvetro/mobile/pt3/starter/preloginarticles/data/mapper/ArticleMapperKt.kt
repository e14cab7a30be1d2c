/*
 * Extension and top-level functions that convert one content-API DataItem into a PreloginTile.
 * mapToArticle is the entry point: it reads the item's hidden tags three times to pick a category,
 * a kind and a badge, and uses the first CTA group to build the tap target. It also fills a month
 * placeholder in the title from the pre-login string map and prefixes the image path with a fixed
 * content base URL. Each tag scan stops at the first tag code that resolves to a known value and
 * otherwise falls back to a default.
 */
package com.renvetro.mobile.pt3.starter.preloginarticles.data.mapper

import api.model.CtaRelationships
import api.model.DataItem
import api.model.Relationships
import androidx.databinding.ObservableMap
import app.logging2.Logger2
import com.renvetro.mobile.pt3.starter.common.Constants
import fund.prelogin.ui.ContentTarget
import fund.prelogin.ui.PreloginTile
import fund.prelogin.ui.TileCategory
import fund.prelogin.ui.TileType
import fund.prelogin.ui.TileType2
import java.util.Calendar
import java.util.Locale

/**
 * Only the first CTA group is read, and type matching ignores case. WealthIdeas tiles always open
 * the article by id, whatever the CTA says. Otherwise a missing type or relationships, an
 * unmatched type, or a link lacking required fields gives ContentTarget.Empty.
 */
fun Relationships.toCtaAction(articleId: String?, tileCategory: TileCategory): ContentTarget {
    val ctaLabel: String? = ctaGroups?.getOrNull(0)?.attributes?.ctaLabel
    val ctaType: String? = ctaGroups?.getOrNull(0)?.attributes?.ctaType
    val ctaData: CtaRelationships? = ctaGroups?.getOrNull(0)?.relationships
    val ctaLink = ctaGroups?.getOrNull(0)?.attributes?.link
    val ctaCommonData = ctaGroups?.getOrNull(0)?.attributes?.commonData?.navigateEvent
    if (tileCategory is TileCategory.WealthIdeas) {
        return ContentTarget.Article(ctaLabel.orEmpty(), articleId.orEmpty(), "Y")
    }
    return if (ctaType.isNullOrEmpty() || ctaData == null) {
        ContentTarget.Empty
    } else
        when {
            ctaType.equals("STO", ignoreCase = true) -> ContentTarget.Sto(
                ctaLabel.orEmpty(),
                ctaData.navigateActionIxteNex?.attributes?.code.orEmpty()
            )
            ctaType.equals("CVP", ignoreCase = true) -> ContentTarget.Cvp(
                ctaLabel.orEmpty(),
                ctaData.navigateActionCvp?.attributes?.contentId.orEmpty()
            )
            ctaType.equals("STP", ignoreCase = true) -> ContentTarget.Stp(
                ctaLabel.orEmpty(),
                ctaData.navigateActionIxteNex?.attributes?.code.orEmpty(),
                ctaCommonData.orEmpty()
            )
            ctaType.equals("ARTICLE", ignoreCase = true) -> ContentTarget.Article(
                ctaLabel.orEmpty(),
                articleId.orEmpty(),
                "Y"
            )
            // BROWSER accepts an empty title as long as both title and uri are non-null, while
            // WEBVIEW below rejects an empty title.
            ctaLink != null && ctaType.equals("BROWSER", ignoreCase = true) -> {
                Logger2.debug("CTA Button Text : " + ctaLink.title.orEmpty())
                if (ctaLink.title != null && ctaLink.uri != null)
                    ContentTarget.Browser(
                        ctaLabel.orEmpty(),
                        ctaLink.title.orEmpty(),
                        ctaLink.uri.orEmpty()
                    )
                else
                    ContentTarget.Empty
            }

            ctaLink != null && ctaType.equals("WEBVIEW", ignoreCase = true) -> {
                Logger2.debug("CTA Button Text : " + ctaLink.title.orEmpty())
                if (ctaLink.title.isNullOrEmpty() || ctaLink.uri == null)
                    ContentTarget.Empty
                else
                    ContentTarget.Webview(
                        ctaLabel.orEmpty(),
                        ctaLink.title.orEmpty(),
                        ctaLink.uri.orEmpty()
                    )
            }

            else -> ContentTarget.Empty
        }
}

/**
 * Null or empty tags give Disclaimer. The first tag whose code maps to a category other than
 * Disclaimer wins, and withTitle is called with that tag's name before the loop breaks.
 */
fun Relationships.toArticleCategory(): TileCategory {
    val tag = tagsHidden
    var articleCategory: TileCategory = TileCategory.Disclaimer
    if (!tag.isNullOrEmpty())
        for (tagItem in tag) {
            articleCategory =
                TileCategory.fromKey(tagItem.attributes?.code.orEmpty()).also {
                    if (it !is TileCategory.Disclaimer)
                        TileCategory.withTitle(tagItem.attributes?.name.orEmpty(), it)
                }
            if (articleCategory !is TileCategory.Disclaimer) {
                break
            }
        }
    Logger2.debug("articleCategory=$articleCategory")
    return articleCategory
}

/**
 * The first tag code that forKey resolves to a non-Unknown kind wins. If there is none, the shared
 * Unknown instance is returned, and ArticleDataToDomainMapper.mapFrom filters that out.
 */
fun Relationships.toArticleKind(): TileType2 {
    val kind = tagsHidden
    var articType: TileType2 = TileType2.Unknown.instance
    if (!kind.isNullOrEmpty())
        for (kindItem in kind) {
            articType = TileType2.forKey(kindItem.attributes?.code.orEmpty())
            if (articType !is TileType2.Unknown) {
                break
            }

        }
    return articType
}

/**
 * Same first-match scan as toArticleKind, but against TileType, defaulting to UnknownTile.
 */
fun Relationships.toArticleBadge(): TileType {
    val level = tagsHidden
    var badge: TileType = TileType.UnknownTile.instance
    if (!level.isNullOrEmpty())
        for (levelItem in level) {
            badge = TileType.forKey(levelItem.attributes?.code.orEmpty())
            if (badge !is TileType.UnknownTile) {
                break
            }
        }
    return badge
}

private fun contentBaseUrl(): String {
    if ("https://content.api.bank.example".isNotEmpty() && "HKGCB".isNotEmpty()) {
        val contentFolderLowerCase = "HKGCB".lowercase(Locale.ROOT)
        return "https://content.api.bank.example/v1/dev/files/$contentFolderLowerCase/digital"
    } else {
        return ""
    }
}

/**
 * Replaces the [#cmhStartDate#] token with a month name from preloginContent, or with the
 * missing-content string when the key is absent. Strings without the token come back unchanged.
 */
fun String.replaceDatePlaceholder(preloginContent:ObservableMap<String,String>): String {
    val regex = Regex("\\[#cmhStartDate#]")
    if (regex.containsMatchIn(this)) {
        val calendar = Calendar.getInstance()
        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
        // Calendar.MONTH is zero-based. On 3 March it is 2; day 3 falls within the first five
        // days, so it becomes 1 and the key is lbl_month_name_1. On 10 January it is 0, which is
        // below 1, so it becomes 12.
        var currentMonth = calendar.get(Calendar.MONTH)
        if (currentDay <= 5) currentMonth--
        if (currentMonth < 1) currentMonth += 12
        return regex.replace(
            this,
            preloginContent["lbl_month_name_$currentMonth"] ?: Constants.UiStringConstants.missingContent
        )
    }
    return this
}
fun mapToArticle(item: DataItem,preloginContent: ObservableMap<String,String>): PreloginTile {
    // The category is computed once and reused for the CTA target, where WealthIdeas changes the
    // result, and for quavitroCategory.
    val categories = item.relationships?.toArticleCategory()
        ?: TileCategory.Disclaimer
    return PreloginTile(
        title = item.attributes?.title?.replaceDatePlaceholder(preloginContent).orEmpty(),
        description = item.attributes?.body?.value,
        imageUrl = contentBaseUrl() + item.relationships?.image?.meta?.uri?.base,
        category = categories,
        type = item.relationships?.toArticleKind() ?: TileType2.Unknown.instance,
        isPreLogin = true,
        action = item.relationships?.toCtaAction(item.id, categories) ?: ContentTarget.Empty,
        isSuitabilityRequired = false,
        priority = item.attributes?.priority,
        publishDate = item.attributes?.publishDate,
        quavitroCategory = categories.title,
        investmentCategory = item.relationships?.toArticleBadge() ?: TileType.UnknownTile.instance
    )
}
