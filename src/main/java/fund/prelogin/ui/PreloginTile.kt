package fund.prelogin.ui

data class PreloginTile(
    val title: String,
    val description: String?,
    val imageUrl: String?,
    val category: TileCategory,
    val type: TileType2,
    val isPreLogin: Boolean,
    val action: ContentTarget,
    val isValid: Boolean = true,
    var priority: String?,
    val publishDate: Int?,
    var quavitroCategory: String,
    val deeplinkKey: String? = null,
    val returnType: String? = null,
    val preloginItemName: String? = null,
    val entranceParam: String? = null,
    val isPreLoginInvest: String? = null,
    val preloginItemId: String? = null,
    val feature: String? = null,
    val onTertiaryButtonClick: ContentTarget? = null,
    val investmentCategory: TileType,
    val market: String? = null,
    val fundType: String? = null,
    val tileIdentifier: String = generateId(),
    val isSuitabilityRequired: Boolean = false
) {
    companion object {
        /**
         * A random UUID, so tiles made in the same millisecond still get distinct ids.
         */
        fun generateId(): String = java.util.UUID.randomUUID().toString()
    }

    // Tiles without a priority get a random low one so they sort after prioritised tiles.
    fun ensurePriority() {
        // Only null or empty values are replaced, so repeated calls keep the first random value.
        if (priority.isNullOrEmpty()) {
            priority = "999.${(100..200).random()}"
        }
    }
}
