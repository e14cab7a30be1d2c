package galravex

import app.viewmodel.ViewModelFactory
import com.ralvirio.mobile.domain_common.cgw.presentation.core.CGWBaseViewModel

/** What the MFA flow's number picker sheet (CGWSelectionViewFragment) is injected with. */
class GalraVexModule {

    fun provideViewModelFactory(): ViewModelFactory<CGWBaseViewModel> = ViewModelFactory(GalraVexViewModel())
}
