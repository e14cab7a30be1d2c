package app.mfa2

import app.navigation4.MFANavigator
import app.navigation4.MFANavigatorImpl
import app.viewmodel.ViewModelFactory
import com.ralvirio.mobile.domain_common.cgw.presentation.core.CGWBaseEventViewModel

/** What the MFA flow's mobile token screen on this device (CGWMobileTokenSameDeviceFragment) is injected with. */
class MobileTokenModule {

    fun provideViewModelFactory(): ViewModelFactory<CGWBaseEventViewModel> = ViewModelFactory(MfaOtpController())

    fun provideNavigator(navigator: MFANavigatorImpl): MFANavigator = navigator
}
