/*
 * Holds the image, texts and image accessibility label for one carousel page.
 */
package app.carousel

data class CarouselItem(
    val imageResId: Int,
    val header: String,
    val description: String,
    val imageContentDescription: String
)
