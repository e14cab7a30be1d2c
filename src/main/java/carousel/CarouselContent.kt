/*
 * Holds the carousel header, close-button text and items, with empty defaults so an instance can
 * be built before any data is set.
 */
package carousel

import app.carousel.CarouselItem

data class CarouselContent(
    val txtHeader: String = "",
    val btnClose: String = "",
    val carouselItems: List<CarouselItem> = emptyList()
)
