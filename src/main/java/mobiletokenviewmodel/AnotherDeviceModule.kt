package mobiletokenviewmodel

import app.navigation4.MFANavigator
import app.navigation4.MFANavigatorImpl
import app.viewmodel.ViewModelFactory
import com.ralvirio.mobile.domain_common.cgw.presentation.core.CGWBaseEventViewModel

/** What the MFA flow's mobile token screen for another device (CGWMobileTokenAnotherDeviceFragment) is injected with. */
class AnotherDeviceModule {

    fun provideViewModelFactory(): ViewModelFactory<CGWBaseEventViewModel> = ViewModelFactory(AnotherDeviceViewModel())

    fun provideNavigator(navigator: MFANavigatorImpl): MFANavigator = navigator
}
