package carousel

import app.viewmodel.ViewModelFactory
import com.ralvirio.mobile.domain_common.cgw.presentation.core.CGWBaseViewModel
import viewmodel.CarouselViewModel

/** What the MFA flow's how-to carousel sheet (CGWCarouselFragment) is injected with. */
class CarouselModule {

    fun provideViewModelFactory(): ViewModelFactory<CGWBaseViewModel> = ViewModelFactory(CarouselViewModel())
}
