package viewmodel

import app.carousel.CarouselItem
import carousel.CarouselContent
import carousel.CarouselState
import com.ralvirio.mobile.domain_common.cgw.presentation.core.CGWBaseViewModel

/** The MFA carousel sheet's view model: its state holds the pages the sheet shows. */
class CarouselViewModel : CGWBaseViewModel() {

    init {
        uiData = CarouselState()
    }

    /** Shows the given pages, keeping the header and close label. */
    fun setItems(items: List<CarouselItem>) {
        val content = (uiData as CarouselState).carouselContent
        content.setValue((content.value ?: CarouselContent()).copy(carouselItems = items))
    }
}
