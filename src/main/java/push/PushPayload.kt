package push

/**
 * A parsed push notification: the campaign it belongs to and the images it shows.
 */
data class PushPayload(
    val campaignId: String,
    val imageUrl: String?,
    val animatedImageUrl: String?
)
