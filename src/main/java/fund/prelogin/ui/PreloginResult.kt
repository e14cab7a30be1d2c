package fund.prelogin.ui

/**
 * The pre-login tiles as the screen shows them: the tab bar, the tiles in display order, each
 * category's tiles, and each category's standard tile, which heads its category.
 */
data class PreloginResult(
    val tabs: List<PreloginTab>,
    val tiles: List<PreloginTile>,
    val categoryTiles: Map<TileCategory, List<PreloginTile>>,
    val categoryHeaders: Map<TileCategory, PreloginTile>
)
