/*
 * Fetches pre-login content, maps it to tiles and builds a PreloginResult holding an interleaved
 * tile list, filter tabs, capped tiles per category and one standard tile per category. invoke
 * collects the repository flow and passes each successful response to buildTiles. buildTiles reads
 * two JSON config values and several feature rules from RulesManager. The rules are read again on
 * every call and are never cached. A failure at any stage is emitted as Result.Error with
 * DomainFailure.ErrorMessage instead of ending the flow.
 */
package com.renvetro.mobile.pt3.starter.preloginarticles.domain.usecase

import api.model.PreLoginResponse
import com.renvetro.mobile.pt3.starter.preloginarticles.data.mapper.ArticleDataToDomainMapper
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import logging.Logger
import fund.prelogin.ui.PreloginResult
import fund.prelogin.ui.PreloginTab
import fund.prelogin.ui.PreloginTile
import fund.prelogin.ui.TabKey
import fund.prelogin.ui.TileCategory
import fund.prelogin.ui.TileType
import fund.prelogin.ui.TileType2
import prelogin.PreLoginConfig
import repository.PreLoginViewModelFactory
import rules.RulesManager
import usecase.DomainFailure
import usecase.Result2 as Result

class GetPreLoginTilesUseCaseImpl(
    private val drupalContentRepository: PreLoginViewModelFactory,
    private val articleDataToDomainMapper: ArticleDataToDomainMapper,
    private val rulesManager: RulesManager
) : ArticlesUseCase {

    /**
     * Subclassing TypeToken keeps the generic List<String> type at runtime, so Gson can parse the
     * banner sequence into strings.
     */
    private class BannerSequenceTypeToken : TypeToken<List<String>>()

    /**
     * Inner class, so its lambda can reach the enclosing rule check. isEnabled runs on every use,
     * so the rule is read again for each tile in each interleaving round.
     */
    private inner class WeeklyFocusSection(override val items: List<PreloginTile>) : CategoryFilter {
        override val isEnabled: () -> Boolean = { isWeeklyFocusOn() }
    }

    private inner class WealthIdeasSection(override val items: List<PreloginTile>) : CategoryFilter {
        override val isEnabled: () -> Boolean = { isWealthIdeasOn() }
    }

    private inner class HighlightsSection(override val items: List<PreloginTile>) : CategoryFilter {
        override val isEnabled: () -> Boolean = { isHighlightsOn() }
    }

    /**
     * Checks whether the key is present, not how many tiles it has. If every invest tile is an
     * InvestmentTile, the key maps to an empty list and the tab is still added.
     */
    private fun hasInvestCategory(tileCategoryMap: Map<TileCategory, List<PreloginTile>>): Boolean {
        val investOn = isInvestOn()
        val categories = tileCategoryMap.keys
        val isInvestCategoryPosted = categories.contains(TileCategory.InvestmentCategory)
        return investOn && isInvestCategoryPosted
    }

    /**
     * Expects a JSON array of tab key strings. A missing value and a parse failure both give an
     * empty list, and the failure is not logged. With an empty sequence, no tiles go into the
     * interleaved list.
     */
    private fun loadBannerSequence(): List<TabKey> {
        val raw = rulesManager.getConfigValue("global", "preloginBannerSequence")
            ?: return emptyList()

        return try {
            val type = BannerSequenceTypeToken().type
            val strings = Gson().fromJson<List<String>>(raw.toString(), type)
            strings.map { TabKey.fromKey(it) }
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Parses per-category caps. A missing value gives the default PreLoginConfig. A parse failure
     * is logged and also falls back to the default.
     */
    private fun loadGridSegmentCount(): PreLoginConfig {
        val raw = rulesManager.getConfigValue("global", "preloginGridSegmentCount")
            ?: return PreLoginConfig()

        return try {
            Gson().fromJson(raw.toString(), PreLoginConfig::class.java)
        } catch (e: Exception) {
            Logger.error("getPreloginGridSegmentCount", e)
            PreLoginConfig()
        }
    }

    private suspend fun buildTiles(response: PreLoginResponse): PreloginResult {
        // If data is null, the !! throws here, and invoke turns that exception into an error
        // result.
        val preLoginTiles = articleDataToDomainMapper.mapFrom(response.data!!)
        val gridSegmentCounts = loadGridSegmentCount()
        val sequence = loadBannerSequence()

        var invesAllTiles: List<PreloginTile> = emptyList()

        // Standard tiles stay out of the grid; they are collected per category below
        val sortedTiles = preLoginTiles
            .filter { tile ->
                tile.type !is TileType2.Standard
            }
            .onEach { tile ->
                if (tile.category !is TileCategory.WealthIdeas) {
                    // WealthIdeas tiles are not passed to ensurePriority. The mapper's order is
                    // kept, because nothing in this chain sorts the tiles.
                    tile.ensurePriority()
                }
            }

        // groupBy keeps the order in which categories first appear and the tile order inside each
        // one. take keeps the leading tiles, so weeklyFocus = 3 with 5 tiles keeps the first 3. A
        // negative cap throws, and invoke reports that as an error.
        val tilesByCategory = sortedTiles
            .groupBy { tile -> tile.category }
            .mapValues { (category, tiles) ->
                when (category) {
                    is TileCategory.WeeklyFocus -> tiles.take(gridSegmentCounts.weeklyFocus)
                    is TileCategory.Highlights -> tiles.take(gridSegmentCounts.highlights)
                    is TileCategory.WealthIdeas -> tiles.take(gridSegmentCounts.wealthIdeas)
                    is TileCategory.InvestmentCategory -> {
                        // The uncapped invest list is saved for the invest tab in the Drupal flow.
                        // The grid copy drops InvestmentTile entries and is then capped.
                        invesAllTiles = tiles
                        val filteredInvestTile = tiles.filter { it.investmentCategory !is TileType.InvestmentTile }
                            .take(gridSegmentCounts.invest)
                        filteredInvestTile
                    }
                    else -> tiles
                }
            }

        /**
         * Create a map of category to its standard tile
         */
        val standardTiles = preLoginTiles.filter {
            // Only the first standard tile of each category is kept, and any later ones are
            // dropped.
            it.type == TileType2.Standard
        }.groupBy {
            it.category
        }.mapValues { (_, tiles) ->
            tiles.first()
        }


        val resultTiles = mutableListOf<PreloginTile>()
        val weeklyTiles = tilesByCategory.get(TileCategory.WeeklyFocus) ?: emptyList()
        val wealthTiles = tilesByCategory.get(TileCategory.WealthIdeas) ?: emptyList()
        val highlightedTiles = tilesByCategory.get(TileCategory.Highlights) ?: emptyList()

        // Keyed by TabKey.key in insertion order. If a key repeats, the later section replaces the
        // earlier one but stays at the first position. Each unrecognised key falls to the
        // highlights branch, so two unknown keys give two highlights sections.
        val categoryGrouped = mutableMapOf<String, CategoryFilter>()
        sequence.forEach { tabKey ->
            val category = when {
                tabKey.key == TabKey.InvestTab.key -> {
                    object : CategoryFilter {
                        /**
                         * With the Drupal flow on, the tab shows only InvestmentTile entries from
                         * the uncapped list. Otherwise it uses the capped list of
                         * non-InvestmentTile entries.
                         */
                        val tiles = if (isInvestDrupalFlowOn()) {
                            invesAllTiles.filter { preLoginTiles -> preLoginTiles.investmentCategory is TileType.InvestmentTile }
                        } else {
                            tilesByCategory.get(TileCategory.InvestmentCategory) ?: emptyList()
                        }
                        override val items: List<PreloginTile> = tiles
                        override val isEnabled: () -> Boolean = {
                            isInvestOn()
                        }

                    }
                }

                tabKey.key == TabKey.WeeklyFocusTab.key -> {
                    WeeklyFocusSection(weeklyTiles)
                }

                tabKey.key == TabKey.WealthIdeaTab.key -> {
                    WealthIdeasSection(wealthTiles)
                }

                else -> {
                    HighlightsSection(highlightedTiles)
                }
            }
            categoryGrouped[tabKey.key] = category
        }

        // The number of rounds is the longest section, counting disabled ones too. A disabled
        // section still adds rounds but contributes no tiles.
        var tilesSize: Int = categoryGrouped.map { tabKey -> tabKey.value.items.size }.maxOrNull() ?: 0

        // Alternately populating the sequence of tiles as user sees
        for (i in 0 until tilesSize) {
            // Round-robin in sequence order. For example, weekly [W1, W2] followed by highlights
            // [H1] gives W1, H1, W2.
            for (data in categoryGrouped.values) {
                if (i < data.items.size && data.isEnabled.invoke()) {
                    // Only tiles in the interleaved list get their quavitroCategory set to the
                    // title of createAllFilter().
                    val tile = cloneTileWithDefaults(data.items[i])
                    resultTiles.add(tile)
                }
            }
        }

        // Tabs for UI
        val categories = mutableListOf<PreloginTab>()
        // Tab order is fixed here as weekly, highlights, wealth, invest, whatever the banner
        // sequence says. A tab needs both its rule on and its category present.
        if (isWeeklyFocusOn() && tilesByCategory.keys.contains(TileCategory.WeeklyFocus))
            categories.add(
                PreloginTab(
                    TileCategory.WeeklyFocus.id,
                    TileCategory.WeeklyFocus.title
                )
            )

        if (isHighlightsOn() && tilesByCategory.keys.contains(TileCategory.Highlights))
            categories.add(
                PreloginTab(
                    TileCategory.Highlights.id,
                    TileCategory.Highlights.title
                )
            )

        if (isWealthIdeasOn() && tilesByCategory.keys.contains(TileCategory.WealthIdeas))
            categories.add(
                PreloginTab(
                    TileCategory.WealthIdeas.id,
                    TileCategory.WealthIdeas.title
                )
            )

        // hasInvestCategory applies the same rule-and-presence check to the invest tab.
        if (hasInvestCategory(tilesByCategory)) {
            categories.add(
                PreloginTab(
                    TileCategory.InvestmentCategory.id,
                    TileCategory.InvestmentCategory.title
                )
            )
        }


        // The "All" tab goes first, and only when there are at least two category tabs.
        if (categories.size > 1) {
            categories.add(
                0,
                createAllFilter()
            )
        }
        // tilesByCategory is the capped map, with the invest entry filtered, while standardTiles
        // comes from the unfiltered mapped list.
        return PreloginResult(tabs = categories, tiles = resultTiles, tilesByCategory, standardTiles)
    }

    /**
     * Each flag helper checks one named feature rule through RuleUtils at the time of the call.
     */
    private fun isInvestDrupalFlowOn(): Boolean {
        return RuleUtils.isFeatureRuleEnable("isInvestDrupalFlowOn", rulesManager)
    }

    private fun isHighlightsOn(): Boolean {
        return RuleUtils.isFeatureRuleEnable("isHighlightsOn", rulesManager)
    }

    private fun isInvestOn(): Boolean {
        return RuleUtils.isFeatureRuleEnable("isInvestOn", rulesManager)
    }

    private fun isWealthIdeasOn(): Boolean {
        return RuleUtils.isFeatureRuleEnable("isWealthIdeasOn", rulesManager)
    }

    private fun isWeeklyFocusOn(): Boolean {
        return RuleUtils.isFeatureRuleEnable("isWeeklyFocusOn", rulesManager)
    }

    private fun cloneTileWithDefaults(preloginTile: PreloginTile): PreloginTile {
        return preloginTile.copy(

        ).also { new ->
            // normalize QuaviTro category for ALL items
            new.quavitroCategory = createAllFilter().title
        }
    }

    /**
     * Each upstream value gets its own inner flow, merged by flatMapMerge. An exception thrown by
     * the repository flow is caught and emitted as a single error result.
     */
    override operator fun invoke(params: ArticlesUseCase.NoParams): Flow<Result<DomainFailure, PreloginResult>> {
        val response = drupalContentRepository.getDrupalContent(PreLoginResponse::class.java)

        // Upstream failures are turned into an error result
        return response.catch { error ->
            emit(Result.Error(DomainFailure.ErrorMessage(error.message.toString())))
        }.flatMapMerge { result ->
            try {
                // An exception while choosing or creating the inner flow is caught below.
                // Exceptions inside buildTiles are caught when the inner flow is collected.
                when (result) {
                    is Result.Success -> {
                        flow {
                            val value: Result<DomainFailure, PreloginResult> = try {
                                // An exception from buildTiles, for example null data or a
                                // negative cap, becomes an ErrorMessage carrying the exception's
                                // message text.
                                Result.Success(buildTiles(result.value))
                            } catch (e: Exception) {
                                Result.Error(DomainFailure.ErrorMessage(e.message.toString()))
                            }
                            emit(value)
                        }
                    }
                    is Result.Error -> {
                        flow {
                            // The repository's own DomainFailure is passed on unchanged.
                            emit(Result.Error(result.error))
                        }
                    }
                }
            } catch (e: Exception) {
                flow {
                    emit(Result.Error(DomainFailure.ErrorMessage(e.message.toString())))
                }
            }
        }
    }
}
