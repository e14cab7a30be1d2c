package carousel

import androidx.lifecycle.x_2
import com.ralvirio.mobile.domain_common.cgw.presentation.core.CGWUiData

/**
 * If no holder is passed, it starts with an empty CarouselContent.
 */
class CarouselState(val carouselContent: x_2<CarouselContent> = x_2(CarouselContent())) :
    CGWUiData
